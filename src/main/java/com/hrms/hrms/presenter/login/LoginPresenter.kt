/*
 * Sends the typed credentials as a JSON body to the sign-in path and hands the raw answer to the
 * attached LoginView, with progress shown in between.
 */
package com.hrms.hrms.presenter.login

import com.hrms.hrms.asynctasks.APICall
import com.hrms.hrms.presenter.notifications.BasePresenter
import com.hrms.hrms.util.AppConstants
import org.json.JSONObject

class LoginPresenter : BasePresenter<LoginView>() {

    fun login(userName: String, password: String) {
        // Produces {"userName":…,"password":…} as a string.
        val body = JSONObject().put("userName", userName).put("password", password).toString()
        view!!.showProgress()
        // An empty operations string makes the URL BASE_URL + "auth/login".
        APICall(body, null, false, false, AppConstants.getUrl("", "LOGIN"), object : APICall.APIResponse {
            override fun onResponse(response: String?) {
                view!!.hideProgress()
                view!!.loginResponse(response)
            }
        }).execute()
    }
}
