/*
 * Passes every emission to onCrashStateCollected; collectLatest cancels an unfinished handler when
 * a newer state arrives.
 */
package com.pelderix.juno

import com.pelderix.sdk.sos.adtsos.CrashState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectCrashStates(flow: Flow<CrashState?>) {
        flow.collectLatest { onCrashStateCollected(it) }
}
