/*
 * Runs one in-app chat session for a single event as a state machine fed by account status
 * responses. A collector started at construction passes each non-null response from the account
 * status handler to handleTickResult. That method filters by event id and timestamp, then stores
 * resolution codes, status models and the geolocation flag through the overloaded set methods.
 * Each set overload persists its value in the repository and emits it on a state flow from a
 * coroutine on the main dispatcher. Entering ACTIVE_WAITING_FOR_SESSION_TOKEN fetches a token from
 * the web service, and a new token moves the session on to ACTIVE_AND_READY_TO_JOIN.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.adtsos.InAppChatSessionState.*
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.ChatSessionStatus
import com.pelderix.sdk.sos.model.ChatSessionStatusModel
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.webService.WebService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class DefaultInAppChatSession(
    private val webService: WebService,
    private val repository: Repository,
    override val eventId : String,
    private val adtStore: ADTStore,
    private val accountStatusHandler: AccountStatusHandler
) : InAppChatSession, CoroutineScope {
    override var onInAppChatSessionStateUpdated: (() -> Unit)? = null



    /**
     * Last model accepted by set(model). It starts null, so the first non-null model from a tick
     * always counts as a change.
     */
    override var status: ChatSessionStatusModel? = null

    val TAG : String = InAppChatSession::class.java.simpleName

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Starts at IDLE while the state flow starts at null. The flow only gets a value once
     * set(newState) makes a real transition.
     */
    override var state: InAppChatSessionState? = IDLE

    override var inAppChatSessionStateFlow: MutableStateFlow<InAppChatSessionState?> = MutableStateFlow(null)

    override var inAppChatSessionStatusFlow: MutableStateFlow<ChatSessionStatusModel?> = MutableStateFlow(null)

    /**
     * Overwritten from sendGeolocation by every response that passes the filters in
     * handleTickResult. A false value also stops the session.
     */
    override var keepSendingLocation: Boolean = true

    /**
     * Seeded once from the repository at construction, while the getter below reads the repository
     * on each access. set(sessionToken) saves before emitting, so the two agree after each new
     * token.
     */
    override var inAppChatSessionTokenFlow =
        MutableStateFlow(repository.getLastInAppChatSessionToken())

    override var lastVideoConferenceResolutionCodeFlow =
        MutableStateFlow(repository.getLastResolvedInAppChatResolutionCode())

    override val inAppChatSessionToken: ConversationTokenModel?
        get() = repository.getLastInAppChatSessionToken()

    override val lastVideoConferenceResolutionCode: IncidentResolutionCode?
        get() = repository.getLastResolvedInAppChatResolutionCode()

    override val lastResolvedIncidentDate: Long?
        get() = repository.getLastResolvedInAppChatIncidentDate()

    override fun start() {
        if (state != PENDING) {
            set( PENDING )
        }
    }

    /**
     * Restores from the persisted status. CREATED maps to PENDING and COMPLETED to COMPLETED, and
     * any other status leaves the state untouched. Only a missing status starts a fresh session.
     */
    override fun resume() {
        val status = repository.getLastInAppChatSessionStatus()
        if (status != null) {
            when( status.status ) {
                ChatSessionStatus.CREATED -> set( PENDING )

                ChatSessionStatus.COMPLETED -> set( COMPLETED )
                else -> {}
            }
        } else {
            Timber.tag( TAG ).i("Called resume on In App chat session but no In App chat conference status available on disk - Starting new session")
            start()
        }
    }

    override fun stop() {
        set( STOPPED )
    }

    /**
     * Repeated states are logged and ignored, so the repository, the flow and the token fetch only
     * see real transitions.
     */
    override fun set(newState: InAppChatSessionState ) {
        Timber.tag( TAG ).i("REQUESTED TO CHANGE IN APP CHAT STATE TO $newState")
        if ( newState != state ) {
            Timber.tag( TAG ).i("IN APP CHAT STATE CHANGED TO $newState")

            state = newState
            repository.saveLastInAppChatSessionState(newState)

            // The emission is launched, so it is dispatched to the main dispatcher and is not
            // applied inline. startCurrentState below can therefore begin before collectors see
            // the new state.
            launch {
                inAppChatSessionStateFlow.emit(newState)
            }
            startCurrentState()
        } else {
            Timber.tag( TAG ).i("IN APP CHAT STATE DID NOT CHANGED TO $newState")
        }
    }

    /**
     * Returns true only when the model differs from the stored one, and null counts as a value
     * here. handleTickResult uses this result to react only to status changes.
     */
    override fun set(model: ChatSessionStatusModel?): Boolean {
        Timber.tag( TAG ).i("IN APP CHAT STATUS: $model")
        if (model != status ) {
            status = model

            repository.saveInAppChatStatus( model )

            launch {
                inAppChatSessionStatusFlow.emit(model)
            }

            return true
        }
        return false
    }

    override fun set(sessionToken: ConversationTokenModel) {
        Timber.tag( TAG ).i( "SESSION TOKEN: $sessionToken")
        // Compared against the repository's token, so receiving the same token again does not
        // re-trigger ACTIVE_AND_READY_TO_JOIN.
        if ( sessionToken != inAppChatSessionToken ) {
            repository.saveLastInAppChatSessionToken(sessionToken)

            launch {
                inAppChatSessionTokenFlow.emit( sessionToken )
            }
            set( ACTIVE_AND_READY_TO_JOIN )

        }
    }

    override fun set(resolutionCode: IncidentResolutionCode) {
        // A repeated code is ignored, so the resolution date is not overwritten and the store
        // listener is not notified twice.
        if (resolutionCode != lastVideoConferenceResolutionCode) {
            repository.saveLastResolvedInAppChatIncidentDate( System.currentTimeMillis())
            repository.saveLastResolvedInAppChatIncidentResolutionCode( resolutionCode )

            set( COMPLETED )

            launch {
                lastVideoConferenceResolutionCodeFlow.emit( resolutionCode )
            }

            // Called only if a listener is set on the store.
            adtStore.onEventUpdated?.invoke()
        }
    }

    internal fun handleTickResult(response: AccountStatusResponse) {

        // A response whose event id list lacks this session's id is ignored. A null list lets the
        // response through.
        if (response.incidentStatus?.eventIds != null) {
            if ( response.incidentStatus.eventIds.contains( eventId ) == false ) {
                return
            }
        }

        // If either timestamp is missing or cannot be formatted, the age check below is skipped.
        val accStatusDate = if (response.incidentStatus?.occurred != null) response.incidentStatus.occurred.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'") else null
        val chatStatusDate = if (response.chatSessionStatusModel?.updated != null) response.chatSessionStatusModel.updated.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'") else null

        //We have received a status intended for an older session, discard it.
        if (accStatusDate != null && chatStatusDate != null) {
            // For example, occurred 10:00:05 and updated 10:00:00 gives a discard. Equal
            // timestamps are discarded too, because only occurred strictly before updated passes.
            if (!accStatusDate.before( chatStatusDate )) {
                return
            }
        }

        // Handled before the status model. When both carry a completion, the later set(COMPLETED)
        // is a no-op.
        if (response.incidentStatus?.resolutionCode != null) {
            Timber.tag( VideoSession::class.java.simpleName ).i("RESOLUTION CODE RECEIVED: ${response.incidentStatus.resolutionCode}")
            set( response.incidentStatus.resolutionCode )
        }

        // A repeated CREATED model returns false here, so the state is not pushed back into
        // waiting.
        if ( set( response.chatSessionStatusModel ) ){
            when (response.chatSessionStatusModel?.status) {
                ChatSessionStatus.CREATED -> {
                    //Don't fall back to waiting for a token once the session is ready to join
                    if ( state != ACTIVE_AND_READY_TO_JOIN )
                        set( ACTIVE_WAITING_FOR_SESSION_TOKEN )
                }

                ChatSessionStatus.COMPLETED -> {

                    Timber.tag( VideoSession::class.java.simpleName ).i("SESSION STATE CHANGED TO: COMPLETED")
                    set( COMPLETED )
                }
                else -> {

                }
            }
        }

        keepSendingLocation = response.sendGeolocation

        if (keepSendingLocation == false) {
            set( STOPPED )
        }

    }

    /**
     * ACTIVE_WAITING_FOR_SESSION_TOKEN is the only state with entry work.
     */
    private fun startCurrentState() {
        if (state == ACTIVE_WAITING_FOR_SESSION_TOKEN)
            getSessionToken(  )
    }

    /**
     * Does nothing without a stored status and a chatSessionId. On success, set(token) moves the
     * state to ACTIVE_AND_READY_TO_JOIN.
     */
    private fun getSessionToken() {
        launch {
            // Read when the coroutine runs. handleTickResult stores the model before changing
            // state, so this sees the model that caused the fetch.
            val session = status ?: return@launch
            val chatSessionId = session.chatSessionId ?: return@launch
            when (val sessionTokenRes = webService.fetchInAppChatSessionToken(chatSessionId) ) {
                is ADTResult.Success -> {
                    set( sessionTokenRes.value )
                }
                is ADTResult.Failure -> {
                    // A failure is only logged, and the state stays at
                    // ACTIVE_WAITING_FOR_SESSION_TOKEN.
                    Timber.tag( TAG ).i("Failed getting session Token: ${sessionTokenRes.error.message}")
                }
            }
        }
    }

    private fun startCollector() {
        launch {
            // Null responses are skipped, and every other response goes through handleTickResult.
            accountStatusHandler.accountStatusFlow.collectLatest { response ->
                if(response != null) {
                    handleTickResult( response )
                }
            }

        }
    }

    override fun resetStatusTick( function: (() -> Unit)? ) {
        accountStatusHandler.resetStatusPulling( function )
    }

    override fun tryDispositionInAppChatSession(
        eventID: String,
        resolutionCode: IncidentResolutionCode
    ) {
        // Acts only for this session's event. The tick is reset when the status is anything but
        // COMPLETED, including a null status.
        if ( eventId == eventID ) {
            //We received a session disposition for the current event, check if this is the currently
            //loaded session
            if ( status?.status != ChatSessionStatus.COMPLETED ) {
                //The current chat session didn't end, so reset the status tick
                resetStatusTick(null)
            }
        }
    }

    /**
     * Starts collecting account status updates.
     */
    init {
        // Declared after all property initializers, so the flows already exist when the collector
        // starts.
        startCollector()
    }



}
