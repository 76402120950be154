/*
 * Applies the result of starting crash detection to the activity. On success it runs the model
 * setup, logs, clears the crash error and shows a notification; on failure it passes the error to
 * the activity's error handler.
 */
package com.pelderix.juno

import com.pelderix.juno.model.Either
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.crashDetectionService.CrashDetectionError
import timber.log.Timber

internal class StartCrashDetectionResultHandler(
    private val activity: MainActivity
): (Either<Unit, CrashDetectionError>) -> Unit  {
    override operator fun invoke(result: Either<Unit, CrashDetectionError>) {
        when (result) {
            is Either.Success -> {
                activity.onStartCrashModel()
                Timber.tag("MainActivity").i("CrashDetectionService start done")
                // postValue lets this run off the main thread and delivers the value
                // asynchronously.
                activity.navCoordinator.crashError.postValue(Event(false))
                activity.showCMTInitSuccessNotification()
            }
            is Either.Failure -> {
                activity.handleCrashInitError(result.error)
            }
        }
    }
}
