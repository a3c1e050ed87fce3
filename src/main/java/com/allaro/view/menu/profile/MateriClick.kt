/*
 * Click listener that passes its bound TextView and that view's id to the fragment's
 * setConstraintGravity, then schedules OpenMateri with the fragment and kodeMenu on the main
 * looper.
 */
package com.allaro.view.menu.profile

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class MateriClick(
    private val clickedView: View,
    private val profileFragment: ProfileFragment,
    private val kodeMenu: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws ClassCastException at click time unless the bound view is a TextView.
        clickedView as TextView
        profileFragment.setConstraintGravity(clickedView.id, clickedView)

        val handler = Handler(Looper.getMainLooper())

        // OpenMateri runs on the main looper 150 ms later, shorter than the
        // usual 250 ms.
        handler.postDelayed(
            OpenMateri(
                profileFragment,
                kodeMenu
            ),150L
        )
    }

}
