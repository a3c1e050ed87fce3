package com.allaro.view.menu.notification

import androidx.core.view.GravityCompat

/**
 * Posted 250 ms late by RaporSisipanClick. A null binding or controller skips that step.
 */
internal class OpenRaporSisipan(private val fragment: NotificationFragment, private val kodeMenu: String) : Runnable {

    override fun run() {
        fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)

        val direction = NotificationFragmentDirections.actionNotificationFragmentToInsertionReportFragment(kodeMenu)

        if (fragment.activity != null) fragment.navController?.navigate(direction)
    }
}
