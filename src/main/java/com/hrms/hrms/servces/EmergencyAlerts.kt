/*
 * Starts the emergency alert service in the foreground, carrying the message text for it to show.
 */
package com.hrms.hrms.servces

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

// EmergencyService reads the alert's text from the intent action.
fun startEmergencyAlert(context: Context, message: String) {
    ContextCompat.startForegroundService(context, Intent(context, EmergencyService::class.java).setAction(message))
}
