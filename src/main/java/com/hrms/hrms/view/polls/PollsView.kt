/*
 * Callbacks for a polls screen: two result strings plus progress show and hide.
 */
package com.hrms.hrms.view.polls

interface PollsView {
    fun pollsResponse(result: String?)
    fun sendPollsResponse(result: String?)
    fun showProgress()
    fun hideProgress()
}
