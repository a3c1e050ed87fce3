package com.allaro.view.menu.notification

import android.content.Intent
import androidx.core.view.GravityCompat
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

internal class OpenTugas(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {

    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)

        // Nothing is started if the fragment is detached when this delayed runnable finally runs.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, SchoolDutyAndTheoryActivity::class.java)
        intent.putExtra("kodeMenu", kodeMenu)
        activity.startActivity(intent)
    }
}
