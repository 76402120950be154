/*
 * Suspending requests for SOS, with start, completion and progress callbacks, and for video.
 */
package com.pelderix.juno.util

interface RequestsUtil {
    suspend fun mobileSOS(onStart: (() -> Unit)?, onComplete: (() -> Unit)?, onUpdate: ((snapShotCounter: String, snapShotDelay: Int, stopJob: () -> Unit) -> Unit)?)
    suspend fun video(onStart: (() -> Unit)?, onComplete: (() -> Unit)?)
}
