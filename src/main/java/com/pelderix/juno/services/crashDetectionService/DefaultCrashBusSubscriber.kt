/*
 * Subscribes to an Otto bus and keeps a flag that tracks authentication from the SDK's auth-state
 * events. Trip list changes are only logged.
 */
package com.pelderix.juno.services.crashDetectionService

import android.content.Context

import com.talvario.sdk.types.AuthStateChange
import com.talvario.sdk.types.TripListChange
import com.squareup.otto.Subscribe

import timber.log.Timber

class DefaultCrashBusSubscriber(private var context: Context) : CrashBusSubscriber {

    fun setAuthenticated(authenticated: Boolean) {
        mAuthenticated = authenticated
    }

    override val isAuthenticated: Boolean get() {
        return mAuthenticated
    }

    @Subscribe
    override fun onAuthStateChange(msg: AuthStateChange) {
        Timber.tag(CrashBusSubscriber::class.java.simpleName).v("onAuthStateChange $msg")
        when (msg) {
            AuthStateChange.AUTHENTICATED -> {
                setAuthenticated(true)
            }
            // Deregistering clears the flag only when it is currently set, and any other auth
            // state leaves it unchanged.
            AuthStateChange.DEREGISTERED -> {
                if (isAuthenticated) {
                    setAuthenticated(false)
                }
            }
            else -> {
            }
        }
    }

    @Subscribe
    override fun onTripsChanged(change: TripListChange) {
        Timber.tag(CrashBusSubscriber::class.java.simpleName).v("onTripsChanged $change")
    }

    /**
     * Starts false, so isAuthenticated reports false until an AUTHENTICATED event arrives.
     */
    private var mAuthenticated = false


}
