package com.allaro.view.menu.home

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the home screen, posted late by their click listeners in showMenu. Each
 * closes the drawer, then opens its screen with the menu key it was bound to. A null binding or
 * controller skips that step, as in the notification screen's OpenRaporSisipan and its siblings.
 */

internal fun openRaporSisipan(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToInsertionReportFragment(kodeMenu))

internal fun openRaporAkhir(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openRaporProyek(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openRaporSumatif(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openRaporMingguan(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToWeeklyReportFragment(kodeMenu))

internal fun openRaporQuranic(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openRaporInternal(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openPeringkatKelas(fragment: HomeFragment, kodeMenu: String) = openFinalReport(fragment, kodeMenu)

internal fun openMateri(fragment: HomeFragment, kodeMenu: String) = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)

internal fun openTugas(fragment: HomeFragment, kodeMenu: String) = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)

private fun openFinalReport(fragment: HomeFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, HomeFragmentDirections.actionHomeFragmentToFinalReportFragment(kodeMenu))
