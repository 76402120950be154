/*
 * Sends each collected crash state to the user's crash session: it is queued as a pending task
 * while the splash screen is current, and handled at once otherwise.
 */
package com.pelderix.juno

import com.pelderix.sdk.sos.adtsos.CrashState

suspend fun MainActivity.onCrashStateCollected(state: CrashState?) {
        // Nothing happens when there is no user, no crash session or a null state.
        val crashSession = adtStore.user?.crashSession ?: return
        state?.let { crashState ->
            // While the splash screen is shown, queue the update (replacing any queued one of the same name)
            if (navController?.currentDestination?.id == R.id.SplashScreen) {
                val pending = MainActivity.PendingSoSecureTask.CrashStateUpdate(
                    session = crashSession,
                    state = crashState,
                )
                if (pendingTasks.any { it.name == pending.name }) {
                    val index = pendingTasks.indexOfFirst { it.name == pending.name }
                    // Overwriting in place keeps the task's queue position and holds only the
                    // latest state.
                    pendingTasks[index] = pending
                } else {
                    pendingTasks.add(pending)
                }
            } else {
                handleCrashStateChange(crashSession, crashState)
            }
        }
}
