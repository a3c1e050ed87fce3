/*
 * Runnable that closes the start drawer, then opens the final report destination with kodeMenu,
 * skipping navigation when the fragment has no activity.
 */
package com.allaro.view.menu.notification

import androidx.core.view.GravityCompat

class OpenRaporQuranic(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {
    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        val id = NotificationFragmentDirections.actionNotificationFragmentToFinalReportFragment(kodeMenu)
        if (fragment.activity != null) fragment.navController?.navigate(id)
    }

}
