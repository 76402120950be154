package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.utils.ADTResult

// validateUserEmail: validates the code and hands the result to the callback
internal suspend fun DefaultSessionManager.notifyEmailValidation(
    callback: (ADTResult<EmailSyncModel, out ADTError>) -> Unit,
    verificationCode: String
) {
    // Suspends until validation finishes, then passes the success or error result to the callback
    // exactly once.
    val emailRes = this.validateUserEmailAsync(verificationCode)
    callback(emailRes)
}
