/*
 * Drives the payment features from home's tiles: bills and their detail, the payment page and its
 * bridge, the proof upload form, payment reports, the payment page v2, the wallet and files
 * offered by pages, plus one test that calls BillsRepository directly. screen resolves the menu
 * graph's current fragment view only once navigation and fragment agree; on, text, tap, open, up
 * and at all build on it, so a check never reads a screen being left. Server JSON is changed to
 * set up cases, and leaveAtOnce and errorsAndLeave check that leaving a screen leaves no back
 * callback behind.
 */
package com.allaro.view.menu.homeMenu

import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.allaro.AppDriver.app
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.idle
import com.allaro.AppDriver.launch
import com.allaro.AppDriver.logIn
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.prefs
import com.allaro.AppDriver.waitUntil
import com.allaro.BaseApplication
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.repository.BillsRepository
import com.allaro.stubserver.SchoolServer
import com.allaro.view.MainActivity
import com.allaro.view.menu.homeMenu.SchoolPaymentV2.SchoolPaymentV2Fragment
import com.allaro.view.menu.homeMenu.paymentReport.PaymentReportFragment
import com.allaro.view.menu.homeMenu.paymentReportDetail.PaymentReportDetailFragment
import com.allaro.view.menu.homeMenu.savingPayment.SavingPaymentFragment
import com.allaro.view.menu.homeMenu.schoolPayment.SchoolPaymentFragment
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.SchoolPaymentDetailFragment
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview.SchoolPaymentWebview
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview.WebViewInterface
import com.allaro.view.menu.homeMenu.wallet.WalletFragment
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** Bills, payment pages, payment proof, payment report and wallet, from home's tiles through MainActivity and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    @get:Rule val server = SchoolServerRule()

    /** The view of the menu graph's current screen, once its fragment has been created. */
    private fun screen(a: MainActivity): View? {
        val menuHost = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        val f = menuHost?.childFragmentManager?.findFragmentById(R.id.nav_menu_fragment)?.childFragmentManager?.primaryNavigationFragment
        // The view counts only when the current destination names this fragment's class; during a
        // transition the old fragment may still be primary, and null is returned then.
        return f?.view?.takeIf { (menuNav(a).currentDestination as? FragmentNavigator.Destination)?.className == f.javaClass.name }
    }

    /**
     * Fails with a null-pointer exception when there is no screen or no such view, so callers wait
     * with at or wait first.
     */
    private fun <T : View> on(a: MainActivity, id: Int): T = screen(a)!!.findViewById(id)!!
    private fun text(a: MainActivity, id: Int) = on<TextView>(a, id).text.toString()
    /**
     * performClick returns false when the view has no click listener, so a tap on a view not yet
     * wired fails at once.
     */
    private fun tap(a: MainActivity, id: Int) = check(on<View>(a, id).performClick())
    /**
     * Collects every TextView's text depth first, in layout order, so rows can be compared as one
     * list.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Waits as AppDriver does, with room for a busy machine. */
    private fun wait(what: String, condition: () -> Boolean) = waitUntil(what, 60_000, condition)

    /**
     * Both must hold: the destination is reached and screen sees its fragment's view.
     */
    private fun at(a: MainActivity, dest: Int) = wait("screen $dest") { menuNav(a).currentDestination?.id == dest && screen(a) != null }

    /** Taps a card or tile once it is shown and waits for the screen it opens. */
    private fun open(a: MainActivity, id: Int, dest: Int) {
        // Waits until the tile is visible, as a user would see it before tapping.
        wait("tile $id") { screen(a)?.findViewById<View>(id)?.visibility == View.VISIBLE }
        tap(a, id)
        at(a, dest)
    }

    /** Leaves the screen by its toolbar's arrow. */
    private fun up(a: MainActivity, dest: Int) {
        tap(a, R.id.navigateUp)
        at(a, dest)
    }

    /** Opens a screen and leaves it at once, before its delayed entrance steps have run: nothing of it may stay on the activity. */
    private fun leaveAtOnce(a: MainActivity, id: Int, dest: Int, of: Class<*>) {
        // Waits for a click listener rather than visibility, since tap fails while the view has
        // none.
        wait("tile $id") { screen(a)?.findViewById<View>(id)?.hasOnClickListeners() == true }
        tap(a, id)
        // Ten milliseconds let navigation land while the screen's delayed steps are still pending;
        // the check confirms the screen was already reached.
        idle(10)
        check(menuNav(a).currentDestination?.id == dest && screen(a) != null)
        menuNav(a).popBackStack()
        // Gives the screen's delayed steps time to run after it has been left, then counts what it
        // left on the activity.
        idle(300)
        assertEquals(0, backCallbacks(a, of))
    }

    /**
     * A minimal GET request with no headers, redirect or gesture; only its URL and main-frame flag
     * vary.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A host lookup failure, the error a page gets with no network.
     */
    private val offline = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "offline"
    }

    /** A page that failed to load brings back the start page only when it was another page; a link adds no back callback that outlives the screen. */
    private fun errorsAndLeave(a: MainActivity, start: String, of: Class<*>) {
        // The screen's WebViewClient is taken from the WebView's shadow, then fed a followed link
        // and three errors.
        val client = shadowOf(on<WebView>(a, R.id.webView)).webViewClient
        client.shouldOverrideUrlLoading(on<WebView>(a, R.id.webView), "${server.baseUrl}/files/info.html")
        // Each error is reported against a fresh WebView so that its lastLoadedUrl shows only what
        // that one error caused. Expected below: a failed favicon (not main frame) loads nothing,
        // a failed start page loads nothing, and a failed other page loads the start page.
        val probes = listOf("${server.baseUrl}/favicon.ico" to false, start to true, "${server.baseUrl}/files/info.html" to true).map { (url, main) ->
            WebView(a).also { client.onReceivedError(it, request(url, main), offline) }
        }
        assertEquals(listOf(null, null, start), probes.map { shadowOf(it).lastLoadedUrl })
        up(a, R.id.homeFragment)
        assertEquals(0, backCallbacks(a, of))
    }

    /**
     * Checks the latest toast at once, without waiting, so it must come right after the action
     * that shows it.
     */
    private fun toast(text: String) = assertEquals(text, ShadowToast.getTextOfLatestToast())

    private fun loaded(a: MainActivity, url: String) {
        // Waits for any load, then requires it to be exactly the expected URL.
        wait("page") { shadowOf(on<WebView>(a, R.id.webView)).lastLoadedUrl != null }
        assertEquals(url, shadowOf(on<WebView>(a, R.id.webView)).lastLoadedUrl)
    }

    /** Job 1: the totals of both groups, then the monthly bills with their total, again on a second visit (answered from the cache). */
    @Test
    fun billsShowTotalsAndTheMonthlyList() {
        val a = homeAsBudi()
        // The same screen is opened normally after the abandoned visit and must still fill in.
        leaveAtOnce(a, R.id.container1, R.id.schoolPaymentFragment, SchoolPaymentFragment::class.java)
        open(a, R.id.container1, R.id.schoolPaymentFragment)
        wait("counts") { text(a, R.id.tvTagihanBulananCount) == "2" }
        assertEquals(listOf("1", "Rp 700.000", "Rp 750.000"),
            listOf(text(a, R.id.tvTagihanNonBulananCount), text(a, R.id.tvBayarBulanan), text(a, R.id.tvBayarNonBulanan)))
        open(a, R.id.container1, R.id.schoolPaymentDetailFragment)
        wait("total") { text(a, R.id.tvTotal) == "Total. Rp 700.000" }
        wait("rows") { texts(on(a, R.id.rvDetailBayar)).containsAll(listOf("SPP", "Oktober 2024", "November 2024")) }
        // The adapter holds exactly the two monthly bills the rows show.
        assertEquals(2, on<RecyclerView>(a, R.id.rvDetailBayar).adapter!!.itemCount)
        wait("pay button") { on<View>(a, R.id.btnBayar).visibility == View.VISIBLE }
        up(a, R.id.schoolPaymentFragment)
        assertEquals(0, backCallbacks(a, SchoolPaymentDetailFragment::class.java))
        wait("counts again") { text(a, R.id.tvTagihanBulananCount) == "2" }
        open(a, R.id.container1, R.id.schoolPaymentDetailFragment)
        wait("total again") { text(a, R.id.tvTotal) == "Total. Rp 700.000" }
    }

    /** Job 1: bills paid meanwhile leave both groups' lists empty, with nothing to pay. */
    @Test
    fun billsPaidMeanwhileLeaveEmptyLists() {
        val a = homeAsBudi()
        open(a, R.id.container1, R.id.schoolPaymentFragment)
        wait("counts") { text(a, R.id.tvTagihanBulananCount) == "2" }
        // Marks every bill paid on the server after the counts were shown, so the detail screens
        // fetch a state with no open bills.
        SchoolServer.state().getAsJsonArray("bills").forEach { it.asJsonObject.addProperty("tanggal_bayar", "2024-12-02") }
        for (card in listOf(R.id.container1, R.id.container2)) {
            open(a, card, R.id.schoolPaymentDetailFragment)
            wait("empty total") { text(a, R.id.tvTotal) == "Total. Rp 0" }
            // Compares the row count and whether Pay has a click listener as one pair: no rows and
            // no way to pay.
            assertEquals(0 to false, on<RecyclerView>(a, R.id.rvDetailBayar).adapter!!.itemCount to on<View>(a, R.id.btnBayar).hasOnClickListeners())
            up(a, R.id.schoolPaymentFragment)
        }
    }

    /** Job 2: Pay opens the payment page for the first listed bill; only that server's pages get the app's bridge, whose calls come back. */
    @Test
    fun payOpensThePaymentPageOfTheBills() {
        val a = homeAsBudi()
        open(a, R.id.container1, R.id.schoolPaymentFragment)
        open(a, R.id.container1, R.id.schoolPaymentDetailFragment)
        open(a, R.id.btnBayar, R.id.schoolPaymentWebview)
        // The page URL carries the ids of the first listed bill as the server gave them.
        loaded(a, "${server.baseUrl}/payment?id_billing=502&dep_kode=SKL01&id_billing_indomaret=9900502")
        val page = on<WebView>(a, R.id.webView)
        val web = shadowOf(page)
        // A link to another host must not get the "Android" bridge.
        web.webViewClient.shouldOverrideUrlLoading(on<WebView>(a, R.id.webView), "http://localhost:1/elsewhere")
        assertNull(web.getJavascriptInterface("Android"))
        // A link on the server's own base URL adds the bridge.
        web.webViewClient.shouldOverrideUrlLoading(on<WebView>(a, R.id.webView), "${server.baseUrl}/payment?id_billing=503")
        val bridge = web.getJavascriptInterface("Android") as WebViewInterface
        // The bridge is called from another thread, as a page's script would call it, and join
        // waits until both calls are handed over.
        thread { bridge.showToast("Pembayaran selesai"); bridge.navigateUp() }.join()
        // navigateUp leads back to the bill detail, and the toast shows the page's text.
        at(a, R.id.schoolPaymentDetailFragment)
        toast("Pembayaran selesai")
        // A page finishing after the screen was left must not register a back callback.
        web.webViewClient.onPageFinished(page, "${server.baseUrl}/payment?id_billing=503")
        assertEquals(0, backCallbacks(a, SchoolPaymentWebview::class.java))
    }

    /** Job 2's rule: a school without the payment gateway gets neither Pay nor the payment page v2 tile. */
    @Test
    fun noPaymentGatewayHidesPayAndThePageV2Tile() {
        // Set before launch, so the school configuration the app fetches already disables the
        // gateway.
        SchoolServer.state().getAsJsonObject("school").addProperty("dep_enable_paymentgateway", "n")
        val a = homeAsBudi()
        // The payment report tile being shown means home is laid out; the page v2 tile beside it
        // must be hidden.
        wait("payment report tile") { screen(a)?.findViewById<View>(R.id.container3)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, on<View>(a, R.id.container2).visibility)
        open(a, R.id.container1, R.id.schoolPaymentFragment)
        open(a, R.id.container1, R.id.schoolPaymentDetailFragment)
        wait("total") { text(a, R.id.tvTotal) == "Total. Rp 700.000" }
        // Lets a full second pass, using wait as a timer, so the school configuration has had time
        // to arrive before Pay's hidden state is judged.
        val end = System.currentTimeMillis() + 1000
        wait("school config") { System.currentTimeMillis() > end }
        assertEquals(View.GONE, on<View>(a, R.id.btnBayar).visibility)
    }

    /** Job 1's rule: a group without bills says so instead of opening, on every visit (Siti has no monthly bills). */
    @Test
    fun aGroupWithoutBillsOnlySaysSo() {
        prefs.edit().putBoolean("walkthrough", false).commit()
        val a = launch()
        // Logs in as the student with no monthly bills, by her number and password.
        logIn(a, nis = "2024002", password = "siti123")
        wait("home") { a.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Hai, Siti" }
        // Twice, since the rule holds on every visit, not only the first.
        repeat(2) {
            open(a, R.id.container1, R.id.schoolPaymentFragment)
            wait("counts") { text(a, R.id.tvTagihanBulananCount) == "0" && on<View>(a, R.id.container2).isShown }
            tap(a, R.id.container1)
            toast("Belum Ada Kewajiban Bayar")
            up(a, R.id.homeFragment)
        }
    }

    /** Job 3: the form's checks in order, the picked file, and the earlier proofs. */
    @Test
    fun paymentProofFormChecksItsFields() {
        val a = homeAsBudi()
        open(a, R.id.container1, R.id.schoolPaymentFragment)
        // Leaves the proof form at once from the bills screen; the button is then awaited again
        // before the real visit.
        leaveAtOnce(a, R.id.btnUnggah, R.id.savingPaymentFragment, SavingPaymentFragment::class.java)
        wait("upload button") { on<View>(a, R.id.btnUnggah).hasOnClickListeners() }
        tap(a, R.id.btnUnggah)
        at(a, R.id.savingPaymentFragment)
        // Ten earlier proofs are listed before anything is entered.
        assertEquals(10, on<RecyclerView>(a, R.id.rvBuktiBayar).adapter!!.itemCount)
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()), text(a, R.id.tanggalBayar))
        // Each tap with a field missing shows the toast of the first missing one: type, then
        // channel, then file.
        tap(a, R.id.btnUnggah)
        toast("Jenis pembayaran harus di isi!")
        on<Spinner>(a, R.id.jenisPembayaran).setSelection(1)
        tap(a, R.id.btnUnggah)
        toast("Pembayaran Melalui harus di isi!")
        on<Spinner>(a, R.id.chanelPembayaran).setSelection(2)
        tap(a, R.id.btnUnggah)
        toast("File harus di isi!")

        tap(a, R.id.uploadFile)
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        // A small real PNG in memory, so the picked file has readable image bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = Uri.parse("content://picked/bukti.png")
        // The provider answers the name query for the content URI; the shadow resolver supplies
        // its bytes as a stream.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        // Returns the pick result to the activity as the gallery would, with the URI as data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        wait("file name") { text(a, R.id.uploadFile) == "bukti.png" }
        // The second pick replaces the first file, and the shown name must follow the new URI.
        tap(a, R.id.uploadFile)
        val cropped = Uri.fromFile(File(app.cacheDir, "bukti-crop.png")) // the picker's cropped copy, a file: no provider names it
        shadowOf(app.contentResolver).registerInputStream(cropped, ByteArrayInputStream(png.toByteArray()))
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(cropped))
        wait("cropped file name") { text(a, R.id.uploadFile) == "bukti-crop.png" }
        // No new toast on the final tap means every check passed.
        val shown = ShadowToast.shownToastCount()
        tap(a, R.id.btnUnggah)
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    /** Job 4: the payment page v2 is the one the server answers for this student. */
    @Test
    fun paymentPageV2FromHome() {
        val a = homeAsBudi()
        open(a, R.id.container2, R.id.schoolPaymentV2Fragment)
        loaded(a, "${server.baseUrl}/payment/v2?id_siswa=1001")
        errorsAndLeave(a, "${server.baseUrl}/payment/v2?id_siswa=1001", SchoolPaymentV2Fragment::class.java)
    }

    /** Job 5: a year's counts, an empty group, another year, and its non-monthly payments. */
    @Test
    fun paymentReportCountsAYearAndListsItsPayments() {
        val a = homeAsBudi()
        leaveAtOnce(a, R.id.container3, R.id.paymentReportFragment, PaymentReportFragment::class.java)
        open(a, R.id.container3, R.id.paymentReportFragment)
        wait("years") { on<Spinner>(a, R.id.LpTahunAjaran).selectedItem == "2024/2025" }
        tap(a, R.id.btnCari)
        wait("counts") { on<View>(a, R.id.searchResult).visibility == View.VISIBLE }
        // This year has one monthly report and no non-monthly one.
        assertEquals("1 Laporan" to "0 Laporan", text(a, R.id.tvLaporanBulananCount) to text(a, R.id.tvLaporanNonBulananCount))
        // Tapping the empty group only shows a toast.
        tap(a, R.id.container2)
        toast("Belum ada Laporan Pembayaran")
        on<Spinner>(a, R.id.LpTahunAjaran).setSelection(0)
        // Lets the spinner's new selection reach the screen before the next search.
        idle(100)
        tap(a, R.id.btnCari)
        wait("other year") { on<View>(a, R.id.searchResult).visibility == View.VISIBLE && text(a, R.id.tvLaporanNonBulananCount) == "1 Laporan" }
        assertEquals("1 Laporan", text(a, R.id.tvLaporanBulananCount))
        // The other year's non-monthly group now opens its detail with its one payment.
        open(a, R.id.container2, R.id.paymentReportDetailFragment)
        assertEquals("Laporan Non Bulanan", text(a, R.id.toolbarTitle))
        wait("paid bills") { texts(on(a, R.id.rvDetailLaporan)) == listOf("Seragam", "Rp 400.000") }
        up(a, R.id.paymentReportFragment)
        open(a, R.id.container2, R.id.paymentReportDetailFragment)
        wait("paid bills again") { texts(on(a, R.id.rvDetailLaporan)) == listOf("Seragam", "Rp 400.000") }
        up(a, R.id.paymentReportFragment)
        assertEquals(0, backCallbacks(a, PaymentReportDetailFragment::class.java))
    }

    /** Job 5's kept answers: two students asking for the same school year each get their own counts and payments. */
    @Test
    fun reportsAreKeptPerStudent() = runBlocking {
        // Points the repositories at the test server so BillsRepository can be called without any
        // screen.
        BaseApplication.initRepo("${server.baseUrl}/v3/rest/")
        // Marks one more bill paid before the reports are asked for.
        SchoolServer.state().getAsJsonArray("bills")[6].asJsonObject.addProperty("tanggal_bayar", "2024-08-01")
        val bills = BillsRepository.getInstance()
        // For each student, the expected names of paid monthly and non-monthly bills; both ask for
        // the same year, so a report kept for the first must not answer the second.
        for ((id, paid) in listOf("1001" to listOf(listOf("SPP"), listOf()), "1002" to listOf(listOf(), listOf("Uang Buku")))) {
            val count = (bills.getCountBillReport(id, "2") as NetworkResponse.Success).body
            val report = (bills.getBillsReport(id, "2") as NetworkResponse.Success).body
            // The counts come as strings and must equal the sizes of the expected lists.
            assertEquals(paid.map { it.size.toString() }, listOf(count.count_bulanan, count.count_insidentil))
            assertEquals(paid, listOf(report.bulanan!!, report.insidentil!!).map { l -> l.map { it.kewajiban_nama } })
        }
    }

    /** Job 6: the wallet page is the one the server answers for this student. */
    @Test
    fun walletFromHome() {
        val a = homeAsBudi()
        open(a, R.id.container11, R.id.walletFragment)
        loaded(a, "${server.baseUrl}/wallet?id_siswa=1001")
        errorsAndLeave(a, "${server.baseUrl}/wallet?id_siswa=1001", WalletFragment::class.java)
    }

    /** Job 7: on both pages a data: URL becomes a picture with a notification, any other link a download. */
    @Test
    fun pagesSaveOfferedFiles() {
        val a = homeAsBudi()
        // The public Pictures directory, where files from the pages' data: URLs are expected.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath()) // as on a device, Pictures lies in the external storage
        val manager = app.getSystemService(NotificationManager::class.java)
        val notes = shadowOf(manager)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // n numbers the visits, 0 for the payment page v2 and 1 for the wallet, and sets each
        // download's file name and request index.
        for ((n, tile) in listOf(R.id.container2 to R.id.schoolPaymentV2Fragment, R.id.container11 to R.id.walletFragment).withIndex()) {
            open(a, tile.first, tile.second)
            wait("page") { shadowOf(on<WebView>(a, R.id.webView)).lastLoadedUrl != null }
            val listener = shadowOf(on<WebView>(a, R.id.webView)).downloadListener
            // A data: URL carrying an image; exactly one .png file must appear in Pictures,
            // holding the bytes given below.
            listener.onDownloadStart("data:image/png;base64,iVBORw0KGgo=", "ua", "", "image/png", 8)
            val saved = pictures.listFiles()!!.single { it.name.endsWith(".png") }
            assertEquals("89504e470d0a1a0a", saved.readBytes().joinToString("") { "%02x".format(it) })
            // The notification's title is the saved file's name, and tapping it opens the file
            // through the app's file provider.
            assertEquals(saved.name, notes.allNotifications.single().extras.getString("android.title"))
            val opens = shadowOf(notes.allNotifications.single().contentIntent).savedIntent.data!!
            assertEquals("content://com.allaro.fileprovider", "${opens.scheme}://${opens.authority}")
            // File and notification are removed so that the single() calls after the next download
            // see only its own.
            saved.delete()
            manager.cancelAll()
            // A text data: URL is saved too, with its percent escapes decoded and its name ending
            // in the MIME subtype.
            listener.onDownloadStart("data:text/plain,Halo%20Budi", "ua", "", "text/plain", 10)
            val text = pictures.listFiles()!!.single { it.name.endsWith(".plain") }
            assertEquals("Halo Budi", text.readText())
            text.delete()
            manager.cancelAll()
            // Any other link goes to the DownloadManager, with a toast.
            val link = "${server.baseUrl}/files/slip-$n.pdf"
            listener.onDownloadStart(link, "ua", "", "application/pdf", 10)
            toast("mengunduh file...")
            // Requests accumulate over both visits, so the n-th visit makes the total n + 1 and
            // its request has index n.
            assertEquals(n + 1, downloads.requestCount)
            val request = shadowOf(downloads.getRequest(n.toLong()))
            assertEquals(link, request.uri.toString())
            // The request saves into the public Downloads directory under the link's file name.
            assertTrue(request.destination.path!!.endsWith("${Environment.DIRECTORY_DOWNLOADS}/slip-$n.pdf"))
            up(a, R.id.homeFragment)
        }
    }

    /** A gallery's picked picture: its name by query; its bytes come as a stream (no file descriptor here). */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one row: the URI's last path segment as the display name and
         * size 0.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, sa: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, 0)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are refused: insert gives no URI, and delete and update change no rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, sa: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, sa: Array<out String>?) = 0
    }
}
