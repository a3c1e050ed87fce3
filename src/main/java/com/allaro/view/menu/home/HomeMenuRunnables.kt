package com.allaro.view.menu.home

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the home screen, posted late by their click listeners in showMenu. Each
 * closes the drawer, then opens its screen with the menu key it was bound to. A null binding or
 * controller skips that step, as in the notification screen's MenuRunnable classes.
 */

internal fun sisipanRunnable(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToInsertionReportFragment(kodeMenu))

internal fun akhirRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun proyekRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun sumatifRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun mingguanRunnable(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToWeeklyReportFragment(kodeMenu))

internal fun quranicRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun internalRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun peringkatRunnable(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun materiRunnable(fragment: HomeFragment, kodeMenu: String) = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)

internal fun tugasRunnable(fragment: HomeFragment, kodeMenu: String) = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)

private fun openFinalReport(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToFinalReportFragment(kodeMenu))
