/*
 * Runnables that each keep a SettingFragment and a menu key and, when run, route to one of four
 * places: the insertion report, the weekly report, the final report or the school-duty helper. The
 * fragment's svm and navController are read when run executes, after the post delay, not when the
 * runnable is built.
 */
package com.allaro.view.menu.setting

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the setting screen, posted late by showMenu, in its order of keys: each
 * closes the drawer, then opens its screen with the menu key it was bound to, as the notification
 * screen's OpenRaporSisipan and its siblings do. A null binding or controller skips that step.
 */

internal class OpenRaporSisipan(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    /**
     * This is the only item that leads to the insertion report.
     */
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToInsertionReportFragment(kodeMenu))
}

internal class OpenRaporAkhir(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    /**
     * Final report. OpenRaporProyek, OpenRaporSumatif, OpenRaporQuranic, OpenRaporInternal and
     * OpenPeringkatKelas go to the same place, so the screen there can tell them apart only by
     * kodeMenu.
     */
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenRaporProyek(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenRaporSumatif(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenRaporMingguan(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    /**
     * This is the only item that reaches the weekly report.
     */
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToWeeklyReportFragment(kodeMenu))
}

internal class OpenRaporQuranic(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenRaporInternal(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenPeringkatKelas(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class OpenMateri(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    /**
     * OpenMateri and OpenTugas make the same call; at run time they differ only by kodeMenu.
     */
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

internal class OpenTugas(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    /**
     * Unlike the report items, this helper takes the fragment itself as well as svm.
     */
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}
