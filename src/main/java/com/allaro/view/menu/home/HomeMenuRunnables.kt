package com.allaro.view.menu.home

import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.navigation.NavDirections
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

/*
 * The drawer items of the home screen, posted late by their click listeners in showMenu. Each
 * closes the drawer, then opens its screen with the menu key it was bound to. A null binding or
 * controller skips that step, as in the notification screen's MenuRunnable classes.
 */

internal fun sisipanRunnable(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment, HomeFragmentDirections.actionHomeFragmentToInsertionReportFragment(kodeMenu))

internal fun akhirRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun proyekRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun sumatifRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun mingguanRunnable(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment, HomeFragmentDirections.actionHomeFragmentToWeeklyReportFragment(kodeMenu))

internal fun quranicRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun internalRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun peringkatRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun materiRunnable(fragment: HomeFragment, kodeMenu: String) = openSchoolDuty(fragment, kodeMenu)

internal fun tugasRunnable(fragment: HomeFragment, kodeMenu: String) = openSchoolDuty(fragment, kodeMenu)

private fun openFinalReport(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment, HomeFragmentDirections.actionHomeFragmentToFinalReportFragment(kodeMenu))

private fun closeDrawerAndOpen(fragment: HomeFragment, direction: NavDirections) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    fragment.navController?.navigate(direction)
}

/**
 * The e-learning screen takes the key under "kodeMenu". requireActivity throws once the fragment
 * is detached, after the drawer has closed.
 */
private fun openSchoolDuty(fragment: HomeFragment, kodeMenu: String) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    val intent = Intent(fragment.requireActivity(), SchoolDutyAndTheoryActivity::class.java)
    intent.putExtra("kodeMenu", kodeMenu)
    fragment.requireActivity().startActivity(intent)
}
