/*
 * Gives fragments the signed-in user's id and lets them show and hide progress through their host
 * BaseActivity.
 */
package com.hrms.hrms.util

import android.content.Context
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    // The signed-in user's id, stored at sign-in.
    val userId: String
        get() = requireContext().getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE).getString("USER_ID", "")!!

    open fun showProgress() {
        (activity as BaseActivity?)?.showProgress()
    }

    open fun hideProgress() {
        (activity as BaseActivity?)?.hideProgress()
    }
}
