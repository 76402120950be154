package com.pelderix.juno

import kotlinx.coroutines.flow.FlowCollector

class CanDoCrashCollector (
    private val activity: MainActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Nulls and repeats are ignored; a change to false is recorded but starts nothing.
        if (activity._canDoCrash != value && value != null) {
            activity._canDoCrash = value

            if (value) {
                // We can do crash detection so start the
                // crash detection service
                activity.startOrStopCrashDetectionService(value)
            }
        }
    }
}
