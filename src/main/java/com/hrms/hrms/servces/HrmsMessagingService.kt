/*
 * Keeps the push token in VIVID_PREF and turns each incoming push into an emergency alert.
 */
package com.hrms.hrms.servces

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class HrmsMessagingService : FirebaseMessagingService() {

    // BaseActivity.sendFirebaseToken sends the kept token to the server.
    override fun onNewToken(token: String) {
        getSharedPreferences("VIVID_PREF", MODE_PRIVATE).edit().putString("FCM_TOKEN", token).apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The data payload's "message" wins over the notification body; when neither is present,
        // no alert starts.
        val text = remoteMessage.data["message"] ?: remoteMessage.notification?.body ?: return
        startEmergencyAlert(this, text)
    }
}
