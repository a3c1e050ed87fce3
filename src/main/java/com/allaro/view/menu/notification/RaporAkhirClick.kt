/*
 * Applies setConstraintGravity to the clicked TextView without delay, then schedules
 * OpenRaporAkhir, which closes the drawer and opens the final report.
 */
package com.allaro.view.menu.notification

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class RaporAkhirClick(private val clickedView: View, private val fragment: NotificationFragment, private val kodeMenu: String) :
View.OnClickListener {

    override fun onClick(v: View) {
        val textView = clickedView as TextView
        val clickedId = textView.id

        // This runs synchronously, so the gravity change is made before the posted runnable can
        // run.
        fragment.setConstraintGravity(clickedId,textView)

        val handler = Handler(Looper.getMainLooper())
        // OpenRaporAkhir runs 250 ms later on the main looper.
        handler.postDelayed(OpenRaporAkhir(fragment,kodeMenu),250)
    }

}
