/*
 * Each broadcast first schedules the next location check-up through Utils and then asks
 * LocationBngServices to refresh the stored position.
 */
package com.hrms.hrms.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.hrms.hrms.servces.LocationBngServices
import com.hrms.hrms.util.Utils

// Location check-up: refreshes the stored position and sets the next check-up.
class DutyRangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Scheduling comes before starting the service, so the chain of check-ups continues even
        // when the start throws.
        Utils.setupNextLocationCheckUp(context)
        try {
            context.startService(Intent(context, LocationBngServices::class.java))
        } catch (e: IllegalStateException) {
            // From Android O a background app may not start the service; the next check-up retries.
            Log.i("DutyRangeReceiver", "position not refreshed: " + e.message)
        }
    }
}
