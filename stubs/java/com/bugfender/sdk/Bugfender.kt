// Stand-in for the Bugfender SDK (com.bugfender.sdk), whose served 0.8.4 lacks the called API.
// The Bugfender service can't be had: once initialised, log lines go to Android's log.
package com.bugfender.sdk

import android.app.Application
import android.content.Context
import android.util.Log

enum class LogLevel(val priority: Int) {
    Debug(Log.DEBUG), Trace(Log.VERBOSE), Info(Log.INFO), Warning(Log.WARN), Error(Log.ERROR), Fatal(Log.ASSERT)
}

object Bugfender {
    private const val TAG = "Bugfender"
    private var initialised = false

    @JvmStatic
    fun init(context: Context, appKey: String, debug: Boolean) {
        initialised = true
        Log.i(TAG, "initialised for ${context.packageName}")
    }

    /**
     * Empty in this stub, as is enableUIEventLogging; the Bugfender SDK turns crash and UI event
     * reporting on.
     */
    @JvmStatic
    fun enableCrashReporting() {
    }

    @JvmStatic
    fun enableUIEventLogging(application: Application) {
    }

    @JvmStatic
    fun setDeviceString(key: String, value: String) {
        Log.i(TAG, "device $key set")
    }

    @JvmStatic
    fun log(line: Int, method: String, file: String, level: LogLevel, tag: String?, message: String) {
        if (initialised) Log.println(level.priority, tag ?: TAG, "$method:$line $message")
    }
}
