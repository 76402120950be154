/*
 * Contract for a crash detection backend: start it with an API key, sign in a user, drive a named
 * model through its lifecycle, and control manual trip recording. start and signIn report their
 * results asynchronously through callbacks carrying an Either of Unit or a CrashDetectionError.
 */
package com.pelderix.juno.services.crashDetectionService

import com.pelderix.juno.model.Either
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation

interface CrashDetectionService {

    val isUserLoggedIn: Boolean

    fun start(apiKey: String, callback: (Either<Unit, CrashDetectionError>) -> Unit)

    fun signIn(cdmUserCredentials: CrashDetectionAuthorizationInformation, callback: (Either<Unit, CrashDetectionError>) -> Unit)

    fun stop()

    fun createModel(modelName: String)

    fun startModel()

    fun stopModel()

    fun pauseModel()

    fun resumeModel()

    fun destroyModel()

    fun startTripRecording()

    fun stopTripRecording()

    fun isManualRecording(): Boolean

}
