/*
 * Implements the SOS contract. It starts, confirms, cancels and resolves events on the web
 * service, and keeps local state in the repository, the state machine and the sessions held on the
 * store's user. Most public calls come in pairs: a suspend method does the work, and a callback
 * method launches it on this class's main-dispatcher scope. startEvent is the shared path for
 * every event kind and hands the new event id to an in-app chat session, a video session or the
 * SOS state machine. Account status from the server is applied back onto these pieces by
 * handleAccountStatus, and construction resumes sessions left in the repository.
 */
package com.pelderix.sdk.sos.adtsos

import android.content.Context
import android.location.Location

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.BeginTrackingSessionRequestModel
import com.pelderix.sdk.sos.model.ChatSessionStatus
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionStatus
import com.pelderix.sdk.sos.model.EventContext
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.IncidentChatType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentType
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.model.RoadsideAssistanceRequest
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.sosAvailService.SOSAvailService
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.getDeviceName
import com.pelderix.sdk.sos.utils.getOSVersion
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService

import java.math.BigInteger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

// Interval at which the current location is uploaded during an SOS (in milliseconds)
const val SOS_LOCATION_UPLOAD_TIMER: Long = 10 * 1000

/**
 * The class is its own coroutine scope. Every bare launch below runs on the main dispatcher under
 * one shared Job, so each callback-style wrapper delivers its result on the main thread.
 */
@Keep
class DefaultSOS(
    private val context: Context,
    private val webService: WebService,
    internal val repository: Repository,
    internal val sosAvailService: SOSAvailService,
    internal val locationService: LocationService,
    internal val adtStore: ADTStore,
    private val accountStatusHandler: AccountStatusHandler
) : SOS, CoroutineScope {

    private val TAG: String = DefaultSOS::class.java.simpleName
    /**
     * Shared logger for the EVENTID, LOCATION_UPLOAD and track-me trace messages below.
     */
    private var log: Log = Log.logger
    /**
     * Non-null only while collectServiceAvailability's location collector exists. It has its own
     * IO Job, apart from the main job. stopServiceAvailabilityCollector cancels it and sets it
     * back to null so that a later call can start a new collector.
     */
    private var locationCoroutineScope: CoroutineScope? = null
    /**
     * Seeded with the persisted state at construction and given the repository. The init block
     * sets its sosStateUpdated callback, which reports every transition back to this class.
     */
    internal var sosStateMachine: SOSStateMachine = SOSStateMachine(state, repository)

    /**
     * Starts at the persisted state. In this class it only receives new values from the
     * sosStateUpdated callback set in init.
     */
    override val sosStateFlow: MutableStateFlow<SOSState> = MutableStateFlow(state)

    /**
     * Read from the repository on every access. A missing value reads as INACTIVE.
     */
    override val state: SOSState
        get() = repository.getSosState() ?: SOSState.INACTIVE

    override val lastResolvedSOSDate: Long?
        get() = repository.getLastResolvedSOSDate()

    override val lastResolvedSOSIncidentResolutionCode: IncidentResolutionCode?
        get() = repository.getLastResolvedSOSIncidentResolutionCode()

    /**
     * Held only in memory. Init rebuilds it from the persisted TrackMeSessionInfo through
     * tryToStartOrResumeCurrentTrackMeSession.
     */
    override var trackMeSession: TrackMeSession? = null

    /**
     * Crash, video and in-app chat sessions live on adtStore.user, not in this class. When there
     * is no user, these getters read null and the set overloads below do nothing.
     */
    override val crashSession: CrashSession?
        get() = adtStore.user?.crashSession

    override val videoSession: VideoSession?
        get() = adtStore.user?.videoSession

    override val inAppChatSession: InAppChatSession?
        get() = adtStore.user?.inAppChatSession

    override fun set(session: CrashSession?) {
        adtStore.user?.set(session)
    }

    override fun set(session: VideoSession?) {
        adtStore.user?.set(session)
    }

    override fun set(session: InAppChatSession?) {
        adtStore.user?.set(session)
    }

    /**
     * Returns the crash session currently held on the user, or null. Nothing is read from the
     * repository here.
     */
    private fun getOrLoadCrashSession(): CrashSession? {
        return this.crashSession
    }

    /**
     * Returns the video session currently held on the user, or null.
     */
    private fun getOrLoadVideoSession(): VideoSession? {
        return this.videoSession
    }

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Exposes the availability service's push-registration flow unchanged.
     */
    override fun hasPushRegisterSuccessfully(): StateFlow<Boolean> = sosAvailService.hasPushRegisterSuccessfully

    /**
     * The account-status collector is launched and the tracking mode is evaluated before the state
     * callback is wired. After that, persisted video, track-me, crash and in-app chat sessions are
     * resumed, in that order.
     */
    init {
        createAccountStatusFlow()
        updateLocationTrackingMode()
        // Runs on every state-machine transition. It publishes the new state, re-evaluates
        // location tracking, restarts the track-me session when the state is anything but ACTIVE,
        // and then notifies the store's event listener. emit is launched in a coroutine because
        // this lambda is not a suspend context.
        sosStateMachine.sosStateUpdated = { state ->
            launch { sosStateFlow.emit(state) }
            updateLocationTrackingMode()
            if (state != SOSState.ACTIVE) {
                // Track-me sessions are held back while an SOS is ACTIVE (see
                // tryToStartOrResumeCurrentTrackMeSession). This call starts the held session once
                // the state moves off ACTIVE.
                updateTrackMeSessionStateAfterResolvingSOS()
            }
            adtStore.onEventUpdated?.invoke()
        }

        tryToResumeVideoSession()
        tryToStartOrResumeCurrentTrackMeSession()
        tryToResumeCurrentCrashSession()
        tryToResumeInAppChatSession()
    }

    override fun getFeatureAvailabilityFlow(): StateFlow<HashMap<FeaturesType, FeatureAvailabilities>> =
        sosAvailService.featureAvailabilityFlow

    /**
     * Only clears the stored SOS event id and does not touch the state machine. Example: with
     * stored id "e1", passing "e1" clears the id and returns null, while any other id returns
     * InvalidEventId and leaves "e1" stored.
     */
    override fun sosHasBeenResolved(eventId: String): ADTError? {
        if (eventId == repository.getActiveSOSEventId()) {
            repository.saveSOSEventId(null)
            return null
        }
        return ADTError.Validation.InvalidEventId()
    }

    /**
     * Answers from the stored SOS event id rather than from state, so it becomes false as soon as
     * cancel or sosHasBeenResolved clears the id. A null or empty id both read as inactive.
     */
    override fun isSOSActive(): Boolean {
        val id = repository.getActiveSOSEventId()
        return !id.isNullOrEmpty()
    }

    override val lastEventType: EventType?
        get() = repository.getLastEventType()

    @Keep
    private fun getGeolocationModel(): GeolocationCreationModel? {
        val location = locationService.location.value ?: return null
        val bearing: Double? = locationService.bearing.value
        return GeolocationCreationModel(
            accuracy = location.accuracy,
            bearing = bearing,
            latitude = location.latitude,
            longitude = location.longitude,
            speed = location.speed
        )
    }

    @Keep
    override fun getFeatureAvailability(callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit) {
        // The callback runs on the main dispatcher with the map the availability service returns
        // for the current location.
        launch {
            callback(sosAvailService.getFeatureAvailability())
        }
    }

    @Keep
    override fun getFeatureAvailability(
        location: Location,
        callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit
    ) {
        // Same as the overload above, but for the caller's location instead of the latest fix.
        launch {
            callback(sosAvailService.getFeatureAvailability(location))
        }
    }

    @Keep
    override suspend fun activateSOSAsync(): ADTResult<String, ADTError> {
        // MOBILE_SOS with no context, chat type or chat flag, so startEvent takes the plain SOS
        // branch: it saves the event id and calls shouldTransitionAsync(true).
        return startEvent(EventType.MOBILE_SOS)
    }

    @Keep
    override suspend fun cancelSOSAsync(pin: String): ADTError? {
        // Checked first, so going offline returns NoInternet without contacting the server.
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        return try {
            val result = webService.sendEventCancel(pin)

            // sendEventCancel returns null on success and an error otherwise. Only on success is
            // the local SOS torn down: the id is cleared, active tracking stops and the state
            // machine is told false.
            if (result == null) {
                repository.saveSOSEventId(null)
                locationService.stopActiveEventTracking()
                sosStateMachine.shouldTransitionAsync(false)
                return null
            }

            return result
        } catch (e: Exception) {
            // Exceptions from the cancel request or the local teardown come back as GenericError
            // instead of propagating to the caller.
            ADTError.GenericError(e.localizedMessage, e)
        }
    }

    @Keep
    override suspend fun confirmEventAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }
        // Sends an ASSISTANCE_REQUEST_CONFIRMED event. No local state changes here, so the result
        // is null on success or the server's error.
        return when (val result =
            webService.sendEventMobileSOS(EventType.ASSISTANCE_REQUEST_CONFIRMED)) {
            is ADTResult.Failure -> {
                result.error
            }
            is ADTResult.Success -> {
                val value = result.value
                null
            }
        }
    }

    /**
     * Turns the nullable error from confirmEventAsync into an ADTResult on the main dispatcher.
     * The cancel, resolve and track-me wrappers below follow the same pattern.
     */
    override fun confirmEvent(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error = confirmEventAsync()
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }
            callback(ADTResult.success(Unit))
        }

    }

    @Keep
    override suspend fun resolveIncidentAsync(
        code: IncidentResolutionCode,
        keepSendingLocation: Boolean
    ): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // Video conferences keep their own event id. Every other type, including chats and a null
        // last type, resolves against the SOS event id. Example: lastEventType VIDEO_CONFERENCE
        // with stored video id "v1" sends "v1".
        val eventId: String? = when (lastEventType) {
            EventType.VIDEO_CONFERENCE -> repository.getActiveVideoEventId()
            EventType.REASSURANCE_CHAT -> repository.getActiveSOSEventId()
            EventType.CHAT_REQUEST -> repository.getActiveSOSEventId()
            else -> repository.getActiveSOSEventId()
        }

        // Checked before the network call, so nothing is sent without an id.
        if (eventId == null) {
            return ADTError.GenericError("No active events")
        }

        return try {
            val error = webService.sendResolveIncident(code, eventId)

            if (error == null) {
                // Switched onto the main dispatcher for the transition, which receives false, a
                // null code and the caller's keepSendingLocation.
                withContext(Dispatchers.Main) {
                    sosStateMachine.shouldTransitionAsync(false, null, keepSendingLocation)
                }
                return null
            }

            return error
        } catch (e: Exception) {
            ADTError.GenericError(e.localizedMessage, e)
        }
    }

    @Keep
    override suspend fun resolveIncidentAsync(code: IncidentResolutionCode): ADTError? {
        // Defaults keepSendingLocation to false.
        return resolveIncidentAsync(code, false)
    }

    @Keep
    override fun activateSOS(callback: (ADTResult<String, ADTError>) -> Unit) {
        // activateSOSAsync's result, success or failure, goes straight to the callback on the main
        // dispatcher.
        launch {
            callback(activateSOSAsync())
        }
    }

    @Keep
    override fun cancelSOS(pin: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error = cancelSOSAsync(pin)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }
            return@launch callback(ADTResult.success(Unit))
        }
    }

    @Keep
    override fun resolveIncident(
        incidentResolutionCode: IncidentResolutionCode,
        keepSendingLocation: Boolean,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        // Passes keepSendingLocation through to resolveIncidentAsync.
        launch {
            val error = resolveIncidentAsync(incidentResolutionCode, keepSendingLocation)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }
            return@launch callback(ADTResult.success(Unit))
        }
    }

    @Keep
    override fun resolveIncident(
        incidentResolutionCode: IncidentResolutionCode,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val error = resolveIncidentAsync(incidentResolutionCode)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }
            return@launch callback(ADTResult.success(Unit))
        }
    }

    /**
     * One-shot check from the latest location. The continuous collector starts only when
     * MOBILE_SOS is not AVAILABLE for one of the listed reasons, so availability is then refetched
     * as the location changes. If the map has no MOBILE_SOS entry, the status and reason are null
     * and nothing starts.
     */
    override fun getServiceAvailability() {
        locationService.getLatestLocation { result ->
            when (result) {
                is ADTResult.Success -> {
                    val location = result.value
                    try {
                        val status =
                            sosAvailService.getFeatureAvailability(location)[FeaturesType.MOBILE_SOS]
                        if (status?.serviceStatus != ServiceStatus.AVAILABLE) {
                            when (status?.statusReason) {
                                StatusReason.AGENT_AVAILABILITY,
                                StatusReason.BACKGROUND_LOCATION_PERMISSIONS_OFF,
                                StatusReason.NO_SERVICE_IN_LOCATION,
                                StatusReason.NO_DATA,
                                StatusReason.AIR_PLANE_MODE_ON,
                                StatusReason.LOCATION_SERVICES_OFF,
                                StatusReason.LOCATION_PERMISSIONS_OFF -> {
                                    collectServiceAvailability()
                                }
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        // Failures are only logged. This method gives no result to its caller.
                        Log.logger.e(e.localizedMessage ?: "Unknown Exception")
                    }
                }
                is ADTResult.Failure -> {
                    val error = result.error
                    // A location failure is logged and no availability fetch runs.
                    Log.logger.e(error.message ?: "Unknown location error")
                }
            }
        }
    }

    override fun resetBlackList() {
        sosAvailService.resetBlackList()
    }

    @Keep
    override fun prepare(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        // Runs synchronously on the calling thread before any coroutine starts. On error, the
        // callback receives it and nothing else is launched.
        val error = locationService.checkServiceAvailable(context)
        if (error != null) {
            callback(ADTResult.error(error))
        } else {
            // Initial availability fetch. It runs in parallel with the second coroutine and does
            // not depend on it.
            launch(Dispatchers.IO) {
                sosAvailService.getFeatureAvailability()
            }

            launch(Dispatchers.IO) {
                sosAvailService.startNetworkStateReceiver()
                // The account status handler is started here only when the persisted state is not
                // INACTIVE. Otherwise startEvent and the session paths start it when an event
                // begins.
                if (state != SOSState.INACTIVE) {
                    accountStatusHandler.onStart()
                }
                // A StateFlow hands its current value to a new collector, so the tracking mode is
                // set (location updates start once location is usable) and a fetch runs at once
                // and again on every state change. collectLatest cancels a fetch still running
                // when the state changes again.
                sosStateFlow
                    .collectLatest {
                        LocationModeUpdater(this@DefaultSOS)(it)
                        sosAvailService.getFeatureAvailability()
                    }
            }
        }
    }

    override fun stopServiceAvailabilityCollector() {
        try {
            // Cancelling the scope ends the location collector. Setting it to null lets
            // collectServiceAvailability build a new one.
            locationCoroutineScope?.cancel()
            locationCoroutineScope = null
        } catch (e: Exception) {
            Timber.tag("ServiceAvailability").e(e)
        }
    }

    override fun collectServiceAvailability() {
        // The null guard makes repeated calls a no-op while a collector exists.
        if (locationCoroutineScope == null) {
            locationCoroutineScope = CoroutineScope(Dispatchers.IO + Job())
            locationCoroutineScope?.launch {
                // collectLatest drops a fetch still in progress when a newer fix arrives. Null
                // fixes are skipped.
                locationService.location.collectLatest { location ->
                    if (location != null) {
                        sosAvailService.getFeatureAvailability(location)
                    }
                }
            }
        }
    }

    override fun startChatEvent(callback: (ADTResult<String, ADTError>) -> Unit) {
        launch { callback(startChatEventAsync()) }
    }

    /**
     * SMS chat with shouldUseChat left false, so startEvent treats it as an SOS: the event id is
     * saved and the state machine transitions.
     */
    override suspend fun startChatEventAsync(): ADTResult<String, ADTError> {
        return startEvent(EventType.CHAT_REQUEST, chatType = IncidentChatType.SMS)
    }

    /**
     * SMS reassurance chat. Like the chat request above, it ends in the SOS branch of startEvent.
     */
    override suspend fun startReassuranceChatAsync(): ADTResult<String, ADTError> {
        return startEvent(
            EventType.REASSURANCE_CHAT,
            chatType = IncidentChatType.SMS
        )
    }

    /**
     * No chat type, so startEvent stores it as an SOS event.
     */
    override suspend fun startReassuranceCallAsync(): ADTResult<String, ADTError> {
        return startEvent(EventType.REASSURANCE_CALL)
    }

    /**
     * With the SMS chat type, this SILENT_ALERT misses the in-app branch and is stored as an SOS
     * event.
     */
    override suspend fun startSilentAlertAsync(): ADTResult<String, ADTError> {
        return startEvent(
            EventType.SILENT_ALERT,
            chatType = IncidentChatType.SMS
        )
    }

    /**
     * The IN_APP_CHAT chat type sends startEvent to its in-app branch. That branch starts a
     * DefaultInAppChatSession and never saves the SOS event id.
     */
    override suspend fun startInAppSilentAlert(): ADTResult<String, ADTError> {
        return startEvent(
            EventType.SILENT_ALERT,
            chatType = IncidentChatType.IN_APP_CHAT
        )
    }

    override suspend fun startInAppReassuranceChat(): ADTResult<String, ADTError> {
        return startEvent(
            EventType.REASSURANCE_CHAT,
            chatType = IncidentChatType.IN_APP_CHAT
        )
    }

    override suspend fun startInAppCheckInChat(): ADTResult<String, ADTError> {
        return startEvent(
            EventType.CHAT_REQUEST,
            chatType = IncidentChatType.IN_APP_CHAT
        )
    }

    override fun startReassuranceChat(callback: (ADTResult<String, ADTError>) -> Unit) {
        launch { callback(startReassuranceChatAsync()) }
    }

    override fun startReassuranceCall(callback: (ADTResult<String, ADTError>) -> Unit) {
        launch { callback(startReassuranceCallAsync()) }
    }

    override fun startSilentAlert(callback: (ADTResult<String, ADTError>) -> Unit) {
        launch { callback(startSilentAlertAsync()) }
    }

    /**
     * VIDEO_CONFERENCE has its own branch in startEvent. It replaces any video session and stores
     * the event id apart from the SOS id.
     */
    override suspend fun startVideoSessionAsync(): ADTResult<String, ADTError> {
        return startEvent(EventType.VIDEO_CONFERENCE)
    }

    /**
     * The callback is optional. When it is null, the event still starts and the result is dropped.
     */
    override fun startVideoSessionAsync(callback: ((ADTResult<String, ADTError>) -> Unit)?) {
        launch { startVideoSessionAsync().let { callback?.invoke(it) } }
    }

    /**
     * Both branches pass the SOS_BUTTON context and send shouldUseChat as isSilent. With true,
     * chatType is null, so startEvent skips both the in-app branch and the SOS branch: the event
     * is not stored as an SOS, and a single location upload follows. With false, the event becomes
     * a normal MOBILE_SOS.
     */
    override suspend fun startButtonEvent(shouldUseChat: Boolean): ADTResult<String, ADTError> {
        return if (shouldUseChat) {
            startEvent(
                EventType.CHAT_REQUEST,
                context = EventContext.SOS_BUTTON,
                shouldUseChat
            )
        } else {
            startEvent(
                EventType.MOBILE_SOS,
                context = EventContext.SOS_BUTTON,
                shouldUseChat
            )
        }
    }

    override fun startButtonEventAsync(
        shouldUseChat: Boolean,
        callback: ((ADTResult<String, ADTError>) -> Unit)?
    ) {
        launch { startButtonEvent(shouldUseChat).let { callback?.invoke(it) } }
    }

    /**
     * Polls once per second until a location fix exists, then hands that fix to the uploader.
     * There is no limit on how long it waits.
     */
    internal suspend fun tryReportLocationOnceForTestMode(eventId: String) {
        val location = locationService.location.value
        if (location != null) {
            reportLocationOnceForTestMode(eventId, location)
            return
        } else {
            delay(1000)
            tryReportLocationOnceForTestMode(eventId)
        }
    }

    /**
     * While offline, or after a failed upload, it waits 1 second and retries with the same fix.
     */
    private suspend fun reportLocationOnceForTestMode(eventId: String, location: Location) {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            delay(1000)
            reportLocationOnceForTestMode(eventId, location)
            return
        }

        // Bearing is read at upload time, not when the fix was taken.
        val bearing = locationService.bearing.value
        val request = GeolocationCreationModel(
            accuracy = location.accuracy,
            bearing = bearing,
            latitude = location.latitude,
            longitude = location.longitude,
            speed = location.speed
        )

        log.i("LOCATION_UPLOAD REQUEST: $request")
        when (val result = webService.sendGeolocationEvent(eventId, request)) {
            is ADTResult.Failure -> {
                val error = result.error
                delay(1000)
                reportLocationOnceForTestMode(eventId, location)
            }
            is ADTResult.Success -> {
                val value = result.value
                log.i("LOCATION_UPLOAD REQUEST: success")
            }
        }
    }

    /**
     * Does nothing when no video session is held on the user.
     */
    override fun tryHandleVideoDisposition(
        eventId: String,
        resolutionCode: IncidentResolutionCode
    ) {
        videoSession?.tryDispositionVideoSession(
            eventId,
            resolutionCode
        )
    }

    /**
     * Shared path for every event type. It checks connectivity, then requires a current fix, then
     * checks availability at that fix, then sends the event request. One of four outcomes follows,
     * chosen by event type, chat type and shouldUseChat.
     */
    private suspend fun startEvent(
        eventType: EventType,
        context: EventContext? = null,
        shouldUseChat: Boolean = false,
        chatType: IncidentChatType? = null
    ): ADTResult<String, ADTError> {
        // this.context is required here because the context parameter is an EventContext that
        // shadows the Android Context.
        if (!ConnectivityHelper.isConnectedToNetwork(this.context)) {
            return ADTResult.error(ADTError.NoInternet())
        }
        // Events need a fix. Without one, the request is never sent.
        val location = locationService.location.value
            ?: return ADTResult.error(ADTError.GenericError("No location"))

        return try {
            val serviceAvailability = sosAvailService
                .isServiceAvailable(location.latitude, location.longitude)

            // Anything other than AVAILABLE returns ServiceUnavailable carrying the reason the
            // service reported for these coordinates.
            if (serviceAvailability.serviceStatus != ServiceStatus.AVAILABLE) {
                return ADTResult.error(
                    ADTError.ServiceUnavailable(serviceAvailability.statusReason!!)
                )
            }

            // The return in the Failure branch exits startEvent with the server error. The Success
            // branch yields the new event id.
            val responseEventId = when (val result =
                webService.sendEventMobileSOS(
                    eventType = eventType,
                    eventContext = context,
                    isSilent = shouldUseChat,
                    chatType = chatType
                )) {

                is ADTResult.Failure -> {
                    return ADTResult.error(result.error)
                }

                is ADTResult.Success -> {
                    result.value
                }
            }

            log.i("EVENTID $responseEventId")
            // Branch one covers the three in-app chat types. Example: startInAppSilentAlert
            // (SILENT_ALERT, IN_APP_CHAT) lands here, while startSilentAlertAsync (SMS) falls
            // through to the SOS branch.
            if (eventType == EventType.CHAT_REQUEST && chatType == IncidentChatType.IN_APP_CHAT
                || eventType == EventType.REASSURANCE_CHAT && chatType == IncidentChatType.IN_APP_CHAT
                || eventType == EventType.SILENT_ALERT && chatType == IncidentChatType.IN_APP_CHAT
            ) {
                // Only the last event type is stored, not the SOS event id, so isSOSActive and the
                // state machine are left unchanged by in-app chats.
                repository.setLastEventType(eventType)
                starNewInAppChatSession(responseEventId)
                accountStatusHandler.onStart()
                return ADTResult.success(responseEventId)
            }

            // Branch two: the video event gets a new video session under its own stored id.
            if (eventType == EventType.VIDEO_CONFERENCE) {
                repository.setLastEventType(eventType)
                starNewVideoSession(responseEventId)
                accountStatusHandler.onStart()
                return ADTResult.success(responseEventId)
            }

            // Branch three is the plain SOS path. The id is saved before the transition so that
            // state-machine listeners see it.
            if (!shouldUseChat) {
                repository.saveSOSEventId(responseEventId)
                repository.setLastEventType(eventType)
                sosStateMachine.shouldTransitionAsync(true)
                accountStatusHandler.onStart()
                return ADTResult.success(responseEventId)
            }

            // Branch four (shouldUseChat true). The call suspends until the single location upload
            // succeeds, so the caller receives the event id only after that.
            withContext(Dispatchers.IO) {
                tryReportLocationOnceForTestMode(responseEventId)
            }

            return ADTResult.success(responseEventId)
        } catch (e: Exception) {
            // Any exception in the checks, the request or the branch work becomes GenericError.
            ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
    }

    /**
     * Release must come before saving the new id, because releaseVideoSession also clears the
     * stored video event id.
     */
    private fun starNewVideoSession(eventId: String) {
        releaseVideoSession()
        repository.saveVideoEventId(eventId)
        val session =
            makeVideoSession(eventId)
        set(session)
        session.start()
    }

    private fun makeVideoSession(eventId: String): VideoSession =
        DefaultVideoSession(
            webService,
            repository,
            eventId,
            adtStore,
            accountStatusHandler = accountStatusHandler
        )

    /**
     * Stops the old session, detaches it from the user and nulls every persisted video key, so the
     * resume logic finds nothing left from the old event.
     */
    private fun releaseVideoSession() {
        videoSession?.stop()
        set(null as VideoSession?)
        repository.saveLastVideoSessionState(null)
        repository.saveVideoSessionStatus(null)
        repository.saveLastVideoSessionToken(null)
        repository.saveLastResolvedVideoSessionIncidentResolutionCode(null)
        repository.saveVideoEventId(null)
        repository.saveLastResolvedVideoIncidentDate(null)
    }

    /**
     * Resumes only when the persisted status is CREATED and a video event id is stored. An
     * existing in-memory session is resumed as it is; otherwise a new session is built for the
     * stored id.
     */
    private fun tryToResumeVideoSession() {
        val lastStatus = repository.getLastVideoSessionStatus()?.status

        if (lastStatus != VideoConferenceStatus.CREATED) {
            return
        }
        val activeVideoEventId = repository.getActiveVideoEventId()
        if (activeVideoEventId == null) {
            return
        }
        val currentVideoSession = this.videoSession
        if (currentVideoSession == null) {
            val session =
                makeVideoSession(activeVideoEventId)
            set(session)
            session.resume()
        } else {
            videoSession?.resume()
        }
    }

    /**
     * Release comes first for the same reason as in starNewVideoSession: it clears the stored
     * in-app chat event id.
     */
    private fun starNewInAppChatSession(eventId: String) {
        releaseInAppChatSession()
        repository.saveInAppChatEventId(eventId)
        val session =
            makeInAppChatSession(eventId)
        set(session)
        session.start()
    }

    private fun makeInAppChatSession(eventId: String): InAppChatSession =
        DefaultInAppChatSession(
            webService,
            repository,
            eventId,
            adtStore,
            accountStatusHandler = accountStatusHandler
        )

    /**
     * Stops and detaches the old chat session, then nulls its persisted state, status, token,
     * resolution code, event id and resolved date.
     */
    private fun releaseInAppChatSession() {
        inAppChatSession?.stop()
        set(null as InAppChatSession?)
        repository.saveLastInAppChatSessionState(null)
        repository.saveInAppChatStatus(null)
        repository.saveLastInAppChatSessionToken(null)
        repository.saveLastResolvedInAppChatIncidentResolutionCode(null)
        repository.saveInAppChatEventId(null)
        repository.saveLastResolvedInAppChatIncidentDate(null)
    }

    /**
     * Same rule as video: resumes only with a persisted CREATED chat status and a stored in-app
     * chat event id.
     */
    private fun tryToResumeInAppChatSession() {
        val lastStatus = repository.getLastInAppChatSessionStatus()?.status

        if (lastStatus != ChatSessionStatus.CREATED) {
            return
        }
        val activeInAppChatEventId = repository.getActiveInAppChatEventId()
        if (activeInAppChatEventId == null) {
            return
        }
        val currentChatSession = this.inAppChatSession
        if (currentChatSession == null) {
            val session = makeInAppChatSession(activeInAppChatEventId)
            set(session)
            session.resume()
        } else {
            inAppChatSession?.resume()
        }
    }

    /**
     * Runs on the main dispatcher. Both checks are repeated inside the coroutine because the state
     * or the stored id may change between dispositionCall's check and this run. The transition
     * receives null and the resolution code.
     */
    private fun dispositionCallInMainThread(
        eventId: String,
        code: IncidentResolutionCode
    ): Job = launch {
        if (state == SOSState.ACTIVE) {
            if (eventId == repository.getActiveSOSEventId()) {
                sosStateMachine.shouldTransitionAsync(
                    null,
                    code
                )
            }
        }
    }

    /**
     * Returns null as soon as the id matches. The transition happens later in the launched
     * coroutine, and its outcome is not reported back here.
     */
    override fun dispositionCall(
        eventId: String,
        resolutionCode: IncidentResolutionCode
    ): ADTError? {
        if (eventId == repository.getActiveSOSEventId()) {
            dispositionCallInMainThread(eventId, resolutionCode)
            return null
        }
        return ADTError.Validation.InvalidEventId()
    }

    /**
     * Posted to the main executor, so it can be called from any thread. Tracking runs while the
     * persisted state is ACTIVE or RESOLVED, or while a track-me session exists, and stops
     * otherwise. Example: INACTIVE with no track-me session stops tracking.
     */
    internal fun updateLocationTrackingMode() {
        ContextCompat.getMainExecutor(context).execute {
            if (repository.getSosState() == SOSState.ACTIVE
                || repository.getSosState() == SOSState.RESOLVED
                || this@DefaultSOS.trackMeSession != null
            ) {
                locationService.startActiveEventTracking()
            } else {
                locationService.stopActiveEventTracking()
            }
        }
    }

    override suspend fun startTrackMeAsync(
        sendGeolocation: Boolean,
        guardians: List<Contact>,
        durationInMinutes: Int
    ): ADTResult<TrackMeSession, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        // The fix and availability checks run before the argument checks. Any exception in them is
        // returned as GenericError.
        try {
            val location = locationService.location.value
                ?: return ADTResult.error(ADTError.GenericError("No location"))
            val serviceAvailability =
                sosAvailService.isServiceAvailable(location.latitude, location.longitude)

            if (serviceAvailability.serviceStatus != ServiceStatus.AVAILABLE) {
                return ADTResult.error(
                    ADTError.ServiceUnavailable(
                        serviceAvailability.statusReason!!
                    )
                )
            }
        } catch (e: Exception) {
            return ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        // At least one recipient is needed, either guardians or agent geolocation. Example: an
        // empty list with sendGeolocation false fails here, while an empty list with true passes.
        if (guardians.isEmpty() && sendGeolocation.not()) {
            return ADTResult.error(ADTError.TrackMeError.TrackWithoutAgentAndGuardian())
        }

        // Durations under one minute, zero and negatives included, are refused.
        if (durationInMinutes < 1) {
            return ADTResult.error(ADTError.TrackMeError.TrackMeTimeError())
        }

        // A single guardian without an id rejects the whole request, so the mapNotNull below never
        // drops a guardian.
        if (guardians.any { it.id == null }) {
            return ADTResult.error(ADTError.TrackMeError.GuardianIdError())
        }
        val guardianIds = guardians.mapNotNull { it.id }
        val requestModel =
            BeginTrackingSessionRequestModel(sendGeolocation, guardianIds, durationInMinutes)

        when (val result = webService.startTrackMe(requestModel)) {
            is ADTResult.Failure -> {
                when (val error = result.error) {
                    is ADTError.Network.Server.PaymentRequired -> {
                        val user = adtStore.user
                        user?.set(emptyList())
                    }
                    else -> {}
                }
                return ADTResult.error(result.error)
            }
            is ADTResult.Success -> {
                val sessionModel = result.value
                // Any previous session is cancelled and its persisted keys are cleared before the
                // new info is saved, so the stored info always belongs to the new session.
                freeTrackMeSession()
                val sessionInfo = TrackMeSessionInfo(
                    id = sessionModel.id,
                    agentInteractionRequested = sendGeolocation,
                    emergencyContactsIds = guardianIds,
                    durationInMinutes = durationInMinutes
                )
                trackMeSession = makeTrackMeSession(sessionInfo)
                repository.saveTrackMeSessionInfo(sessionInfo)
                // Tracking mode is re-evaluated now that a session exists. Start/resume then
                // starts the session unless an SOS is ACTIVE.
                withContext(Dispatchers.Main) { updateLocationTrackingMode() }
                tryToStartOrResumeCurrentTrackMeSession()
                return ADTResult.success(trackMeSession!!)
            }
        }
    }

    override suspend fun stopTrackMeAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // Only an in-memory session can be stopped. A persisted session counts once init has
        // assigned it.
        if (trackMeSession == null) {
            return ADTError.GenericError("TrackMeSession can't be cancelled at this time")
        }

        // endTrackMe returns null on success. Local state is freed only in that case, so a server
        // error leaves the session in place.
        val result = webService.endTrackMe()

        if (result != null) {
            return result
        }

        freeTrackMeSession()
        return null
    }

    override fun startTrackMe(
        sendGeolocation: Boolean,
        guardians: List<Contact>,
        durationInMinutes: Int,
        callback: (ADTResult<TrackMeSession, ADTError>) -> Unit
    ) {
        launch {
            callback(
                startTrackMeAsync(
                    sendGeolocation,
                    guardians,
                    durationInMinutes
                )
            )
        }
    }

    override fun stopTrackMe(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error = stopTrackMeAsync()
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }
            return@launch callback(ADTResult.success(Unit))
        }
    }

    override fun releaseTrackMeSession() {
        freeTrackMeSession()
    }

    /**
     * Cancels the session and resets its persisted keys: info, start date, last status and
     * incident status are cleared, and send-geolocation goes back to false. Tracking is then
     * re-evaluated in a launched coroutine.
     */
    private fun freeTrackMeSession() {
        trackMeSession?.cancel()
        repository.saveTrackMeSessionInfo(null)
        repository.saveTrackMeStartDate(null)
        repository.saveTrackMeSessionLastStatus(null)
        repository.saveTrackMeSendGeoLocation(false)
        repository.saveIncidentStatus(null)
        trackMeSession = null
        log.i("TRACK ME SESSION REQUESTED TO BE FREE")

        launch {
            updateLocationTrackingMode()
        }
    }

    private fun makeTrackMeSession(session: TrackMeSessionInfo): TrackMeSession =
        DefaultTrackMeSession(
            session,
            webService,
            repository,
            adtStore,
            context,
            accountStatusHandler
        )

    /**
     * The in-memory session takes priority. Otherwise a session object is built from the persisted
     * info, and the caller assigns it.
     */
    private fun getOrLoadTrackMeSession(): TrackMeSession? {
        log.i("getOrLoadTrackMeSession")
        val currentSession = trackMeSession

        if (currentSession != null) {
            log.i("RETURNED CURRENT SESSION")
            return currentSession
        }

        val sessionInfo = repository.getTrackMeInfo()

        if (sessionInfo != null) {
            log.i("SESSION CREATED")
            return makeTrackMeSession(sessionInfo)
        }

        log.i("NO SESSION RETURNED")
        return null
    }

    /**
     * While an SOS is ACTIVE, the session is assigned but not started. sosStateUpdated starts it
     * once the state changes.
     */
    private fun tryToStartOrResumeCurrentTrackMeSession() {
        log.i("tryToStartOrResumeCurrentTrackMeSession")
        val session = getOrLoadTrackMeSession() ?: return
        trackMeSession = session

        if (state == SOSState.ACTIVE) {
            return
        }

        updateLocationTrackingMode()
        session.start()
        accountStatusHandler.onStart()
    }

    private fun updateTrackMeSessionStateAfterResolvingSOS() {
        log.i("updateTrackMeSessionStateAfterResolvingSOS")
        trackMeSession?.start()
    }

    /**
     * Needs a fix. The user's first vehicle id is sent when there is one; otherwise the vehicle id
     * is null.
     */
    override suspend fun requestRoadsideAssistanceAsync(): ADTResult<RoadsideAssistanceResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val location = getGeolocationModel()
            ?: return ADTResult.error(ADTError.GenericError("No location"))

        // Only the first vehicle in the user's list is considered.
        val vehicle = adtStore.user?.vehicles?.firstOrNull()
        return when (
            val result = webService.requestRoadsideAssistance(
                RoadsideAssistanceRequest(location, vehicle?.id)
            )
        ) {
            is ADTResult.Success -> ADTResult.success(result.value)
            is ADTResult.Failure -> ADTResult.error(result.error)
        }
    }

    override fun requestRoadSideAssistance(callback: ((ADTResult<RoadsideAssistanceResponse, ADTError>) -> Unit)?) {
        launch {
            requestRoadsideAssistanceAsync().let { callback?.invoke(it) }
        }
    }

    override suspend fun getRoadSideAssistanceRequestDetailsAsync(id: String): ADTResult<RoadsideAssistanceDetails, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return when (val result =
            webService.getRoadSideAssistanceRequestDetails(id)) {
            is ADTResult.Success<RoadsideAssistanceDetails, ADTError> -> {
                // The success result is passed to success with a block that invokes the store's
                // onEventUpdated, then returned unchanged.
                result.success { adtStore.onEventUpdated?.invoke() }
                result
            }
            is ADTResult.Failure -> result
        }
    }

    override fun getRoadSideAssistanceRequestDetails(
        id: String,
        callback: ((ADTResult<RoadsideAssistanceDetails, ADTError>) -> Unit)?
    ) {
        launch {
            callback?.invoke(getRoadSideAssistanceRequestDetailsAsync(id))
        }
    }

    /**
     * Unlike syncAccountStatusAsync, this refuses to send without a fix and does not apply the
     * response to local sessions.
     */
    override suspend fun getAccountStatusAsync(): ADTResult<AccountStatusResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val location = getGeolocationModel()
            ?: return ADTResult.error(ADTError.GenericError("No location"))

        return webService.getAccountStatus(
            AccountStatusRequestModel(
                geolocationCreationModel = location
            )
        )
    }

    override fun getAccountStatus(callback: ((ADTResult<AccountStatusResponse, ADTError>) -> Unit)?) {
        launch {
            callback?.invoke(getAccountStatusAsync())
        }
    }

    override fun reportCrashAlert(
        impactId: BigInteger,
        crashReportModeId: Int,
        timeOfImpact: String
    ) {

        // May be null. Crash reporting does not wait for a fix.
        val location = getGeolocationModel()

        // crashReportModeId is sent as the request's intensity, with device model and OS version
        // filled in here.
        val makeCrashSessionModel =
            CrashAlertRequest(
                geolocation = location,
                impactId = impactId,
                intensity = crashReportModeId,
                serverTimeOfImpact = timeOfImpact,
                deviceModel = getDeviceName(),
                deviceOSVersion = getOSVersion()
            )

        makeNewCrashSessionAndStartReporting(makeCrashSessionModel)
    }

    override fun confirmCrashAlert(
        isConfirmed: Boolean,
        isThereAnyHealthIssue: Boolean,
        callback: (() -> Unit)?
    ) {
        // When no crash session is held, nothing happens, and the callback is not called either.
        crashSession?.confirmCrashAlert(isConfirmed, isThereAnyHealthIssue, callback)
    }

    override fun tryToResumeCurrentCrashSession() {
        // Needs a persisted crash state. A new DefaultCrashSession replaces the held one on every
        // call, and resuming it waits while an SOS is ACTIVE.
        val lastCrashState = repository.getLastCrashState() ?: return
        set(
            DefaultCrashSession(
                webService,
                repository,
                accountStatusHandler = accountStatusHandler
            )
        )

        if (state == SOSState.ACTIVE) {
            return
        }

        crashSession?.resume(lastCrashState)
    }

    override fun freeCurrentCrashSession() {
        // Stops the held session before detaching it from the user.
        crashSession?.stop()
        set(null as CrashSession?)
    }

    /**
     * The whole swap runs on the main executor, so stop, replace and start happen in order on one
     * thread even when called from a background thread.
     */
    override fun makeNewCrashSessionAndStartReporting(crashAlertRequest: CrashAlertRequest) {
        val executor = ContextCompat.getMainExecutor(context)
        executor.execute {
            freeCurrentCrashSession()
            set(
                DefaultCrashSession(
                    webService,
                    repository,
                    accountStatusHandler = accountStatusHandler
                )
            )
            crashSession?.start(crashAlertRequest)
            accountStatusHandler.onStart()
        }
    }

    override suspend fun getTestVideoConferenceTokenAsync(phoneNumber: String): ADTResult<VideoConferenceToken, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        // Local phone number validation runs after the connectivity check, before any request.
        if (!phoneNumber.isValidPhoneNumber()) {
            return ADTResult.error(ADTError.Validation.InvalidPhoneNumber())
        }

        return webService.getTestVideoConferenceToken(phoneNumber)
    }

    override fun getTestVideoConferenceToken(
        phoneNumber: String,
        callback: ((ADTResult<VideoConferenceToken, ADTError>) -> Unit)?
    ) {
        launch {
            val result = getTestVideoConferenceTokenAsync(phoneNumber)
            callback?.invoke(result)
        }
    }

    /**
     * Sends a fix when one exists and null otherwise. A response with sendGeolocation false is
     * returned without changing any local session.
     */
    override suspend fun syncAccountStatusAsync(): ADTResult<AccountStatusResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val model = AccountStatusRequestModel(geolocationCreationModel = getGeolocationModel())
        val accountStatus = when (val result = webService.getAccountStatus(model)) {
            is ADTResult.Failure -> return ADTResult.error(result.error)
            is ADTResult.Success<AccountStatusResponse, ADTError> -> result.value
        }

        val sendGeolocation = accountStatus.sendGeolocation
        if (sendGeolocation.not()) {
            return ADTResult.success(accountStatus)
        }

        handleAccountStatus(accountStatus)

        return ADTResult.success(accountStatus)
    }

    /**
     * Applies a server account status to local state in four independent parts: track-me session,
     * video status, crash state and incident.
     */
    private suspend fun handleAccountStatus(accountStatus: AccountStatusResponse) {

        //#region Handle Track Me session
        val trackMeSession = accountStatus.trackingSessionStatus
        if (trackMeSession != null) {
            val incidentStatus = accountStatus.incidentStatus
            val incidentType = incidentStatus?.incidentType

            // Rebuilt when the tracking session has not ended, when there is no incident, or when
            // the incident is a missed check-in. Example: endedAt set with a MOBILE_SOS incident
            // skips this, while endedAt set with no incident still rebuilds.
            if (trackMeSession.endedAt == null || incidentType == null || incidentType == IncidentType.MISSED_CHECK_IN) {
                // The response carries no guardians, so the rebuilt session has none.
                val sessionInfo = TrackMeSessionInfo(
                    id = trackMeSession.sessionId,
                    agentInteractionRequested = trackMeSession.agentInteractionRequested,
                    emergencyContactsIds = emptyList(),
                    durationInMinutes = trackMeSession.durationInMinutes
                )
                // The old session is cancelled, but its persisted keys are overwritten rather than
                // freed, and send-geolocation is stored as true for the rebuilt session.
                this.trackMeSession?.cancel()
                this.trackMeSession = makeTrackMeSession(sessionInfo)
                repository.saveTrackMeSessionInfo(sessionInfo)
                repository.saveTrackMeSendGeoLocation(true)
                withContext(Dispatchers.Main) { updateLocationTrackingMode() }
                tryToStartOrResumeCurrentTrackMeSession()
            }
        }
        //#endregion

        //#region Handle Video Session
        val videoStatusModel = accountStatus.videoConferenceStatusModel
        if (videoStatusModel != null) {
            // Only the status is stored here. The video branch of the incident part below resumes
            // the session.
            repository.saveVideoSessionStatus(videoStatusModel)
        }

        //#endregion

        //#region Handle Crash Session
        val crashModel = accountStatus.crashDetectionStatus
        if (crashModel != null) {
            // PENDING, PROCESSING and COMPLETED map to their own crash states; any other value
            // maps to erred.
            val crashState = when (crashModel.status) {
                CrashDetectionStatus.PENDING -> CrashState.reportingCrash
                CrashDetectionStatus.PROCESSING -> CrashState.processingWontAcceptUserConfirmation
                CrashDetectionStatus.COMPLETED -> CrashState.completed
                else -> CrashState.erred
            }
            repository.saveLastCrashState(crashState)
            // Only the first crash alert id is kept. A null or empty list stores null.
            repository.saveLastReportedCrashId(crashModel.crashAlertIds?.firstOrNull())
            repository.saveLastCrashStatus(crashModel)
            // Called after the saves so the resume reads the state just stored.
            tryToResumeCurrentCrashSession()
        }

        //#endregion

        //#region Handle Incident(SOS) status
        val incidentStatus = accountStatus.incidentStatus
        // Incident types are checked in this order: in-app chat variants, then MOBILE_SOS,
        // REASSURANCE_CALL and the SMS chat incidents (which the app runs as an SOS), then
        // VIDEO_CONFERENCE.
        if (incidentStatus != null) {

            // Handle in App Chat status
            if (incidentStatus.incidentType == IncidentType.SILENT_ALERT && incidentStatus.chatType == IncidentChatType.IN_APP_CHAT
                || incidentStatus.incidentType == IncidentType.CHAT_REQUEST && incidentStatus.chatType == IncidentChatType.IN_APP_CHAT
                || incidentStatus.incidentType == IncidentType.REASSURANCE_CHAT && incidentStatus.chatType == IncidentChatType.IN_APP_CHAT
            ) {
                // Stores the first event id and the resolved timestamp parsed with a microsecond
                // pattern into epoch milliseconds. The timestamp is null when the incident has no
                // resolved value.
                repository.saveInAppChatEventId(incidentStatus.eventIds?.firstOrNull())
                repository
                    .saveLastResolvedInAppChatIncidentDate(
                        incidentStatus.resolved?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")?.time
                    )
                repository.saveLastResolvedInAppChatIncidentResolutionCode(incidentStatus.resolutionCode)
                tryToResumeInAppChatSession()
            } else // Handle SOS (Mobile SOS, Reassurance Call or SMS chat) status
                if (incidentStatus.incidentType == IncidentType.MOBILE_SOS
                    || incidentStatus.incidentType == IncidentType.REASSURANCE_CALL
                    || incidentStatus.incidentType == IncidentType.CHAT_REQUEST
                    || incidentStatus.incidentType == IncidentType.SILENT_ALERT
                    || incidentStatus.incidentType == IncidentType.REASSURANCE_CHAT
                ) {
                    // Example: CHAT_REQUEST with the SMS chat type misses the in-app check above
                    // and lands here. It is stored as the SOS event id with last type
                    // CHAT_REQUEST.
                    repository.saveSOSEventId(incidentStatus.eventIds?.firstOrNull())
                    val eventType = when (incidentStatus.incidentType) {
                        IncidentType.CHAT_REQUEST -> EventType.CHAT_REQUEST
                        IncidentType.SILENT_ALERT -> EventType.SILENT_ALERT
                        IncidentType.REASSURANCE_CALL -> EventType.REASSURANCE_CALL
                        IncidentType.REASSURANCE_CHAT -> EventType.REASSURANCE_CHAT
                        else -> EventType.MOBILE_SOS
                    }
                    repository.setLastEventType(eventType)

                    // Transitions with true, the incident's resolution code and the response's
                    // sendGeolocation flag.
                    sosStateMachine
                        .shouldTransitionAsync(
                            true,
                            incidentStatus.resolutionCode,
                            accountStatus.sendGeolocation
                        )
                } else // Handle Video session status
                    if (incidentStatus.incidentType == IncidentType.VIDEO_CONFERENCE) {
                        // Same handling as the in-app branch, but written to the video keys before
                        // the video session resume.
                        repository.saveVideoEventId(incidentStatus.eventIds?.firstOrNull())
                        repository
                            .saveLastResolvedVideoIncidentDate(
                                incidentStatus.resolved?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")?.time
                            )
                        repository.saveLastResolvedVideoSessionIncidentResolutionCode(incidentStatus.resolutionCode)
                        tryToResumeVideoSession()
                    } else {
                        log.d("unknown incident type: ${incidentStatus.incidentType}")
                    }

            // Started for any incident present, including unknown types.
            accountStatusHandler.onStart()
        }
    }

    override fun initActivityRecognizer(showCrashAlertPrompt: Boolean) {
        locationService.initActivityRecognizer(showCrashAlertPrompt)
    }

    /**
     * Stops and detaches the crash, video and track-me sessions. No repository methods are called
     * here.
     */
    override fun clearSessions() {
        crashSession?.stop()
        videoSession?.stop()
        trackMeSession?.cancel()
        set(null as CrashSession?)
        set(null as VideoSession?)
        trackMeSession = null
    }

    /**
     * Collected on the main dispatcher under the class job. collectLatest cancels an unfinished
     * handleAccountStatus when a newer status arrives, and null values are skipped.
     */
    private fun createAccountStatusFlow() {
        launch {
            accountStatusHandler.accountStatusFlow.collectLatest {
                if (it != null) {
                    handleAccountStatus(it)
                }
            }
        }
    }
}
