/*
 * Robolectric tests of the home list on a fixed-size screen. Each test sets the device through
 * Device, starts MainActivity, and checks the rows shown and the screens their taps start. The
 * cases cover the connected layout, Wi-Fi off, tap targets and their extras, and the mobile card.
 * They also cover taps held until the location answer and the ad row appearing after a load.
 */
package com.talletra.app

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import com.blossom.fireworks.wifi.app.R
import com.candy.cmwifi.main.MainActivity
import com.candy.cmwifi.main.anim.CourseAnimActivity
import com.candy.cmwifi.main.network.WifiInfoActivity
import com.candy.cmwifi.main.network.WifiTestSpeedActivity
import com.candy.cmwifi.main.new_clean.JunkCleanActivity
import com.talletra.app.Device.rowTexts
import com.talletra.app.Device.rowViews
import f.c.a.i.WifiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The qualifier fixes a tall phone-sized screen, so every row down to the ad lays out as a child
 * that rowViews can see.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {

    @Test
    fun showsTopCardToolsAndOneRowPerNetwork() {
        // Home at -50 dBm is the connected network, so the card's 100 % comes from
        // getSignalPercent(-50).
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50, "Cafe" to -90))
        val activity = Device.start()

        // The top card shows the connected SSID.
        assertEquals(listOf("Home"), activity.rowTexts(R.id.tv_wifi_name))
        // The state and level texts are the app's strings as they stand.
        assertEquals(listOf("已连接"), activity.rowTexts(R.id.item_tv_wifi_state))
        assertEquals(listOf("100%"), activity.rowTexts(R.id.item_tv_wifi_level))
        // A single tools row, holding the deep clean entry.
        assertEquals(1, activity.rowViews<View>(R.id.item_tv_deep_clean).size)
        // One network row per scan result, in scan order.
        assertEquals(listOf("Home", "Cafe"), activity.rowTexts(R.id.item_tv_wifi_name))
        // No Wi-Fi-off row while the radio is on.
        assertTrue(activity.rowViews<View>(R.id.tv_open_wifi).isEmpty())

        val adapter = activity.findViewById<RecyclerView>(R.id.recycle_view).adapter as WiFiAdapter
        // A second setHeader replaces the top card rather than adding one, so the types stay top,
        // tools and two networks.
        adapter.setHeader(WifiUtils.getConnectedWifi())
        assertEquals(listOf(1, 2, 3, 3), adapter.mList.map { it.type })
    }

    @Test
    fun wifiOffShowsTheWifiOffRowWhoseButtonTurnsWifiOn() {
        Device.set(wifiOn = false, networks = mapOf("Cafe" to -60))
        val activity = Device.start()
        // Moves the clock one second so delayed posts due by then run before the rows are read.
        Device.idle(1000)

        assertEquals(listOf("未连接"), activity.rowTexts(R.id.item_tv_wifi_state))
        // With no connection the top card shows "--" as its name.
        assertEquals(listOf("--"), activity.rowTexts(R.id.tv_wifi_name))
        // With the radio off no network rows show, even though a scan result exists.
        assertTrue(activity.rowTexts(R.id.item_tv_wifi_name).isEmpty())
        activity.rowViews<View>(R.id.tv_open_wifi).single().performClick()
        // The shadow radio reads on right after the click, with no broadcast awaited.
        assertTrue(Device.wifiManager.isWifiEnabled)
    }

    @Test
    fun rowTapsOpenTheirScreens() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50, "Cafe" to -70))
        val activity = Device.start()
        // Taps the index-th shown view with this id.
        fun tap(id: Int, index: Int = 0) = activity.rowViews<View>(id)[index].performClick()
        // The shadow records each started intent, and nextStartedActivity takes them in order, so
        // each tap's intent is checked before the next tap.
        val started = shadowOf(activity)

        tap(R.id.iv_menu)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.nextStartedActivity.action)
        tap(R.id.lin_state)
        // The state area opens the details screen in mode 1, the connected network.
        started.nextStartedActivity.let {
            assertEquals(WifiInfoActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("mode", 0))
        }
        // Each tap must start CourseAnimActivity with its own type: 11 for the status icon, 14 for
        // safety, 3 for boost and 2 for cool.
        for ((id, type) in listOf(R.id.iv_wifi_status to 11, R.id.item_top_net_safe to 14, R.id.item_tv_boost to 3, R.id.item_tv_cool to 2)) {
            tap(id)
            started.nextStartedActivity.let {
                assertEquals(CourseAnimActivity::class.java.name, it.component!!.className)
                assertEquals(type, it.getIntExtra("type", -1))
            }
        }
        tap(R.id.item_top_test_speed)
        assertEquals(WifiTestSpeedActivity::class.java.name, started.nextStartedActivity.component!!.className)
        tap(R.id.item_tv_deep_clean)
        assertEquals(JunkCleanActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // The second network row is Cafe; the click goes to its name view's grandparent.
        activity.rowViews<TextView>(R.id.item_tv_wifi_name)[1].let { (it.parent.parent as View).performClick() }
        // Built from the intent that tap started, so onCreate reads the selectedResult the tap
        // set.
        val info = Robolectric.buildActivity(WifiInfoActivity::class.java, started.nextStartedActivity).setup().get()
        // The title shows that the tapped row's ScanResult reached WifiMgr.selectedResult.
        assertEquals("Cafe", info.title)
        assertEquals(2, info.intent.getIntExtra("mode", 0))
    }

    @Test
    fun mobileCardOpensTheMobileFunctions() {
        // Radio on with no SSID but mobile data active, so the state is 5.
        Device.set(wifiOn = true, mobile = true)
        val activity = Device.start()
        val started = shadowOf(activity)

        assertEquals(listOf("移动网络"), activity.rowTexts(R.id.tv_wifi_name))
        // On the mobile card the same two views start types 15 and 16 instead of 11 and 14.
        for ((id, type) in listOf(R.id.iv_wifi_status to 15, R.id.item_top_net_safe to 16)) {
            activity.rowViews<View>(id).single().performClick()
            assertEquals(type, started.nextStartedActivity.getIntExtra("type", -1))
        }
    }

    @Test
    fun tapsWaitForTheLocationRequest() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50), location = false)
        val activity = Device.start()
        val started = shadowOf(activity)

        // Without location the boost tap cannot start its screen yet and asks for the permission
        // instead.
        activity.rowViews<View>(R.id.item_tv_boost).single().performClick()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.nextStartedActivity.action)
        // Only the request intent was started; the null shows that the boost screen is still
        // waiting.
        assertNull(started.nextStartedActivity)

        val request = started.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Even a denial releases the held tap, because PermissionHelper passes an empty set.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The waiting boost tap then starts its screen with type 3.
        assertEquals(3, started.nextStartedActivity.getIntExtra("type", -1))
    }

    @Test
    fun loadedAdShowsInTheAdRow() {
        Device.set(wifiOn = true, ssid = "Home", networks = mapOf("Home" to -50, "Cafe" to -70))
        val activity: MainActivity = Device.start()
        // No ad row before any ad has loaded.
        assertTrue(activity.rowViews<View>(R.id.item_fl_ad).isEmpty())

        // Loading through the mediation factory makes the list add its ad row; idle lets that
        // update run.
        CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java).loadAd("view_ad_main")
        Device.idle()

        val ad = activity.rowViews<FrameLayout>(R.id.item_fl_ad).single()
        // The loaded ad view is the first child of the row's frame and shows the text AD.
        assertEquals("AD", (ad.getChildAt(0) as TextView).text)
    }
}
