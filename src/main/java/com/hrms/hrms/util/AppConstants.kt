/*
 * Holds process-wide state: the session token, two shared LiveData flags, the server base address
 * and the map from operation keys to server paths. getUrl joins these parts into request URLs.
 */
package com.hrms.hrms.util

import androidx.lifecycle.MutableLiveData

object AppConstants {

    // The signed-in user's token, sent by Utils.headers.
    @JvmField
    var Token_Admin: String? = null

    /**
     * Process-wide LiveData: any screen may post to it or observe it.
     */
    @JvmField
    val alertsCheck = MutableLiveData<Boolean>()

    @JvmField
    val attandanceStatus = MutableLiveData<Boolean>()

    // The HRMS server; the system property hrms.base_url points the app at another one.
    @JvmStatic
    var BASE_URL: String = System.getProperty("hrms.base_url") ?: "http://localhost:8080/"

    /**
     * GET_PREVIOUS_DUTIES and GET_FUTURE_DUTIES map to the same path, so only the operations text
     * passed to getUrl tells them apart.
     */
    private val PATHS = mapOf(
        "LOGIN" to "auth/login",
        "FCM_TOKEN" to "users/fcm-token",
        "GET_DUTIES_TO_BE_STARTED" to "attendance/duties/",
        "GET_STARTED_DUTIES" to "attendance/started-duties/",
        "START_END_DUTY" to "attendance/mark/",
        "FACE_CHECK" to "attendance/face-check",
        "GET_POLLS_DATA" to "polls",
        "SEND_POLLS_DATA" to "polls/vote",
        "GET_PREVIOUS_LEAVES" to "leaves/users/",
        "GET_LEAVE_DETAILS" to "leaves/details/",
        "APPLY_LEAVE" to "leaves/apply",
        "GET_PREVIOUS_DUTIES" to "duties/",
        "GET_FUTURE_DUTIES" to "duties/"
    )

    /**
     * For example getUrl(" 42 ", "GET_PREVIOUS_LEAVES") gives BASE_URL + "leaves/users/42",
     * because operations is trimmed. A key missing from PATHS makes getValue throw
     * NoSuchElementException.
     */
    @JvmStatic
    fun getUrl(operations: String, key: String): String = BASE_URL + PATHS.getValue(key) + operations.trim()
}
