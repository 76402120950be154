/*
 * Collects ADTError values only while the owner is STARTED. An ongoing-event validation error
 * opens the activity's info dialog, unless one is already held, and then reports the event as
 * handled. Every other error is only logged.
 */
package com.pelderix.juno

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.sdk.sos.model.ADTError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class BleErrorCollector(private val activity: MainActivity) {
    suspend fun collectWhenStarted(owner: LifecycleOwner, flow: Flow<ADTError>) {
        // Suspends until the owner is destroyed, cancelling collection on stop and restarting it
        // on start.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { event ->
                when (event) {
                    is ADTError.Validation.EventOnGoing -> {
                        if (activity.infoDialog == null) {
                            activity.showInfoDialog()
                        }
                        activity.eventHandler.onBLEEventHandled()
                    }
                    else -> {
                        Timber.tag(activity.javaClass.simpleName).i("onBleErrorEvent: $event")
                    }
                }
            }
        }
    }
}
