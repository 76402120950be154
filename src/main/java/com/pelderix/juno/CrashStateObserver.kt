/*
 * Collects crash states only while the owner is at least STARTED, cancelling collection on stop
 * and restarting it on the next start.
 */
package com.pelderix.juno

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.sdk.sos.adtsos.CrashState
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.observeCrashStates(owner: LifecycleOwner, flow: Flow<CrashState?>) {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectCrashStates(flow) }
}
