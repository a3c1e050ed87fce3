/*
 * Drives the setting tab and the screens it opens: notification switches, the account sheet,
 * adding an account through login, logout, password change and feedback. Each test starts from
 * openSetting, reaches views through MenuScreens' find and tapInScreen, and checks results both on
 * screen and in SchoolServer.state(), whose JSON the app's requests read and change. Dialogs are
 * reached through Robolectric's latest-dialog shadows, so a helper that uses them must run right
 * after the tap that opens its dialog.
 */
package com.allaro.view.menu

import android.content.DialogInterface
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaro.AppDriver.backCallbacks
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.launch
import com.allaro.AppDriver.logIn
import com.allaro.AppDriver.menuNav
import com.allaro.AppDriver.prefs
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.MainActivity
import com.allaro.view.menu.MenuScreens.find
import com.allaro.view.menu.MenuScreens.openTab
import com.allaro.view.menu.MenuScreens.row
import com.allaro.view.menu.MenuScreens.settle
import com.allaro.view.menu.MenuScreens.tapInScreen
import com.allaro.view.menu.changePassword.ChangePasswordFragment
import com.allaro.view.menu.feedback.FeedbackFinishPageFragment
import com.allaro.view.menu.feedback.form.FeedbackFormFragment
import com.allaro.view.menu.setting.SettingFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The setting tab and what it opens: notification flags, accounts, logout, password, feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @get:Rule val server = SchoolServerRule()

    /**
     * Reads the i-th student from the server state on each call, so it shows what the app has
     * saved by then.
     */
    private fun student(i: Int) = SchoolServer.state().getAsJsonArray("students")[i].asJsonObject

    /**
     * Polls until the field exists on the screen now shown; apply sets the text and returns the
     * view, so the condition holds the first time the text is set.
     */
    private fun type(a: FragmentActivity, id: Int, text: String) = waitUntil("field $id") { find<TextView>(a, id)?.apply { this.text = text } != null }

    private fun toastShown(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    private fun openSetting(): FragmentActivity = homeAsBudi().also { openTab(it, 3, R.id.settingFragment) }

    /** The account sheet, once it lists [count] accounts. */
    private fun accountSheet(a: FragmentActivity, count: Int): RecyclerView {
        // The sheet is taken as the latest dialog right after the tap, which relies on the tap
        // showing it at once; its rows are then awaited.
        tapInScreen(a, R.id.switchAccount)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvAccount)
        waitUntil("$count accounts") { list.childCount == count }
        return list
    }

    /** Adds Siti through the sheet's "add account" and the login it opens; home then greets her. */
    private fun addSiti(a: FragmentActivity) {
        accountSheet(a, 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addAccount).performClick()
        type(a, R.id.depKode, "SKL01")
        type(a, R.id.nis, "2024002")
        type(a, R.id.password, "siti123")
        tapInScreen(a, R.id.btnLogin)
        waitUntil("home as Siti") { find<TextView>(a, R.id.tvName)?.text?.toString() == "Hai, Siti" }
    }

    /**
     * Confirms whichever alert dialog was shown last; callers use it straight after the tap that
     * shows the confirmation.
     */
    private fun tapYes() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Job 4: the flags come from the server; a change is saved and shows on the next visit. */
    @Test
    fun notificationFlagsLoadAndAChangeIsKept() {
        val a = openSetting()
        // The first switch turning on shows the flags have arrived; all three are then compared at
        // once.
        waitUntil("flags") { find<Switch>(a, R.id.sKewajibanBayar)?.isChecked == true }
        assertEquals(listOf(true, true, false), listOf(R.id.sKewajibanBayar, R.id.sTerlambat, R.id.sAlpha).map { find<Switch>(a, it)!!.isChecked })
        // Turning the third switch on must send its flag to the server, where the student's
        // setting stores it as "1".
        find<Switch>(a, R.id.sAlpha)!!.performClick()
        waitUntil("saved") { student(0).getAsJsonObject("setting")["siswa_notif_alpa"].asString == "1" }
        // Leaving for another tab and coming back makes the setting screen show the flag anew,
        // from what was saved.
        openTab(a, 2, R.id.notificationFragment)
        openTab(a, 3, R.id.settingFragment)
        assertEquals(true, find<Switch>(a, R.id.sAlpha)?.isChecked)
    }

    /** Job 5: switching to the other account shows that student at home, with the school's URLs stored anew. */
    @Test
    fun switchingAccountShowsTheOtherStudent() {
        val a = openSetting()
        addSiti(a)
        // Stores a stale payment URL, committed synchronously, so the check below passes only if
        // switching accounts writes the URL again.
        prefs.edit().putString("paymentUrlV2", "http://127.0.0.1:9/old-school").commit()
        openTab(a, 3, R.id.settingFragment)
        row(accountSheet(a, 2), "Budi Santoso")!!.performClick()
        waitUntil("home as Budi") {
            menuNav(a).currentDestination?.id == R.id.homeFragment && find<TextView>(a, R.id.tvName)?.text?.toString() == "Hai, Budi"
        }
        assertEquals("1001", prefs.getString("idSiswa", null))
        assertEquals(server.baseUrl + "/v3/rest/payment_v2", prefs.getString("paymentUrlV2", null))
    }

    /** Job 6: another account logs in from the setting screen; both are then listed, the new one active. */
    @Test
    fun addingAnAccountListsBoth() {
        val a = openSetting()
        addSiti(a)
        assertEquals(0, backCallbacks(a, SettingFragment::class.java))
        openTab(a, 3, R.id.settingFragment)
        val list = accountSheet(a, 2)
        assertEquals(View.VISIBLE, row(list, "Siti Aminah")!!.findViewById<View>(R.id.active).visibility)
        assertEquals(View.GONE, row(list, "Budi Santoso")!!.findViewById<View>(R.id.active).visibility)
    }

    /** Job 7: logging out ends the session and starts the app again at login, where each account the device held may log in. */
    @Test
    fun logOutRestartsAtLogin() {
        val a = openSetting()
        addSiti(a)
        openTab(a, 3, R.id.settingFragment)
        tapInScreen(a, R.id.sLogout)
        tapYes()
        // The logout finishes the activity; the intent it started next is checked before a fresh
        // launch.
        waitUntil("restarted") { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        // The session keys are gone: no student id, and depAuth absent or false.
        assertNull(prefs.getString("idSiswa", null))
        assertFalse(prefs.getBoolean("depAuth", false))
        // A new activity is launched and logged in with logIn's default account, which must still
        // work after the logout.
        val again = launch()
        logIn(again)
        waitUntil("home") { again.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Hai, Budi" }
    }

    /** Job 8: a mismatched confirmation, a wrong old password, then the change. */
    @Test
    fun changePassword() {
        val a = openSetting()
        tapInScreen(a, R.id.changePass)
        type(a, R.id.oldPass, "budi123")
        type(a, R.id.newPass, "rahasia1")
        type(a, R.id.confPass, "rahasia2")
        tapInScreen(a, R.id.ubahPassword)
        // Read without waiting, so the mismatch error must be set during the click itself, before
        // anything reaches the server.
        assertEquals("Password baru dan confirm password harus sama!", find<TextInputLayout>(a, R.id.tilConfPass)!!.error)
        type(a, R.id.confPass, "rahasia1")
        type(a, R.id.oldPass, "salah")
        tapInScreen(a, R.id.ubahPassword)
        // The server's refusal shows in a snackbar, looked up on the whole activity rather than on
        // the screen's own view.
        waitUntil("server's message") { a.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "Password lama salah" }
        type(a, R.id.oldPass, "budi123")
        tapInScreen(a, R.id.ubahPassword)
        // After success the screen returns to settings, leaves no back callback behind, and the
        // server stores the new password.
        toastShown("Password berhasil diubah")
        waitUntil("back on setting") { menuNav(a).currentDestination?.id == R.id.settingFragment }
        assertEquals(0, backCallbacks(a, ChangePasswordFragment::class.java))
        assertEquals("rahasia1", student(0)["password"].asString)
    }

    /** Job 9: the empty list offers the form; a new feedback is sent, then edited (after a delete declined), then deleted. */
    @Test
    fun feedbackIsSentEditedAndDeleted() {
        // Empties the server's feedback array one item at a time, so the list starts empty.
        SchoolServer.state().getAsJsonArray("feedback").apply { while (size() > 0) remove(0) }
        val a = openSetting()
        tapInScreen(a, R.id.sFeedback)
        waitUntil("empty list") { find<View>(a, R.id.emptyRv)?.visibility == View.VISIBLE }
        tapInScreen(a, R.id.btnFeedback)
        type(a, R.id.pFeedBack, "Perpustakaan buka hari Sabtu")
        tapInScreen(a, R.id.sendBtn)
        tapInScreen(a, R.id.btnBackToHome)
        waitUntil("home") { menuNav(a).currentDestination?.id == R.id.homeFragment }
        openTab(a, 3, R.id.settingFragment)
        tapInScreen(a, R.id.sFeedback)
        // The tap is part of the condition, retried until the card with the sent text is laid out
        // and its container takes the click.
        waitUntil("the card") { row(find(a, R.id.rvFeedback), "Perpustakaan buka hari Sabtu")?.findViewById<View>(R.id.container1)?.performClick() == true }
        waitUntil("form filled") { find<TextView>(a, R.id.pFeedBack)?.text?.toString() == "Perpustakaan buka hari Sabtu" }
        tapInScreen(a, R.id.menuItem)
        // Declines the delete, so the form stays open for the edit that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        type(a, R.id.pFeedBack, "Perpustakaan buka Sabtu pagi")
        tapInScreen(a, R.id.sendBtn)
        toastShown("data telah berhasil di ubah")
        waitUntil("edited card") { row(find(a, R.id.rvFeedback), "Perpustakaan buka Sabtu pagi")?.findViewById<View>(R.id.container1)?.performClick() == true }
        // Waits for requests to end so the reopened form has loaded before its menu is tapped.
        settle()
        tapInScreen(a, R.id.menuItem)
        tapYes()
        toastShown("data telah berhasil di hapus")
        settle()
        waitUntil("empty again") { find<View>(a, R.id.emptyRv)?.visibility == View.VISIBLE }
        assertEquals(0, SchoolServer.state().getAsJsonArray("feedback").size())
        // the form (three visits) and the finish page took their back callbacks with their views
        assertEquals(listOf(0, 0), listOf(FeedbackFormFragment::class.java, FeedbackFinishPageFragment::class.java).map { backCallbacks(a, it) })
    }
}
