package com.lantelio.app.b

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.webbridge.ActivityStackTracker
import com.alipay.face.api.ZIMFacade
import storage.MmkvStore

/**
 * The Application: the app-wide context and the main-thread handler that background work posts
 * its toasts to. It registers the tracker that keeps ActivityStack in step with the screens.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        mainHandler = Handler(Looper.getMainLooper())
        registerActivityLifecycleCallbacks(ActivityStackTracker())
        // Once consent is stored, every start installs the face SDK, not only the first one.
        if (MmkvStore.canReadDeviceInfo()) ZIMFacade.install(this)
    }

    companion object {
        lateinit var instance: MyApplication
        lateinit var mainHandler: Handler

        @JvmStatic
        fun instance(): MyApplication = instance
    }
}
