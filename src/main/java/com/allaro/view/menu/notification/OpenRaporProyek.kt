package com.allaro.view.menu.notification

import androidx.core.view.GravityCompat

/**
 * Closes the host's start-side drawer if present, then, while the fragment is attached, navigates
 * to the same final report destination as OpenRaporAkhir, passing kodeMenu.
 */
internal class OpenRaporProyek(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {

    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)

        val direction = NotificationFragmentDirections.actionNotificationFragmentToFinalReportFragment(kodeMenu)

        if (fragment.activity != null) fragment.navController?.navigate(direction)
    }
}
