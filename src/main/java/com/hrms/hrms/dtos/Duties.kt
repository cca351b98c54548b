/*
 * Envelope of a duty-list reply: a status, the duties, and error and message texts.
 */
package com.hrms.hrms.dtos

class Duties {
    var status: String? = null
    var response: List<DutiesResponse>? = null
    var error: String? = null
    var message: String? = null
}
