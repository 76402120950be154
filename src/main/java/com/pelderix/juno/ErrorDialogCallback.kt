package com.pelderix.juno

import kotlin.jvm.internal.Lambda

// Runs the optional callback passed to the error dialog, if any.
class ErrorDialogCallback(private val callback: (() -> Unit)?) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A null callback makes this a no-op rather than an error.
        callback?.invoke()
    }
}
