/*
 * A main-thread Handler runs sampler every second. It takes the device-wide received and sent byte
 * totals and stores the difference from the last sample as the speed. It then calls notifyNetSpeed
 * on WifiMgr's listeners, which can read the speeds as text. start seeds the totals and posts the
 * first run.
 */
package f.c.a.i

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import f.c.a.f.MyFactory
import f.c.a.f.j.WifiMgr
import java.util.Locale

/** Samples the device's traffic once a second and tells WifiMgr's listeners the speeds. */
class TrafficUtils private constructor() {
    /**
     * Main looper, so sampler and the listener callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastRx = 0L
    private var lastTx = 0L
    private var uploadSpeed = 0L
    private var downloadSpeed = 0L

    private val sampler = object : Runnable {
        override fun run() {
            val rx = TrafficStats.getTotalRxBytes()
            val tx = TrafficStats.getTotalTxBytes()
            // Bytes since the last sample, about one second's worth, so the value reads as bytes
            // per second. A drop in the totals, such as a counter reset, clamps to 0 instead of
            // going negative.
            downloadSpeed = (rx - lastRx).coerceAtLeast(0)
            uploadSpeed = (tx - lastTx).coerceAtLeast(0)
            lastRx = rx
            lastTx = tx
            // Listeners hear only that new speeds exist and read them through uploadSpeed and
            // downloadSpeed.
            MyFactory.getInstance().createInstance(WifiMgr::class.java).listenerList.forEach { it.notifyNetSpeed() }
            // Reposts itself, so one post from start keeps the sampling going.
            handler.postDelayed(this, 1000)
        }
    }

    /** Starts sampling; a call while sampling runs does nothing. */
    fun start() {
        // Handler.hasCallbacks needs API level 29 or higher.
        if (handler.hasCallbacks(sampler)) return
        // Seeded so the first sample measures one second of traffic, not everything since boot.
        lastRx = TrafficStats.getTotalRxBytes()
        lastTx = TrafficStats.getTotalTxBytes()
        handler.postDelayed(sampler, 1000)
    }

    fun uploadSpeed(): String = format(uploadSpeed)

    fun downloadSpeed(): String = format(downloadSpeed)

    private fun format(bytesPerSecond: Long): String = when {
        bytesPerSecond < 1024 -> "$bytesPerSecond B/s"
        // Example: 1023 gives "1023 B/s", 1536 gives "1.5 KB/s" and 3,145,728 gives "3.0 MB/s".
        // Locale.US keeps the decimal mark a dot.
        bytesPerSecond < 1024 * 1024 -> String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024f)
        else -> String.format(Locale.US, "%.1f MB/s", bytesPerSecond / 1024f / 1024f)
    }

    companion object {
        private val instance = TrafficUtils()

        fun getInstance(): TrafficUtils = instance
    }
}
