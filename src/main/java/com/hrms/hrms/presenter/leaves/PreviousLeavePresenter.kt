/*
 * Each method shows the view's progress and starts an APICall with Utils.headers on a URL built by
 * AppConstants.getUrl. When the answer arrives, it hides progress and passes the raw string,
 * unparsed, to the view callback for that request.
 */
package com.hrms.hrms.presenter.leaves

import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import com.hrms.hrms.util.Utils

/**
 * Fetches the user's previous leaves and one leave's details, handing the raw response to the view.
 */
class PreviousLeavePresenter : BasePresenter<PreviousLeaveView>() {

    /**
     * With userId "7" this requests BASE_URL + "leaves/users/7"; attachView must have been called
     * first, or view!! throws.
     */
    fun getPreviousLeaves(userId: String) {
        view!!.showProgress()
        APICall(null, Utils.headers, true,
            AppConstants.getUrl(userId, "GET_PREVIOUS_LEAVES"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.previousResponse(response)
                }
            }).execute()
    }

    fun getLeaveDetails(userId: String, id: String) {
        view!!.showProgress()
        APICall(null, Utils.headers, true,
            AppConstants.getUrl("$id?userId=$userId", "GET_LEAVE_DETAILS"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.LeaveIdResponse(response)
                }
            }).execute()
    }
}
