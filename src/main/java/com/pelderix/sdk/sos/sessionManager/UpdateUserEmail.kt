/*
 * Awaits updateUserEmailAsync with the given email, then passes its result to callback, which is
 * typed to accept null.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun DefaultSessionManager.updateUserEmail(
    email: String, callback: (ADTResult<EmailSyncModel, ADTError>?) -> Unit
) {
    callback(updateUserEmailAsync(email))
}
