/*
 * Gson serialises this class as the body of startOrEndDuty, leaving out null dutyId and null
 * error.
 */
package com.hrms.hrms.presenter.attandance

/** The start or end of a duty as sent to the server; type 1 starts, 2 ends, error 1 means out of radius. */
class ResponseAttend {
    var dutyId: Int? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var type: Int = 0
    var battery: Int = 0
    var error: Int? = null
}
