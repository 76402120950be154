package com.pelderix.sdk.sos.groupManager

import kotlinx.coroutines.delay

internal class ContinueAfterFiveSecondsLambda(
    private val millisSinceRequestSent: Long,
    private val groupManager: DefaultGroupManager,
) {
    suspend operator fun invoke() {
        // Wait for the rest of the five seconds since the request was sent
        delay((5000L - millisSinceRequestSent))
        groupManager.reportNewLocationDoneAfterFiveSeconds()
    }
}
