/*
 * Stores each function's last run as elapsedRealtime in SpUtils under function_time_ followed by
 * the type, and treats the function as protected for ten minutes afterwards.
 */
package f.c.a.f.l

import android.os.SystemClock
import f.c.a.i.SpUtils

class FunctionMgrImpl : IFunctionMgr {

    companion object {
        const val PROTECT_TIME = 10 * 60 * 1000L
    }

    // Times since boot; one kept from before a reboot that lies ahead of now counts as not run.
    override fun isInProtectTime(type: Int): Boolean {
        val time = SpUtils.getLong("function_time_$type")
        // Example: a run at 5,000,000 ms read at 5,300,000 is 300,000 ms in, so the result is
        // true. A type that never ran reads 0 and fails time > 0.
        return time > 0 && SystemClock.elapsedRealtime() - time in 0 until PROTECT_TIME
    }

    override fun recordFunction(type: Int) {
        SpUtils.putLong("function_time_$type", SystemClock.elapsedRealtime())
    }
}
