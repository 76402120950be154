/*
 * Forwards each of the six log levels to another LogListener, passing tag, message and the
 * optional throwable through unchanged. The lookup through LoggerProvider() is repeated on every
 * single call and never cached in a field.
 */
package com.fenravan.able.devices.ableRemote

import com.fenravan.able.logging.LogListener

/**
 * The remote's logger: passes every line to the listener LoggerProvider gives at that moment, so a
 * listener set after the remote was built is still used.
 */
internal class AbleRemoteLogger : LogListener {
    override fun v(tag: String, message: String, throwable: Throwable?) = LoggerProvider().v(tag, message, throwable)
    override fun d(tag: String, message: String, throwable: Throwable?) = LoggerProvider().d(tag, message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable?) = LoggerProvider().i(tag, message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable?) = LoggerProvider().w(tag, message, throwable)
    override fun wtf(tag: String, message: String, throwable: Throwable?) = LoggerProvider().wtf(tag, message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable?) = LoggerProvider().e(tag, message, throwable)
}
