/*
 * Names the states a roadside assistance request can report.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class RoadSideAssistanceStatus {
    PENDING,
    PROCESSING,
    COMPLETED,
    ERRED,
}
