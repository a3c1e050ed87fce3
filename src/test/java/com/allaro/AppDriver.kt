package com.allaro

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.allaro.services.sqliteservices.AppDatabase
import com.allaro.view.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the app for the screen tests the way the system and a user would: start it, wait, type, tap. */
object AppDriver {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Runs the main looper, moving its clock on, until the condition holds (server answers arrive meanwhile). */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    /** Lets the main looper run for that long of its own clock. */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Starts the launcher activity as the system does. On the first start in a test the process is
     * new: the device has an ANDROID_ID, the manifest's Firebase init provider runs (Robolectric
     * runs no provider), and the database singleton left by an earlier test in this sandbox is
     * replaced by this application's own.
     */
    fun launch(): MainActivity {
        if (FirebaseApp.getApps(app).none { it.applicationContext === app }) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            FirebaseApp.clearInstancesForTest()
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.allaro.firebaseinitprovider")
            val db = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            (db.get(null) as AppDatabase?)?.close()
            db.set(null, null)
            AppDatabase(app)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun mainNav(a: Activity): NavController = a.findNavController(R.id.nav_host_fragment)

    fun menuNav(a: Activity): NavController = a.findNavController(R.id.nav_menu_fragment)

    fun <T : View> view(a: Activity, id: Int): T = a.findViewById<T>(id)!!

    fun text(a: Activity, id: Int): String = view<TextView>(a, id).text.toString()

    fun type(a: Activity, id: Int, value: String) = view<TextView>(a, id).setText(value)

    fun tap(a: Activity, id: Int) = check(view<View>(a, id).performClick())

    /** Waits for the login screen, fills it in and taps the button. */
    fun logIn(a: Activity, code: String = "SKL01", nis: String = "2024001", password: String = "budi123") {
        waitUntil("login screen") { mainNav(a).currentDestination?.id == R.id.loginFragment && a.findViewById<View>(R.id.btnLogin) != null }
        type(a, R.id.depKode, code)
        type(a, R.id.nis, nis)
        type(a, R.id.password, password)
        tap(a, R.id.btnLogin)
    }

    /** Starts the app past the walkthrough, logs in as Budi (student 1001) and waits until home greets him. */
    fun homeAsBudi(): MainActivity {
        prefs.edit().putBoolean("walkthrough", false).commit()
        val a = launch()
        logIn(a)
        waitUntil("home") { a.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Hai, Budi" }
        return a
    }

    /** The back callbacks on the activity's dispatcher that run code of [screen] (its lambdas, or classes named after it). */
    fun backCallbacks(a: ComponentActivity, screen: Class<*>): Int {
        val all = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }.get(a.onBackPressedDispatcher) as Collection<*>
        return all.count { cb -> cb!!.javaClass.declaredFields.any { it.isAccessible = true; it.get(cb)?.javaClass?.name?.startsWith(screen.name) == true } }
    }

    /** The texts of a dialog's views. */
    fun texts(d: Dialog): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        return out
    }

    /** The dialogs of that activity showing now. */
    fun showing(a: Activity): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && (it.context as ContextWrapper).baseContext === a }

    /** Waits until a dialog of that activity holds that text, and returns it: the only one showing there. */
    fun dialogWith(a: Activity, text: String): Dialog {
        waitUntil("dialog \"$text\"") { showing(a).any { text in texts(it) } }
        return showing(a).single()
    }

    /**
     * Lets the menu graph open screens of other parts without their classes: each destination that
     * is not one of the given classes gets a blank fragment, so a test sees only what was asked of
     * the NavController.
     */
    fun blankOtherScreens(a: FragmentActivity, vararg own: Class<out Fragment>) {
        val menuHost = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val host = menuHost.childFragmentManager.findFragmentById(R.id.nav_menu_fragment) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (own.any { it.name == className }) super.instantiate(classLoader, className) else Fragment()
        }
    }
}
