/*
 * Feeds -D properties into Device.set, then builds one screen under Robolectric and reports on it.
 * The device state and the optional ad load come before the activity is built, so the screen finds
 * them when it is created. The idle steps then play frames before the view tree is walked for
 * texts and drawn into a bitmap of its laid-out size.
 */
package com.talletra.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cm.scene2.core.CMSceneFactory
import cm.scene2.core.newsnotification.IScreenNotificationMgr
import cm.scene2.core.newsnotification.ScreenNotificationActivity
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import com.candy.cmwifi.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream

/**
 * The start: Robolectric is the app's host here. It starts MainActivity (or, with
 * -Dcard=true, shows a notification card) on the Wi-Fi that the -D properties give, prints the
 * texts on screen and writes target/screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {

    @Test
    fun start() {
        // "Home:-50,Cafe:-60" gives {Home=-50, Cafe=-60}. Items without a colon are dropped,
        // including the lone empty item of an unset property, and a value that is not an integer
        // throws NumberFormatException.
        val networks = System.getProperty("networks", "").split(",").filter { it.contains(":") }
            .associate { it.substringBefore(":") to it.substringAfter(":").toInt() }
        // Wi-Fi is on unless wifi names another value, and mobile is on only for exactly true.
        // Location is on unless it is given something other than true, and ssid stays null when it
        // is unset.
        Device.set(
            wifiOn = System.getProperty("wifi", "on") == "on",
            ssid = System.getProperty("ssid"),
            mobile = System.getProperty("mobile") == "true",
            networks = networks,
            location = System.getProperty("location", "true") == "true"
        )
        if (System.getProperty("ad") == "true") {
            // Marks view_ad_main as loaded before any screen exists, so a later showAdView for
            // that key fills its container.
            CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java).loadAd("view_ad_main")
        }
        // Frames come as the clock moves on, as on a display, so the screen is seen mid-way.
        ShadowChoreographer.setPaused(true)
        val activity: Activity = if (System.getProperty("card") == "true") {
            CMSceneFactory.getInstance().createInstance(IScreenNotificationMgr::class.java).showNotification(
                System.getProperty("image", ""), System.getProperty("title", ""), System.getProperty("text", "")
            )
            // The card is not launched directly: the intent that showNotification started is taken
            // from Robolectric's record of started activities and run through setup.
            Robolectric.buildActivity(ScreenNotificationActivity::class.java, shadowOf(Device.app).nextStartedActivity).setup().get()
        } else {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }
        repeat(15) { Device.idle(100) }
        // Dialogs live in their own windows, so they are neither printed nor drawn.
        val root = activity.window.decorView
        printTexts(root)
        // createBitmap throws if layout left the decor view with zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE hides its whole subtree, and
     * empty texts are skipped.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
