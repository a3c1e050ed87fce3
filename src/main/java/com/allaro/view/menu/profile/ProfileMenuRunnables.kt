package com.allaro.view.menu.profile

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the profile screen, posted late by their click listeners (RaporSisipanClick
 * and its siblings). Each closes the drawer, then opens its screen with the menu key it was bound
 * to. A null binding or controller skips that step, as in the notification screen's OpenRaporSisipan
 * and its siblings.
 */

/** Rapor sisipan. */
class OpenRaporSisipan(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToInsertionReportFragment(kodeMenu))
}

/** Rapor akhir. */
class OpenRaporAkhir(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor mingguan. */
class OpenRaporMingguan(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToWeeklyReportFragment(kodeMenu))
}

/** Rapor quranic. */
class OpenRaporQuranic(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor internal. */
class OpenRaporInternal(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor proyek. */
class OpenRaporProyek(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Rapor sumatif. */
class OpenRaporSumatif(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Peringkat kelas. */
class OpenPeringkatKelas(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = openFinalReport(fragment, kodeMenu)
}

/** Materi ajar. */
class OpenMateri(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

/** Tugas. */
class OpenTugas(private val fragment: ProfileFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

private fun openFinalReport(fragment: ProfileFragment, kodeMenu: String) =
    closeDrawerAndOpen(fragment.svm, fragment.navController, ProfileFragmentDirections.actionProfileFragmentToFinalReportFragment(kodeMenu))
