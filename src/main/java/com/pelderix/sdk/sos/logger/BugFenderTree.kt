/*
 * Sends every Timber log call to Bugfender. Each call maps the Timber priority to a Bugfender
 * level and attaches the line, class and method of the first stack frame outside Timber and the
 * logger. The frame search follows the same rules as ADTDebugTree. start must run, with a
 * non-empty app key in ADTConfiguration, before Bugfender is set up; Log.setUp calls it just
 * before planting this tree.
 */
package com.pelderix.sdk.sos.logger

import androidx.annotation.Keep
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.bugfender.sdk.Bugfender
import com.bugfender.sdk.LogLevel
import timber.log.Timber

@Keep
class BugFenderTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // Priorities are the android.util.Log constants: 2 VERBOSE maps to Trace, 4 INFO to Info,
        // 5 WARN to Warning, 6 ERROR to Error and 7 ASSERT to Fatal. DEBUG (3) and any other value
        // stay at Debug.
        var bugfenderPriority = LogLevel.Debug
        when (priority) {
            2 -> bugfenderPriority = LogLevel.Trace
            4 -> bugfenderPriority = LogLevel.Info
            5 -> bugfenderPriority = LogLevel.Warning
            6 -> bugfenderPriority = LogLevel.Error
            7 -> bugfenderPriority = LogLevel.Fatal
        }

        var line = -1;
        var className = ""
        var methodName = ""

        // When no caller frame qualifies, Bugfender receives line -1 and empty class and method
        // names.
        val caller = findCaller(Exception())
        if (caller != null) {
            line = caller.lineNumber
            className = caller.className
            methodName = "${caller.className}.${caller.methodName}"
        }
        Bugfender.log(line, methodName, className, bugfenderPriority, tag, message)
    }

    companion object {

        private fun findCaller(e: Throwable): StackTraceElement? {
            val stackTrace = e.stackTrace
            for (i in 2 until stackTrace.size) {
                if (!stackTrace[i].className.startsWith("timber.log.")
                    && !stackTrace[i].className.startsWith("com.pelderix.sdk.sos.logger.Log")
                ) {
                    if (!stackTrace[i].className.startsWith("p.a.a")) {
                        return stackTrace[i]
                    }
                }
            }
            return null
        }

        fun start() {
            with(ADTConfiguration) {
                // With an empty key the method returns early, so no Bugfender init or crash
                // reporting happens.
                if (loggerBugfenderAppKey.isEmpty()) {
                    return
                }
                Bugfender.init(application.applicationContext, loggerBugfenderAppKey, false)
                Bugfender.enableCrashReporting()
                Bugfender.enableUIEventLogging(application)
            }
        }

        /**
         * Attaches the user id to the device under the key "userId".
         */
        fun registerUser(userId: String) {
            Bugfender.setDeviceString("userId", userId)
        }
    }
}
