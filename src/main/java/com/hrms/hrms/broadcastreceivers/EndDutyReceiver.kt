/*
 * When the broadcast arrives, raises an emergency alert with the end-of-duty text. The intent's
 * contents are never read.
 */
package com.hrms.hrms.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hrms.hrms.R
import com.hrms.hrms.servces.startEmergencyAlert

class EndDutyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        startEmergencyAlert(context, context.getString(R.string.alert_duty_end))
    }
}
