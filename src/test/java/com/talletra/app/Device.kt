package com.talletra.app

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/** Plays the device's Wi-Fi and network through Robolectric's shadows. */
object Device {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val wifiManager: WifiManager get() = app.getSystemService(WifiManager::class.java)

    /** networks: SSID to signal in dBm; the connected network gets the first one's signal. */
    fun set(wifiOn: Boolean, ssid: String? = null, mobile: Boolean = false, networks: Map<String, Int> = emptyMap(), location: Boolean = true) {
        wifiManager.isWifiEnabled = wifiOn
        val info = ShadowWifiInfo.newInstance()
        ssid?.let { shadowOf(info).setSSID(it) }
        shadowOf(info).setRssi(networks.values.firstOrNull() ?: -100)
        shadowOf(wifiManager).setConnectionInfo(info)
        shadowOf(wifiManager).setScanResults(networks.entries.mapIndexed { i, (name, rssi) ->
            ShadowScanResult.newInstance(name, "02:00:00:00:00:%02x".format(i), "", rssi, 2412)
        })
        val type = if (ssid != null) ConnectivityManager.TYPE_WIFI else if (mobile) ConnectivityManager.TYPE_MOBILE else null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // As on a device, a receiver registered later gets the last state and connectivity.
        val state = if (wifiOn) WifiManager.WIFI_STATE_ENABLED else WifiManager.WIFI_STATE_DISABLED
        app.sendStickyBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state))
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
