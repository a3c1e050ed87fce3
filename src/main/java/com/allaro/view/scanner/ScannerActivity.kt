/*
 * Scans a QR code with the camera and submits an attendance record through ScannerViewModel, but
 * only when the code points at the school's own server and, if the school requires it, the device
 * is within 100 metres of the school. onCreate and onResume request the school config with
 * vm.getData, and handleState stores it in schoolConfig for handleResult to read. Location fixes
 * write lat and longitude asynchronously, so a scan uses whatever coordinates were stored last.
 * Failures show a retry button that resumes the preview, while a success opens a dialog that can
 * close the activity.
 */
package com.allaro.view.scanner

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.zxing.Result
import com.allaro.R
import com.allaro.base.Theme8BaseActivity
import com.allaro.databinding.ActivityScannerBinding
import com.allaro.databinding.SsDialogAbsentSuccessBinding
import com.allaro.helpers.Hash
import com.allaro.helpers.Permission
import com.allaro.models.SchoolConfig
import com.allaro.models.post.SubmitAbsenPost
import com.allaro.models.response.SubmitAbsenResponse
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.services.locationservices.SsLocationServices
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Being the ZXing result handler, the activity receives every decoded code in handleResult; the
 * retry paths call resumeCameraPreview to accept the next one.
 */
class ScannerActivity : Theme8BaseActivity(), ZXingScannerView.ResultHandler {

    private lateinit var binding: ActivityScannerBinding

    private var isCaptured = false
    private var count = 0

    /**
     * Set only by the myLocation success callback, so until the first fix both stay 0.0 and the
     * distance check measures from that point.
     */
    private var lat: Double = 0.0
    private var longitude: Double = 0.0
    private var gps = "n"
    /**
     * Null until the view model delivers a config; handleResult rejects every scan while it is
     * null.
     */
    private var schoolConfig: SchoolConfig? = null

    private lateinit var mScannerView: ZXingScannerView
    private lateinit var vm: ScannerViewModel
    private lateinit var sharedPreferences: SharedPreferences
    private var depkode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The answer arrives later in onRequestPermissionsResult, where request code 100 rebuilds
        // the scanner view.
        doRequestPermission()

        setupToolbar()
        //setup camera and set scanner view
        initScannerView()
        //set tampilan default saat scan qr code di jalankan
        initDefaultView()
        //setup location manager
        SsLocationServices.init(this)
        myLocation()

        val context = this
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A stored idSiswa is required; the !! on the next call throws if the preference is
        // absent.
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val factory =
            ScannerVmFactory(SchoolConfigRepository.getInstance(), StudentProfileRepository.getInstance())
        vm = ViewModelProvider(this, factory)[ScannerViewModel::class.java]
        vm.viewState.observe(this, this::handleState)
        vm.getData(idSiswa!!, context)
    }

    /**
     * menampilkan state dari view model
     */
    private fun handleState(viewState: ScannerState?) {
        // One state can carry several parts, and each non-null part is applied independently, so a
        // config and a message in the same state are both handled.
        viewState?.let {
            toogleLoading(it.isLoading)
            it.schoolConfig?.let { data ->
                showSchoolConfig(data)
            }
            it.absenResponse?.let { data ->
                showStatus(data)
            }
            it.message?.let { err ->
                showError(err)
            }
        }
    }

    private fun showStatus(data: SubmitAbsenResponse) {
        // setOnClickListener replaces any earlier listener on buttonReset, so repeated errors
        // never stack retry actions.
        if (data.error) {
            binding.textViewQrCodeValue.text = "Internal Server error 500"
            binding.buttonReset.text = "Coba Lagi"
            binding.buttonReset.setOnClickListener {
                mScannerView.resumeCameraPreview(this)
                initDefaultView()
            }
            binding.buttonReset.visibility = View.VISIBLE
        } else {
            showDialog()
            binding.textViewQrCodeValue.text = "Absen berhasil"
        }
    }

    private fun showSchoolConfig(data: SchoolConfig) {
        schoolConfig = data
        Log.d("test", data.toString())
    }

    override fun onResume() {
        super.onResume()
        // The scanner view is rebuilt and the config re-fetched every time the activity returns to
        // the foreground; on first start initScannerView also ran in onCreate, and its guard stops
        // and removes that earlier view.
        initScannerView()
        myLocation()
        val context = this
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        vm.getData(idSiswa!!, context)
    }

    private fun initScannerView() {
        // one live scanner view: the one before it is stopped and goes
        if (::mScannerView.isInitialized) { mScannerView.stopCamera(); binding.frameLayoutCamera.removeView(mScannerView) }
        mScannerView = ZXingScannerView(this)
        mScannerView.setAutoFocus(true)
        mScannerView.setResultHandler(this)
        binding.frameLayoutCamera.addView(mScannerView)
        mScannerView.startCamera()
    }


    private fun showDialog() {
        val context = this
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = SsDialogAbsentSuccessBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.ss_dialog_absent_success,
                null,
                false
            )
        )
        dialog.setContentView(binding.root)
        // Called after setContentView so the dialog spans the screen width and is only as tall as
        // its content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        binding.ivCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
        // Only this button ends the activity; the close icon just dismisses the dialog and leaves
        // the "Absen berhasil" text showing.
        binding.btnSuccess.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun myLocation() {
        // On a fix the first callback stores the coordinates; the second only logs, so the
        // previously stored values stay in use.
        SsLocationServices.getLocation(this,
            { location ->
                lat = location.latitude
                longitude = location.longitude
                Log.d("lokasi", "lat : {$lat} long : {$longitude}")
            },
            {
                Log.d("lokasi", "lat : {$lat} long : {$longitude}")
            })
    }

    private fun isWithin100m(
        centerLatitude: Double,
        centerLongitude: Double,
        currentLatitude: Double,
        currentLongitude: Double
    ): Boolean {
        // distanceBetween writes its result in metres into index 0 of this array.
        val distance = FloatArray(1)
        Location.distanceBetween(
            centerLatitude,
            centerLongitude,
            currentLatitude,
            currentLongitude,
            distance
        )
        Log.d("lokasi", "distance : {${distance[0]}}")
        // Strict comparison: 99.9 m passes, while exactly 100 m or 150 m fails.
        return distance[0] < 100
    }

    /**
     * meminta izin kamera pada smartphone
     */
    private fun doRequestPermission() {
        // Runtime permission checks exist only from API 23; on older versions the camera
        // permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasCAMERAPermission = checkSelfPermission(Manifest.permission.CAMERA)
            if (hasCAMERAPermission != PackageManager.PERMISSION_GRANTED) {
                Permission.askForPermission(
                    this,
                    Manifest.permission.CAMERA,
                    100
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location services see every permission result whatever its code, before the camera code
        // is matched.
        SsLocationServices.onRequestPermissionsResult(this, requestCode, grantResults)
        when (requestCode) {
            100 -> {
                // Runs whether the camera was granted or denied.
                initScannerView()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded so SsLocationServices can react to its own request
        // codes.
        SsLocationServices.onActivityResult(this,requestCode,resultCode)
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Absensi Scan Qr Code"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        // The camera is released on every pause; onResume starts a fresh one through
        // initScannerView.
        mScannerView.stopCamera()
        super.onPause()
    }

    private fun initDefaultView() {
        binding.textViewQrCodeValue.text = "Scan Qr Code absensi"
        binding.buttonReset.visibility = View.GONE
    }


    private fun showError(error: String) {
        val toast = Toast.makeText(this, error, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * loading
     */
    private fun toogleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // bringToFront raises the overlay to the top of its parent's drawing order so it sits
            // over the other content.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }


    override fun handleResult(rawResult: Result?) {
        Log.d("lokasi", "qrcode result {${rawResult?.text}}")
        // This starts a new location request, but its result arrives asynchronously, so the checks
        // below use the coordinates stored earlier.
        myLocation()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A stored depkode is required; the !! throws if it is missing.
        val depKode = sharedPreferences.getString("depkode", null)!!
        // The input is depKode wrapped in percent signs plus a fixed suffix, so every scan with
        // the same depkode yields the same hash.
        val _hash = Hash.sha256(
             "%" + depKode + "%SALT_PLACEHOLDER%"
        )
        // attendance goes only to the school's own server, once its config has loaded
        if (schoolConfig == null || rawResult?.text?.startsWith("${schoolConfig?.dep_url}/") != true) {
            binding.textViewQrCodeValue.text = if (schoolConfig == null) "data sekolah belum dimuat" else "qr code bukan milik sekolah anda"
            binding.buttonReset.text = "Coba Lagi"
            binding.buttonReset.setOnClickListener {
                mScannerView.resumeCameraPreview(this)
                initDefaultView()
            }
            binding.buttonReset.visibility = View.VISIBLE
            return
        }
        // Only the exact string "y" turns on the distance check; any other value, null included,
        // submits without it.
        if (schoolConfig?.enable_gps_absen == "y") {

            // With the check on, dep_lat, dep_long and siswa_pin must all be non-null, or the !!
            // throws.
            if (isWithin100m(schoolConfig?.dep_lat!!, schoolConfig?.dep_long!!, lat, longitude)) {
                // The scanned text has already passed the dep_url prefix check before it goes to
                // the view model with the post body.
                vm.submitAbsen(
                    SubmitAbsenPost(depKode, schoolConfig?.siswa_pin!!, _hash),
                    rawResult?.text!!
                )
            } else {
                // The retry button set up here works like the other failure paths: it resumes the
                // preview and restores the default text.
                binding.textViewQrCodeValue.text = "anda tidak berada di area sekolah"
                binding.buttonReset.text = "Coba Lagi"
                binding.buttonReset.setOnClickListener {
                    mScannerView.resumeCameraPreview(this)
                    initDefaultView()
                }
                binding.buttonReset.visibility = View.VISIBLE
            }
        } else {
            vm.submitAbsen(
                SubmitAbsenPost(depKode, schoolConfig?.siswa_pin!!, _hash),
                rawResult?.text!!
            )
        }
    }
}
