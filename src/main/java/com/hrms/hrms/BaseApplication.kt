package com.hrms.hrms

import android.app.Application
import android.content.Context

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        mContext = applicationContext
    }

    companion object {
        @JvmStatic
        var mContext: Context? = null
    }
}
