/*
 * Closes the host's start-side drawer when a binding exists, then navigates to the final report
 * destination with kodeMenu, unless the fragment is detached.
 */
package com.allaro.view.menu.notification

import androidx.core.view.GravityCompat

internal class OpenRaporAkhir(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {

    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)

        val direction = NotificationFragmentDirections.actionNotificationFragmentToFinalReportFragment(kodeMenu)

        if (fragment.activity != null) fragment.navController?.navigate(direction)
    }
}
