/*
 * Holds the current SOS state and advances it only when SOSState.shouldTransitionTo yields a
 * different, non-null state. Each change updates the last-resolution fields and the saved state in
 * the repository, then notifies the listener.
 */
package com.pelderix.sdk.sos.adtsos

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.shouldTransitionTo
import com.pelderix.sdk.sos.repository.Repository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@Keep
class SOSStateMachine(state: SOSState, private var repository: Repository) : CoroutineScope {

    private val job: Job = Job()
    /**
     * Main dispatcher plus this instance's own Job, so cancelling job cancels any coroutine
     * launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    @Keep
    var sosStateUpdated: ((SOSState) -> Unit)? = null

    @Keep
    private var _sosState: SOSState = state

    val sosState: SOSState
        get() = _sosState

    @Keep
    fun shouldTransitionAsync(
        sosActive: Boolean? = null,
        resolutionCode: IncidentResolutionCode? = null,
        saveStateToEventsDB: Boolean? = null,
        sendNotifyToAlarmProvider: Boolean? = null) {
        val oldState = sosState
        val newState = oldState.shouldTransitionTo(sosActive, resolutionCode, saveStateToEventsDB, sendNotifyToAlarmProvider)
        // A null or unchanged result leaves everything untouched: nothing is saved and the
        // listener is not called.
        if (newState != null && oldState != newState) {
            _sosState = newState
            when(newState) {
                SOSState.ACTIVE -> {
                    // Entering ACTIVE clears the previous resolution code and date.
                    this.repository.saveLastResolvedSOSIncidentResolutionCode(null)
                    this.repository.saveLastResolvedSOSDate(null)
                }
                SOSState.RESOLVED -> {
                    this.repository.saveLastResolvedSOSIncidentResolutionCode(resolutionCode)
                    // Stored as epoch milliseconds at the moment of resolution.
                    this.repository.saveLastResolvedSOSDate(System.currentTimeMillis())
                }
                else -> {}
            }
            this.repository.saveSOSState(_sosState)
            // The listener runs after every repository write, on the calling thread.
            sosStateUpdated?.invoke(_sosState)
        }
    }
}
