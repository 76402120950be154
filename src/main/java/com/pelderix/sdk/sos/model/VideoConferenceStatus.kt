/*
 * Lists the five status values that VideoConferenceStatusModel holds in its status field.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class VideoConferenceStatus {
    REQUESTED,CREATED,RESOLVED,COMPLETED,FAILED
}
