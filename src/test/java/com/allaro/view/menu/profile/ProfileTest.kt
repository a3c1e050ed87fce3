package com.allaro.view.menu.profile

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.blankOtherScreens
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.showing
import com.allaro.AppDriver.texts
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.repository.StudentProfileRepository
import com.allaro.stubserver.SchoolServer
import com.allaro.view.MainActivity
import com.allaro.view.menu.home.HomeFragment
import com.allaro.view.menu.homeMenu.schoolDutyAndTheory.SchoolDutyAndTheoryActivity
import com.allaro.view.menu.profileMenu.address.AddressFragment
import com.allaro.view.menu.profileMenu.file.StudentFileFragment
import com.allaro.view.menu.profileMenu.others.OthersFragment
import com.allaro.view.menu.profileMenu.parents.ParentsFragment
import com.allaro.view.menu.profileMenu.personal.PersonalFragment
import com.google.gson.JsonObject
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Profile and its pages through MainActivity, the menu graph and the stand-in server, logged in as Budi. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val server = SchoolServerRule()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var a: MainActivity

    private fun student() = SchoolServer.state().getAsJsonArray("students")[0].asJsonObject
    private fun stored(key: String) = student().getAsJsonObject("profile").get(key).asString
    /** The profile the app keeps for the screens that read it from its cache. */
    private fun cached() = (runBlocking { StudentProfileRepository.getInstance().getStudentProfileCache("1001", a) } as NetworkResponse.Success).body

    /** A view of the current menu screen (the host toolbar has the same ids as the screens' own). */
    private fun <T : View> on(id: Int): T = view<View>(a, R.id.nav_menu_fragment).findViewById<T>(id)!!
    private fun tap(id: Int) = check(on<View>(id).performClick())
    private fun type(id: Int, text: String) = on<EditText>(id).setText(text)
    /** Taps a bottom bar item until it leads there (the bar ignores taps while a screen loads). */
    private fun tab(n: Int, screen: Int) = waitUntil("tab $n") {
        view<ViewGroup>(a, R.id.bottomNavigation).getChildAt(n - 1).performClick()
        menuNav(a).currentDestination?.id == screen
    }
    private fun toast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }
    /** Saves with the screen's check item: the server's refusal is shown once, and no later state shows it again. */
    private fun refusedOnce(error: String, then: () -> Unit) {
        tap(R.id.menuItem)
        toast(error)
        ShadowToast.reset()
        then()
        assertFalse(ShadowToast.showedToast(error))
    }
    private fun at(id: Int) = waitUntil("screen ${a.resources.getResourceEntryName(id)}") { menuNav(a).currentDestination?.id == id }
    private fun pick(resultData: Intent) {
        val request = waitFor("picker") { shadowOf(a).nextStartedActivityForResult }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, resultData)
    }
    /** A document the device's picker hands back: its content comes from the file. */
    private fun picked(file: File, uri: String = "content://docs/${file.name}") = Uri.parse(uri).also {
        shadowOf(a.contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
    }
    private fun <T> waitFor(what: String, get: () -> T?): T { var v: T? = null; waitUntil(what) { get().also { v = it } != null }; return v!! }

    /** A dialog of the app showing that text (the survey dialog may show beside it). */
    private fun dialog(text: String) = waitFor("dialog $text") { showing(a).firstOrNull { text in texts(it) } }

    /** Opens the drawer and taps the entry once this screen's menu has bound it (the home screen binds it first). */
    private fun drawer(entry: Int, click: Class<*>) {
        waitUntil("drawer entry") { click.isInstance(shadowOf(view<View>(a, entry)).onClickListener) }
        check(view<View>(a, R.id.navigateUp).performClick())
        check(view<View>(a, entry).performClick())
    }

    /** Logs in, then the profile tab of the bottom bar; screens of other parts are blank. */
    private fun openProfile() {
        a = homeAsBudi()
        blankOtherScreens(a, HomeFragment::class.java, ProfileFragment::class.java, PersonalFragment::class.java,
            AddressFragment::class.java, ParentsFragment::class.java, OthersFragment::class.java, StudentFileFragment::class.java)
        tab(4, R.id.profileFragment)
        waitUntil("profile") { menuNav(a).currentDestination?.id == R.id.profileFragment && on<TextView>(R.id.pUserName).text == "Budi Santoso" }
    }

    private fun open(row: Int, screen: Int, loaded: () -> Boolean) {
        waitUntil("profile rows") { on<View>(R.id.plGeneral).visibility == View.VISIBLE }
        tap(row)
        at(screen)
        waitUntil("loaded") { loaded() }
    }

    /** Job 1: the student's name, NIS, NISN and photo; the drawer opens the e-learning page and a report; a tab leaves and comes back. */
    @Test
    fun profileShowsTheStudentAndLeadsOn() {
        openProfile()
        assertEquals("NIS. 2024001", on<TextView>(R.id.pNis).text)
        assertEquals("NISN. 0081234501", on<TextView>(R.id.pNisn).text)
        waitUntil("photo from the server") { shadowOf(on<ImageView>(R.id.ivProfile).drawable).createdFromResId == -1 }
        assertEquals(View.VISIBLE, view<View>(a, R.id.menuItem).visibility)
        drawer(R.id.materi, MateriClick::class.java)
        val started = waitFor("e-learning page") {
            generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == SchoolDutyAndTheoryActivity::class.java.name }
        }
        assertEquals("siswa_materi_ajar", started.getStringExtra("kodeMenu"))
        tab(1, R.id.homeFragment)
        tab(4, R.id.profileFragment)
        waitUntil("profile again") { menuNav(a).currentDestination?.id == R.id.profileFragment && on<TextView>(R.id.pUserName).text == "Budi Santoso" }
        drawer(R.id.raporAkhir, RaporAkhirClick::class.java)
        at(R.id.finalReportFragment)
        assertEquals("nilai_k13-rapor_akhir", menuNav(a).currentBackStackEntry!!.arguments!!.getString("kode_menu"))
        assertEquals(0, backCallbacks(a, ProfileFragment::class.java))
    }

    /** Job 2: a picked gallery image and a camera shot each show at once and are uploaded as the new photo. */
    @Test
    fun photoFromGalleryOrCameraIsUploaded() {
        openProfile()
        // the server's photo first, so its late load does not replace the picked one
        waitUntil("photo from the server") { shadowOf(on<ImageView>(R.id.ivProfile).drawable).createdFromResId == -1 }
        val png = tmp.newFile("me.png").also { ImageIO.write(BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", it) }
        tap(R.id.ivProfile)
        check(dialog("Pilih Foto").findViewById<View>(R.id.browse).performClick())
        pick(Intent().setData(picked(png, "content://picker/1")))
        toast("Foto profil berhasil diubah")
        assertTrue(student().get("foto").asString.startsWith("1001-"))
        assertEquals(472, ((on<ImageView>(R.id.ivProfile).drawable as BitmapDrawable).bitmap.height))

        student().addProperty("foto", "before-camera")
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        tap(R.id.fabProfile)
        check(dialog("Pilih Foto").findViewById<View>(R.id.camera).performClick())
        pick(Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)))
        waitUntil("camera photo uploaded") { student().get("foto").asString.startsWith("1001-") }
    }

    /** Job 3: personal data is kept; a new e-mail is saved, its verification sent and shown, and sent again on request. */
    @Test
    fun personalDataIsSavedAndANewEmailVerified() {
        openProfile()
        open(R.id.plDataDiri, R.id.personalFragment) { on<EditText>(R.id.pEmail).text.toString() == "budi@example.com" }
        assertEquals("01/01/2009", on<EditText>(R.id.pTanggalLahir).text.toString())
        type(R.id.pPanggilan, "Budiman")
        tap(R.id.menuItem)
        toast("Data pribadi disimpan")
        at(R.id.profileFragment)
        assertEquals("Budiman", stored("siswa_nama_panggilan"))
        assertEquals("2009-01-01", stored("siswa_tanggal_lahir"))
        assertEquals(0, backCallbacks(a, PersonalFragment::class.java))
        assertEquals("Budiman", cached().siswa_nama_panggilan)

        open(R.id.plDataDiri, R.id.personalFragment) { on<EditText>(R.id.pPanggilan).text.toString() == "Budiman" }
        type(R.id.pEmail, "budi.baru@example.com")
        tap(R.id.menuItem)
        val sent = dialog("Email verifikasi terkirim")
        assertEquals("budi.baru@example.com", stored("siswa_email"))
        assertEquals("budi.baru@example.com", student().get("pending_email").asString)
        waitUntil("re-send button") { on<View>(R.id.btnSendVerif).visibility == View.VISIBLE }
        check(sent.findViewById<View>(R.id.ivCloseDialog).performClick())
        // an e-mail check's answer, unverified then verified, is shown once and not again by later states
        val vm = FragmentManager.findFragment<PersonalFragment>(on(R.id.pEmail)).vm
        vm.checkEmail("budi.baru@example.com", "1001", "SKL01", a)
        check(dialog("Email belum terverifikasi").findViewById<View>(R.id.ivCloseDialog).performClick())
        student().addProperty("email_verified", true)
        vm.checkEmail("budi.baru@example.com", "1001", "SKL01", a)
        check(dialog("Email sudah terverifikasi").findViewById<View>(R.id.ivCloseDialog).performClick())
        student().addProperty("email_verified", false)
        student().remove("pending_email")
        tap(R.id.btnSendVerif)
        dialog("Email verifikasi terkirim")
        assertEquals("budi.baru@example.com", student().get("pending_email").asString)
    }

    /** The e-mail is refused when empty, malformed or with capitals, and nothing is sent; a profile without a birth date is shown and saved without one. */
    @Test
    fun emailChecksStopTheSave() {
        student().getAsJsonObject("profile").remove("siswa_tanggal_lahir")
        openProfile()
        open(R.id.plDataDiri, R.id.personalFragment) { on<EditText>(R.id.pEmail).text.toString() == "budi@example.com" }
        assertEquals("", on<EditText>(R.id.pTanggalLahir).text.toString())
        for ((email, error) in listOf("" to "email harus di isi", "budi@" to "email tidak benar", "Budi@example.com" to "email harus huruf kecil semua")) {
            type(R.id.pEmail, email)
            tap(R.id.menuItem)
            assertEquals(error, on<EditText>(R.id.pEmail).error?.toString())
        }
        assertEquals("budi@example.com", stored("siswa_email"))
        assertEquals(R.id.personalFragment, menuNav(a).currentDestination?.id)
        type(R.id.pEmail, "budi@example.com")
        tap(R.id.menuItem)
        toast("Data pribadi disimpan")
        assertFalse(student().getAsJsonObject("profile").has("siswa_tanggal_lahir"))
    }

    /** Job 4: the provinces, the chosen province's cities, and the address saved with their ids; a refused postal code. */
    @Test
    fun addressTakesTheChosenProvinceAndCity() {
        SchoolServer.state().getAsJsonArray("provinces").add(JsonObject().apply { addProperty("id", 36); addProperty("name", "Banten") })
        openProfile()
        open(R.id.plAlamat, R.id.addressFragment) { on<Spinner>(R.id.pKota).selectedItem == "Jakarta Selatan" }
        assertEquals("DKI Jakarta", on<Spinner>(R.id.pProvinsi).selectedItem)
        type(R.id.pKodePos, "401")
        refusedOnce("Kode pos harus 5 angka") {
            on<Spinner>(R.id.pProvinsi).setSelection(1)
            waitUntil("cities of Jawa Barat") { on<Spinner>(R.id.pKota).adapter.count == 2 && on<Spinner>(R.id.pKota).getItemAtPosition(1) == "Kota Bandung" }
        }
        on<Spinner>(R.id.pKota).setSelection(1)
        type(R.id.pKodePos, "40111")
        tap(R.id.menuItem)
        toast("Data alamat disimpan")
        assertEquals(listOf("32", "3273", "40111"), listOf("siswa_propinsi_luar", "siswa_kota_luar", "siswa_kodepos_luar").map(::stored))
        at(R.id.profileFragment)
        assertEquals(0, backCallbacks(a, AddressFragment::class.java))
        // a province with no city listed: the address is saved without a city
        open(R.id.plAlamat, R.id.addressFragment) { on<Spinner>(R.id.pKota).selectedItem == "Kota Bandung" }
        on<Spinner>(R.id.pProvinsi).setSelection(2)
        waitUntil("no cities of Banten") { on<Spinner>(R.id.pKota).adapter.count == 0 }
        ShadowToast.reset()
        tap(R.id.menuItem)
        toast("Data alamat disimpan")
        assertEquals("36", stored("siswa_propinsi_luar"))
        assertEquals("36", cached().siswa_propinsi_luar)
    }

    /** Job 5: the parents' names and phones are loaded, edited and kept; a refused phone number. */
    @Test
    fun parentsDataIsSaved() {
        openProfile()
        open(R.id.plDataOrangTua, R.id.parentsFragment) { on<EditText>(R.id.pNamaAyah).text.toString() == "Agus Santoso" }
        type(R.id.pNamaIbu, "Rina Wati")
        type(R.id.pNoIbu, "0813-9999")
        refusedOnce("Nomor telepon hanya angka") {
            type(R.id.pNoIbu, "081399999999")
            tap(R.id.menuItem)
            toast("Data orang tua disimpan")
        }
        at(R.id.profileFragment)
        assertEquals(0, backCallbacks(a, ParentsFragment::class.java))
        assertEquals(listOf("Rina Wati", "081399999999", "Agus Santoso"), listOf("ortu_ibu_nama", "ortu_ibu_hp", "ortu_ayah_nama").map(::stored))
        assertEquals("Rina Wati", cached().ortu_ibu_nama)
    }

    /** Job 6: blood type, religion (sent as its id) and citizenship; a religion the server no longer knows is refused. */
    @Test
    fun otherDataIsSaved() {
        openProfile()
        open(R.id.plLainlain, R.id.othersFragment) { on<Spinner>(R.id.pAgama).selectedItem == "Islam" }
        assertEquals("O", on<Spinner>(R.id.pGolonganDarah).selectedItem)
        on<Spinner>(R.id.pGolonganDarah).setSelection(3)
        on<Spinner>(R.id.pAgama).setSelection(1)
        on<Spinner>(R.id.pKewarganegaraan).setSelection(1)
        val religions = SchoolServer.state().getAsJsonArray("religions")
        val kristen = religions.remove(1)
        refusedOnce("Agama tidak dikenal") {
            religions.add(kristen)
            tap(R.id.menuItem)
            toast("Data lainnya disimpan")
        }
        assertEquals(listOf("AB", "2", "WNA"), listOf("siswa_gol_darah", "siswa_agama", "siswa_warganegara").map(::stored))
        at(R.id.profileFragment)
        assertEquals(0, backCallbacks(a, OthersFragment::class.java))
        assertEquals("2", cached().siswa_agama)
        // a religion not yet filled in leaves the list on its first entry
        student().getAsJsonObject("profile").remove("siswa_agama")
        open(R.id.plLainlain, R.id.othersFragment) { on<Spinner>(R.id.pAgama).count == 6 && on<Spinner>(R.id.pGolonganDarah).selectedItem == "AB" }
        assertEquals("Islam", on<Spinner>(R.id.pAgama).selectedItem)
    }

    private fun row(i: Int): View = on<RecyclerView>(R.id.rvFile).findViewHolderForAdapterPosition(i)!!.itemView

    private fun openFiles() {
        student().getAsJsonObject("files").addProperty("1", "akta.kelahiran.2024.pdf")
        openProfile()
        Robolectric.setupContentProvider(Docs::class.java, "docs")
        open(R.id.plKelengkapanSiswa, R.id.studentFileFragment) { on<RecyclerView>(R.id.rvFile).findViewHolderForAdapterPosition(2) != null }
    }

    /** Job 7: the active files, a download handed (titled by the group, with the extension after the file name's last dot) to the DownloadManager, and a picked PDF uploaded. */
    @Test
    fun studentFilesAreListedDownloadedAndUploaded() {
        openFiles()
        assertEquals(View.GONE, row(2).visibility)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.unduh).visibility)
        check(row(0).findViewById<View>(R.id.unduh).performClick())
        toast("mengunduh...")
        val downloads = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = (0L..2L).firstNotNullOf { downloads.getRequest(it) }
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        assertEquals("${server.baseUrl}/files/1001/1/akta.kelahiran.2024.pdf", shadowOf(request).uri.toString())
        assertEquals("Akta Kelahiran.pdf", shadowOf(request).title)

        check(row(1).findViewById<View>(R.id.unggah).performClick())
        pick(Intent().setData(picked(tmp.newFile("kk.pdf").apply { writeText("%PDF-1.4 kartu keluarga") })))
        toast("File berhasil diunggah")
        assertEquals("kk.pdf", student().getAsJsonObject("files").get("2").asString)
        waitUntil("download offered") { row(1).findViewById<View>(R.id.unduh).visibility == View.VISIBLE }

        // a download cancelled from its notification ends the polling without a crash
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        check(row(1).findViewById<View>(R.id.unduh).performClick())
        val second = waitFor("second download") { (0L..5L).lastOrNull { downloads.getRequest(it) != null } }
        (a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(second)
        waitUntil("polling ended") { Thread.getAllStackTraces().keys.none { t -> t.stackTrace.any { it.className.startsWith(StudentFileFragment::class.java.name) } } }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), crashes)
        check(on<View>(R.id.navigateUp).performClick())
        at(R.id.profileFragment)
        assertEquals(0, backCallbacks(a, StudentFileFragment::class.java))
    }

    /** An upload of 2 MB or more, or of a type other than an image or a PDF, is refused before it is sent. */
    @Test
    fun uploadRefusesLargeFilesAndOtherTypes() {
        openFiles()
        check(row(1).findViewById<View>(R.id.unggah).performClick())
        pick(Intent().setData(picked(tmp.newFile("besar.pdf").apply { writeBytes(ByteArray(2 * 1024 * 1024)) })))
        toast("file tidak boleh lebih dari 2mb")
        check(row(1).findViewById<View>(R.id.unggah).performClick())
        pick(Intent().setData(picked(tmp.newFile("catatan.txt").apply { writeText("bukan dokumen") })))
        waitUntil("type dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("File yang dapat dipilih hanya gambar jpg/jpeg/png dan pdf", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(student().getAsJsonObject("files").has("2"))
    }

    /** Rows the user scrolls into view show their own group: an active one is shown, and a file it has is offered. */
    @Test
    fun scrolledRowsShowTheirOwnGroup() {
        val groups = SchoolServer.state().getAsJsonArray("kelengkapan")
        for (i in 4..15) groups.add(JsonObject().apply { addProperty("kelengkapan_kelompok_id", "$i"); addProperty("kelengkapan_kelompok_nama", "Dokumen $i"); addProperty("is_active", if (i < 10) "0" else "1") })
        student().getAsJsonObject("files").addProperty("15", "dokumen.pdf")
        openFiles()
        val rv = on<RecyclerView>(R.id.rvFile)
        rv.scrollBy(0, 5000)
        waitUntil("last row") { rv.findViewHolderForAdapterPosition(14) != null }
        val shown = (9..14).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
        assertEquals(List(shown.size) { View.VISIBLE }, shown.map { it.visibility })
        assertEquals(View.VISIBLE, row(14).findViewById<View>(R.id.unduh).visibility)
    }

    /** The device's document provider: the type of a picked file by its name (its content is registered by picked). */
    class Docs : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".pdf")) "application/pdf" else "text/plain"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
