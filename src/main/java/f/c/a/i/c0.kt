package f.c.a.i

import android.view.View

/** View visibility: a gone, b invisible, c visible. */
object c0 {
    fun a(view: View) {
        view.visibility = View.GONE
    }

    fun b(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun c(view: View) {
        view.visibility = View.VISIBLE
    }
}
