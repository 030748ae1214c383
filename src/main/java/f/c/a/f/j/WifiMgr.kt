/*
 * Observable Wi-Fi manager. Listeners added through ICMObserver hear broadcasts once init runs,
 * startScan's results arrive as scanComplete, and onDestroy stops listening.
 */
package f.c.a.f.j

import android.app.Activity
import android.net.wifi.ScanResult
import cm.lib.core.`in`.ICMObserver

interface WifiMgr : ICMObserver<WifiListener> {
    /** The network picked in the list, shown by WifiInfoActivity in mode 2. */
    var selectedResult: ScanResult?

    /** Starts listening to the system's network broadcasts and keeps network_state. */
    fun init()

    fun startScan(activity: Activity)

    fun onDestroy()
}
