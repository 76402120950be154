/*
 * Awaits resendUserEmailAsync and passes its result to callback, which is required here and typed
 * to accept null.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun DefaultSessionManager.resendUserEmail(callback: (ADTResult<EmailSyncModel, ADTError>?) -> Unit) {
    callback(resendUserEmailAsync())
}
