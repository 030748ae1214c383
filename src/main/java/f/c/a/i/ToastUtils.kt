/*
 * Shows short toasts from anywhere through the application context, without needing an activity.
 */
package f.c.a.i

import android.widget.Toast
import cm.logic.tool.CMApplication

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(CMApplication.getApplication(), text, Toast.LENGTH_SHORT).show()
    }
}
