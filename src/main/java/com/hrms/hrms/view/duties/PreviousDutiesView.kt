/*
 * Callbacks the duties presenter uses for progress and for the two raw answers.
 */
package com.hrms.hrms.view.duties

interface PreviousDutiesView {
    fun showProgress()
    fun hideProgress()
    fun previousResponse(response: String?)
    fun futureResponse(response: String?)
}
