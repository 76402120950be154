/*
 * Runs a voice-assistant action for an event type once two checks pass: the subscription status
 * sync must return no error, and the stored user must allow voice. "SOS" hands the callbacks to
 * requests.mobileSOS. "LISTENER" starts speech recognition, stops when record-audio permission is
 * missing, or opens phrase setup. Errors go to handleError along with the caller's generic error
 * callback.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import android.content.Context
import com.pelderix.juno.R
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RequestsUtil
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService

class GoogleEventHandlerDefault(
    private val loadingService: LoadingService,
    private val handleError: HandleErrorUtil,
    private val adtStore: ADTStore,
    private val requests: RequestsUtil,
    private val speechRecognitionService: SpeechRecognitionService,
    private val context: Context,
    private val coordinator: NavCoordinator,
    private val permissionsService: PermissionsService,
) : GoogleEventHandler {

    override suspend fun handle(
        type: String,
        onStartAction: (() -> Unit)?,
        onFinishAction: (() -> Unit)?,
        onGenericErrorAction: ((String, Int, (() -> Unit)?) -> Unit)?,
        onPermissionBlockedAction: (() -> Unit)?
    ) {
        // Reused for the sync result and, in the listener branch, for the startListening result.
        var error: ADTError?

        onStartAction?.invoke()

        // Get subscription status
        error = loadingService.syncSubscriptionStatus()
        // Each early exit calls onFinishAction before passing the error to handleError, so the
        // caller's finish step runs first.
        if (error != null) {
            onFinishAction?.invoke()
            handleError.handle(error, onGenericErrorAction)
            return
        }

        // Check if user can use voice assistance
        if (adtStore.user?.canDoVoice != true) {
            // A null user, or a canDoVoice that is null or false, blocks here and is reported as a
            // generic error with the localized message.
            onFinishAction?.invoke()
            handleError.handle(
                ADTError.GenericError(context.getString(R.string.assistant_not_available_error_message)),
                onGenericErrorAction
            )
            return
        }


        // Types other than "SOS" and "LISTENER" match no branch, so nothing more runs after the
        // checks.
        when (type) {
            "SOS" -> requests.mobileSOS(
                onStartAction, onFinishAction, onGenericErrorAction
            )

            "LISTENER" -> {
                // Check if AVA is enabled
                if (adtStore.user?.userProfile?.voiceActivationPhrase?.isEmpty() == false) {
                    // Check if Record Audio permission is granted
                    if (!permissionsService.isRecordAudioPermissionGranted()) {
                        // With a non-empty phrase but no record-audio permission, the handler
                        // finishes and then calls the blocked callback instead of reporting an
                        // error.
                        onFinishAction?.invoke()
                        onPermissionBlockedAction?.invoke()
                        return
                    }

                    // Start voice listener
                    error = speechRecognitionService.startListening()
                    if (error != null) {
                        onFinishAction?.invoke()
                        handleError.handle(error, onGenericErrorAction)
                    }

                    onFinishAction?.invoke()
                } else {
                    // No activation phrase set yet: open its setup
                    onFinishAction?.invoke()
                    // Reached when the user, profile or phrase is null, or when the phrase is
                    // empty, because isEmpty() == false fails in both cases.
                    coordinator.setUpVoiceActivationPhrase()
                }
            }
        }
    }
}
