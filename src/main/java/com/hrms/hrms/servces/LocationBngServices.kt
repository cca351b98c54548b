/*
 * Registers for fixes from the network and GPS providers while any location permission is held. It
 * writes each fix, starting with the last known one, into the shared preferences and stops updates
 * when destroyed.
 */
package com.hrms.hrms.servces

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import androidx.core.content.ContextCompat

/**
 * Keeps the latest position fix in VIVID_PREF ("latitude", "longitude", "altitude" as strings), where
 * the attendance screen reads it.
 */
class LocationBngServices : Service(), LocationListener {

    private var locationManager: LocationManager? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Either fine or coarse permission is enough; with neither, no updates are registered but
        // the service still returns START_STICKY.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager = manager
            // The network provider comes first, then GPS, so when both have a last known fix,
            // GPS's is the one left stored.
            for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
                if (manager.isProviderEnabled(provider)) {
                    // Seeding with the last known fix fills the preferences at once instead of
                    // after the first 10 s update.
                    manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                    // Ask for an update every 10000 ms with a 0 m minimum distance, so fixes keep
                    // coming even when the device is still.
                    manager.requestLocationUpdates(provider, 10000L, 0f, this)
                }
            }
        }
        // If the system kills the service it is recreated, and onStartCommand registers again.
        return START_STICKY
    }

    /**
     * Doubles are stored as text, e.g. latitude 12.5 becomes "12.5".
     */
    override fun onLocationChanged(location: Location) {
        getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE).edit()
            .putString("latitude", location.latitude.toString())
            .putString("longitude", location.longitude.toString())
            .putString("altitude", location.altitude.toString())
            .apply()
    }

    override fun onDestroy() {
        // locationManager stays null when no permission was held at start, so nothing is removed
        // then.
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }
}
