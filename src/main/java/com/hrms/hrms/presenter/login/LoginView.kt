/*
 * Callbacks the sign-in presenter uses for progress and for the raw answer.
 */
package com.hrms.hrms.presenter.login

interface LoginView {
    fun showProgress()
    fun hideProgress()
    fun loginResponse(response: String?)
}
