/*
 * Junk-clean screen. Opening it stamps function 0 in IFunctionMgr, the same key CourseAnimActivity
 * writes for its type 0, so both share one protect time.
 */
package com.candy.cmwifi.main.new_clean

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import f.c.a.f.MyFactory
import f.c.a.f.l.IFunctionMgr

/** The junk clean; it runs function 0. */
class JunkCleanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyFactory.getInstance().createInstance(IFunctionMgr::class.java).recordFunction(0)
    }

    companion object {
        fun start(context: Context, from: String) {
            val intent = Intent(context, JunkCleanActivity::class.java).putExtra("from", from)
            // When started from the application context or a service, the intent needs NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
