/*
 * Drives one crash alert through its life: posting it to the web service, sending the user's
 * confirmation, then following status updates from account status ticks. Every state change goes
 * through set(CrashState), which on the main dispatcher stores and emits the state and then
 * startCurrentState launches that state's work. So a successful report moves to
 * reportedAndPendingUserConfirmation and a successful confirmation moves to
 * processingWontAcceptUserConfirmation. Ticks then move it to completed or erred. The repository
 * holds the alert request, crash id, state and status between these steps, and failed sends retry
 * until two minutes past timeStateStarted.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CrashDetectionStatus
import com.pelderix.sdk.sos.model.CrashDetectionStatusResponse
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.webService.WebService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultCrashSession(
    val webService: WebService,
    val repository: Repository,
    val accountStatusHandler: AccountStatusHandler
) : CrashSession, CoroutineScope {

    // CoroutineScope
    private val job = Job()
    /**
     * Holds only the latest report attempt, since each retry reassigns it; stop cancels that one.
     */
    private var reportingJob: Job? = null
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // crashConfirmation
    override var pendingConfirmation: CrashDetectionConfirmation? = null
    private var timeStateStarted: Long = System.currentTimeMillis()
    override var completionConfirmCrashAlert: (() -> Unit)? = null

    /**
     * Seeded from the repository while state starts as idle, so resume with any saved state other
     * than idle passes the inequality check in set and restarts that state's work.
     */
    override val crashStateFlow = MutableStateFlow(repository.getLastCrashState())
    override var state: CrashState? = CrashState.idle

    /**
     * Seeded from storage, so a tick repeating the persisted status makes set(response) return
     * false and changes no state.
     */
    override var status: CrashDetectionStatusResponse? = repository.getLastCrashStatus()
    override val crashStatusFlow = MutableStateFlow(repository.getLastCrashStatus())

    override val crashAlertRequest: CrashAlertRequest?
        get() = repository.getLastCrashAlertRequest()

    override val crashId: String?
        get() = repository.getLastReportedCrashId()

    init {
        startCollector()
    }

    private fun startCollector() {
        launch {
            accountStatusHandler.accountStatusFlow.collectLatest {
                // Null account status values are skipped; handleTickResult does not suspend, so
                // each non-null value is handled completely.
                it?.let { handleTickResult(it) }
            }
        }
    }

    private fun handleTickResult(result: AccountStatusResponse) {
        val crashStatus = result.crashDetectionStatus
        Timber.tag(CrashSession::class.java.simpleName).i("Crash Status: ${result.crashDetectionStatus}")

        // With no crash status in the tick, the handler's status polling is reset.
        if (crashStatus == null) {
            accountStatusHandler.resetStatusPulling(null)
            return
        }
    
        val crashId = crashId
        // The id is cleared while a report is in flight, so ticks arriving before the server
        // returns an id land here.
        if (crashId == null) {
            Timber.tag(CrashSession::class.java.simpleName).w("tick - retry later cuz no crashId yet, maybe the reporting hasn't finished!?")
            accountStatusHandler.resetStatusPulling(null)
            return
        }

        // Ticks whose id list is null or lacks this crash are dropped without resetting polling.
        if (!(crashStatus.crashAlertIds?.contains(crashId) ?: false)) {
            return
        }

        val updated = set(crashStatus)
        if (!updated) {
            return
        }

        // Only these three statuses move the state; any other status is stored and emitted but
        // leaves the state unchanged.
        when(crashStatus.status) {
            CrashDetectionStatus.PROCESSING-> set(CrashState.processingWontAcceptUserConfirmation)
            CrashDetectionStatus.COMPLETED -> set(CrashState.completed)
            CrashDetectionStatus.ERRED -> set(CrashState.erred)
            else -> {}
        }

    }

    override fun set(newState: CrashState) {
        launch {
            // The check runs inside the launched coroutine, so it compares against the state at
            // run time; two quick calls with the same value emit and start work only once.
            if(newState != state) {
                state = newState
                crashStateFlow.emit(newState)
                repository.saveLastCrashState(newState)

                // Runs after state is assigned, so it dispatches on the new value.
                startCurrentState()
            }
        }
    }

    override fun set(response: CrashDetectionStatusResponse?): Boolean {
        if (response != status) {
            status = response

            // Stored synchronously so the Boolean result and later comparisons see the new status,
            // while the emit is deferred to the main dispatcher.
            repository.saveLastCrashStatus(response)
            launch { crashStatusFlow.emit(response) }

            return true
        }
        return false
    }

    override fun start(crashAlertRequest: CrashAlertRequest) {
        // Must be saved before set, because startCurrentState reads the request back through
        // crashAlertRequest.
        repository.saveLastCrashAlertRequest(crashAlertRequest)
        set(CrashState.reportingCrash)
    }

    override fun resume(state: CrashState) {
        set(state)
    }

    /**
     * Persisted values, the pending confirmation and the in-memory state are cleared, and crash
     * reporting is cancelled. The status and flows keep their values.
     */
    override fun stop() {
        reportingJob?.cancel()
        pendingConfirmation = null
        state = CrashState.idle
        repository.saveLastCrashAlertRequest(null)
        repository.saveLastCrashStatus(null)
        repository.saveLastCrashState(null)
        repository.saveLastReportedCrashId(null)
    }

    private fun startCurrentState() {
        // The 2-minute retry limits count from entering the current state, or from the user's
        // confirmation. Retries call the senders directly and do not reset this time.
        timeStateStarted = System.currentTimeMillis()

        when(state) {
            CrashState.reportingCrash -> {
                val crash = crashAlertRequest
                // Without a stored request there is nothing to post, so the session moves to
                // erred.
                if (crash == null) {
                    set(CrashState.erred)
                    return
                }
                // Clears the previous crash id so ticks for an older alert no longer match while
                // this report is sent.
                repository.saveLastReportedCrashId(null)
                startReportingCrash(crash, null)
            }
            CrashState.reportedAndPendingUserConfirmation -> {
                val crashId = crashId
                if (crashId == null) {
                    set(CrashState.erred)
                    return
                }
                startReportedAndPendingUserConfirmation(crashId)
            }
            CrashState.processingWontAcceptUserConfirmation -> {
                startProcessingWontAcceptUserConfirmation()
            }
            else -> {}
        }
    }

    override fun startProcessingWontAcceptUserConfirmation() {
        accountStatusHandler.resetStatusPulling(null)
    }

    override fun startReportingCrash(crashAlertRequest: CrashAlertRequest, afterSeconds: Long?) {
        reportingJob = launch {
            // Delay is given in seconds; null posts at once.
            afterSeconds?.let { delay(it * 1000) }
            val crashReport = webService.postCrashDetectionAlert(crashAlertRequest)
            when (crashReport) {
                is ADTResult.Success -> crashReported(crashReport.value.id)
                is ADTResult.Failure ->  {
                    Timber.tag(CrashSession::class.java.simpleName).i("Unable to process crash")
                    crashReportFailed(crashAlertRequest)
                }
            }
        }
    }

    private fun crashReportFailed(request: CrashAlertRequest) {
        // after 2 min give up
        if (System.currentTimeMillis() >= timeStateStarted + 120000L) {
            set(CrashState.erredReportingCrash)
            return
        }

        startReportingCrash(request, 5 )
    }

    private fun crashReported(crashId: String) {
        // Saved before the state change because the pending-confirmation state reads the id from
        // the repository.
        repository.saveLastReportedCrashId(crashId)
        set(CrashState.reportedAndPendingUserConfirmation)
    }

    override fun startReportedAndPendingUserConfirmation(crashAlertId: String) {
        // If the user has not answered yet nothing is sent; confirmCrashAlert sends directly once
        // this state is active.
        pendingConfirmation?.let { sendUserCrashAlertConfirmation(it, crashAlertId, null) }
    }

    override fun confirmCrashAlert(isConfirmed: Boolean, isUrgent: Boolean, completion: (() -> Unit)?) {
        val confirmation = CrashDetectionConfirmation.make (isConfirmed, isUrgent)
        completionConfirmCrashAlert = completion

        // if the crash has been reported and awaits the user's confirmation
        if (state == CrashState.reportedAndPendingUserConfirmation) {
            // In the pending state with no stored id, the call returns without keeping the
            // confirmation, though the completion is already stored.
            val id = crashId ?: return
            // Restarts the two-minute window so retries count from the user's answer.
            timeStateStarted = System.currentTimeMillis()
            sendUserCrashAlertConfirmation(confirmation, id, null)
        } else {
            // save for later when we have a crashId
            pendingConfirmation = confirmation
        }
    }

    override fun sendUserCrashAlertConfirmation(crashDetectionConfirmation: CrashDetectionConfirmation, crashAlertId: String, afterSeconds: Long?) {
        launch {
            afterSeconds?.let { delay(it * 1000) }

            when(val result = webService.postCrashDetectionAlert(crashAlertId, crashDetectionConfirmation)) {
                is ADTResult.Success -> {
                    // Cleared after the call so the completion runs at most once.
                    completionConfirmCrashAlert?.let { it(); completionConfirmCrashAlert = null }
                    set(CrashState.processingWontAcceptUserConfirmation)
                }
                is ADTResult.Failure -> {
                    // after 2 min give up retrying
                    if (System.currentTimeMillis() >= timeStateStarted + 120000L) {
                        // Giving up leaves the state as it was and the completion uncalled.
                        return@launch
                    }

                    // Each retry is a new coroutine two seconds later, which checks
                    // timeStateStarted again when it fails.
                    sendUserCrashAlertConfirmation(crashDetectionConfirmation, crashAlertId, 2)
                }
            }
        }
    }
}
