/*
 * Holds a leaves answer: a status string and the list of leaves.
 */
package com.hrms.hrms.presenter.leaves

class LeavesResponse {
    var status: String? = null
    var response: List<LeavesObject> = ArrayList()
}
