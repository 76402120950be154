/*
 * Holds a flow with an optional step and sub-step; all three fields are mutable.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
data class FlowStep( var flow: Flows, var steps: Steps? = null, var subStep : SubStep? = null )
