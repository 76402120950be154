/*
 * Backs the screen that shows the saved voice activation phrase, either masked or in full, and
 * offers back, done and reset actions. The phrase is read once from adtStore when the model is
 * built. phraseHidden starts true, and onChangePhraseVisibility flips it and then recomputes
 * phraseForDisplay from it. Resetting logs an analytics event before it asks the coordinator to
 * start setting a new phrase.
 */
package com.pelderix.juno.features.settings.viewModel.resetVoiceActivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.model.ADTStore

class VoiceActivationResetViewModel(
    private val settingsFlow: SettingsFlow,
    private val coordinator: NavCoordinator,
    adtStore: ADTStore,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
) : ViewModel() {
    /**
     * Empty when the user, profile or phrase is null, and then the display is empty too.
     */
    var phrase = adtStore.user?.userProfile?.voiceActivationPhrase.orEmpty()
    var phraseHidden = MutableLiveData(true)
    /**
     * Declared after phrase and phraseHidden, so both are already set when this initializer calls
     * computePhraseForDisplay.
     */
    var phraseForDisplay = MutableLiveData(computePhraseForDisplay())

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onChangePhraseVisibility() {
        phraseHidden.value = !(phraseHidden.value ?: true)
        phraseForDisplay.value = computePhraseForDisplay()
    }

    fun onDoneClicked() {
        coordinator.settingUpPhraseDone()
    }

    fun onResetVoiceSettingsClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.RESET_SECRET_PHRASE))
        coordinator.settingVoiceActivationPhrase()
    }

    // When hidden, masks letters of every word except the last, which keeps only its last three characters
    private fun computePhraseForDisplay(): String {
        val phraseHidden = phraseHidden.value ?: true
        var phraseForDisplay = phrase
        if (phrase.isEmpty()) {
            return ""
        } else if (phraseHidden) {
            phraseForDisplay = ""
            // Example: "open the door" splits into three words and becomes "**** *** *oor". The
            // earlier words mask only letters, while the last word masks every character that has
            // at least three more after it.
            val regEx = """\s""".toRegex().split(phrase)
            for (i in regEx.indices) {
                val replacedWord = if (i == regEx.lastIndex) {
                    regEx[i].replace(".(?=.{3})".toRegex(), "*")
                } else {
                    "${regEx[i].replace("[a-zA-Z]".toRegex(), "*")} "
                }
                phraseForDisplay += replacedWord
            }
        }
        return phraseForDisplay
    }
}
