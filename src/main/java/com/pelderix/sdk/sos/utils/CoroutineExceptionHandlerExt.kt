/*
 * Builds a handler that turns an uncaught coroutine exception into a generic ADTError failure,
 * which it passes to the callback from a coroutine launched on the given scope.
 */
package com.pelderix.sdk.sos.utils

import com.pelderix.sdk.sos.model.ADTError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun coroutineHandler(
    callback: (ADTResult.Failure<*, ADTError>) -> Unit,
    scope: CoroutineScope
) = CoroutineExceptionHandler { context, exception ->
    // Report the failure from the given scope, then cancel the failing context
    scope.launch {
        val error = ADTResult.error<Unit, ADTError>(
            ADTError.GenericError(
                exception.localizedMessage,
                exception
            )
        )
        callback(error)
        // This runs only after the callback returns, and it cancels the failing coroutine's
        // context rather than the reporting job.
        context.cancel()
    }
}
