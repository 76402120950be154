/*
 * Invokes the given suspending block once within the caller's coroutine.
 */
package com.pelderix.juno.services.purchaseService

private suspend fun DefaultPurchaseService.runStarted(started: suspend () -> Unit) {
    started()
}
