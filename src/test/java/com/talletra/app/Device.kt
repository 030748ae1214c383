/*
 * Test fixture that puts Robolectric's shadows into a chosen network situation before MainActivity
 * starts, then reads the list back. set configures the radio, connection info, scan results,
 * active network and location grant. It then leaves sticky broadcasts for WifiMgrImpl's receiver
 * to pick up when it registers. start builds the activity and drains the main looper. rowViews and
 * rowTexts read what the list shows, and pullToRefresh drives the swipe-refresh listener directly.
 */
package com.talletra.app

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blossom.fireworks.wifi.app.R
import com.candy.cmwifi.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** Plays the device's Wi-Fi and network through Robolectric's shadows. */
object Device {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val wifiManager: WifiManager get() = app.getSystemService(WifiManager::class.java)

    /** networks: SSID to signal in dBm; the connected network gets the first one's signal. */
    fun set(wifiOn: Boolean, ssid: String? = null, mobile: Boolean = false, networks: Map<String, Int> = emptyMap(), location: Boolean = true) {
        // Sets the shadow radio, which WifiUtils.isWifiEnabled reads.
        wifiManager.isWifiEnabled = wifiOn
        val info = ShadowWifiInfo.newInstance()
        ssid?.let { shadowOf(info).setSSID(it) }
        // Example: Home at -50 and Cafe at -90 give the connection -50, which getConnectedWifi
        // reports as 100 %. No networks gives -100, which is 0 %.
        shadowOf(info).setRssi(networks.values.firstOrNull() ?: -100)
        shadowOf(wifiManager).setConnectionInfo(info)
        // Each network gets a BSSID from its index, ending :00, :01 and so on, so the results stay
        // distinct.
        shadowOf(wifiManager).setScanResults(networks.entries.mapIndexed { i, (name, rssi) ->
            ShadowScanResult.newInstance(name, "02:00:00:00:00:%02x".format(i), "", rssi, 2412)
        })
        // An SSID wins over mobile. An SSID means an active Wi-Fi network, otherwise mobile if
        // asked, otherwise no active network, which WifiMgrImpl reads as state 2 or 3.
        val type = if (ssid != null) ConnectivityManager.TYPE_WIFI else if (mobile) ConnectivityManager.TYPE_MOBILE else null
        // A null type leaves no active network info at all.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
        // With location false nothing is granted, so PermissionHelper has to show the request.
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // As on a device, a receiver registered later gets the last state and connectivity.
        val state = if (wifiOn) WifiManager.WIFI_STATE_ENABLED else WifiManager.WIFI_STATE_DISABLED
        // The state broadcast reaches the receiver's Wi-Fi state branch. The connectivity one
        // reaches its last branch, which reads the active network set above.
        app.sendStickyBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state))
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * setup runs create, start, resume and visible; idle then drains work they posted, such as
     * list updates.
     */
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * With 0, only tasks already due run. A positive value also moves the clock forward, which
     * fires delayed posts such as TrafficUtils' one-second sampler.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The shown views with this id in the list's rows, top to bottom. */
    fun <T : View> MainActivity.rowViews(id: Int): List<T> {
        val list = findViewById<RecyclerView>(R.id.recycle_view)
        // Only laid-out children are searched. isShown also drops hidden views and views under
        // hidden parents, and rows without the id are skipped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<T>(id) }.filter { it.isShown }
    }

    fun MainActivity.rowTexts(id: Int): List<String> = rowViews<TextView>(id).map { it.text.toString() }

    /**
     * A pull that is let go: SwipeRefreshLayout calls its refresh listener once its spinner's view
     * animation ends, which only a drawn screen moves on, so the spinner is set and the listener
     * called here.
     */
    fun MainActivity.pullToRefresh() {
        // Reads the private listener field by reflection, so a rename inside SwipeRefreshLayout
        // fails here at run time.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Shows the spinner first, as a real pull would before the listener runs.
        findViewById<SwipeRefreshLayout>(R.id.smart_layout).isRefreshing = true
        (listener.get(findViewById(R.id.smart_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Drains the work that onRefresh posted.
        idle()
    }
}
