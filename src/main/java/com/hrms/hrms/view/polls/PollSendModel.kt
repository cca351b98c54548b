/*
 * Mutable, nullable ids of a poll, one of its options and a user.
 */
package com.hrms.hrms.view.polls

class PollSendModel {
    var pollId: Int? = null
    var optionId: Int? = null
    var userId: Int? = null
}
