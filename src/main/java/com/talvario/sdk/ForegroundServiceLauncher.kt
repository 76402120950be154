/*
 * Starts foreground services and accepts named events that let blocked starts retry.
 */
package com.talvario.sdk

import android.content.Intent

interface ForegroundServiceLauncher {
    fun startForegroundService(intent: Intent)
    fun unblockStartForegroundService(from: String)
}
