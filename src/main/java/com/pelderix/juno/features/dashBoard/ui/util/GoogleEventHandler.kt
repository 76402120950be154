/*
 * Declares a suspending handler for an event type, with optional start, finish, error and
 * blocked-permission callbacks.
 */
package com.pelderix.juno.features.dashBoard.ui.util

interface GoogleEventHandler {
    suspend fun handle(
        type: String,
        onStartAction: (() -> Unit)? = null,
        onFinishAction: (() -> Unit)? = null,
        onGenericErrorAction: ((String, Int, (() -> Unit)?) -> Unit)? = null,
        onPermissionBlockedAction: (() -> Unit)? = null
    )
}
