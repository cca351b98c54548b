/*
 * Reply shape holding a status string and an error string, both nullable.
 */
package com.hrms.hrms.view.polls

class PollSendResponse {
    val status: String? = null
    val error: String? = null
}
