/*
 * Click listener that updates gravity through the fragment for its bound TextView, then defers
 * OpenRaporInternal, built from the fragment and kodeMenu, to the main thread.
 */
package com.allaro.view.menu.profile

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class RaporInternalClick(
    private val clickedView: View,
    private val profileFragment: ProfileFragment,
    private val kodeMenu: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickedView as TextView
        profileFragment.setConstraintGravity(clickedView.id, clickedView)

        // A new main-looper Handler per click means repeated taps each queue a separate
        // OpenRaporInternal run.
        val handler = Handler(Looper.getMainLooper())
        // OpenRaporInternal runs on the main looper 250 ms after the gravity update.
        handler.postDelayed(
            OpenRaporInternal(
                profileFragment,
                kodeMenu
            ),250L
        )
    }

}
