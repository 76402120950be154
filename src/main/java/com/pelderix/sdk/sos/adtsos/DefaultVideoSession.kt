/*
 * Tracks one video conference session for a single event, turning polled account status into a
 * local state machine and saving each change through Repository. On construction it starts
 * collecting the account status flow, and each non-null status passes through handleTickResult.
 * That method drops stale or unrelated ticks, then applies the resolution code and conference
 * status through the overloaded set methods. Each real state change is saved, emitted on the main
 * dispatcher and then acted on by startCurrentState, which may fetch a session token whose arrival
 * moves the session to ACTIVE_AND_READY_TO_JOIN.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.model.VideoConferenceStatusModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.webService.WebService

import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The class is its own CoroutineScope, so each launch below runs on the main dispatcher as a child
 * of the same job.
 */
class DefaultVideoSession(
    private val webService: WebService,
    private val repository: Repository,
    override val eventId : String,
    private val adtStore: ADTStore,
    private val accountStatusHandler: AccountStatusHandler
) : VideoSession, CoroutineScope {

    override var onVideoSessionStateUpdated: (() -> Unit)? = null

    val TAG = VideoSession::class.java.simpleName

    private val job = Job()

    /**
     * The getter rebuilds the context on every access but always pairs Main with the one job
     * instance.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * The in-memory state starts as IDLE while videoStateFlow starts as null; the flow only gets a
     * value after set(VideoSessionState) sees a real change.
     */
    override var state: VideoSessionState? = VideoSessionState.IDLE

    override var videoStateFlow: MutableStateFlow<VideoSessionState?> = MutableStateFlow(null)

    override var videoStatusFlow: MutableStateFlow<VideoConferenceStatusModel?> = MutableStateFlow(null)

    override var keepSendingLocation: Boolean = true

    /**
     * The token and resolution code flows are seeded from the repository at construction, so new
     * collectors first see the last saved values.
     */
    override var videoConferenceTokenFlow: MutableStateFlow<VideoConferenceToken?> = MutableStateFlow(repository.getLastVideoSessionToken())

    override var lastVideoConferenceResolutionCodeFlow: MutableStateFlow<IncidentResolutionCode?> = MutableStateFlow(repository.getLastResolvedVideoSessionIncidentResolutionCode())

    override var status: VideoConferenceStatusModel? = null

    /**
     * This is read from the repository on every access, so set(sessionToken) compares against the
     * last saved token rather than a cached copy.
     */
    override val videoConferenceToken: VideoConferenceToken?
        get() = repository.getLastVideoSessionToken()

    override val lastVideoConferenceResolutionCode: IncidentResolutionCode?
        get() = repository.getLastResolvedVideoSessionIncidentResolutionCode()

    override val lastResolvedIncidentDate: Long?
        get() = repository.getLastResolvedVideoIncidentDate()

    /**
     * If the state is already PENDING, set would skip it anyway; this guard only avoids the
     * unchanged-state log line.
     */
    override fun start() {
        if (state != VideoSessionState.PENDING) {
            set(VideoSessionState.PENDING)
        }
    }

    /**
     * This restores the state from the saved conference status: CREATED maps to PENDING and
     * COMPLETED maps to COMPLETED, while any other status leaves the state as it is; the in-memory
     * status field is not restored here.
     */
    override fun resume() {
        val status = repository.getLastVideoSessionStatus()
        if (status == null) {
            Timber.tag(TAG)
                .i("Called resume on video session but no video conference status available on disk - Starting new session")
            return start()
        }
        when (status.status) {
            VideoConferenceStatus.CREATED -> {
                set(VideoSessionState.PENDING)
            }
            VideoConferenceStatus.COMPLETED -> {
                set(VideoSessionState.COMPLETED)
            }
            else -> {}
        }
    }

    override fun stop() {
        set(VideoSessionState.STOPPED)
    }

    /**
     * The new state is emitted through launch, which is queued on the main dispatcher, so
     * startCurrentState runs before collectors see it and videoStateFlow.value briefly lags behind
     * state.
     */
    override fun set(newState: VideoSessionState) {
        Timber.tag("VideoSession").i("REQUESTED TO CHANGE VIDEO STATE TO $newState")
        if (newState != state) {
            Timber.tag("VideoSession").i("VIDEO STATE CHANGED TO $newState")
            state = newState
            repository.saveLastVideoSessionState(newState)
            launch {
                videoStateFlow.emit(newState)
            }
            startCurrentState()
        } else Timber.tag("VideoSession").i("VIDEO STATE DID NOT CHANGED TO $newState")

    }

    /**
     * This returns true only when the model differs by equality from the last one, so a null model
     * after a non-null one clears status and still counts as a change.
     */
    override fun set(model: VideoConferenceStatusModel?): Boolean {
        Timber.tag(VideoSession::class.java.simpleName).i("VIDEO CONFERENCE STATUS: $model")
        if (model != status) {
            status = model
            repository.saveVideoSessionStatus(model)
            launch {
                videoStatusFlow.emit(model)
            }
            return true
        }
        return false
    }

    /**
     * A token equal to the saved one is ignored, so receiving the same token twice does not move
     * the state again.
     */
    override fun set(sessionToken: VideoConferenceToken) {
        Timber.tag(VideoSession::class.java.simpleName).i("SESSION TOKEN: $sessionToken")

        //skip if session token is the same as the stored one
        if (sessionToken != videoConferenceToken) {
            repository.saveLastVideoSessionToken(sessionToken)

            launch {
                videoConferenceTokenFlow.emit(sessionToken)
            }
            set(VideoSessionState.ACTIVE_AND_READY_TO_JOIN)
        }
    }

    /**
     * The resolved date is saved before the code, the session moves to COMPLETED, and adtStore is
     * notified at once while the flow emission is still queued; a code equal to the saved one is
     * ignored, even if it came from an earlier session.
     */
    override fun set(resolutionCode: IncidentResolutionCode) {
        if (resolutionCode != lastVideoConferenceResolutionCode) {

            repository.saveLastResolvedVideoIncidentDate(System.currentTimeMillis())
            repository.saveLastResolvedVideoSessionIncidentResolutionCode(resolutionCode)
            set(VideoSessionState.COMPLETED)
            launch {
                lastVideoConferenceResolutionCodeFlow.emit(resolutionCode)
            }
            adtStore.onEventUpdated?.invoke()

        }
    }

    /**
     * This check uses the flow value rather than state, so a tick handled before a queued emission
     * runs can still get through after a terminal state is set.
     */
    fun handleTickResult(accountStatus: AccountStatusResponse) {

        //ignore ticks first if session is not in correct state anymore
        if (videoStateFlow.value == VideoSessionState.ERRED || videoStateFlow.value == VideoSessionState.STOPPED
            || videoStateFlow.value == VideoSessionState.COMPLETED
        ) {
            return
        }

        val eventIds = accountStatus.incidentStatus?.eventIds
        // Ticks for other events, or ticks without event ids, stop here and leave
        // keepSendingLocation unchanged.
        if (eventIds == null || !eventIds.contains(eventId)) {
            Timber.tag(VideoSession::class.java.simpleName)
                .i(
                    "NO EVENT ID: Current Event = " + eventId
                            + ", found = " + accountStatus.incidentStatus?.eventIds + " account Status = " + accountStatus
                )
            return
        }

        val incidentOccurredDate: Date? =
            accountStatus.incidentStatus?.occurred?.let { it.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'") }

        val videoConferenceUpdateDate: Date? =
            accountStatus.videoConferenceStatusModel?.updated?.let { it.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'") }

        // The check is skipped if either date is missing or fails to parse; for example, an
        // incident at 10:00:00 with an update at 09:59:00, or both at 10:00:00, is discarded.
        if (null != incidentOccurredDate && null != videoConferenceUpdateDate && !incidentOccurredDate.before(
                videoConferenceUpdateDate
            )
        ) {
            //video conference update date is not after incident occurred date - outdated status response - ignore
            return
        }

        // The resolution code is applied before the conference status, so a tick carrying both
        // completes the session first.
        val resolutionCode = accountStatus.incidentStatus?.resolutionCode
        if (null != resolutionCode) {
            Timber.tag(VideoSession::class.java.simpleName)
                .i("RESOLUTION CODE RECEIVED: $resolutionCode")
            set(resolutionCode)
        }

        if (set(accountStatus.videoConferenceStatusModel)) {
            when (accountStatus.videoConferenceStatusModel?.status) {
                VideoConferenceStatus.REQUESTED -> {
                    set(VideoSessionState.ACTIVE_WAITING_FOR_SESSION_TOKEN)
                }
                VideoConferenceStatus.COMPLETED -> {
                    Timber.tag(VideoSession::class.java.simpleName)
                        .i("SESSION STATE CHANGED TO: COMPLETED")
                    set(VideoSessionState.COMPLETED)
                }
                VideoConferenceStatus.CREATED -> {
                    // CREATED does not move a session that is already ready to join back to
                    // waiting.
                    if (state != VideoSessionState.ACTIVE_AND_READY_TO_JOIN) {
                        set(VideoSessionState.ACTIVE_WAITING_FOR_SESSION_TOKEN)
                    }
                }
                else -> {}
            }
        }
        // This is only reached by ticks that pass every early return above.
        keepSendingLocation = accountStatus.sendGeolocation

    }

    /**
     * Only STOPPED and ACTIVE_WAITING_FOR_SESSION_TOKEN have side effects; because set ignores a
     * repeated state, a failed token fetch is only retried after the state leaves waiting and
     * comes back.
     */
    private fun startCurrentState() {
        when (state) {
            VideoSessionState.STOPPED -> {
                onVideoSessionStateUpdated?.invoke()
            }
            VideoSessionState.ACTIVE_WAITING_FOR_SESSION_TOKEN -> {
                getSessionToken()
            }
            else -> {}
        }
    }


    private fun getSessionToken() = launch {
        // With no conference id, no request is made and the state stays waiting.
        val videoConferenceId = status?.videoConferenceId ?: return@launch
        when (val result = webService.getVideoConferenceToken(videoConferenceId)) {
            is ADTResult.Success -> {
                set(result.value)
            }
            is ADTResult.Failure -> {
                // A failure is only logged; the state is not changed.
                Timber.tag(TAG).i("Failed getting session Token: " + result.error.message)
            }
        }
    }

    private fun startCollector() = launch {
        // Null values from the handler are skipped, so nothing happens until a real status
        // arrives.
        accountStatusHandler.accountStatusFlow.collectLatest {
            if (it != null) {
                handleTickResult(it)
            }
        }
    }

    override fun resetStatusTick(onRefresh: (() -> Unit)?) {
        accountStatusHandler.resetStatusPulling(onRefresh)
    }

    init {
        // This is placed after all property initialisers, so the collector never runs against
        // fields that are not yet set.
        startCollector()
    }

    override fun tryDispositionVideoSession(eventID: String, resolutionCode: IncidentResolutionCode) {
        // Polling is only reset for this session's own event and only while the saved conference
        // status is not COMPLETED.
        if (eventID == eventId) {
            if(status?.status != VideoConferenceStatus.COMPLETED) {
                resetStatusTick(null)
            }
        }
    }

}
