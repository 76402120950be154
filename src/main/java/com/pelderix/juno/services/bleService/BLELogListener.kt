/*
 * Forwards the BLE library's log callbacks to Timber, one method per level, keeping the caller's
 * tag and passing any throwable along so the stack trace is logged with the message.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

import com.fenravan.able.logging.LogListener

import timber.log.Timber

@Keep
class BLELogListener : LogListener {
    override fun i(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        // The let block returns Unit, which is non-null, so the run branch fires only when
        // throwable is null; Timber.tag applies to this one call.
        throwable?.let { Timber.tag(tag).i(it, message) }
            ?: run { Timber.tag(tag).i(message) }
    }

    override fun d(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        throwable?.let { Timber.tag(tag).d(it, message) }
            ?: run { Timber.tag(tag).d(message) }
    }

    override fun v(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        throwable?.let { Timber.tag(tag).v(it, message) }
            ?: run { Timber.tag(tag).v(message) }
    }

    override fun e(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        throwable?.let { Timber.tag(tag).e(it, message) }
            ?: run { Timber.tag(tag).e(message) }
    }

    override fun w(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        throwable?.let { Timber.tag(tag).w(it, message) }
            ?: run { Timber.tag(tag).w(message) }
    }

    override fun wtf(
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        // wtf keeps its own level in Timber rather than being mapped onto e.
        throwable?.let { Timber.tag(tag).wtf(it, message) }
            ?: run { Timber.tag(tag).wtf(message) }
    }
}
