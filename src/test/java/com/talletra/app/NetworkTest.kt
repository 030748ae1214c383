/*
 * Drives the main Wi-Fi screen through the Device helpers. Each screen test sets the simulated
 * device and starts the activity. It then changes the device state, the scan results or the
 * traffic counters, and lets Device.idle run queued work before reading the rows' texts. The last
 * three tests call managers and helpers directly to check the saved network state, the signal
 * mappings and the protect time.
 */
package com.talletra.app

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blossom.fireworks.wifi.app.R
import com.candy.cmwifi.main.anim.CourseAnimActivity
import com.candy.cmwifi.main.new_clean.JunkCleanActivity
import com.talletra.app.Device.pullToRefresh
import com.talletra.app.Device.rowTexts
import com.talletra.app.Device.rowViews
import f.c.a.f.MyFactory
import f.c.a.f.j.WifiMgr
import f.c.a.f.j.WifiMgrImpl
import f.c.a.f.l.FunctionMgrImpl
import f.c.a.i.SpUtils
import f.c.a.i.WifiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import f.c.a.f.l.IFunctionMgr

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NetworkTest {

    /**
     * Every name becomes a scan result with the same BSSID, an empty capabilities string and level
     * -60, and the names keep their order.
     */
    private fun setScanResults(vararg names: String) = shadowOf(Device.wifiManager).setScanResults(
        names.map { ShadowScanResult.newInstance(it, "02:00:00:00:00:01", "", -60, 2412) })

    @Test
    fun pullToRefreshScansAndRebuildsTheList() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50))
        val activity = Device.start()
        assertEquals(listOf("Home"), activity.rowTexts(R.id.item_tv_wifi_name))

        // Home is not among the new results, so the pull must replace the list rather than add to
        // it.
        setScanResults("Office", "Cafe")
        activity.pullToRefresh()
        assertEquals(listOf("Office", "Cafe"), activity.rowTexts(R.id.item_tv_wifi_name))
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.smart_layout).isRefreshing)
        // The row that was last, with the rounded bottom, is now the first of two.
        assertEquals(listOf(true, false), activity.rowViews<View>(R.id.item_tv_wifi_name).map { (it.parent.parent as View).background is ColorDrawable })
    }

    @Test
    fun pullToRefreshWithoutLocationStopsTheSpinner() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50), location = false)
        val activity = Device.start()

        activity.pullToRefresh()
        // lastRequestedPermission is null if the pull asked for nothing, and the test then fails
        // with a NullPointerException. The denial is answered with the request's own code and
        // permissions.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.smart_layout).isRefreshing)
    }

    @Test
    fun pullToRefreshWithWifiOffAsksForWifiAndScansNothing() {
        Device.set(wifiOn = false, networks = mapOf("Cafe" to -60))
        val activity = Device.start()
        Device.idle(1000)

        activity.pullToRefresh()
        assertEquals(activity.getString(R.string.plase_open_connect_wifi), ShadowToast.getTextOfLatestToast())
        // Cafe is in range, yet with Wi-Fi off the pull must scan nothing and only show the toast.
        assertTrue(activity.rowTexts(R.id.item_tv_wifi_name).isEmpty())
    }

    @Test
    fun networkEventsReachTheScreen() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50))
        val activity = Device.start()

        Device.set(wifiOn = false, networks = mapOf("Home" to -50))
        Device.idle(1000)
        assertEquals(listOf("未连接"), activity.rowTexts(R.id.item_tv_wifi_state))
        assertEquals(1, activity.rowViews<TextView>(R.id.tv_open_wifi).size)
        assertTrue(activity.rowTexts(R.id.item_tv_wifi_name).isEmpty())

        Device.set(wifiOn = true, networks = mapOf("Cafe" to -60))
        Device.idle()
        assertEquals(listOf("Cafe"), activity.rowTexts(R.id.item_tv_wifi_name))
        assertTrue(activity.rowViews<TextView>(R.id.tv_open_wifi).isEmpty())

        Device.set(wifiOn = true, mobile = true, networks = mapOf("Cafe" to -60))
        Device.idle()
        assertEquals(listOf("移动网络"), activity.rowTexts(R.id.tv_wifi_name))

        Device.set(wifiOn = true, ssid = "Cafe", networks = mapOf("Cafe" to -90))
        Device.app.sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION))
        Device.idle()
        assertEquals(listOf("Cafe"), activity.rowTexts(R.id.tv_wifi_name))
        // -90 dBm gives 20%. The percent rises linearly from 0 at -100 to 100 at -50, which is 2
        // per dBm, so (-90 + 100) × 2 = 20.
        assertEquals(listOf("20%"), activity.rowTexts(R.id.item_tv_wifi_level))
    }

    @Test
    fun topCardShowsTheDeviceTraffic() {
        ShadowTrafficStats.setTotalRxBytes(1000)
        ShadowTrafficStats.setTotalTxBytes(1000)
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50))
        val activity = Device.start()

        // One idle second later the counters have grown by 3 × 1024 × 1024 bytes received and 512
        // bytes sent. With 1024-based units the speeds read 3.0 MB/s and 512 B/s, and the
        // 1000-byte base set before start is not counted.
        ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 1024 * 1024)
        ShadowTrafficStats.setTotalTxBytes(1000 + 512)
        Device.idle(1000)
        assertEquals(listOf("3.0 MB/s"), activity.rowTexts(R.id.tv_download_speed))
        assertEquals(listOf("512 B/s"), activity.rowTexts(R.id.tv_upload_speed))

        // Only the growth since the previous reading counts: 1536 received bytes are 1.5 KB/s, and
        // the unchanged sent total gives 0 B/s.
        ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 1024 * 1024 + 1536)
        Device.idle(1000)
        assertEquals(listOf("1.5 KB/s"), activity.rowTexts(R.id.tv_download_speed))
        assertEquals(listOf("0 B/s"), activity.rowTexts(R.id.tv_upload_speed))
    }

    @Test
    fun networkStateFollowsWifiAndConnectivity() {
        val wifiMgr = MyFactory.getInstance().createInstance(WifiMgr::class.java)
        // Each pair is the network_state that init must store after the device is set that way.
        // The four cases are: connected to an SSID, Wi-Fi on without one, Wi-Fi off, and Wi-Fi off
        // with mobile data.
        for ((state, device) in listOf(
            1 to { Device.set(wifiOn = true, ssid = "Home") },
            2 to { Device.set(wifiOn = true) },
            3 to { Device.set(wifiOn = false) },
            5 to { Device.set(wifiOn = false, mobile = true) }
        )) {
            device()
            // init runs again on the same manager for every case, so each run must overwrite the
            // value left by the one before.
            wifiMgr.init()
            assertEquals(state, SpUtils.getInt("network_state"))
        }
        wifiMgr.onDestroy()
    }

    @Test
    fun signalMapsToPercentAndLevel() {
        // The percent is 0 at or below -100 and 100 at or above -50. The level steps up between 39
        // and 40 and again between 69 and 70.
        assertEquals(listOf(0, 0, 60, 100, 100), listOf(-120, -100, -70, -50, -30).map { WifiUtils.getSignalPercent(it) })
        assertEquals(listOf(30, 80, 80, 100), listOf(39, 40, 69, 70).map { WifiMgrImpl.levelOf(it) })
    }

    @Test
    fun functionsRunWithinTheirProtectTime() {
        val functions = MyFactory.getInstance().createInstance(IFunctionMgr::class.java)
        // Type 0 is not protected before any function screen has been set up.
        assertFalse(functions.isInProtectTime(0))
        Robolectric.buildActivity(JunkCleanActivity::class.java).setup()
        Robolectric.buildActivity(CourseAnimActivity::class.java, Intent().putExtra("type", 11)).setup()
        // After the two screens are set up, types 0 and 11 are protected while type 3 is not.
        assertTrue(functions.isInProtectTime(0))
        assertTrue(functions.isInProtectTime(11))
        assertFalse(functions.isInProtectTime(3))

        // Idling exactly PROTECT_TIME is enough for the protection of type 0 to lapse.
        Device.idle(FunctionMgrImpl.PROTECT_TIME)
        assertFalse(functions.isInProtectTime(0))
    }
}
