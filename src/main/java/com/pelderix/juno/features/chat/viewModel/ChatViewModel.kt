/*
 * Runs the chat start flow: the close and chat buttons hand off to the dashboard flow, and
 * starting a chat first logs analytics, then asks the SOS SDK for a chat event inside a coroutine.
 * On success it stores the event id, resets the dismissed-resolution flag, pauses active speech
 * recognition and navigates to chat. On failure it passes the error and the error-dialog callback
 * to the error handler. The fragment supplies the three callbacks, and onCleared removes them.
 */
package com.pelderix.juno.features.chat.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

/**
 * View model used to start the chat flow
 */
class ChatViewModel(
    private val navCoordinator: NavCoordinator,
    private val sos: SOS,
    private val appRepo: AppContext,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val dashboardFlow: DashboardFlow,
    private val speechRecognitionService: SpeechRecognitionService,
    private val adtStore: ADTStore,
    private val handleError: HandleErrorUtil
) : ViewModel() {

    // Callbacks to show/dismiss loading and error dialogs in associated fragment
    var onShowProgressDialog: (() -> Unit)? = null
    /**
     * The callbacks are nullable and invoked with ?., so calls made while no fragment is attached
     * are skipped.
     */
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((message: String?, buttonText: Int, buttonClicked: (() -> Unit)?) -> Unit)? =
        null

    fun onCloseClicked() {
        dashboardFlow.back()
    }

    fun onChatClicked() {
        dashboardFlow.chatConfirmation()
    }

    fun onStartChatClicked() {
        // The analytics event needs both a user and its kochavaId; the chat request goes ahead
        // either way.
        adtStore.user?.kochavaId?.let {
            analyticsServiceContainer.track(
                AnalyticsEvent.SubChat(
                    user = it
                )
            )
        }
        // viewModelScope cancels this request if the view model is cleared before the SDK answers.
        viewModelScope.launch {
            // Show loading spinner while sending request to SOS SDK
            onShowProgressDialog?.invoke()
            // Suspends until the SDK returns a Success carrying the event id or a Failure carrying
            // the error.
            when (val result = sos.startChatEventAsync()) {
                is ADTResult.Success -> {
                    // Hide loading spinner
                    onDismissProgressDialog?.invoke()
                    appRepo.saveEventId(result.value)
                    // A new event starts as not dismissed by the user.
                    appRepo.saveUserDismissedResolutionForSOS(false)

                    // Pauses only when listening is in the ACTIVATE state; other states are left
                    // alone.
                    if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                        speechRecognitionService.pauseListening()
                    }
                    goSOSActive()
                }

                is ADTResult.Failure -> {
                    onDismissProgressDialog?.invoke()
                    // The handler gets the error dialog callback, which may be null.
                    handleError.handle(result.error, onShowErrorDialog)
                }
            }
        }
    }

    private fun goSOSActive() {
        // The Continue event is tracked before navigation leaves this step.
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.SOS_CHAT
            )
        )
        navCoordinator.startChat()
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping these references stops the view model from holding on to the fragment.
        onShowProgressDialog = null
        onDismissProgressDialog = null
        onShowErrorDialog = null
    }
}
