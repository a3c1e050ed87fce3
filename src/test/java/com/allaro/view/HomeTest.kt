/*
 * Logs in through AppDriver with the e-wallet switched off in the server's school settings, then
 * checks home's tiles, the unread badge and where its controls lead. Screens other than
 * HomeFragment are blanked before anything is tapped, so each check reads only the NavController's
 * destination and arguments, or the Intent started for an activity. The steps run in one order on
 * one activity: each return to home pops the menu back stack and waits for the greeting before the
 * next tap.
 */
package com.allaro.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.blankOtherScreens
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.idle
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.tap
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.menu.home.HomeFragment
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: home's tiles by the school's flags, the unread badge, a drawer item from the server's menu
 * keys, a tile and a tab. The screens they open belong to other parts: here they are blank, and the
 * test checks what home asked of the NavController (or the Intent it started).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val server = SchoolServerRule()

    /**
     * Only VISIBLE counts as shown, so both INVISIBLE and GONE count as hidden.
     */
    private fun visible(a: MainActivity, id: Int) = view<View>(a, id).visibility == View.VISIBLE

    @Test
    fun homeShowsTilesBadgeAndOpensItsScreens() {
        SchoolServer.state().getAsJsonObject("school").addProperty("dep_enable_ewallet", "n")
        val a = homeAsBudi()
        waitUntil("tiles") { visible(a, R.id.container4) }
        // With the e-wallet off, container11 is expected hidden while the other three tiles show.
        assertEquals(listOf(true, true, false, true), listOf(R.id.container1, R.id.container2, R.id.container11, R.id.container3).map { visible(a, it) })
        // The badge is found by position: the bottom bar's second child, then that item's second
        // child. A layout change there moves it.
        val badge = (view<ViewGroup>(a, R.id.bottomNavigation).getChildAt(1) as ViewGroup).getChildAt(1) as TextView
        waitUntil("badge 2") { badge.text.toString() == "2" && badge.visibility == View.VISIBLE }
        assertTrue(visible(a, R.id.menuItem))
        blankOtherScreens(a, HomeFragment::class.java)

        tap(a, R.id.navigateUp)
        tap(a, R.id.materi)
        var duty: android.content.Intent? = null
        // the start may also have asked for the notification permission: look past that request
        waitUntil("e-learning started") {
            // generateSequence stops at the first null, and firstOrNull stops at a match, so one
            // poll takes intents until the e-learning one turns up or none are left.
            generateSequence { shadowOf(a).nextStartedActivity }
                .firstOrNull { it.component?.className == SchoolDutyAndTheoryActivity::class.java.name }?.also { duty = it } != null
        }
        assertEquals("siswa_materi_ajar", duty!!.getStringExtra("kodeMenu"))
        tap(a, R.id.raporAkhir)
        waitUntil("final report") { menuNav(a).currentDestination?.id == R.id.finalReportFragment }
        assertEquals("nilai_k13-rapor_akhir", menuNav(a).currentBackStackEntry?.arguments?.getString("kode_menu"))
        // While the final report shows, no back callback on the dispatcher runs HomeFragment's
        // code, so home does not catch the back press there.
        assertEquals(0, backCallbacks(a, HomeFragment::class.java))

        menuNav(a).popBackStack()
        waitUntil("home again") { a.findViewById<TextView>(R.id.tvName)?.text == "Hai, Budi" }
        tap(a, R.id.container1)
        waitUntil("bills") { menuNav(a).currentDestination?.id == R.id.schoolPaymentFragment }

        menuNav(a).popBackStack()
        waitUntil("home, bar ready") { a.findViewById<TextView>(R.id.tvName)?.text == "Hai, Budi" }
        // Runs 400 ms of the main looper's clock after home reappears, before the bottom bar and
        // toolbar are checked.
        idle(400)
        assertTrue(visible(a, R.id.bottomNavigation) && visible(a, R.id.hostToolbar))
        // The settings tab is reached by position, as the bar's third child.
        view<ViewGroup>(a, R.id.bottomNavigation).getChildAt(2).performClick()
        waitUntil("settings tab") { menuNav(a).currentDestination?.id == R.id.settingFragment }
    }
}
