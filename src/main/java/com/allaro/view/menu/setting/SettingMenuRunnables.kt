package com.allaro.view.menu.setting

import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.navigation.NavDirections
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

/*
 * The drawer items of the setting screen, posted late by showMenu, in its order of keys: each
 * closes the drawer, then opens its screen with the menu key it was bound to, as the notification
 * screen's MenuRunnable classes do. A null binding or controller skips that step.
 */

internal class MenuRunnable1(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToInsertionReportFragment(kodeMenu))
}

internal class MenuRunnable2(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable3(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable4(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable5(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToWeeklyReportFragment(kodeMenu))
}

internal class MenuRunnable6(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable7(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable8(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpen(fragment, SettingFragmentDirections.actionSettingFragmentToFinalReportFragment(kodeMenu))
}

internal class MenuRunnable9(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, kodeMenu)
}

internal class MenuRunnable10(private val fragment: SettingFragment, private val kodeMenu: String) : Runnable {
    override fun run() = closeDrawerAndOpenSchoolDuty(fragment, kodeMenu)
}

private fun closeDrawerAndOpen(fragment: SettingFragment, direction: NavDirections) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    fragment.navController?.navigate(direction)
}

/**
 * The e-learning screen takes the key under "kodeMenu". requireActivity throws once the fragment
 * is detached, after the drawer has closed.
 */
private fun closeDrawerAndOpenSchoolDuty(fragment: SettingFragment, kodeMenu: String) {
    fragment.svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    val intent = Intent(fragment.requireActivity(), SchoolDutyAndTheoryActivity::class.java)
    intent.putExtra("kodeMenu", kodeMenu)
    fragment.requireActivity().startActivity(intent)
}
