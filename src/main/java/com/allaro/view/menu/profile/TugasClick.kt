package com.allaro.view.menu.profile

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class TugasClick(private val clickedView: View,private val profileFragment: ProfileFragment,private val kodeMenu:String):
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws ClassCastException unless clickedView is a TextView.
        clickedView as TextView

        profileFragment.setConstraintGravity(clickedView.id,clickedView)

        val handler = Handler(Looper.getMainLooper())

        // OpenTugas runs on the main looper 150 ms later, not 250 ms like most
        // menus.
        handler.postDelayed(OpenTugas(profileFragment,kodeMenu),150L)
    }

}
