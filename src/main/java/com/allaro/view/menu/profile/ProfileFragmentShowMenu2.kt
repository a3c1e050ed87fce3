package com.allaro.view.menu.profile

import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.navigation.NavDirections
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

/*
 * The drawer items of the profile screen, posted late by their click listeners (RaporSisipanClick
 * and its siblings). Each closes the drawer, then opens its screen with the menu key it was bound
 * to. A null binding or controller skips that step, as in the notification screen's MenuRunnable
 * classes.
 */

/** Rapor sisipan. */
class ProfileFragmentShowMenu2_1_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, ProfileFragmentDirections.actionProfileFragmentToInsertionReportFragment(kodeMenu))
}

/** Rapor akhir. */
class ProfileFragmentShowMenu2_2_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor mingguan. */
class ProfileFragmentShowMenu2_3_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, ProfileFragmentDirections.actionProfileFragmentToWeeklyReportFragment(kodeMenu))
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
    override fun run() = openSchoolDuty(fragment, kodeMenu)
}

/** Tugas. */
class ProfileFragmentShowMenu2_10_1(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openSchoolDuty(fragment, kodeMenu)
}

private fun openFinalReport(fragment: ProfileFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment, ProfileFragmentDirections.actionProfileFragmentToFinalReportFragment(kodeMenu))

private fun closeDrawerAndOpen(fragment: ProfileFragment, direction: NavDirections) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    fragment.navController?.navigate(direction)
}

/**
 * The e-learning screen takes the key under "kodeMenu". requireActivity throws once the fragment
 * is detached, after the drawer has closed.
 */
private fun openSchoolDuty(fragment: ProfileFragment, kodeMenu: String) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    val intent = Intent(fragment.requireActivity(), SchoolDutyAndTheoryActivity::class.java)
    intent.putExtra("kodeMenu", kodeMenu)
    fragment.requireActivity().startActivity(intent)
}
