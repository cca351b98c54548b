/*
 * Reply to a start, end or face-check call. The face screen treats the status "true" as a match.
 */
package com.hrms.hrms.dutyattandance

class StartEndDutyResponse {
    var status: String? = null
}
