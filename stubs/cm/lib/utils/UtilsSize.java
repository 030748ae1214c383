package cm.lib.utils;

import android.content.Context;

/** Stand-in for the CM library's size helper. */
public class UtilsSize {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
