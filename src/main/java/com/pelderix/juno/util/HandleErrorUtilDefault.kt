package com.pelderix.juno.util

import android.content.Context
import com.pelderix.juno.R
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager

class HandleErrorUtilDefault(
    private val sessionManager: SessionManager,
    private val coordinator: NavCoordinator,
    private val context: Context
) : HandleErrorUtil {

    /**
     * Invokes callback sending the error message and;
     * 1. In case that error is [ADTError.ADTServerErrors.AccessNotAuthorized], passes a
     * positive button callback that performs session out.
     * 2. In other case, passes no positive button callback.
     */
    override fun handle(error: ADTError, invoke: ((String, Int, (() -> Unit)?) -> Unit)?) {
        // Only this error replaces error.message with a fixed session-closed text and supplies a
        // positive-button action.
        if (error is ADTError.ADTServerErrors.AccessNotAuthorized) {
            invoke?.invoke(
                context.getString(R.string.session_closed),
                R.string.ok_dialog
            ) {
                // Runs only when the caller invokes the button callback. It ends the SDK session
                // first, then navigation logs out.
                sessionManager.logOut()
                coordinator.logOut()
            }
        } else {
            // Other errors pass no action, so the button only closes.
            invoke?.invoke(error.message.orEmpty(), R.string.close_dialog, null)
        }
    }

    /**
     * invokes callback sending the error message.
     */
    override fun handle(error: ADTError, invoke: ((String) -> Unit)?) {
        // A null callback drops the error.
        invoke?.invoke(error.message.orEmpty())
    }
}
