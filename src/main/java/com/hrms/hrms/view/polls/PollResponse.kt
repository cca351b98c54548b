/*
 * Holds a poll list reply: a nullable status and nullable PollModel entries.
 */
package com.hrms.hrms.view.polls

class PollResponse {
    val status: String? = null
    val response: List<PollModel>? = null
}
