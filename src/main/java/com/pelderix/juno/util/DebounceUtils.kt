/*
 * Wraps a callback so a burst of calls becomes one delayed call with the last argument; the first
 * call starts the timer, and later calls do not reset it.
 */
package com.pelderix.juno.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounceLatest(
    delayMs: Long = 300L,
    scope: CoroutineScope,
    destFunction: (T) -> Unit
): (T) -> Unit {
    var latestParam: T? = null
    var debounceJob: Job? = null

    return { element: T ->
        latestParam = element

        // True when no job exists yet or the last one has finished. For example, with delayMs 300,
        // calls with A at 0 ms and B at 100 ms share one job that delivers B at 300 ms.
        if (debounceJob?.isCompleted != false) {
            debounceJob = scope.launch {
                delay(delayMs)
                @Suppress("UNCHECKED_CAST")
                destFunction(latestParam as T)
            }
        }
    }
}
