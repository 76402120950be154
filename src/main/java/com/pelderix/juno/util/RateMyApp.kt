/*
 * Contract for rating-prompt checks and feature session counting.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
interface RateMyApp {
    fun attemptToShow()
    fun updateTrackMeSession()
    fun updateVoiceActivationSession()
}
