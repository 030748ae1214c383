/*
 * One shared reporter. report and reportEvent both log only the event name under the Stats tag and
 * differ just in the prefix.
 */
package f.c.a.g

import android.util.Log

/** The app's analytics events; the analytics service is not rebuilt, so they go to the log. */
class Stats {
    fun report(event: String) {
        Log.i("Stats", "report $event")
    }

    fun reportEvent(event: String) {
        Log.i("Stats", "event $event")
    }

    companion object {
        val reporter = Stats()
    }
}
