package com.allaro.services.locationservices

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.allaro.helpers.Permission

/**
 * The device's position for one screen, on the framework's LocationManager. init asks for the
 * location permission; getLocation hands the last known fix at once and the next fresh one when it
 * arrives, or reports failure when there is no permission or no enabled provider (then, once per
 * init, it opens the location settings). A request that waited for the permission or the settings
 * is retried when their result comes back. Only the newest request waits for a fresh fix.
 */
object SsLocationServices {
    private const val REQUEST_PERMISSION = 1001
    private const val REQUEST_SETTINGS = 1002

    private var locationManager: LocationManager? = null
    private var pending: Pair<(Location) -> Unit, () -> Unit>? = null
    private var listener: LocationListener? = null
    private var settingsAsked = false

    fun init(activity: Activity) {
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        settingsAsked = false
        Permission.askForPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_PERMISSION)
    }

    @SuppressLint("MissingPermission")
    fun getLocation(activity: Activity, onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        val manager = locationManager ?: return onFailure()
        pending = Pair(onSuccess, onFailure)
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return onFailure()
        val providers = manager.getProviders(true)
        if (providers.isEmpty()) {
            if (!settingsAsked) {
                settingsAsked = true
                activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SETTINGS)
            }
            return onFailure()
        }
        pending = null
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let(onSuccess)
        listener?.let { manager.removeUpdates(it) }
        val fresh = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                listener = null
                onSuccess(location)
            }
        }
        listener = fresh
        val provider = if (LocationManager.GPS_PROVIDER in providers) LocationManager.GPS_PROVIDER else providers[0]
        manager.requestLocationUpdates(provider, 0L, 0f, fresh, Looper.getMainLooper())
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) retry(activity)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_SETTINGS) retry(activity)
    }

    private fun retry(activity: Activity) {
        pending?.let { (onSuccess, onFailure) -> getLocation(activity, onSuccess, onFailure) }
    }
}
