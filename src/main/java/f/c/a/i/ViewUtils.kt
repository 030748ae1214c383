/*
 * Named visibility shortcuts: GONE also removes the view from layout, while INVISIBLE keeps its
 * space.
 */
package f.c.a.i

import android.view.View

/** Sets a view's visibility. */
object ViewUtils {
    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
