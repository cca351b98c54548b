/*
 * Holds static helpers for duty tracking. They check whether a service is running, whether
 * location is on and whether a network is connected; they build JSON request headers that carry a
 * bearer token; they request runtime permissions; and they schedule or cancel broadcast alarms
 * through AlarmManager. Each alarm helper builds a PendingIntent for a receiver class with a fixed
 * request code: 1200 upward for calendar entries, 1300 for end of duty, 1400 for the
 * fifteen-minute check, 1500 and 1800 for the next-duty popups, and 3300 for the location check. A
 * later call with the same code and receiver replaces or cancels that alarm. Alarm times come from
 * a JSON alarms list, from NEXT_DUTY_DATE in the VIVID_PREF preferences, or from a duty's end-time
 * string. The one shared field, mPreferences, is refilled by every read of headers1.
 */
package com.hrms.hrms.util

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.gson.Gson
import com.hrms.hrms.BaseApplication
import com.hrms.hrms.R
import com.hrms.hrms.broadcastreceivers.AlarmReceiver
import com.hrms.hrms.broadcastreceivers.DutyRangeReceiver
import com.hrms.hrms.broadcastreceivers.EndDutyReceiver
import com.hrms.hrms.broadcastreceivers.NextDutyReceiver
import com.hrms.hrms.dtos.DutiesResponse
import com.hrms.hrms.dtos.alarms.AlarmsResponse

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object Utils {

    /**
     * Request code sent with the camera, read-storage and write-storage permissions in
     * checkPermission; the activity gets it back in its permission result callback.
     */
    const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123
    /**
     * Set by each read of headers1 to the VIVID_PREF preferences; null until headers1 is first
     * read.
     */
    var mPreferences: SharedPreferences? = null

    /**
     * Scans every service that ActivityManager reports as running and matches on the fully
     * qualified class name, so a class with the same simple name in another package does not
     * count. Logs the outcome either way.
     */
    fun isMyServiceRunning(serviceClass: Class<*>, mActivity: Activity): Boolean {
        val manager = mActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Log.i("Service status", "Running")
                return true
            }
        }
        Log.i("Service status", "Not running")
        return false
    }

    /**
     * True when either the GPS provider or the network provider is on. The !! throws if the system
     * returns no LocationManager.
     */
    fun isLocationEnabledOrNot(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    /**
     * Request code passed to startResolutionForResult, so the activity given to showAlertLocation
     * receives the user's answer in onActivityResult under this value.
     */
    var REQUEST_CHECK_SETTINGS = 1
    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request (10000 ms
     * interval, 5000 ms fastest) and, when the user can change them, shows the system dialog. The
     * check is asynchronous, so this method returns before the callback runs. The client is
     * connected here and disconnected inside the callback.
     */
    fun showAlertLocation(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build()
        googleApiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 10000L / 2
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        // Only RESOLUTION_REQUIRED takes action; SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log,
        // and any other status code passes through silently before the disconnect.
        result.setResultCallback { result ->
            val status = result.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> Log.i("gps permissions", "All location settings are satisfied.")
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    Log.i("gps permissions", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                    try {
                        // Casts context to Activity inside the callback, so a non-Activity context
                        // throws ClassCastException here; only SendIntentException is caught.
                        status.startResolutionForResult(context as Activity, REQUEST_CHECK_SETTINGS)
                    } catch (e: IntentSender.SendIntentException) {
                        Log.i("gps permissions", "PendingIntent unable to execute request.")
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i("gps permissions", "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
            }
            // The client serves this one check only.
            googleApiClient.disconnect()
        }
    }

    /**
     * Headers for calls authorised with the admin token from AppConstants, built as a new object
     * on each read. A JSONException from put is printed and the partly filled object is returned.
     */
    @JvmStatic
    val headers: JSONObject
        get() {
            val headers = JSONObject()
            try {
                headers.put("Content-Type", "application/json")
                headers.put("Authorization", "Bearer " + AppConstants.Token_Admin)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return headers
        }

    /**
     * Same content type as headers, but the bearer token is TOKEN from VIVID_PREF, read again on
     * each access. With no stored token the value is just "Bearer ". BaseApplication.mContext must
     * be set, or the !! throws.
     */
    @JvmStatic
    val headers1: JSONObject
        get() {
            val headers = JSONObject()
            try {
                mPreferences = BaseApplication.mContext!!.getSharedPreferences("VIVID_PREF",
                    Context.MODE_PRIVATE
                )
                headers.put("Content-Type", "application/json")
                headers.put("Authorization", "Bearer " + mPreferences!!.getString("TOKEN", "")!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return headers
        }

    /**
     * Checks only the mobile and Wi-Fi network types: mobile first, then Wi-Fi only when mobile is
     * not connected. A null NetworkInfo for a type counts as not connected. When both fail, it
     * shows the no_internet toast before returning false, so callers need not show their own
     * message.
     */
    @JvmStatic
    fun checkNetConnection(mContext: Context): Boolean {
        var isConnected: Boolean
        val connectivityMgr: ConnectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile: NetworkInfo? = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        isConnected = mobile?.state == NetworkInfo.State.CONNECTED
        if (!isConnected) {
            val wifi: NetworkInfo? = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            isConnected = wifi?.state == NetworkInfo.State.CONNECTED
        }
        if (!isConnected) {
            Toast.makeText(mContext, BaseApplication.mContext!!.resources.getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
        return isConnected
    }

    /**
     * Parses an AlarmsResponse JSON and schedules one AlarmReceiver alarm for each entry whose
     * time is still ahead. Past entries are skipped without using a request code, so codes stay
     * consecutive over the scheduled ones: for entries past, future, future, the alarms get 1200
     * and 1201. Any exception inside the inner try, including a JSON error, is printed and the
     * method returns normally.
     */
    @JvmStatic
    fun setupCalendarBasedAlarms(context: Context, alarmsData: String?) {
        try {
            var result: AlarmsResponse? = null
            // request codes start at 1200, one per scheduled alarm
            var i = 1200
            try {
                result = Gson().fromJson<AlarmsResponse>(alarmsData, AlarmsResponse::class.java)
                if (result != null) {
                    // Status is compared ignoring case, so "TRUE" also passes; any other value
                    // schedules nothing.
                    if (result.status.equals("true", ignoreCase = true)) {
                        if (result.response != null && result.response!!.size > 0) {
                            for (service in result.response!!) {
                                // Starts from now and overwrites every field but milliseconds, so
                                // the trigger keeps the current millisecond. Entry months are
                                // 1-based, hence the -1 for the 0-based Calendar.MONTH: month 3
                                // becomes 2.
                                val calendar = Calendar.getInstance()
                                val currentDate = calendar.time
                                calendar[Calendar.MONTH] = service.month - 1
                                calendar[Calendar.YEAR] = service.year
                                calendar[Calendar.DAY_OF_MONTH] = service.day
                                calendar[Calendar.HOUR_OF_DAY] = service.hour
                                calendar[Calendar.MINUTE] = service.minute
                                calendar[Calendar.SECOND] = service.second
                                // An entry at exactly the current instant counts as future and is
                                // scheduled; a past entry only raises alertsCheck.
                                if (calendar.time.compareTo(currentDate) < 0) {
                                    println("current date is Greater than my selected date")
                                    AppConstants.alertsCheck.value = true
                                } else {
                                    println("selected date is Greater than my current date")
                                    val intent = Intent(context, AlarmReceiver::class.java)
                                    // With FLAG_UPDATE_CURRENT there is one PendingIntent per
                                    // request code, and setting an alarm with a PendingIntent that
                                    // already has one replaces that alarm rather than adding a
                                    // second.
                                    val alarmIntent: PendingIntent = PendingIntent.getBroadcast(
                                        context.applicationContext,
                                        i,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
                                    )
                                    val alarmManager =
                                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                    val triggerAt: Long = calendar.timeInMillis
                                    // From M on, setAndAllowWhileIdle lets the alarm fire during
                                    // Doze; older versions use a plain RTC_WAKEUP set.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        alarmManager.setAndAllowWhileIdle(
                                            AlarmManager.RTC_WAKEUP,
                                            triggerAt,
                                            alarmIntent
                                        )
                                    } else {
                                        assert(alarmManager != null)
                                        alarmManager[AlarmManager.RTC_WAKEUP, triggerAt] = alarmIntent
                                    }
                                    i++
                                }
                            }
                        }
                    }
                }
                // Reached whenever nothing throws, even with a false status or an empty list, so
                // alertsCheck ends true on every path that does not throw.
                AppConstants.alertsCheck.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }catch (t:Throwable){
            throw t
        }
    }

    /**
     * Schedules the next-duty popup at the time stored under NEXT_DUTY_DATE, on NextDutyReceiver
     * with dutytime "1" and request code 1500. The separate code and extra let this alarm and the
     * one-hour-earlier alarm from setupCalendarBasedAlarmsBeforePopup both stay pending. A missing
     * value reads as an empty string, whose split gives one part, so parts[1] throws; that error,
     * like a bad number, is caught and printed and nothing is scheduled.
     */
    @JvmStatic
    fun setupCalendarBasedAlarmsPopup(context: Context) {
        try {
            val prefs = context.getSharedPreferences(
                "VIVID_PREF",
                Context.MODE_PRIVATE
            )
            // stored as "dd-MM-yyyy HH:mm"
            val dateTime = prefs.getString("NEXT_DUTY_DATE", "")
            val parts = dateTime!!.split(" ").toTypedArray()
            val part1 = parts[0]
            val part2 = parts[1]
            val dateparts = part1.split("-").toTypedArray()
            val date = dateparts[0].toInt()
            val month = dateparts[1].toInt()
            val year = dateparts[2].toInt()
            val timeParts = part2.split(":").toTypedArray()
            val hour = timeParts[0].toInt()
            val min = timeParts[1].toInt()
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.DAY_OF_MONTH] = date
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = min
            // Seconds are fixed at 10 and milliseconds keep the current value. A time that has
            // already passed schedules nothing and leaves any earlier alarm under 1500 pending.
            calendar[Calendar.SECOND] = 10
            if (calendar.time.compareTo(currentDate) < 0) {
                println("current date is Greater than my selected date")
            } else {
                val intent = Intent(context, NextDutyReceiver::class.java)
                intent.putExtra("dutytime", "1")
                val alarmIntent: PendingIntent =
                    PendingIntent.getBroadcast(
                        context.applicationContext,
                        1500,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
                    )
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val triggerAt: Long = calendar.timeInMillis
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        alarmIntent
                    )
                } else {
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        alarmIntent
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses NEXT_DUTY_DATE the same way as setupCalendarBasedAlarmsPopup but fires one hour
     * earlier, on NextDutyReceiver with dutytime "2" and request code 1800.
     */
    @JvmStatic
    fun setupCalendarBasedAlarmsBeforePopup(context: Context) {
        try {
            val prefs = context.getSharedPreferences(
                "VIVID_PREF",
                Context.MODE_PRIVATE
            )
            val dateTime = prefs.getString("NEXT_DUTY_DATE", "")
            val parts = dateTime!!.split(" ").toTypedArray()
            val part1 = parts[0]
            val part2 = parts[1]
            val dateparts = part1.split("-").toTypedArray()
            var date = dateparts[0].toInt()
            val month = dateparts[1].toInt()
            val year = dateparts[2].toInt()
            val timeParts = part2.split(":").toTypedArray()
            var hour = timeParts[0].toInt()
            val min = timeParts[1].toInt()
            // one hour before the next duty
            hour -= 1
            // Borrowing a day can leave day 0, which the default lenient Calendar resolves to the
            // last day of the previous month. For 00:20 on day 1, hour becomes -1, so the day
            // becomes 0 and the hour 23, giving 23:20 on the previous month's last day.
            if (hour < 0) {
                date -= 1
                hour = 23
            }
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.DAY_OF_MONTH] = date
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = min
            calendar[Calendar.SECOND] = 10
            if (calendar.time.compareTo(currentDate) < 0) {
                println("current date is Greater than my selected date")
            } else {
                val intent = Intent(context, NextDutyReceiver::class.java)
                intent.putExtra("dutytime", "2")
                val alarmIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    1800,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
                )
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val triggerAt: Long = calendar.timeInMillis
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        alarmIntent
                    )
                } else {
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        alarmIntent
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks the entries in list order and, for each one, rebuilds the AlarmReceiver PendingIntent
     * with request code 1200, 1201 and so on, then cancels any alarm that holds it. One code is
     * used per entry whatever its time. Gson exceptions are not caught here and reach the caller.
     */
    fun cancelAlarms(context: Context, alarmsData: String?) {
        var result: AlarmsResponse? = null
        var i = 1200
        result = Gson().fromJson<AlarmsResponse>(alarmsData, AlarmsResponse::class.java)
        // Gson returns null for null or empty input, so then nothing is cancelled; a status other
        // than "true" in any case also cancels nothing.
        if (result != null && result.status.equals("true", ignoreCase = true)) {
            if (result.response != null && result.response!!.size > 0) {
                for (service in result.response!!) {
                    val intent = Intent(context, AlarmReceiver::class.java)
                    val alarmIntent: PendingIntent = PendingIntent.getBroadcast(
                        context.applicationContext,
                        i,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
                    )
                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(alarmIntent)
                    i++
                }
            }
        }
    }

    /**
     * Records in VIVID_PREF that a fifteen-minute alarm is pending, then schedules AlarmReceiver
     * 15 minutes from now under code 1400. Calling again before it fires moves that alarm to 15
     * minutes after the newer call instead of adding another. apply writes the flag
     * asynchronously, and nothing in this object clears it.
     */
    @JvmStatic
    fun setupAlarmForNextFifteenMin(context: Context) {
        val editor = context.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE).edit()
        editor.putBoolean("FIFTEEN_MIN_ALARM_SET", true)
        editor.apply()
        val calendar = Calendar.getInstance()
        // add carries over into hours and days, so a call at 23:50 gives a trigger at 00:05 the
        // next day.
        calendar.add(Calendar.MINUTE, 15)
        val intent = Intent(context, AlarmReceiver::class.java)
        val alarmIntent: PendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            1400,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val triggerAt: Long = calendar.timeInMillis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent)
        } else {
            alarmManager[AlarmManager.RTC_WAKEUP, triggerAt] = alarmIntent
        }
    }

    /**
     * Same pattern for the duty-range check: sets the LOCATION_CHECK_UP_TIME flag, then schedules
     * DutyRangeReceiver five minutes ahead under code 3300. A repeat call moves the pending check
     * to five minutes after the newer call.
     */
    @JvmStatic
    fun setupNextLocationCheckUp(context: Context) {
        val editor = context.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE).edit()
        editor.putBoolean("LOCATION_CHECK_UP_TIME", true)
        editor.apply()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 5)
        val intent = Intent(context, DutyRangeReceiver::class.java)
        val alarmIntent: PendingIntent = PendingIntent.getBroadcast(context.applicationContext,
            3300,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val triggerAt: Long = calendar.timeInMillis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent)
        } else {
            alarmManager[AlarmManager.RTC_WAKEUP, triggerAt] = alarmIntent
        }
    }

    /**
     * Schedules EndDutyReceiver at the duty's end time under code 1300. A null response or a null
     * end time does nothing; a ParseException is printed and nothing is scheduled.
     */
    @JvmStatic
    fun setupEndDutyPop(context: Context, dutiesResponse: DutiesResponse?) {
        try {
            if (dutiesResponse != null) {
                if (dutiesResponse.endTimeStr != null) {
                    // Parses in the device's default locale and time zone, so endTimeStr is read
                    // as local time and must include seconds to match the pattern.
                    val simpleDate =
                        SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    try {
                        val mDate = simpleDate.parse(dutiesResponse.endTimeStr)
                        val calendar = Calendar.getInstance()
                        val currentDate = calendar.time
                        calendar.time = mDate
                        // An end time already passed schedules nothing and leaves any earlier
                        // alarm under 1300 in place.
                        if (calendar.time.compareTo(currentDate) < 0) {
                            println("current date is Greater than my selected date")
                        } else {
                            println("selected date is Greater than my current date")
                            val intent = Intent(context, EndDutyReceiver::class.java)
                            val alarmIntent: PendingIntent = PendingIntent.getBroadcast(
                                context.applicationContext,
                                1300,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_DATA
                            )
                            val alarmManager =
                                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val triggerAt: Long = calendar.timeInMillis
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    triggerAt,
                                    alarmIntent
                                )
                            } else {
                                assert(alarmManager != null)
                                alarmManager[AlarmManager.RTC_WAKEUP, triggerAt] = alarmIntent
                            }
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }catch (t:Throwable){
            throw t
        }
    }

    /**
     * Returns true below M, or when camera, read-storage and write-storage are all granted.
     * Otherwise it returns false at once and starts a request whose answer reaches the activity's
     * onRequestPermissionsResult later under MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE, so
     * callers must act in that callback. On M and later, context must be a non-null Activity.
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun checkPermission(context: Context?): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                throw NullPointerException()
            }
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when
            // all three are granted; a single denial gives -1.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) + ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result = false
                // The rationale dialog appears when the system reports that a rationale should be
                // shown for any of the three. Its positive button makes the same request as the
                // else branch, and cancelling the dialog requests nothing.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,
                        Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setTitle("Permission necessary")
                    builder.setMessage("External storage permission is necessary")
                    builder.setPositiveButton(android.R.string.yes,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(
                                dialog: DialogInterface?,
                                which: Int
                            ) {
                                ActivityCompat.requestPermissions(
                                    context as Activity,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                                )
                            }
                        })
                    val alert = builder.create()
                    alert.show()
                } else {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                    )
                }
            }
        }
        return result
    }

    /**
     * Maps status 0 to type 1, and statuses 1 and 2 to type 2; any other value passes through
     * unchanged, so 5 returns 5 and -1 returns -1.
     */
    @JvmStatic
    fun getDutyType(status:Int):Int{
        return when (status) {
            0 -> {
                1
            }
            1, 2 -> {
                2
            }
            else -> status
        }
    }
}
