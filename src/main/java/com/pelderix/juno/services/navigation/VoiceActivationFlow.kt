/*
 * Declares the five voice activation navigation actions that a Flow implementation must provide.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface VoiceActivationFlow : Flow {

    fun setUpPhrase()

    fun switchVoiceState()

    fun recordAudioPermissionDenied()

    fun resetPhrase()

    fun upgradeVoiceSuccess()
}
