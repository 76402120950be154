package com.pelderix.juno.util

import androidx.annotation.Keep
import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts idle. Tests call busy() and idle() around work so Espresso waits for it.
 */
@Keep
class SimpleIdlingResource : IdlingResource {
    @Volatile
    private var mCallback: IdlingResource.ResourceCallback? = null

    override fun getName(): String = this::class.java.name

    override fun isIdleNow(): Boolean = mIsIdleNow.get()

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback) {
        // Only one callback is held. A later registration replaces the earlier one.
        mCallback = callback
    }

    /**
     * Sets the new idle state, if isIdleNow is true, it pings the [IdlingResource.ResourceCallback]
     *
     * @param isIdleNow false if there are pending operations, true if idle.
     */
    private fun setIdleState(isIdleNow: Boolean) {
        mIsIdleNow.set(isIdleNow)
        // The callback is pinged only on a move to idle. busy() never notifies.
        if (isIdleNow && mCallback != null) mCallback!!.onTransitionToIdle()
    }

    /** Sets the state to busy. */
    fun busy() {
        setIdleState(false)
    }

    /** Sets the state to idle. */
    fun idle() {
        setIdleState(true)
    }

    private val mIsIdleNow = AtomicBoolean(true)
}
