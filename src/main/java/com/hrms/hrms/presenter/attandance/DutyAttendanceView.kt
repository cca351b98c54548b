/*
 * Contract between AttandancePresenter and its screen. The presenter wraps every request in
 * showProgress and hideProgress and passes on the raw reply strings. Adapter rows call startDuty
 * and attendEndDutyClickable with the duty they show.
 */
package com.hrms.hrms.presenter.attandance

import com.hrms.hrms.dtos.DutiesResponse

interface DutyAttendanceView {
    fun dutiesListToBeStartedResponse(response: String?)
    fun startedDutiesListResponse(response: String?)
    fun startOrEndDutyResponse(startOrEndData: String?)
    fun startDuty(startDutyData: DutiesResponse)
    fun attendEndDutyClickable(stopDutyData: DutiesResponse)
    fun setDate(): String
    fun phoneDial(userContactNumber: String?)
    fun showProgress()
    fun hideProgress()
}
