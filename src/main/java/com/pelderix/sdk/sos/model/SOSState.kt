/*
 * Defines the three SOS states and shouldTransitionTo, which takes the current state and whichever
 * optional signals are passed and returns the next state. Signals left null are ignored, and
 * within a branch later checks override earlier ones.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.pelderix.sdk.sos.logger.Log

@Keep
enum class SOSState {
    ACTIVE,
    INACTIVE,
    RESOLVED,
}

/**
 * Returns null both when no rule matches and when the result equals the receiver, so callers act
 * only on a non-null value.
 */
@Keep
fun SOSState.shouldTransitionTo(
        sosState: Boolean? = null,
        sosDismissed: IncidentResolutionCode? = null,
        monitoringIsActive: Boolean? = null,
        incidentDidResolve: Boolean? = null,
    ): SOSState? {
    val logger = Log.logger
    val transitionStyle = when (this) {
        SOSState.RESOLVED -> {
            var state: SOSState? = null
            if (monitoringIsActive == false) {
                logger.i("SOSState.INACTIVE")
                state = SOSState.INACTIVE
            }
            // Checked after monitoring, so sosState true wins: from RESOLVED, monitoringIsActive
            // false with sosState true gives ACTIVE.
            if (sosState == true) {
                logger.i("SOSState.ACTIVE")
                state = SOSState.ACTIVE
            }
            state
        }
        SOSState.ACTIVE -> {
            var state: SOSState? = null

            if (sosDismissed != null || incidentDidResolve == false) {
                logger.i("SOSState.RESOLVED")
                state = SOSState.RESOLVED
            }
            // Overrides the RESOLVED result, so a dismissal together with sosState false yields
            // INACTIVE.
            if (sosState == false) {
                state = SOSState.INACTIVE
            }
            state
        }
        SOSState.INACTIVE -> {
            when {
                sosState == null -> null
                // If sosState is true and a dismissal is present, this arm is skipped and the next
                // returns RESOLVED. If sosState is false with no dismissal, the result is null.
                sosState && sosDismissed == null -> {
                    logger.i("SOSState.ACTIVE")
                    SOSState.ACTIVE
                }
                sosDismissed != null -> {
                    logger.i("SOSState.ACTIVE")
                    SOSState.RESOLVED
                }
                else -> null
            }
        }
    }
    return if (transitionStyle == this) null else transitionStyle
}
