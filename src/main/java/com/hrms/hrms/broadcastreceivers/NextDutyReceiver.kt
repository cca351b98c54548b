/*
 * Chooses the alert text from the intent's extra, then raises the emergency alert.
 */
package com.hrms.hrms.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hrms.hrms.R
import com.hrms.hrms.servces.startEmergencyAlert

// "dutytime" is "1" when the duty starts now and "2" when it starts in an hour.
class NextDutyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only "2" selects the one-hour text. "1", any other value or a missing extra (null) all
        // give the duty-now text.
        val text = if (intent.getStringExtra("dutytime") == "2") R.string.alert_duty_in_hour else R.string.alert_duty_now
        startEmergencyAlert(context, context.getString(text))
    }
}
