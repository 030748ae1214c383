/*
 * Hosts WifiFragment as the whole content view; openSetup hands off to the system Wi-Fi settings.
 */
package com.candy.cmwifi.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.talletra.app.WifiFragment

/** The launcher; it also takes the splash action that the notification card starts. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // WifiFragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WifiFragment.newInstance())
                .commit()
        }
    }

    /** Opens the system's Wi-Fi settings. */
    fun openSetup() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
