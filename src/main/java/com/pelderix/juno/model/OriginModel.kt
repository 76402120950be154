/*
 * Lists the four origins a caller can name: profile, dashboard, personal profile and tracker.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep

@Keep
enum class OriginModel {
    PROFILE, DASHBOARD, PERSONAL_PROFILE,TRACKER
}
