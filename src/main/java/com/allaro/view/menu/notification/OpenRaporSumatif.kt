package com.allaro.view.menu.notification

import androidx.core.view.GravityCompat

/**
 * Closes the start-side drawer when the host binding is set, then navigates to the final report
 * destination with kodeMenu, but only if the fragment still has an activity.
 */
internal class OpenRaporSumatif(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {

    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)

        val direction = NotificationFragmentDirections.actionNotificationFragmentToFinalReportFragment(kodeMenu)

        if (fragment.activity != null) fragment.navController?.navigate(direction)
    }
}
