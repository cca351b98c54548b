/*
 * Callbacks the previous-leaves presenter uses for progress and for the raw answers.
 */
package com.hrms.hrms.presenter.leaves

interface PreviousLeaveView {
    fun previousResponse(result: String?)
    fun LeaveIdResponse(result: String?)
    fun showProgress()
    fun hideProgress()
}
