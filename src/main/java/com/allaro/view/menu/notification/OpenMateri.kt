package com.allaro.view.menu.notification

import android.content.Intent
import androidx.core.view.GravityCompat
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

class OpenMateri(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {
    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        // Once the fragment is detached nothing is started, after the drawer has already closed.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, SchoolDutyAndTheoryActivity::class.java)
        // This uses the key "kodeMenu", unlike the "kode_menu" navigation argument.
        intent.putExtra("kodeMenu", kodeMenu)
        activity.startActivity(intent)
    }

}
