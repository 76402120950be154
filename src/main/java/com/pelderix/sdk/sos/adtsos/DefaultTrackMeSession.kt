/*
 * Runs one tracking session as a state machine. It is driven both by caller commands (start,
 * pause, cancel) and by account-status ticks that arrive through AccountStatusHandler's flows. Two
 * collectors are launched at construction: each tick for this session is persisted to the
 * repository, re-emitted on the status and incident flows, and used to switch the state between
 * Active and Stopped. Error ticks move the state to Failing. Incident resolution depends on the
 * event ids kept from the latest tick, and is allowed only once the status is EXPIRED.
 */
package com.pelderix.sdk.sos.adtsos

import android.content.Context

import androidx.annotation.Keep

import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentStatus
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.webService.WebService

import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class DefaultTrackMeSession(
    override var info: TrackMeSessionInfo,
    private var webService: WebService,
    private var repository: Repository,
    private var adtStore: ADTStore,
    private val context: Context,
    private val accountStatusHandler: AccountStatusHandler
): TrackMeSession, CoroutineScope {

    /**
     * Every coroutine launched here runs on the main dispatcher and is a child of this job.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Event ids from the most recent tick whose session id matched; null until such a tick
     * arrives.
     */
    private var eventsId: List<String>? = null
    override var trackMeStateFlow: MutableStateFlow<TrackMeSession.State> = MutableStateFlow(TrackMeSession.State.Pending())
    /**
     * Seeded from persisted values, so a new instance starts with the last known status and
     * incident.
     */
    override var trackMeStatusFlow: MutableStateFlow<TrackMeStatus?> = MutableStateFlow(repository.getTrackMeSessionLastStatus())
    override val incidentStatusFlow: MutableStateFlow<IncidentStatus?> = MutableStateFlow(repository.getIncidentStatus())
    internal var log = Log.logger

    init {
        // Collection begins at construction, so ticks can reach handleTickResult before start() is
        // called.
        startCollector()
    }

    override val startedDate: Date?
        get() = repository.getTrackMeStartDate()

    override var sendGeoLocation: Boolean
         get() = repository.getSendTrackMeGeoLocation()
         set(value) { repository.saveTrackMeSendGeoLocation(value) }

    override val incidentStatus: IncidentStatus?
        get() = repository.getIncidentStatus()

    private fun updateStartedDate(_startedDate: String?) {
        // The incoming string is parsed with the pattern and compared to the stored date. The raw
        // string is saved when nothing is stored yet or the two differ.
        if (startedDate == null || _startedDate?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'") != startedDate) {
            repository.saveTrackMeStartDate(_startedDate)
        }
    }

    override fun start() {
        // The Stopped emission is only launched here; execution still continues to the state check
        // below.
        if (!sendGeoLocation) {
            log.i("TRACK ME STOPPED")
            launch {
                trackMeStateFlow.emit(TrackMeSession.State.Stopped())
            }
        }
        // Membership uses equals against newly built Paused and Pending instances. Any other
        // current state makes start a no-op.
        if (trackMeStateFlow.value !in arrayOf(
                TrackMeSession.State.Paused(),
                TrackMeSession.State.Pending()))
        {
            return
        }
        log.i("TRACK ME STARTING")
        launch {
            trackMeStateFlow.emit(TrackMeSession.State.Starting())
        }
    }

    override fun pause() {
        // Pausing is ignored when already Paused or Stopped.
        if (trackMeStateFlow.value in arrayOf(
                TrackMeSession.State.Paused(),
                TrackMeSession.State.Stopped()))
        {
            return
        }
        log.i("TRACK ME SESSION PAUSED")
        launch {
            trackMeStateFlow.emit(TrackMeSession.State.Paused())
        }
    }

    override fun cancel() {
        // Only a paused session can be cancelled.
        if (trackMeStateFlow.value != TrackMeSession.State.Paused()) {
            return
        }
        log.i("TRACK ME SESSION CANCELLED")
        launch {
            trackMeStateFlow.emit(TrackMeSession.State.Cancelled())
        }
    }

    override fun dispositionTrackMe(eventID: String, resolutionCode: IncidentResolutionCode) {
        // Polling is reset only when the session has expired and the event is one of the ids from
        // the last matching tick.
        if (trackMeStatusFlow.value == TrackMeStatus.EXPIRED) {
            if (eventsId?.contains(eventID) == true) {
                accountStatusHandler.resetStatusPulling(null)
            }
        }
    }

    internal fun handleTickResult(result: AccountStatusResponse) {
        val stateValue = trackMeStateFlow.value

        // Once the caller or the server has halted the session, ticks are ignored entirely.
        // Nothing is persisted or emitted for them.
        if (stateValue is TrackMeSession.State.Paused
            || stateValue is TrackMeSession.State.Stopped
            || stateValue is TrackMeSession.State.Cancelled
        ) {

            log.i("TRACK ME WAS PAUSED, STOPPED OR CANCELLED")
            return
        }

        // A tick for another session, or one with no tracking status, is dropped.
        if (result.trackingSessionStatus?.sessionId != info.id) return

        eventsId = result.incidentStatus?.eventIds

        // The tick is persisted before it is emitted, so the getters backed by the repository
        // already reflect it.
        repository.saveTrackMeSessionLastStatus(result.trackingSessionStatus?.status)
        repository.saveIncidentStatus(result.incidentStatus)

        launch {
            trackMeStatusFlow.emit(result.trackingSessionStatus?.status)
            incidentStatusFlow.emit(result.incidentStatus)
        }

        updateStartedDate(result.trackingSessionStatus?.startAt)

        log.i("TRACK ME STATUS = ${trackMeStatusFlow.value}")
        log.i("TRACK ME INCIDENT RESOLUTION = ${result.incidentStatus?.resolutionCode}")

        // The server's sendGeolocation flag decides the state. False persists false and emits
        // Stopped; true persists true and moves to Active unless the state already equals Active.
        if (!result.sendGeolocation) {
            log.i("TRACK ME WAS STOPPED BECAUSE LOCATION NO LONGER NEEDED")
            launch {
                trackMeStateFlow.emit(TrackMeSession.State.Stopped())
                sendGeoLocation = false
            }
        }
        else {
            sendGeoLocation = true
            if (trackMeStateFlow.value != TrackMeSession.State.Active()) {
                log.i("TRACK ME SET TO ACTIVE BECAUSE LOCATION NEEDED")
                launch {
                    trackMeStateFlow.emit(TrackMeSession.State.Active())
                }
            }
        }
        // Listeners are notified after every accepted tick, whichever branch ran.
        adtStore.onEventUpdated?.invoke()
    }

    @Keep
    override suspend fun resolveIncidentAsync(code: IncidentResolutionCode): ADTError? {
        // Checks run in order: network, then EXPIRED status, then an available event id. The first
        // failure is returned without calling the web service.
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }
        if (trackMeStatusFlow.value != TrackMeStatus.EXPIRED) {
            return ADTError.GenericError("Current session has not expired")
        }
        // Only the first event id is sent.
        val id = eventsId?.firstOrNull() ?: return ADTError.GenericError("Not events available at the moment please try again in 30 secs")
        return try {
            webService.sendResolveIncident(code, id)
        } catch (e: Exception) {
            // Exceptions are returned as GenericError rather than thrown.
            ADTError.GenericError(e.localizedMessage, e)
        }
    }

    @Keep
    override fun resolveIncident(incidentResolutionCode: IncidentResolutionCode, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        // Callback wrapper over resolveIncidentAsync; the callback runs on the main dispatcher. A
        // null error becomes success.
        launch {
            val error = resolveIncidentAsync(incidentResolutionCode)
            error?.let {
                callback(ADTResult.error(it))
            } ?: callback(ADTResult.success(Unit))
        }
    }

    private fun startCollector() {
        launch {
            // collectLatest cancels unfinished work for a value when a newer one arrives. Null
            // values are skipped.
            accountStatusHandler.accountStatusFlow.collectLatest {
                it?.let { result -> handleTickResult(result) }
            }
        }
        launch {
            accountStatusHandler.accountStatusErrorFlow.collectLatest {
                it?.let { error  ->
                    log.i("ERROR ${error.message}")
                    // Any non-null error moves the state to Failing, whatever the state was
                    // before.
                    trackMeStateFlow.emit(TrackMeSession.State.Failing(error = error))
                }
            }
        }
    }
}
