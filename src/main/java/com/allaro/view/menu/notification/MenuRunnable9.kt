package com.allaro.view.menu.notification

import android.content.Intent
import androidx.core.view.GravityCompat
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

class MenuRunnable9(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {
    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        // requireActivity throws IllegalStateException once the fragment is detached, after the
        // drawer has already closed.
        val intent = Intent(fragment.requireActivity(), SchoolDutyAndTheoryActivity::class.java)
        // This uses the key "kodeMenu", unlike the "kode_menu" navigation argument.
        intent.putExtra("kodeMenu", kodeMenu)
        fragment.requireActivity().startActivity(intent)
    }

}
