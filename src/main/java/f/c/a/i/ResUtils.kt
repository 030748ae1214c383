/*
 * Looks resources up through the application context, so callers need no Context and the
 * application's theme applies.
 */
package f.c.a.i

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cm.logic.tool.CMApplication

/** The app's resources by id. */
object ResUtils {
    fun getDrawable(drawableId: Int): Drawable? = ContextCompat.getDrawable(CMApplication.getApplication(), drawableId)

    fun getString(stringId: Int): String = CMApplication.getApplication().getString(stringId)
}
