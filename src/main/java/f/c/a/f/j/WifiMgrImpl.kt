/*
 * Turns the system's Wi-Fi and connectivity broadcasts into WifiListener callbacks. init registers
 * one receiver on the application context and records the starting state. The receiver maps scan
 * results to network rows, signal changes to a redraw, and radio on or off to notifyWifiOpen or
 * notifyWifiLost. Its last branch, which only connectivity changes reach, goes through
 * updateNetworkState to the connect, mobile or unconnected callbacks. Every state check writes
 * network_state to SpUtils, and onDestroy unregisters the receiver and clears context so a later
 * init registers again.
 */
package f.c.a.f.j

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import cm.lib.core.im.CMObserver
import cm.logic.tool.CMApplication
import com.candy.cmwifi.bean.WifiBean
import com.talletra.app.WiFiAdapter
import f.c.a.i.SpUtils
import f.c.a.i.WifiUtils

/**
 * network_state: 1 Wi-Fi connected, 2 Wi-Fi on but not connected, 3 Wi-Fi off and no mobile
 * data, 5 mobile data.
 */
class WifiMgrImpl : CMObserver<WifiListener>(), WifiMgr {
    override var selectedResult: ScanResult? = null
    /**
     * The context the receiver is registered on. Null means not registered, which lets init skip a
     * second registration and lets onDestroy skip unregistering twice.
     */
    private var context: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    // Every result becomes its own row with no merging by SSID, so one SSID heard
                    // from two access points gives two rows.
                    val list = WifiUtils.wifiManager.scanResults.map { result ->
                        WifiBean(WiFiAdapter.ITEM_TYPE_WIFI).also {
                            it.result = result
                            // Example: -65 dBm gives getSignalPercent 70 and levelOf 100; -75 dBm
                            // gives 50 and then 80.
                            it.level = levelOf(WifiUtils.getSignalPercent(result.level))
                        }
                    }.toMutableList()
                    // All listeners receive the same mutable list instance, so a change one
                    // listener makes is seen by the next.
                    listenerList.forEach { it.scanComplete(list, true) }
                }
                // A signal change carries no new list, so listeners only redraw.
                WifiManager.RSSI_CHANGED_ACTION -> listenerList.forEach { it.notifyRecycleView() }
                // The -1 default for a missing extra matches neither branch, and neither do the
                // enabling and disabling states, so those broadcasts notify nobody.
                WifiManager.WIFI_STATE_CHANGED_ACTION -> when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)) {
                    WifiManager.WIFI_STATE_DISABLED -> {
                        // The state is stored before notifying, so listeners that read
                        // network_state see the new value.
                        updateNetworkState(context)
                        listenerList.forEach { it.notifyWifiLost() }
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        updateNetworkState(context)
                        listenerList.forEach { it.notifyWifiOpen() }
                    }
                }
                else -> when (updateNetworkState(context)) {
                    // Only 1 and 5 have their own callbacks; states 2 and 3 both count as
                    // unconnected.
                    1 -> listenerList.forEach { it.notifyWifiConnect() }
                    5 -> listenerList.forEach { it.notifyMobile() }
                    else -> listenerList.forEach { it.notifyWifiUnConnect() }
                }
            }
        }
    }

    override fun init() {
        val application = CMApplication.getApplication()
        // Identity check on the stored context, so repeated init calls register the receiver only
        // once.
        if (context !== application) {
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION)
            // Registered on the application, not an activity, so it outlives any one screen.
            // Sticky Wi-Fi state and connectivity broadcasts arrive right after registering.
            application.registerReceiver(receiver, filter)
            context = application
        }
        // Runs on every init, registered or not, so the stored state and the lists catch up with
        // the current network.
        updateNetworkState(application)
        listenerList.forEach { it.notifyRecycleView() }
    }

    override fun startScan(activity: Activity) {
        // Results come back later through the receiver's SCAN_RESULTS_AVAILABLE_ACTION branch, not
        // from this call.
        WifiUtils.wifiManager.startScan()
    }

    override fun onDestroy() {
        // Clearing context lets a later init register again, and a second onDestroy finds null and
        // does nothing.
        context?.unregisterReceiver(receiver)
        context = null
    }

    /**
     * A connected Wi-Fi network wins over mobile, and any connection wins over the radio check.
     * With no active network the state is 2 when the radio is on, else 3.
     */
    private fun updateNetworkState(context: Context): Int {
        // Null when no network is active; the null-checked tests then fall through to the radio
        // check.
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        val state = when {
            info?.isConnected == true && info.type == ConnectivityManager.TYPE_WIFI -> 1
            info?.isConnected == true && info.type == ConnectivityManager.TYPE_MOBILE -> 5
            WifiUtils.isWifiEnabled() -> 2
            else -> 3
        }
        // apply updates memory at once, so a read right after this sees the new state before it
        // reaches disk.
        SpUtils.putInt("network_state", state)
        return state
    }

    companion object {
        /** The list's signal level: 100, 80 or 30. */
        fun levelOf(percent: Int): Int = when {
            // Example: -80 dBm is 40 %, which gives 80; 70 % and up gives 100, and below 40 %
            // gives 30.
            percent >= 70 -> 100
            percent >= 40 -> 80
            else -> 30
        }
    }
}
