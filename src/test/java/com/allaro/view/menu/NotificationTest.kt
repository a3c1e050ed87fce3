/*
 * Drives the notification tab end to end under Robolectric. Each test opens the list through
 * openList, then acts on rows, the swipe, the tabs or the drawer. It checks both the screen and
 * the JSON that SchoolServer.state() exposes: the tests change that state so the app's next
 * request sees it, and read it again to confirm what the app sent. Several checks count back
 * callbacks left on the activity after a screen is left.
 */
package com.allaro.view.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.blankOtherScreens
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.idle
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.menu.MenuScreens.badge
import com.allaro.view.menu.MenuScreens.find
import com.allaro.view.menu.MenuScreens.tapInScreen
import com.allaro.view.menu.MenuScreens.openTab
import com.allaro.view.menu.MenuScreens.row
import com.allaro.view.menu.home.HomeFragment
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity
import com.allaro.view.menu.notification.NotificationFragment
import com.allaro.view.menu.notificationDetail.NotificationDetailFragment
import com.allaro.view.menu.setting.SettingFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification tab: the list, pull to refresh, tabs and drawer from it, the detail, deleting. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule val server = SchoolServerRule()

    /**
     * Reads the server's notification array afresh on each call, so a condition polled by
     * waitUntil sees changes the app makes meanwhile.
     */
    private fun notifications() = SchoolServer.state().getAsJsonArray("notifications").map { it.asJsonObject }

    /**
     * Gives the drawable resource that a row's icon was created from, read through its Robolectric
     * shadow; null when no laid-out row shows the title or the icon has no drawable.
     */
    private fun icon(list: RecyclerView?, title: String) =
        row(list, title)?.findViewById<ImageView>(R.id.image)?.drawable?.let { shadowOf(it).createdFromResId }

    private fun openList(): Pair<androidx.fragment.app.FragmentActivity, RecyclerView> {
        val a = homeAsBudi()
        openTab(a, 2, R.id.notificationFragment)
        waitUntil("three rows") { find<RecyclerView>(a, R.id.rvNotif)?.childCount == 3 }
        return a to find(a, R.id.rvNotif)!!
    }

    /** Job 1: read and unread rows, a swipe fetches anew, the tabs and the drawer lead on. */
    @Test
    fun listRefreshesAndLeadsOn() {
        val (a, list) = openList()
        assertEquals(R.drawable.unread, icon(list, "Tagihan SPP"))
        assertEquals(R.drawable.read, icon(list, "Libur"))
        // Copies the first notification deeply so that editing the copy leaves the original
        // unchanged, gives it a new id and title, and appends it for the next fetch to return.
        notifications()[0].asJsonObject.deepCopy().apply {
            addProperty("notif_id", "9"); addProperty("notif_title", "Ujian")
            SchoolServer.state().getAsJsonArray("notifications").add(this)
        }
        // The refresh listener is read by reflection from the private mListener field and invoked
        // directly, the call a pull gesture ends in, without simulating a drag.
        val swipe = view<SwipeRefreshLayout>(a, R.id.swipe)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("new row") { row(list, "Ujian") != null && !swipe.isRefreshing }

        blankOtherScreens(a, HomeFragment::class.java, NotificationFragment::class.java, SettingFragment::class.java)
        openTab(a, 3, R.id.settingFragment)
        openTab(a, 2, R.id.notificationFragment)
        openTab(a, 1, R.id.homeFragment)
        openTab(a, 2, R.id.notificationFragment)
        waitUntil("drawer items") { view<View>(a, R.id.materi).visibility == View.VISIBLE }
        view<TextView>(a, R.id.materi).performClick()
        // Drains the started intents until the queue yields null; any stops at the first one
        // naming the activity with the expected kodeMenu extra.
        waitUntil("e-learning started") {
            generateSequence { shadowOf(a).nextStartedActivity }.any {
                it.component?.className == SchoolDutyAndTheoryActivity::class.java.name && it.getStringExtra("kodeMenu") == "siswa_materi_ajar"
            }
        }
        view<TextView>(a, R.id.raporMingguan).performClick()
        waitUntil("weekly report") { menuNav(a).currentDestination?.id == R.id.weeklyReportFragment }
        assertEquals("rapor_alwildan-mingguan", menuNav(a).currentBackStackEntry?.arguments?.getString("kode_menu"))
        // The class is looked up by name; no back callback of it may stay on the activity once the
        // drawer has led to another screen.
        assertEquals(0, backCallbacks(a, Class.forName("com.allaro.view.menu.notification.IgnoreBackPressKt")))

        menuNav(a).popBackStack()
        waitUntil("list again") { menuNav(a).currentDestination?.id == R.id.notificationFragment && find<View>(a, R.id.rvNotif) != null }
        listOf(R.id.tugas, R.id.raporMingguan).forEach { view<TextView>(a, it).performClick() }
        menuNav(a).popBackStack() // left before the drawer items' delayed starts
        // Lets those pending steps run inside the test on a screen already left, so whatever they
        // do to the activity happens before the test ends.
        idle(300)
    }

    /** Job 2: the detail shows the notification and marks it read; back on the list it is read and the badge drops. */
    @Test
    fun openingANotificationMarksItRead() {
        val (a, list) = openList()
        waitUntil("badge 2") { badge(a, 2) == "2" }
        row(list, "Tagihan SPP")!!.performClick()
        waitUntil("detail") { find<TextView>(a, R.id.tvContent)?.text?.toString() == "SPP Oktober 2024 belum dibayar." }
        // Polls the server's copy until notification 1 carries the read status "y", set by the
        // detail screen's request.
        waitUntil("read on the server") { notifications().first { it["notif_id"].asString == "1" }["notif_read_status"].asString == "y" }
        tapInScreen(a, R.id.navigateUp)
        // Looks the list up again instead of reusing list, since the screen shown after returning
        // may hold a new RecyclerView.
        waitUntil("shown read on the list") { icon(find(a, R.id.rvNotif), "Tagihan SPP") == R.drawable.read }
        assertEquals(0, backCallbacks(a, NotificationDetailFragment::class.java))
        waitUntil("badge 1") { badge(a, 2) == "1" }
    }

    /** Job 3: a long press deletes the notification. */
    @Test
    fun longPressDeletes() {
        val (_, list) = openList()
        row(list, "Libur")!!.performLongClick()
        waitUntil("two rows") { list.childCount == 2 && row(list, "Libur") == null }
        // The deletion must reach the server too: its array keeps the remaining ids, in their
        // order.
        assertEquals(listOf("1", "3", "4"), notifications().map { (it as JsonObject)["notif_id"].asString })
    }
}
