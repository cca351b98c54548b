/*
 * Holds a poll with its name, closing day and time, and its list of options, each an id and its
 * text.
 */
package com.hrms.hrms.view.polls

class PollModel {
    val id: Int? = null
    val name: String? = null
    val endDayStr: String? = null
    val endTime: String? = null
    val options: List<PollOption> = emptyList()
}

class PollOption {
    val id: Int? = null
    val option: String? = null
}
