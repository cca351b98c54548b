/*
 * Sends the poll list and vote requests through APICall for an attached PollsView. Each request
 * shows progress first, then hides it and passes the raw answer to pollsResponse or
 * sendPollsResponse.
 */
package com.hrms.hrms.view.polls

import com.google.gson.Gson
import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import com.hrms.hrms.util.Utils

class PollsPresenter : BasePresenter<PollsView>() {

    /**
     * attachView must have run first, since view is dereferenced with !! here and in the callback.
     */
    fun getPollsData() {
        view!!.showProgress()
        APICall(null, Utils.headers, true,
            AppConstants.getUrl("", "GET_POLLS_DATA"), object : APICall.APIResponse {
                override fun onResponse(s: String?) {
                    view!!.hideProgress()
                    view!!.pollsResponse(s)
                }
            }).execute()
    }

    fun sendPollToServer(pollSendModel: PollSendModel?) {

        // The vote becomes a JSON string, given to APICall where getPollsData passes null.
        val json = Gson().toJson(pollSendModel)

        view!!.showProgress()
        APICall(
            json,
            Utils.headers,
            true,
            false,
            AppConstants.getUrl(" ", "SEND_POLLS_DATA"), object : APICall.APIResponse {
                override fun onResponse(s: String?) {
                    view!!.hideProgress()
                    view!!.sendPollsResponse(s)
                }
            }).execute()
    }
}
