/*
 * Shared tracer; finish writes one info line to the log tagged ScanTrace.
 */
package f.c.a.g

import android.util.Log

/** Traces a scan; the analytics service is not rebuilt, so the trace goes to the log. */
class ScanTrace {
    fun finish() {
        Log.i("ScanTrace", "finish")
    }

    companion object {
        val tracer = ScanTrace()
    }
}
