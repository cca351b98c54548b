/*
 * Callbacks from ApplyLeavePresenter: progress is turned on and off around the request, and then
 * the raw reply is delivered.
 */
package com.hrms.hrms.presenter.leaves

interface ApplyLeaveView {
    fun applyLeaveResponse(result: String?)
    fun showProgress()
    fun hideProgress()
}
