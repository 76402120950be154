/*
 * Awaits signInStartVerifyAsync for the given verification code, then hands the result to callback
 * in the same coroutine.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

internal suspend fun DefaultSessionManager.signInStartVerify(
    verificationCode: String, callback: (ADTResult<TwoFType?, ADTError>?) -> Unit
) {
    callback(signInStartVerifyAsync(verificationCode))
}
