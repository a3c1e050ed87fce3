package com.allaro.view.menu.profile

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the profile screen, posted late by their click listeners (RaporSisipanClick
 * and its siblings). Each closes the drawer, then opens its screen with the menu key it was bound
 * to. A null binding or controller skips that step, as in the notification screen's MenuRunnable
 * classes.
 */

/** Rapor sisipan. */
class ProfileFragmentShowMenu2_1_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToInsertionReportFragment(kodeMenu))
}

/** Rapor akhir. */
class ProfileFragmentShowMenu2_2_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor mingguan. */
class ProfileFragmentShowMenu2_3_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToWeeklyReportFragment(kodeMenu))
}

/** Rapor quranic. */
class ProfileFragmentShowMenu2_4_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor internal. */
class ProfileFragmentShowMenu2_5_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor proyek. */
class ProfileFragmentShowMenu2_6_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor sumatif. */
class ProfileFragmentShowMenu2_7_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Peringkat kelas. */
class ProfileFragmentShowMenu2_8_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Materi ajar. */
class ProfileFragmentShowMenu2_9_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

/** Tugas. */
class ProfileFragmentShowMenu2_10_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

private fun openFinalReport(fragment: ProfileFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToFinalReportFragment(kodeMenu))
