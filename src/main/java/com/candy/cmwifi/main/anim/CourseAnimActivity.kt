/*
 * Screen for one app function, chosen by the type extra. Creating it stamps that type's run time
 * in IFunctionMgr, which isInProtectTime later reads.
 */
package com.candy.cmwifi.main.anim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import f.c.a.f.MyFactory
import f.c.a.f.l.IFunctionMgr

/** Runs one function of the app (0 clean, 2 cool, 3 boost, 11 Wi-Fi boost, 14 / 16 safety, 15 mobile boost). */
class CourseAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type extra records function 0, the same key JunkCleanActivity writes.
        // Recreation runs this again and moves the stamp forward.
        MyFactory.getInstance().createInstance(IFunctionMgr::class.java).recordFunction(intent.getIntExtra("type", 0))
    }

    companion object {
        fun start(context: Context, type: Int, from: String) {
            val intent = Intent(context, CourseAnimActivity::class.java)
                .putExtra("type", type)
                .putExtra("from", from)
            // A context that is not an activity has no task to start into, so startActivity needs
            // NEW_TASK or it throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
