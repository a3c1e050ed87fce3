package com.allaro.view

import android.widget.EditText
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.launch
import com.allaro.AppDriver.logIn
import com.allaro.AppDriver.mainNav
import com.allaro.AppDriver.prefs
import com.allaro.AppDriver.tap
import com.allaro.AppDriver.text
import com.allaro.AppDriver.type
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Start, walkthrough, login, forgotten password and the push token, through MainActivity and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val server = SchoolServerRule()

    private fun toastShown(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** Job 1: the walkthrough on first launch, the menu host once logged in. */
    @Test
    fun coldStartRoutesByTheStoredFlags() {
        val first = launch()
        waitUntil("walkthrough") { mainNav(first).currentDestination?.id == R.id.walkthroughFragment }
        prefs.edit().putBoolean("walkthrough", false).putBoolean("depAuth", true).commit()
        val loggedIn = launch()
        waitUntil("menu host") { mainNav(loggedIn).currentDestination?.id == R.id.menuHostFragment }
    }

    /** Job 2: "Get started" leads to login, and the next start goes to login directly. */
    @Test
    fun getStartedLeadsToLoginOnce() {
        val a = launch()
        waitUntil("walkthrough") { mainNav(a).currentDestination?.id == R.id.walkthroughFragment }
        repeat(2) { tap(a, R.id.btnGetStarted) } // a double tap leads there once
        waitUntil("login") { mainNav(a).currentDestination?.id == R.id.loginFragment }
        val again = launch()
        waitUntil("login again") { mainNav(again).currentDestination?.id == R.id.loginFragment }
    }

    /** Job 3: the form's errors, then home with the student's name and school; the same account twice is refused. */
    @Test
    fun logInShowsHomeAndRefusesBadInput() {
        prefs.edit().putBoolean("walkthrough", false).commit()
        val a = launch()
        logIn(a, password = "")
        toastShown("Lengkapi Semua Form")
        logIn(a, code = "XXX99")
        toastShown("Kode Sekolah Tidak Ditemukan")
        logIn(a, password = "salah")
        toastShown("username / password salah")
        logIn(a)
        waitUntil("home") { a.findViewById<android.widget.TextView>(R.id.tvName)?.text == "Hai, Budi" }
        waitUntil("school") { text(a, R.id.tvAppName) == "Selamat Datang di aplikasi SMA Nusantara Contoh" }
        prefs.edit().putBoolean("depAuth", false).commit()
        val again = launch()
        logIn(again)
        toastShown("Anda telah login menggunakan akun ini silahkan ganti akun di pengaturan")
    }

    /** Job 4: field checks, an unknown e-mail, then a known one back on login with the success dialog. */
    @Test
    fun forgotPasswordChecksAndSends() {
        prefs.edit().putBoolean("walkthrough", false).commit()
        val a = launch()
        waitUntil("login") { mainNav(a).currentDestination?.id == R.id.loginFragment }
        tap(a, R.id.forgotPassword)
        waitUntil("forgot password") { mainNav(a).currentDestination?.id == R.id.forgotPasswordFragment }
        tap(a, R.id.btnResetPassword)
        assertEquals("depkode harus di isi", view<EditText>(a, R.id.depKode).error)
        type(a, R.id.depKode, "SKL01")
        tap(a, R.id.btnResetPassword)
        assertEquals("email harus di isi", view<EditText>(a, R.id.email).error)
        type(a, R.id.email, "budi@")
        tap(a, R.id.btnResetPassword)
        assertEquals("email tidak benar", view<EditText>(a, R.id.email).error)
        type(a, R.id.email, "orang@example.com")
        tap(a, R.id.btnResetPassword)
        toastShown("data pengguna dengan email orang@example.com tidak di temukan")
        type(a, R.id.email, "budi@example.com")
        tap(a, R.id.btnResetPassword)
        waitUntil("success dialog on login") {
            mainNav(a).currentDestination?.id == R.id.loginFragment && ShadowDialog.getLatestDialog()?.isShowing == true
        }
        assertFalse(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ivCloseDialog) == null)
    }

    /** Job 5: a token stored by the Firebase callback goes up at login, and a newer one at the next start. */
    @Test
    fun pushTokenIsUploadedForTheLoggedInStudent() {
        prefs.edit().putString("fcmTokenNew", "token-1").commit()
        homeAsBudi()
        val fcm = SchoolServer.state().getAsJsonArray("students")[0].asJsonObject.getAsJsonObject("fcm")
        assertEquals("token-1", fcm.get("device-1").asString)
        prefs.edit().putString("fcmTokenNew", "token-2").commit()
        launch()
        waitUntil("token-2 sent") { prefs.getString("fcmTokenOld", null) == "token-2" }
        assertEquals("token-2", fcm.get("device-1").asString)
    }
}
