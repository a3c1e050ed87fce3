package com.allaro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allaro.stubserver.SchoolServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URI

/**
 * Starts the app as Android would and shows its first screen (not run by `mvn test`; see README):
 * the stand-in school server, BaseApplication from the manifest, the launcher MainActivity, then
 * the screen's name and visible texts, and a picture of it in start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        SchoolServer.start(URI(BuildConfig.BASE_URL).port)
        try {
            val activity = AppDriver.launch()
            AppDriver.waitUntil("first screen") { AppDriver.mainNav(activity).currentDestination?.id != R.id.splashFragment }
            AppDriver.idle(1000)
            val root = activity.window.decorView
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace("\n", " "))
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            val screen = activity.resources.getResourceEntryName(AppDriver.mainNav(activity).currentDestination!!.id)
            println("Screen: $screen")
            texts.forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("screenshot.dir", "target"), "start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: $file")
        } finally {
            SchoolServer.stop()
        }
    }
}
