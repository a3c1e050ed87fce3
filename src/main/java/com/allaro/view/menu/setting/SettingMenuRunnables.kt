package com.allaro.view.menu.setting

import com.allaro.view.menu.closeDrawerAndOpen
import com.allaro.view.menu.closeDrawerAndOpenSchoolDuty

/*
 * The drawer items of the setting screen, posted late by showMenu, in its order of keys: each
 * closes the drawer, then opens its screen with the menu key it was bound to, as the notification
 * screen's MenuRunnable classes do. A null binding or controller skips that step.
 */

internal class MenuRunnable1(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToInsertionReportFragment(kodeMenu))
}

internal class MenuRunnable2(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable3(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable4(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable5(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToWeeklyReportFragment(kodeMenu))
}

internal class MenuRunnable6(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable7(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable8(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment.svm, fragment.navController, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable9(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}

internal class MenuRunnable10(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, fragment.svm, kodeMenu)
}
