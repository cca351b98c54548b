/*
 * Plain holder for one duty's fields. The JvmName annotation gives Java callers getIsConfiguredStr
 * instead of isConfiguredStr, which Kotlin would use for an "is" property.
 */
package com.hrms.hrms.dtos

/**
 * One duty as the server lists it. startTimeStr and endTimeStr are "dd-MM-yyyy HH:mm:ss"; latitude,
 * longitude and altitude are the post's position, null when the post has none.
 */
class DutiesResponse {
    var id: Int? = null
    var userId: Int? = null
    var userName: String? = null
    var userContactNumber: String? = null
    /**
     * The non-null numbers default to 0, and strictAreaCheck defaults to false until it is set.
     */
    var status: Int = 0
    var startTimeStr: String? = null
    var endTimeStr: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var altitude: Double? = null
    var maxRadius: Int = 0
    var maxHeight: Int = 0
    var strictAreaCheck: Boolean = false
    @get:JvmName("getIsConfiguredStr")
    var isConfiguredStr: String? = null
    var faceRec: String? = null
    var profilePicStatus: String? = null
    var postInstructions: String? = null
}
