/*
 * Writes every SDK log line to Android's system log at the priority matching the method called.
 * Tag, message and throwable are passed through unchanged, and a throwable's stack trace is logged
 * with its line.
 */
package com.fenravan.able.logging

import android.util.Log

/**
 * The SDK's log listener until the app sets its own: writes to Android's log.
 */
object DefaultLogger : LogListener {
    override fun v(tag: String, message: String, throwable: Throwable?) { Log.v(tag, message, throwable) }
    override fun d(tag: String, message: String, throwable: Throwable?) { Log.d(tag, message, throwable) }
    override fun i(tag: String, message: String, throwable: Throwable?) { Log.i(tag, message, throwable) }
    override fun w(tag: String, message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }
    override fun wtf(tag: String, message: String, throwable: Throwable?) { Log.wtf(tag, message, throwable) }
    override fun e(tag: String, message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
}
