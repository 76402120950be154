/*
 * Listening states saved in AppContext; only ACTIVATE keeps recognition restarting.
 */
package com.pelderix.juno.services.speechRecognitionService

import androidx.annotation.Keep

@Keep
enum class SpeechRecognitionState {
    ACTIVATE,
    INACTIVE,
    PAUSED
}
