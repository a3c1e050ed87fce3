package com.allaro.view.menu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.services.webservices.RetrofitService
import com.allaro.utils.theme3bottomnavigation.BottomNavigation
import okhttp3.OkHttpClient

/** What the notification and setting tests share: waiting as a user would, the tabs, the screen shown, list rows. */
object MenuScreens {
    private val client = RetrofitService::class.java.getDeclaredField("client").apply { isAccessible = true }.get(RetrofitService) as OkHttpClient

    /** Waits until no request is under way and the screen has had 400 ms to take the answers, as a user waits for a screen to load. */
    fun settle() {
        var quiet = 0
        waitUntil("screen settled") { quiet = if (client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 8 }
    }

    /** Taps tab [id] (1 home ... 4 profile) of a settled screen and waits until the tab's screen has settled. */
    fun openTab(a: FragmentActivity, id: Int, destination: Int) {
        settle()
        waitUntil("tab $id") {
            view<BottomNavigation>(a, R.id.bottomNavigation).getChildAt(id - 1).performClick()
            menuNav(a).currentDestination?.id == destination
        }
        settle()
    }

    /** The number shown on a tab's badge, "" when it is hidden. */
    fun badge(a: FragmentActivity, id: Int): String {
        val badge = (view<BottomNavigation>(a, R.id.bottomNavigation).getChildAt(id - 1) as ViewGroup).getChildAt(1) as TextView
        return if (badge.visibility == View.VISIBLE) badge.text.toString() else ""
    }

    /** A view of the menu screen now shown, null while there is none (the host toolbar and a screen's own toolbar share ids). */
    fun <T : View> find(a: FragmentActivity, id: Int): T? {
        val menuHost = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        val host = menuHost?.childFragmentManager?.findFragmentById(R.id.nav_menu_fragment)
        return host?.childFragmentManager?.primaryNavigationFragment?.view?.findViewById(id)
    }

    /** Taps a view of the screen now shown once it is there. */
    fun tapInScreen(a: FragmentActivity, id: Int) = waitUntil("view $id") { find<View>(a, id)?.performClick() == true }

    /** The laid-out row of the list that shows [text], or null. */
    fun row(list: RecyclerView?, text: String): View? = list?.let { (0 until it.childCount).map(it::getChildAt) }
        ?.firstOrNull { texts(it).contains(text) }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
