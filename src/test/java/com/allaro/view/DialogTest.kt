/*
 * Drives the whole app through AppDriver against SchoolServer and edits the server's seeded JSON
 * state between launches to make it call for each dialog. Each launch() starts a new MainActivity
 * in the same process, so the server state, the preferences and the login carry over from one
 * launch to the next within a test. Dialogs are found by their text through dialogWith, which also
 * requires that exactly one is showing. Their buttons are tapped by id through tapIn.
 */
package com.allaro.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.allaro.AppDriver.blankOtherScreens
import com.allaro.AppDriver.dialogWith
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.launch
import com.allaro.AppDriver.logIn
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.prefs
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.menu.home.HomeFragment
import com.allaro.view.menu.survey.SurveyActivity
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 6: the dialogs the server's settings call for, one at a time. */
@RunWith(RobolectricTestRunner::class)
class DialogTest {
    @get:Rule val server = SchoolServerRule()

    /**
     * Reads the live server state by index, so edits made here reach the next request, and the
     * server's own changes show up here.
     */
    private fun student(i: Int): JsonObject = SchoolServer.state().getAsJsonArray("students")[i].asJsonObject

    /**
     * check fails the test when performClick finds no click listener on that view.
     */
    private fun tapIn(d: android.app.Dialog, id: Int) = check(d.findViewById<View>(id).performClick())

    @Test
    fun forcedUpdateOpensTheStoreAndForcedLogoutEndsTheSession() {
        SchoolServer.state().getAsJsonObject("force").apply {
            addProperty("android_force_update", true)
            addProperty("android_latest_version_code", 20800)
        }
        val a = homeAsBudi()
        tapIn(dialogWith(a, "Versi baru aplikasi tersedia. Perbarui sekarang."), R.id.btnSuccess)
        // The update button leaves the app: it starts an ACTION_VIEW intent for the server's
        // /update URL.
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("${server.baseUrl}/update", store.dataString)

        // Forced update is switched off first, so only the logout dialog shows, which the single()
        // in dialogWith requires.
        SchoolServer.state().getAsJsonObject("force").addProperty("android_force_update", false)
        student(0).addProperty("force_logout", true)
        student(0).addProperty("force_logout_reason", "Akun dipindahkan")
        val again = launch()
        tapIn(dialogWith(again, "Akun dipindahkan"), R.id.btnSuccess)
        // Each poll takes the next started intent off the queue, so earlier starts are passed over
        // until MainActivity's appears.
        waitUntil("restart") { shadowOf(again).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("logout sukses", ShadowToast.getTextOfLatestToast())
        // Logging out clears the stored student id and school login locally. On the server it
        // resets the flag and drops this device's push token.
        assertNull(prefs.getString("idSiswa", null))
        assertFalse(prefs.getBoolean("depAuth", false))
        assertFalse(student(0).get("force_logout").asBoolean)
        assertFalse(student(0).getAsJsonObject("fcm").has("device-1"))
        // A fresh launch and login reach home again, so the forced logout did not leave the
        // account locked out.
        val back = launch()
        logIn(back)
        waitUntil("home again") { back.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Hai, Budi" }

        student(0).addProperty("force_logout", true)
        val offline = launch()
        val d = dialogWith(offline, "Akun dipindahkan")
        // The server is stopped while the dialog is up, so the logout request fails and the app
        // takes its offline toast path.
        SchoolServer.stop()
        tapIn(d, R.id.btnSuccess)
        waitUntil("offline") { ShadowToast.getTextOfLatestToast() == "Koneksi tidak stabil, Gagal Memuat data!" }
        val root = offline.findViewById<View>(R.id.nav_host_fragment).parent as android.view.ViewGroup
        assertEquals(View.GONE, root.getChildAt(1).visibility) // the activity's own loading, not home's
    }

    /** An unverified e-mail ("o": closable) wins over the survey; a missing one ("y") cannot be closed. */
    @Test
    fun emailDialogsLeadToThePersonalPage() {
        prefs.edit().putBoolean("walkthrough", false).commit()
        val a = launch()
        // Logs in as the second seeded student, whose e-mail is not verified in the seed.
        logIn(a, nis = "2024002", password = "siti123")
        val verify = dialogWith(a, "Email anda belum diverifikasi.")
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.ivCloseDialog).visibility)
        // The blank screens are installed before the tap, so the personal page can open without
        // its own fragment class.
        blankOtherScreens(a, HomeFragment::class.java)
        tapIn(verify, R.id.btnSuccess)
        waitUntil("personal page") { menuNav(a).currentDestination?.id == R.id.personalFragment }

        SchoolServer.state().getAsJsonObject("school").addProperty("dep_force_siswa_email_verified", "y")
        student(1).getAsJsonObject("profile").addProperty("siswa_email", "")
        // The same student is still logged in from the first part, so the new activity goes
        // straight to home and shows the add-email dialog.
        val add = dialogWith(launch(), "Email anda belum terdaftar. Tambahkan email anda.")
        assertEquals(View.GONE, add.findViewById<View>(R.id.ivCloseDialog).visibility)
        assertFalse(shadowOf(add).isCancelable)
    }

    /** Taking the survey reports it from its form page; a dismissed one is not offered again. */
    @Test
    fun surveyIsTakenOrDismissed() {
        val a = homeAsBudi()
        tapIn(dialogWith(a, "Ada survey untuk anda. Isi sekarang?"), R.id.btnSuccess)
        val take = shadowOf(a).nextStartedActivity
        assertEquals("5", take.getStringExtra("id_survey"))
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, take).setup().get()
        val web = shadowOf(survey.findViewById<android.webkit.WebView>(R.id.webView))
        assertEquals("${server.baseUrl}/survey/form/5", web.lastLoadedUrl)
        // The test calls onPageFinished itself and then answers the JavaScript the page evaluated
        // with "true". The survey counts as taken only once the server lists its id in
        // surveys_done.
        web.webViewClient.onPageFinished(survey.findViewById(R.id.webView), web.lastLoadedUrl)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        waitUntil("survey reported") { student(0).getAsJsonArray("surveys_done").contains(JsonPrimitive("5")) }

        // Clearing the done mark and adding survey 6 for dep 7 leaves this student with more than
        // one survey to be offered.
        student(0).getAsJsonArray("surveys_done").remove(0)
        SchoolServer.state().getAsJsonArray("surveys").add(JsonObject().apply {
            addProperty("survey_id", "6"); addProperty("dep_id", "7"); addProperty("survey_wajib_isi", "0")
        })
        val b = launch()
        // The survey closed in b is not offered again, so the next launch offers survey 6.
        tapIn(dialogWith(b, "Ada survey untuk anda. Isi sekarang?"), R.id.ivCloseDialog)
        val c = launch()
        tapIn(dialogWith(c, "Ada survey untuk anda. Isi sekarang?"), R.id.btnSuccess)
        assertEquals("6", shadowOf(c).nextStartedActivity.getStringExtra("id_survey"))
    }
}
