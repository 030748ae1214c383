/*
 * Shows the screen card through the scene manager, which posts one notification and starts
 * ScreenNotificationActivity. The started intent is taken from Robolectric's record and run
 * through setup, so the card gets the title and text. One test taps the card, and the other steps
 * the clock through its slide-in, stay and slide-out.
 */
package com.talletra.app

import android.app.NotificationManager
import android.widget.TextView
import cm.lib.utils.UtilsSize
import cm.scene2.R
import cm.scene2.core.CMSceneFactory
import cm.scene2.core.newsnotification.IScreenNotificationMgr
import cm.scene2.core.newsnotification.ScreenNotificationActivity
import com.candy.cmwifi.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ScreenNotificationTest {
    /**
     * size() counts the notifications still posted, so it shows both the post and the later
     * cancel.
     */
    private val notifications = shadowOf(Device.app.getSystemService(NotificationManager::class.java))

    private fun showCard(): ScreenNotificationActivity {
        CMSceneFactory.getInstance().createInstance(IScreenNotificationMgr::class.java)
            .showNotification("src/main/res/drawable/bg_not_net.png", "Storm warning", "Heavy rain tonight")
        val started = shadowOf(Device.app).nextStartedActivity
        return Robolectric.buildActivity(ScreenNotificationActivity::class.java, started).setup().get()
    }

    @Test
    fun tapOnTheCardOpensTheAppAndCancelsTheNotification() {
        val card = showCard()
        assertEquals("Storm warning", card.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("Heavy rain tonight", card.findViewById<TextView>(R.id.tv_content).text)
        assertEquals(1, notifications.size())

        card.findViewById<android.view.View>(R.id.lin_content).performClick()
        val splash = shadowOf(card).nextStartedActivity
        // The tap opens the splash action of this package with notification extras. Resolving that
        // action against the manifest shows that MainActivity receives it.
        assertEquals(Device.app.packageName + ".action.splash", splash.action)
        assertEquals("notification", splash.getStringExtra("intent_extra_type"))
        assertEquals("pull_baidu", splash.getStringExtra("intent_extra_scene"))
        assertEquals(MainActivity::class.java.name, Device.app.packageManager.resolveActivity(splash, 0)!!.activityInfo.name)
        assertTrue(card.isFinishing)
        assertEquals(0, notifications.size())
    }

    @Test
    fun cardSlidesInThenOutAndCloses() {
        // Paused, Robolectric draws a frame only as the clock moves on in steps, as on a display;
        // otherwise it plays the animations through at once.
        ShadowChoreographer.setPaused(true)
        val card = showCard()
        // After 4 s of steps the card still rests fully in view.
        repeat(40) { Device.idle(100) }
        assertFalse(card.isFinishing)
        assertEquals(0f, card.contentLayout.translationY)
        repeat(5) { Device.idle(100) } // 4.3 s from the first frame
        assertTrue(card.isFinishing)
        // Both sides round -100 dp to whole pixels through dpToPx, so the exact float comparison
        // holds.
        assertEquals(UtilsSize.dpToPx(card, -100f).toFloat(), card.contentLayout.translationY)
    }
}
