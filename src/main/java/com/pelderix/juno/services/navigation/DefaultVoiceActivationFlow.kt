/*
 * Routes the voice activation settings screens through the navigator. Only upgradeVoiceSuccess and
 * switchVoiceState write a VOICE_ACTIVATION_FLOW step before showing their screen. Reset, phrase
 * setup and permission-denied screens leave the saved step untouched. Start and end do nothing,
 * and the back switch is a local field that starts as true.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import androidx.annotation.Keep

@SuppressLint("LogNotTimber")
@Keep
class DefaultVoiceActivationFlow(private val navigator: Navigator, private val flowRepository : FlowRepository) : VoiceActivationFlow {

    companion object {
        private const val TAG = "VoiceActivationFlow"
    }

    private var isBackEnabled = true

    override fun start() {
        // not required
    }

    override fun end() {
        // not required
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled(): Boolean {
        return isBackEnabled
    }

    override fun setBackEnabled(isBackEnabled: Boolean) {
        this.isBackEnabled = isBackEnabled
    }

    override fun upgradeVoiceSuccess() {
        // Records SET_UP_VOICE_PHRASE as the resume point after a successful upgrade.
        flowRepository.updateNavigationFlow(FlowStep(Flows.VOICE_ACTIVATION_FLOW, Steps.SET_UP_VOICE_PHRASE))
        navigator.showUpgradeVoiceSuccess()
    }

    override fun switchVoiceState() {
        // Records HOME for this flow, not the track-me step that the other switchVoiceState
        // writes.
        flowRepository.updateNavigationFlow(FlowStep(Flows.VOICE_ACTIVATION_FLOW, Steps.HOME))
        navigator.showSwitchVoiceStateConfirmation()
    }

    override fun resetPhrase() {
        navigator.showResetVoiceActivationSettings()
    }

    override fun setUpPhrase() {
        navigator.showSettingVoiceActivationPhrase()
    }

    override fun recordAudioPermissionDenied() {
        navigator.showRecordAudioPermissionDenied()
    }
}
