/*
 * Queries the unused-app-restriction status and publishes it as an Event in a state flow that
 * starts as null. init starts the query, and its listener passes the integer code to onResult,
 * which maps it and emits it from a coroutine.
 */
package com.pelderix.juno.util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import com.pelderix.juno.model.Event
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DefaultAppRestrictionsHandler constructor(
    private var context: Context
) : AppRestrictionsHandler {
    override val restrictionStatus = MutableStateFlow<Event<AppRestrictionStatus>?>(null)

    override fun init() {
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        future.addListener(
            {
                // The listener runs on the main thread only after the future has completed, so get
                // returns without blocking.
                onResult(future.get())
            }, ContextCompat.getMainExecutor(context)
        )
    }

    // Status codes as returned by PackageManagerCompat.getUnusedAppRestrictionsStatus
    fun onResult(appRestrictionsStatus: Int) {
        GlobalScope.launch {
            // Codes outside 0 to 5 match no branch, so nothing is emitted and the flow keeps its
            // previous value.
            when (appRestrictionsStatus) {
                3,
                4,
                5,
                -> restrictionStatus.emit(Event(AppRestrictionStatus.ENABLED))

                1 ->
                    restrictionStatus.emit(Event(AppRestrictionStatus.FEATURE_NOT_AVAILABLE))

                0 ->
                    restrictionStatus.emit(Event(AppRestrictionStatus.ERROR))

                2 ->
                    restrictionStatus.emit(Event(AppRestrictionStatus.DISABLED))
            }
        }
    }
}
