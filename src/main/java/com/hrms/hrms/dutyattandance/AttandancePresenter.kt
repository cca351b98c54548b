/*
 * Presenter for duty attendance. Two paged list requests use GET and the start/end request uses
 * POST. Each request shows progress on the view, runs an APICall with the stored headers, then
 * hides progress and passes the raw reply string to the matching view callback. The view must be
 * attached both when a call starts and when its reply arrives, because it is dereferenced with !!.
 */
package com.hrms.hrms.dutyattandance

import com.google.gson.Gson
import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.presenter.attandance.DutyAttendanceView
import com.hrms.hrms.presenter.attandance.ResponseAttend
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import com.hrms.hrms.util.Utils

class AttandancePresenter : BasePresenter<DutyAttendanceView>() {

    fun getDutiesListToBeStarted(unitId: String?, date: String?, page: Int) {
        view!!.showProgress()
        // The body is null, so the five-argument constructor makes this request a GET.
        APICall(null, Utils.headers, true,
            AppConstants.getUrl(listQuery(unitId, date, page), "GET_DUTIES_TO_BE_STARTED"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.dutiesListToBeStartedResponse(response)
                }
            }).execute()
    }

    fun getStartedDutiesList(unitId: String?, date: String?, page: Int) {
        view!!.showProgress()
        APICall(null, Utils.headers, true,
            AppConstants.getUrl(listQuery(unitId, date, page), "GET_STARTED_DUTIES"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.startedDutiesListResponse(response)
                }
            }).execute()
    }

    fun startOrEndDuty(id: String?, data: ResponseAttend?) {
        // Gson turns a null data object into the text "null", which is then sent as the body.
        val json = Gson().toJson(data)
        view!!.showProgress()
        // isGet is false, so the JSON is POSTed. A null id becomes an empty path.
        APICall(json, Utils.headers, true, false,
            AppConstants.getUrl(id ?: "", "START_END_DUTY"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.startOrEndDutyResponse(response)
                }
            }).execute()
    }

    /**
     * Example: unitId "7", date null and page 0 give "7?date=null&pageNo=0&size=20". The page size
     * is always 20.
     */
    private fun listQuery(unitId: String?, date: String?, page: Int) = "$unitId?date=$date&pageNo=$page&size=20"
}
