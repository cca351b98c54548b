/*
 * Builds the leave JSON from the stored user id and the bound form, then POSTs it. Progress is
 * shown on the view around the request, and the raw reply is handed back.
 */
package com.hrms.hrms.presenter.leaves

import android.content.Context
import com.hrms.hrms.BaseApplication
import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.dtos.LeaveObject
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import com.hrms.hrms.util.Utils
import org.json.JSONObject

/**
 * Sends a leave application for the signed-in user; the server checks the dates.
 */
class ApplyLeavePresenter : BasePresenter<ApplyLeaveView>() {

    fun applyLeave(leaveObject: LeaveObject?) {
        val prefs = BaseApplication.mContext!!.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE)
        val body = JSONObject()
        // Gives an empty id when the preferences hold none.
        body.put("userId", prefs.getString("USER_ID", ""))
        // JSONObject.put with a null value removes the key, so empty form fields are simply left
        // out.
        body.put("typeStr", leaveObject?.typeStr)
        body.put("fromDateStr", leaveObject?.fromDateStr)
        body.put("toDateStr", leaveObject?.toDateStr)

        // The view must still be attached when the reply arrives, because both uses dereference it
        // with !!.
        view!!.showProgress()
        APICall(body.toString(), Utils.headers, true, false,
            AppConstants.getUrl("", "APPLY_LEAVE"), object : APICall.APIResponse {
                override fun onResponse(response: String?) {
                    view!!.hideProgress()
                    view!!.applyLeaveResponse(response)
                }
            }).execute()
    }
}
