package com.allaro.view.menu

import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity

/*
 * What a drawer item of the home, setting and profile screens does once posted: close the drawer,
 * then open its screen with the menu key it was bound to, as the notification screen's
 * OpenRaporSisipan and its siblings do. A null binding or controller skips that step.
 */

internal fun closeDrawerAndOpen(svm: SharedViewModel, navController: NavController?, direction: NavDirections) {
    svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    navController?.navigate(direction)
}

/**
 * The e-learning screen takes the key under "kodeMenu". requireActivity throws once the fragment
 * is detached, after the drawer has closed.
 */
internal fun closeDrawerAndOpenSchoolDuty(fragment: Fragment, svm: SharedViewModel, kodeMenu: String) {
    svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
    val intent = Intent(fragment.requireActivity(), SchoolDutyAndTheoryActivity::class.java)
    intent.putExtra("kodeMenu", kodeMenu)
    fragment.requireActivity().startActivity(intent)
}
