/*
 * Drives the roadside assistance screen. It checks the account's current roadside status before
 * filing a request, either submits a new request or reports that one is already active, and opens
 * the dialer with the roadside number, fetching it first if none is cached. The view talks to it
 * only through nullable callback properties that it assigns, and onCleared clears them all. Each
 * flow opens the progress dialog and closes it on every success and failure branch before showing
 * its result, and SDK failures go through handleError.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.RoadSideAssistanceStatus
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoadsideAssistanceViewModel(
    private val sessionManager: SessionManager,
    private val loadingService: LoadingService,
    private val sos: SOS,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore

) : ViewModel() {


    /**
     * UI hooks assigned by the view; every call site uses ?.invoke, so an unassigned hook makes
     * that step do nothing.
     */
    var onDismiss: (() -> Unit)? = null
    var onShowWillBeCallingYouDialog: ((Int) -> Unit)? = null
    var onShowRoadsideInProgress: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * The second argument is an optional action run from the dialog, such as a retry; null means
     * there is none.
     */
    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null
    var onShowUnableToProcessRequest: (() -> Unit)? = null
    var onShowDialer: ((String) -> Unit)? = null

    fun onCloseClicked() {
        onDismiss?.invoke()
    }

    fun onRequestAssistanceClicked() {

        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_REQUESTED
            )
        )

        // The progress dialog opened here stays open through requestAssistance or
        // onRoadsideAlreadyActive, which close it once their own call finishes.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val res = sos.getAccountStatusAsync()) {

                is ADTResult.Success -> {
                    val currentStatus =
                        res.value.roadsideAssistanceStatus?.status

                    // A new request is only made when no earlier request is still active
                    when (currentStatus) {
                        // A null status means no request exists, and COMPLETED or ERRED are
                        // finished, so only these allow a new request. Every other status counts
                        // as still active.
                        null, RoadSideAssistanceStatus.COMPLETED, RoadSideAssistanceStatus.ERRED -> requestAssistance()
                        else -> onRoadsideAlreadyActive()
                    }
                }

                is ADTResult.Failure -> {
                    onCloseProgressDialog?.invoke()
                    handleError(res.error)
                }
            }

        }

    }

    private fun requestAssistance() {

        // The per-user event is tracked only when both the user and its kochavaId are present; the
        // request is made either way.
        adtStore.user?.kochavaId?.let {
            analyticsServiceContainer.track(
                AnalyticsEvent.SubRoadside(user = it)
            )
        }


        viewModelScope.launch {

            // Runs in its own coroutine, so the status check's progress dialog is still showing
            // until one of the branches below closes it.
            when (val res = sos.requestRoadsideAssistanceAsync()) {

                is ADTResult.Success -> {
                    onCloseProgressDialog?.invoke()
                    // The seconds value comes straight from the request result and is passed on
                    // unchanged.
                    onShowWillBeCallingYouDialog?.invoke(res.value.displayScreenSeconds)
                }

                is ADTResult.Failure -> {
                    onCloseProgressDialog?.invoke()
                    handleError(res.error)
                }
            }

        }

    }

    private fun handleError(e: ADTError) {

        // Only PaymentRequired shows the server's message (an empty subtitle if it has none) with
        // a close action and no retry. All other errors get the generic unable-to-process
        // callback.
        when (e) {
            is ADTError.Network.Server.PaymentRequired -> {
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = e.message ?: "",
                        action = R.string.close_dialog,
                        icon = R.drawable.alert
                    ),
                    null
                )
            }

            else -> {
                onShowUnableToProcessRequest?.invoke()
            }
        }

    }

    private fun onRoadsideAlreadyActive() {
        viewModelScope.launch {

            // The returned numbers are not used; only success or failure decides whether the
            // in-progress screen or an error is shown.
            when (val res = sessionManager.getRoadSideAssistanceContactNumbersAsync()) {

                is ADTResult.Success -> {
                    onCloseProgressDialog?.invoke()
                    onShowRoadsideInProgress?.invoke()
                }

                is ADTResult.Failure -> {
                    onCloseProgressDialog?.invoke()
                    handleError(res.error)
                }
            }

        }

    }

    fun onCallToRequestAssistance() {

        // A cached roadside number is dialed at once; otherwise the numbers are synced first.
        if (loadingService.roadsideAndCrashPhoneNumbers?.roadsideAssistance == null) {
            tryFetchRoadsideAndCrashNumbers()
        } else {
            onShowDialer?.invoke(loadingService.roadsideAndCrashPhoneNumbers?.roadsideAssistance!!)
        }


    }

    private fun tryFetchRoadsideAndCrashNumbers() {
        // Dispatchers.Main keeps the dialog and dialer callbacks on the main thread. The sync
        // returns null on success or the exception it hit.
        viewModelScope.launch(Dispatchers.Main) {
            onShowProgressDialog?.invoke()
            val exception = loadingService.syncRoadsideAndCrashPhoneNumbers()
            onCloseProgressDialog?.invoke()
            if (exception == null) {
                onShowDialer?.invoke(loadingService.roadsideAndCrashPhoneNumbers?.roadsideAssistance!!)
            } else {
                // The retry action calls this method again, which reopens the progress dialog and
                // repeats the sync.
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = exception.message ?: "",
                        action = R.string.retry_dialog,
                        hasClose = true,
                        icon = R.drawable.alert_triangle_large
                    ),
                    { tryFetchRoadsideAndCrashNumbers() }
                )
            }

        }
    }


    /**
     * Dropping the hooks keeps this ViewModel from holding view lambdas after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onDismiss = null
        onShowWillBeCallingYouDialog = null
        onShowRoadsideInProgress = null
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onShowUnableToProcessRequest = null
        onShowDialer = null
    }


}
