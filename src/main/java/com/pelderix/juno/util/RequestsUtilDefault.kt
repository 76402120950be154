/*
 * Runs the two user requests of RequestsUtil, mobile SOS and video, each bracketed by optional
 * onStart and onFinish callbacks. mobileSOS asks the SOS SDK to activate and branches on the
 * ADTResult. On success it stores the returned event id, resets the dismissed-resolution flag,
 * logs analytics, pauses speech recognition and then calls the coordinator. On failure it passes
 * the error through HandleErrorUtil to onError. video syncs subscriptions before logging the view
 * and asking the coordinator to start video, and in every path onFinish fires before navigation or
 * error reporting.
 */
package com.pelderix.juno.util

import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.ADTResult

class RequestsUtilDefault(
    private val adtStore: ADTStore,
    private val analyticsService: AnalyticsServiceContainer,
    private val sos: SOS,
    private val appRepo: AppContext,
    private val speechRecognitionService: SpeechRecognitionService,
    private val coordinator: NavCoordinator,
    private val handleError: HandleErrorUtil,
    private val loadingService: LoadingService,
) : RequestsUtil {

    override suspend fun mobileSOS(onStart: (() -> Unit)?, onFinish: (() -> Unit)?, onError: ((String, Int, () -> Unit) -> Unit)?) {
        // Analytics - SubSOS
        adtStore.user?.kochavaId?.let {
            // Skipped when there is no user or the user's kochavaId is null; the SOS request still
            // goes ahead.
            analyticsService.track(AnalyticsEvent.SubSOS(user = it))
        }
        onStart?.invoke()
        val sosActivationEventIdResult = sos.activateSOSAsync()
        when (sosActivationEventIdResult) {
            is ADTResult.Failure -> {
                val error = sosActivationEventIdResult.error
                onFinish?.invoke()
                // HandleErrorUtil may supply a null action, which is replaced with an empty lambda
                // because onError takes a non-null one. When onError itself is null, the error is
                // handled but never reported to the caller.
                handleError.handle(error) { message, caption, action -> onError?.invoke(message, caption, action ?: {}) }
            }
            is ADTResult.Success -> {
                val eventId = sosActivationEventIdResult.value
                appRepo.saveEventId(eventId)
                appRepo.saveUserDismissedResolutionForSOS(false)
                // Analytics - mobile sos submitted
                analyticsService.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_SUBMITTED),
                )

                // Listening is paused only in the ACTIVATE state; any other state is left
                // unchanged.
                if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) speechRecognitionService.pauseListening()

                onFinish?.invoke()
                coordinator.cancelSOS(OriginModel.DASHBOARD)
            }
        }
    }

    override suspend fun video(onStart: (() -> Unit)?, onFinish: (() -> Unit)?) {
        onStart?.invoke()
        // Sync subscriptions before starting the video
        loadingService.syncSubscriptions()

        onFinish?.invoke()
        // Analytics - mobile video has viewed
        analyticsService.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.VIDEO_AGENT_VIEWED),
        )

        coordinator.tryStartVideo()
    }
}
