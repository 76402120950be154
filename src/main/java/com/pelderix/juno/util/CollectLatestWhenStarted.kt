/*
 * Every entry point funnels into collectLatestWhen, which launches in the owner's lifecycleScope.
 * There, repeatOnLifecycle starts collecting each time the owner reaches the given state and
 * cancels collecting when the owner drops below it. Cancelling the returned Job ends the whole
 * loop, and the loop also ends when the owner is destroyed.
 */
package com.pelderix.juno.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects flow while this owner is started (or resumed); a new value cancels the action still
 * running for the previous one.
 */
fun <T> LifecycleOwner.collectLatestWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectLatestWhen(Lifecycle.State.STARTED, flow, action)

fun <T> Flow<T>.collectLatestWhenResumed(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.collectLatestWhen(Lifecycle.State.RESUMED, this, action)

private fun <T> LifecycleOwner.collectLatestWhen(state: Lifecycle.State, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collectLatest(action)
        }
    }

fun <T> Flow<T>.collectLatestWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.collectLatestWhenStarted(this, action)
