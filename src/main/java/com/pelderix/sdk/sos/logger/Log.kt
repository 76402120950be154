/*
 * Wraps Timber in a small facade. Each instance method forwards its level straight to Timber's
 * static methods. The companion object creates one shared Log lazily and exposes it as logger.
 * setUp chooses which trees receive output: it adds a started BugFenderTree when useBugfender is
 * on, and always adds ReleaseTree, which drops every message. Each call to setUp plants new trees,
 * so repeated calls add duplicates.
 */
package com.pelderix.sdk.sos.logger

import androidx.annotation.Keep
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import timber.log.Timber

@Keep
open class Log {

    /**
     * These overloads pass message to Timber as a format string, with args filling its
     * placeholders.
     */
    fun i(message: String, vararg args: Any?) = timber.log.Timber.i(message, *args)
    fun w(message: String, vararg args: Any?) = timber.log.Timber.w(message, *args)
    fun d(message: String, vararg args: Any?) = timber.log.Timber.d(message, *args)
    fun e(message: String, vararg args: Any?) = timber.log.Timber.e(message, *args)
    fun v(message: String, vararg args: Any?) = timber.log.Timber.v(message, *args)

    fun i(message: String) = timber.log.Timber.i(message)
    fun w(message: String) = timber.log.Timber.w(message)
    fun d(message: String) = timber.log.Timber.d(message)
    fun e(message: String) = timber.log.Timber.e(message)
    fun v(message: String) = timber.log.Timber.v(message)

    companion object {

        private var cachedLog: Log? = null
        // The shared Log is created on first access and then reused for later calls.
        private val instance: Log
            get() {
                if(cachedLog == null) {
                    cachedLog = Log()
                }
                return cachedLog!!
            }

        fun setUp() {
            // Bugfender is started before its tree is planted, so the tree only logs once init has
            // been attempted.
            if (ADTConfiguration.useBugfender) {
                BugFenderTree.start()
                Timber.plant(BugFenderTree())
            }
            Timber.plant(ReleaseTree())
        }

        val logger: Log get() = instance

        fun registerUser(userId: String) = BugFenderTree.registerUser(userId)
    }
}
