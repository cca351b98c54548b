/*
 * Application subclass that turns off the newer fragment state manager before any fragment runs.
 * It keeps the application context in a static field for code that holds no context of its own.
 */
package com.hrms.hrms

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // PollsFragment reloads itself with detach().attach() in one transaction, which the new
        // state manager of fragment 1.3 folds into nothing.
        @Suppress("DEPRECATION")
        FragmentManager.enableNewStateManager(false)
        mContext = applicationContext
    }

    companion object {
        /**
         * Null until onCreate has run. ApplyLeavePresenter dereferences it with !!.
         */
        @JvmStatic
        var mContext: Context? = null
    }
}
