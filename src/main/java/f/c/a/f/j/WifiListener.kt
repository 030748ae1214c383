/*
 * Callback base for WifiMgr's observers. WifiMgrImpl's receiver calls the scan, state and signal
 * callbacks, and TrafficUtils calls notifyNetSpeed once a second, so subclasses override only what
 * they need.
 */
package f.c.a.f.j

import com.candy.cmwifi.bean.WifiBean

/** What WifiMgr tells its listeners; every callback does nothing unless overridden. */
open class WifiListener {
    open fun notifyNetSpeed() {}

    open fun scanComplete(list: MutableList<WifiBean>, isRefresh: Boolean) {}

    open fun notifyWifiConnect() {}

    open fun notifyWifiUnConnect() {}

    open fun notifyMobile() {}

    open fun notifyRecycleView() {}

    open fun notifyWifiLost() {}

    open fun notifyWifiOpen() {}
}
