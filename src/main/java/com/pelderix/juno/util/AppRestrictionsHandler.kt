/*
 * Contract exposing app restriction status as a mutable state flow, plus init.
 */
package com.pelderix.juno.util

import com.pelderix.juno.model.Event
import kotlinx.coroutines.flow.MutableStateFlow

interface AppRestrictionsHandler {
    /**
     * Nullable, so the flow can hold no status at all.
     */
    val restrictionStatus: MutableStateFlow<Event<AppRestrictionStatus>?>

    fun init()
}
