package com.allaro.view.menu.homeMenu

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.app
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.idle
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.tap
import com.allaro.AppDriver.text
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.BuildConfig
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.MainActivity
import com.allaro.view.menu.home.HomeFragmentDirections
import com.allaro.view.menu.homeMenu.absentData.AbsentDataFragment
import com.allaro.view.menu.homeMenu.finalReport.FinalReportFragment
import com.allaro.view.menu.homeMenu.insertionReport.InsertionReportFragment
import com.allaro.view.menu.homeMenu.pdfview.PdfViewFragment
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity
import com.allaro.view.menu.homeMenu.schoolReport.SchoolReportFragment
import com.allaro.view.menu.homeMenu.weeklyReport.WeeklyReportFragment
import com.allaro.view.scanner.ScannerActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

/** Attendance, reports, the PDF view, the school report and e-learning, through MainActivity and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @get:Rule val server = SchoolServerRule()

    private val manager get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val dm get() = shadowOf(manager)
    private var removed = 0L
    private fun lastId() = dm.requestCount - 1L + removed
    private fun lastDownload() = shadowOf(dm.getRequest(lastId()))
    private fun at(a: MainActivity, dest: Int) = waitUntil("destination $dest") { menuNav(a).currentDestination?.id == dest }
    private fun poller(cls: Class<*>) = Thread.getAllStackTraces().entries.firstOrNull { (_, st) -> st.any { it.className.startsWith(cls.name) } }?.key

    /** The screen's thread polls the last download until the test ends it with that status, or removes it (null: the user cancels it); the thread ends without throwing. */
    private fun endDownload(cls: Class<*>, status: Int?) {
        waitUntil("polling") { poller(cls) != null }
        val t = poller(cls)!!
        var thrown: Throwable? = null
        t.setUncaughtExceptionHandler { _, e -> thrown = e }
        if (status != null) lastDownload().status = status else manager.remove(lastId()).also { removed++ }
        t.join(30_000)
        assertFalse("polling ends", t.isAlive)
        assertNull(thrown)
    }

    /** Pulls the list in that view down, as a user refreshing it. */
    private fun pull(root: View) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(root.findViewById(R.id.swipe)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Opens a report from the drawer, sets its spinners, searches and opens the result; gives the PDF view's url. */
    private fun report(a: MainActivity, item: Int, dest: Int, spinners: Map<Int, Int> = emptyMap()): String {
        waitUntil("drawer item") { a.findViewById<View>(item)?.visibility == View.VISIBLE }
        check(view<View>(a, R.id.hostToolbar).findViewById<View>(R.id.navigateUp).performClick())
        tap(a, item)
        at(a, dest)
        waitUntil("year of the config") { (a.findViewById<Spinner>(R.id.LpTahunAjaran)?.selectedItem) == "2024/2025" }
        spinners.forEach { (id, pos) -> view<Spinner>(a, id).setSelection(pos) }
        tap(a, R.id.btnCari)
        waitUntil("result button") { view<View>(a, R.id.container1).visibility == View.VISIBLE }
        tap(a, R.id.container1)
        at(a, R.id.pdfViewFragment)
        return menuNav(a).currentBackStackEntry!!.arguments!!.getString("url")!!
    }

    /** Logs in and opens the attendance list from home's tile; [pullAtOnce]: the user pulls the list as soon as it shows. */
    private fun attendanceList(pullAtOnce: Boolean = false) = homeAsBudi().also { a ->
        if (pullAtOnce) a.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) { if (f is AbsentDataFragment) pull(v) }
        }, true)
        waitUntil("attendance tile") { view<View>(a, R.id.container4).visibility == View.VISIBLE }
        tap(a, R.id.container4)
        at(a, R.id.absentDataFragment)
    }

    /** Job 1: a month's days with status and times; a month without records lists nothing; a pull, before or after the filters load, lists the period they show. */
    @Test
    fun attendanceListShowsTheChosenMonth() {
        val now = LocalDate.now()
        SchoolServer.state().getAsJsonArray("attendance").add(JsonObject().apply {
            addProperty("id_siswa", "1001"); addProperty("tanggal", now.toString()); addProperty("status", "masuk")
            addProperty("cin", "07:05"); addProperty("cout", "-")
        })
        val a = attendanceList(pullAtOnce = true)
        val rv = view<RecyclerView>(a, R.id.rvDataAbsensi)
        waitUntil("filters") { view<Spinner>(a, R.id.DaTahun).count > 1 && view<Spinner>(a, R.id.DaBulan).count == 12 }
        assertEquals(now.monthValue - 1, view<Spinner>(a, R.id.DaBulan).selectedItemPosition)
        assertEquals("${now.year}", view<Spinner>(a, R.id.DaTahun).selectedItem)
        waitUntil("today") { rv.adapter?.itemCount == 1 }
        pull(a.window.decorView)
        waitUntil("pulled") { view<View>(a, R.id.loading).visibility == View.GONE }
        assertEquals(1, rv.adapter?.itemCount)
        view<Spinner>(a, R.id.DaBulan).setSelection(8)
        view<Spinner>(a, R.id.DaTahun).setSelection(0)
        tap(a, R.id.btnCari)
        waitUntil("two days") { rv.adapter?.itemCount == 2 && rv.childCount == 2 }
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("03-09-2024", "alpa", "-", "-"),
            listOf(R.id.tanggal, R.id.status, R.id.masuk, R.id.pulang).map { row.findViewById<TextView>(it).text.toString() })
        view<Spinner>(a, R.id.DaBulan).setSelection(7)
        tap(a, R.id.btnCari)
        waitUntil("empty August") { rv.adapter?.itemCount == 0 }
    }

    /** Job 2: the list's calendar icon opens the calendar; this month's days are marked, a tapped day shows its record, the arrow loads the next month. */
    @Test
    fun attendanceCalendarShowsDaysAndMovesOn() {
        val today = LocalDate.now().withDayOfMonth(5)
        val next = today.plusMonths(1)
        val att = SchoolServer.state().getAsJsonArray("attendance")
        for ((d, s) in listOf(today to "masuk", next to "alpa")) att.add(JsonObject().apply {
            addProperty("id_siswa", "1001"); addProperty("tanggal", d.toString()); addProperty("status", s)
            addProperty("cin", "07:05"); addProperty("cout", "-")
        })
        val a = attendanceList()
        val calendar = view<View>(a, R.id.mToolbar).findViewById<View>(R.id.menuItem)
        assertEquals(View.VISIBLE, calendar.visibility)
        check(calendar.performClick())
        at(a, R.id.absentCalendarFragment)
        assertEquals(0, backCallbacks(a, AbsentDataFragment::class.java))
        fun tapDay(d: LocalDate) {
            val grid = findGrids(view(a, R.id.calendarView)).first { g -> dayIndex(g, d) >= 0 }
            grid.performItemClick(grid, dayIndex(grid, d), 0)
            waitUntil("day card") { view<View>(a, R.id.content).visibility == View.VISIBLE }
        }
        fun card() = listOf(R.id.status, R.id.tanggal, R.id.masuk, R.id.pulang).map { text(a, it) }
        waitUntil("marker") { dayIcon(a, today) == R.drawable.ss_ic_check }
        tapDay(today)
        assertEquals(listOf("masuk", "%02d-%02d-%d".format(5, today.monthValue, today.year), "07:05", "-"), card())
        tapDay(today.plusDays(1))
        assertEquals(listOf("data tidak ditemukan", "-", "-", "-"), card())
        tap(a, R.id.forwardButton)
        waitUntil("next month's marker") { dayIcon(a, next) == R.drawable.ss_ic_close }
        tapDay(next)
        assertEquals("alpa", card()[0])
    }

    private fun findGrids(v: View): List<GridView> = when (v) {
        is GridView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { findGrids(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dayIndex(g: GridView, d: LocalDate) = (0 until g.count).indexOfFirst { i ->
        val c = Calendar.getInstance().apply { time = g.getItemAtPosition(i) as Date }
        c.get(Calendar.YEAR) == d.year && c.get(Calendar.MONTH) == d.monthValue - 1 && c.get(Calendar.DAY_OF_MONTH) == d.dayOfMonth
    }

    /** The resource of the event icon that a page shows on that day, if any. */
    private fun dayIcon(a: MainActivity, d: LocalDate) = findGrids(view(a, R.id.calendarView)).firstNotNullOfOrNull { g ->
        val i = dayIndex(g, d)
        val icon = if (i < 0) null else g.adapter.getView(i, null, g).findViewById<android.widget.ImageView>(R.id.dayIcon)?.drawable
        icon?.let { shadowOf(it).createdFromResId }
    }

    /** Job 3: Rapor Akhir from the drawer: the config's year is chosen, the search gives the file, the button opens it. */
    @Test
    fun finalReportFromTheDrawerOpensTheFile() {
        val a = homeAsBudi()
        val url = report(a, R.id.raporAkhir, R.id.finalReportFragment)
        assertTrue(url, url.contains("/report.pdf?kind=nilai_k13-rapor_akhir&id_siswa=1001&id_akt=2&smt=1"))
        idle(500)
        assertEquals(0, backCallbacks(a, FinalReportFragment::class.java))
    }

    /** Job 4: the mid-term report sends the orientation, the weekly report the chosen week. */
    @Test
    fun midTermAndWeeklyReportsSendTheirFilters() {
        val a = homeAsBudi()
        val sisipan = report(a, R.id.raporSisipan, R.id.insertionReportFragment)
        assertTrue(sisipan, sisipan.endsWith("kind=nilai_k13-rapor_sisipan&id_siswa=1001&id_akt=2&smt=1&extra=umum"))
        menuNav(a).popBackStack(R.id.homeFragment, false)
        val weekly = report(a, R.id.raporMingguan, R.id.weeklyReportFragment, mapOf(R.id.week to 2))
        assertTrue(weekly, weekly.endsWith("kind=rapor_alwildan-mingguan&id_siswa=1001&id_akt=2&smt=1&extra=3"))
        idle(500)
        assertEquals(listOf(0, 0), listOf(InsertionReportFragment::class.java, WeeklyReportFragment::class.java).map { backCallbacks(a, it) })
    }

    /** Job 5: the file loads in the WebView; the toolbar download, and a download the page offers, go to DownloadManager; home's QR button still opens the scanner. */
    @Test
    fun pdfViewLoadsAndDownloadsTheFile() {
        val a = homeAsBudi()
        val url = report(a, R.id.raporAkhir, R.id.finalReportFragment)
        val web = view<WebView>(a, R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // a part of the page fails at every load (offline): the page is loaded again once, not without end
        val part = Proxy.newProxyInstance(WebResourceRequest::class.java.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> false } as WebResourceRequest
        var loads = 0
        val offline = object : WebView(a) { override fun loadUrl(u: String) { loads++; shadowOf(web).webViewClient.onReceivedError(this, part, null) } }
        shadowOf(web).webViewClient.onReceivedError(offline, part, null)
        assertEquals(1, loads)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        val download = view<View>(a, R.id.mToolbar).findViewById<View>(R.id.menuItem)
        assertEquals(View.VISIBLE, download.visibility)
        check(download.performClick())
        val req = lastDownload()
        assertEquals(url, req.uri.toString())
        assertEquals("Rapor-Akhir-Budi Santoso_semester-1_tahun-ajaran-2024/2025.pdf", req.title)
        endDownload(PdfViewFragment::class.java, DownloadManager.STATUS_SUCCESSFUL)
        check(download.performClick())
        endDownload(PdfViewFragment::class.java, null)
        shadowOf(web).downloadListener.onDownloadStart(url, "ua", "", "application/pdf", 10)
        assertEquals(url, lastDownload().uri.toString())
        at(a, R.id.finalReportFragment)
        idle(100)
        menuNav(a).popBackStack(R.id.homeFragment, false)
        idle(500)
        assertEquals(0, backCallbacks(a, PdfViewFragment::class.java))
        check(view<View>(a, R.id.hostToolbar).findViewById<View>(R.id.menuItem).performClick())
        waitUntil("scanner started") { generateSequence { shadowOf(a).nextStartedActivity }.any { it.component?.className == ScannerActivity::class.java.name } }
    }

    /** Job 6: the school report's download is requested, and its polling ends on failure as on success, and when the user cancels it. */
    @Test
    fun schoolReportRequestsTheDownload() {
        val a = homeAsBudi()
        menuNav(a).navigate(HomeFragmentDirections.actionHomeFragmentToSchoolReportFragment())
        at(a, R.id.schoolReportFragment)
        fun download(status: Int?) {
            tap(a, R.id.download)
            waitUntil("progress toast") { ShadowToast.getTextOfLatestToast() == "mulai mengunduh..." }
            assertTrue(lastDownload().uri.toString().endsWith("/Rapor_Akhir_0000_STUDENT-NAME?id_dep=0001000200010004"))
            endDownload(SchoolReportFragment::class.java, status)
        }
        download(DownloadManager.STATUS_SUCCESSFUL)
        waitUntil("success toast") { ShadowToast.getTextOfLatestToast() == "unduh sukses" }
        download(DownloadManager.STATUS_FAILED)
        download(null)
        menuNav(a).popBackStack()
        idle(500)
        assertEquals(0, backCallbacks(a, SchoolReportFragment::class.java))
    }

    /** Job 7: "tugas" in the drawer starts the e-learning screen, which shows the page the server gives for it. */
    @Test
    fun elearningTasksOpenTheServersPage() {
        val a = homeAsBudi()
        waitUntil("drawer item") { a.findViewById<View>(R.id.tugas)?.visibility == View.VISIBLE }
        tap(a, R.id.tugas)
        var intent: android.content.Intent? = null
        // the start may also have asked for the notification permission: look past that request
        waitUntil("e-learning started") {
            generateSequence { shadowOf(a).nextStartedActivity }
                .firstOrNull { it.component?.className == SchoolDutyAndTheoryActivity::class.java.name }?.also { intent = it } != null
        }
        assertEquals("siswa_tugas", intent!!.getStringExtra("kodeMenu"))
        val e = Robolectric.buildActivity(SchoolDutyAndTheoryActivity::class.java, intent).setup().get()
        val web = e.findViewById<WebView>(R.id.webView)
        waitUntil("page") { shadowOf(web).lastLoadedUrl != null }
        assertEquals(BuildConfig.BASE_URL.trimEnd('/') + "/elearning?id_siswa=1001&menu=siswa_tugas", shadowOf(web).lastLoadedUrl)
    }
}
