/*
 * Details screen titled with a network's SSID. start puts the mode, and onCreate takes the name
 * either from WifiMgr's selectedResult or from the current connection.
 */
package com.candy.cmwifi.main.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import f.c.a.f.MyFactory
import f.c.a.f.j.WifiMgr
import f.c.a.i.WifiUtils

/** A network's details: mode 1 the connected network, mode 2 the one picked in the list. */
class WifiInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any mode other than 2 shows the connected network, including a missing extra, which
        // defaults to 1.
        title = if (intent.getIntExtra("mode", 1) == 2) {
            // Null when nothing was picked, and the title is then set to null.
            MyFactory.getInstance().createInstance(WifiMgr::class.java).selectedResult?.SSID
        } else {
            WifiUtils.getConnectedSsid()
        }
    }

    companion object {
        fun start(context: Context, mode: Int) {
            val intent = Intent(context, WifiInfoActivity::class.java).putExtra("mode", mode)
            // Same NEW_TASK rule as CourseAnimActivity.start: a non-activity context cannot start
            // into a task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
