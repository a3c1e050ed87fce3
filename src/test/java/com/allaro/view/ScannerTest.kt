/*
 * Runs a QR attendance scan from start to end. Home is reached through AppDriver, camera and fine
 * location are granted, GPS is enabled and given a fix, and ScannerActivity is built from the
 * Intent started by the toolbar button. Scans are fed in by calling handleResult with a zxing
 * Result. The outcome is read from the status text and from the server's attendance list, and the
 * fix is moved between scans.
 */
package com.allaro.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import com.allaro.AppDriver.app
import com.allaro.AppDriver.dialogWith
import com.allaro.AppDriver.homeAsBudi
import com.allaro.AppDriver.tap
import com.allaro.AppDriver.text
import com.allaro.AppDriver.view
import com.allaro.AppDriver.waitUntil
import com.allaro.R
import com.allaro.SchoolServerRule
import com.allaro.stubserver.SchoolServer
import com.allaro.view.scanner.ScannerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: attendance by QR scan from the host toolbar; the camera hands in the Result, the location shadow the fix. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    @get:Rule val server = SchoolServerRule()

    private val locations get() = app.getSystemService(LocationManager::class.java)

    /**
     * Each fix carries the current time and comes from GPS_PROVIDER, the provider the test
     * enables.
     */
    private fun at(lat: Double, long: Double) = shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = long; time = System.currentTimeMillis()
    })

    @Test
    fun scanInsideTheRadiusIsRecordedOutsideItAsksToRetry() {
        // Turns GPS attendance on in the school settings, so the location fix decides the last
        // scan's result.
        SchoolServer.state().getAsJsonObject("school").addProperty("enable_gps_absen", "y")
        val a = homeAsBudi()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        at(-6.2089, 106.8457)
        tap(a, R.id.menuItem)
        val qr = Result("${server.baseUrl}/absen/SKL01", null, null, BarcodeFormat.QR_CODE)
        // the server answers nothing while its lock is held, so this scan comes before the config
        val run = synchronized(SchoolServer::class.java) {
            Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(a).nextStartedActivity).setup().also { it.get().handleResult(qr) }
        }
        val scanner = run.get()
        assertEquals("data sekolah belum dimuat", text(scanner, R.id.textViewQrCodeValue))
        // Reset asks for the school config again, and the wait treats the loading view turning
        // GONE as the config having arrived.
        tap(scanner, R.id.buttonReset)
        waitUntil("school config") { view<View>(scanner, R.id.loading).visibility == View.GONE }
        val camera = view<ViewGroup>(scanner, R.id.frameLayoutCamera)
        val status = view<View>(scanner, R.id.textViewQrCodeValue)
        // The camera frame must have a height, and the status text must sit below it and inside
        // its parent.
        assertTrue(camera.height > 0 && status.top >= camera.bottom && status.bottom <= (status.parent as View).height)
        // A pause and resume must leave one preview in the camera frame, not add a second.
        run.pause().resume()
        assertEquals(1, camera.childCount)

        // The same path on another host name is refused as not this school's code, so the host is
        // compared, not only the path.
        scanner.handleResult(Result(qr.text.replace("127.0.0.1", "localhost"), null, null, BarcodeFormat.QR_CODE))
        assertEquals("qr code bukan milik sekolah anda", text(scanner, R.id.textViewQrCodeValue))
        scanner.handleResult(qr)
        dialogWith(scanner, "Absen berhasil dicatat")
        assertEquals("Absen berhasil", text(scanner, R.id.textViewQrCodeValue))
        // The newest attendance entry is taken as today's: student 1001, status masuk, and cout
        // "-".
        val today = SchoolServer.state().getAsJsonArray("attendance").last().asJsonObject
        assertEquals(listOf("1001", "masuk", "-"), listOf("id_siswa", "status", "cout").map { today.get(it).asString })

        // This fix lies 0.0099° of latitude, about 1.1 km, south of the first, and the app finds
        // it outside the school's area.
        at(-6.2188, 106.8456)
        scanner.handleResult(qr)
        assertEquals("anda tidak berada di area sekolah", text(scanner, R.id.textViewQrCodeValue))
        assertEquals(View.VISIBLE, view<View>(scanner, R.id.buttonReset).visibility)
    }
}
