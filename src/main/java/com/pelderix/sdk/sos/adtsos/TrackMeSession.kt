/*
 * Defines a track-me session: lifecycle controls, observable state and status flows, and resolving
 * an incident either through a callback or as a suspend call. The nested State hierarchy names the
 * session's phases, with Failing carrying the error that caused it.
 */
package com.pelderix.sdk.sos.adtsos

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentStatus
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.utils.ADTResult

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow

interface TrackMeSession {

    val startedDate: Date?
    val info: TrackMeSessionInfo
    var trackMeStateFlow: MutableStateFlow<State>
    val incidentStatusFlow: MutableStateFlow<IncidentStatus?>
    var trackMeStatusFlow: MutableStateFlow<TrackMeStatus?>
    val sendGeoLocation: Boolean
    val incidentStatus: IncidentStatus?

    @Keep
    fun resolveIncident(
        resolutionCode: IncidentResolutionCode,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    )

    /**
     * Suspend form of resolveIncident that reports only an optional ADTError instead of an
     * ADTResult.
     */
    @Keep
    suspend fun resolveIncidentAsync(resolutionCode: IncidentResolutionCode): ADTError?
    fun dispositionTrackMe(
        incidentId: String,
        code : IncidentResolutionCode,
    );

    fun start()

    fun pause()

    fun cancel()

    sealed class State {
        // Each subclass defaults name to its own simple class name, e.g. Pending().name is
        // "Pending". Because name is a data-class property, two states of one type with different
        // names are not equal.
        abstract var name: String

        data class Pending(override var name: String = Pending::class.java.simpleName) : State()
        data class Starting(override var name: String = Starting::class.java.simpleName) : State()
        data class Active(override var name: String = Active::class.java.simpleName) : State()
        // The only state with no all-default constructor, so an error must be supplied.
        data class Failing(override var name: String = Failing::class.java.simpleName, val error: ADTError) : State()
        data class Paused(override var name: String = Paused::class.java.simpleName) : State()
        data class Stopped(override var name: String = Stopped::class.java.simpleName) : State()
        data class Cancelled(override var name: String = Cancelled::class.java.simpleName) : State()
        data class Inactive(override var name: String = Inactive::class.java.simpleName) : State()
    }
}
