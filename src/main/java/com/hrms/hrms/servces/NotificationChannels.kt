/*
 * Holds the name of the notification channel for emergency alerts.
 */
package com.hrms.hrms.servces

object NotificationChannels {
    const val EMERGENCY_CHANNEL = "Emergency alerts"
}
