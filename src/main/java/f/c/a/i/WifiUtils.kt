/*
 * Wi-Fi helpers over the system WifiManager. getSignalPercent maps dBm to percent linearly, so -65
 * dBm gives 70 %. getConnectedWifi builds the top-card bean with that percent as its level and the
 * unquoted SSID as its name. With no connection info it reads -100 dBm, which is 0 %.
 */
package f.c.a.i

import android.content.Context
import android.net.wifi.WifiManager
import cm.logic.tool.CMApplication
import com.candy.cmwifi.bean.WifiBean
import com.talletra.app.WiFiAdapter

object WifiUtils {
    /**
     * A getter, so each read fetches the service from the application again.
     */
    val wifiManager: WifiManager
        get() = CMApplication.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    /** -100 dBm and below is 0 %, -50 dBm and above is 100 %. */
    fun getSignalPercent(rssi: Int): Int = ((rssi + 100) * 2).coerceIn(0, 100)

    /** The connected network's SSID without quotes, as ScanResult.SSID gives it. */
    fun getConnectedSsid(): String? = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")

    fun openWifi() {
        // Asks the system to turn the radio on; the change arrives later as
        // WIFI_STATE_CHANGED_ACTION.
        wifiManager.isWifiEnabled = true
    }

    /** A top card bean with the given signal level. */
    fun createBean(level: Int): WifiBean = WifiBean(WiFiAdapter.ITEM_TYPE_TOP).also { it.level = level }

    /** The top card bean of the connected network. */
    fun getConnectedWifi(): WifiBean =
        createBean(getSignalPercent(wifiManager.connectionInfo?.rssi ?: -100)).also { it.name = getConnectedSsid() }
}
