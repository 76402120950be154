/*
 * Shows the activity's feedback dialog each time the flow emits true while the owner is STARTED;
 * false values are ignored.
 */
package com.pelderix.juno

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FeedbackCollector(private val activity: MainActivity) {
    suspend fun collectWhenStarted(owner: LifecycleOwner, flow: Flow<Boolean>) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an older value when a newer one arrives.
            flow.collectLatest { show ->
                if (show) {
                    activity.showFeedbackDialog()
                }
            }
        }
    }
}
