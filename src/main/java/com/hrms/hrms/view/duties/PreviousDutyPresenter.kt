/*
 * Requests a user's past or upcoming duties from the server and passes the raw response string to
 * the attached view. Each method builds a users path for page 1 with 10 entries and a type flag,
 * runs an APICall, and in its callback hides progress and forwards the response. A view must be
 * attached first, because it is dereferenced with !!.
 */
package com.hrms.hrms.view.duties

import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import com.hrms.hrms.util.Utils

class PreviousDutyPresenter : BasePresenter<PreviousDutiesView>() {
    fun getPreviousDuties(userId: String) {
        // type=-1 asks for past duties, while getFutureDuties sends 1 instead.
        val operations = "users/" + userId + "?pageNo=1&size=10&type=-1"
        view!!.showProgress()
        APICall(null, Utils.headers, true, AppConstants.getUrl(operations, "GET_PREVIOUS_DUTIES"), object : APICall.APIResponse {
            override fun onResponse(response: String?) {
                view!!.hideProgress()
                view!!.previousResponse(response)
            }
        }).execute()
    }
    fun getFutureDuties(userId: String) {
        val operations = "users/" + userId + "?pageNo=1&size=10&type=1"

        APICall(null, Utils.headers, true, AppConstants.getUrl(operations, "GET_FUTURE_DUTIES"), object : APICall.APIResponse {
            override fun onResponse(response: String?) {
                view!!.hideProgress()
                view!!.futureResponse(response)
            }
        }).execute()
    }

}
