/*
 * Drives the screen where the user picks a voice activation phrase: each phrase change is checked
 * locally against three rules, whose states and the continue button flag are exposed as LiveData.
 * The host must call phraseObserver after voiceActivationPhrase changes, because nothing here
 * observes it. Continue sends the trimmed phrase to SessionManager for server validation. A
 * returned error is mapped back onto a rule state or an error message, while a null result hands
 * the phrase to SpeechRecognitionService and navigates to the test screen.
 */
package com.pelderix.juno.features.voiceActivation.ui.viewmodel

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTError.ADTServerErrors
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.containsAnyExactMatchCaseInsensitive
import com.pelderix.sdk.sos.utils.hasNumber
import kotlinx.coroutines.launch

class VoiceActivationPhraseViewModel(
    private val coordinator: NavCoordinator,
    private val adtStore: ADTStore,
    private val sessionManager: SessionManager,
    private val speechRecognitionService: SpeechRecognitionService,
    private val context: Context
) : ViewModel() {

    /**
     * Set by the host and invoked around the validation request; an unset callback is skipped
     * through ?.invoke.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null

    var voiceActivationPhrase: MutableLiveData<String?> = MutableLiveData("")

    /**
     * String resource ids of the suggestions; suggestedPhraseIndex points into this list and
     * setSuggestedPhrase cycles through it.
     */
    val suggestedPhrases: List<Int> = listOf(
        R.string.voice_activation_suggested_phrase_1,
        R.string.voice_activation_suggested_phrase_2,
        R.string.voice_activation_suggested_phrase_4
    )

    var suggestedPhraseIndex = MutableLiveData<Int?>(0)

    var isContinueButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The first rule is the special-character and number check, the second the two-word check and
     * the third the no-user-name check; each stays IDLE until a non-blank phrase is entered.
     */
    var firstPhraseRuleState = MutableLiveData(PhraseRulesState.IDLE)
    var secondPhraseRuleState = MutableLiveData(PhraseRulesState.IDLE)
    var thirdPhraseRuleState = MutableLiveData(PhraseRulesState.IDLE)
    var showServerError = MutableLiveData(false)
    var serverError = MutableLiveData<String?>("")

    /**
     * A blank or null phrase resets all rules to IDLE and clears serverError, which also disables
     * continue; otherwise all three rules are re-evaluated first, so the button state must be
     * computed last.
     */
    fun phraseObserver() {
        if (voiceActivationPhrase.value.isNullOrBlank()) {
            setPhraseRulesToIdle()
            updateContinueButtonState()
        } else {
            noSpecialCharacters()
            hasMinimumTwoWords()
            containsUserName()
            updateContinueButtonState()
        }
    }

    private fun updateContinueButtonState() {
        // Enabled only when all three rules are CHECKED; IDLE or ERROR on any of them disables it.
        isContinueButtonEnabled.value =
            firstPhraseRuleState.value == PhraseRulesState.CHECKED
                && secondPhraseRuleState.value == PhraseRulesState.CHECKED
                && thirdPhraseRuleState.value == PhraseRulesState.CHECKED
    }

    private fun containsUserName() {
        // If no user or profile is loaded, the third rule keeps its previous state, so from IDLE
        // the continue button stays disabled.
        voiceActivationPhrase.value?.trim()?.let { phrase ->
            adtStore.user?.userProfile?.let { user ->
                val containsName = phrase.split("\\s".toRegex())
                    .containsAnyExactMatchCaseInsensitive(
                        user.name.split("\\s".toRegex())
                    )

                val newState = if (containsName) {
                    PhraseRulesState.ERROR
                } else {
                    PhraseRulesState.CHECKED
                }

                thirdPhraseRuleState.value = newState
            }
        }
    }

    @Keep
    enum class PhraseRulesState { IDLE, CHECKED, ERROR }

    private fun hasTwoWordsMinimum(): Boolean {
        // The !! relies on this being reached only from the non-blank branch of phraseObserver.
        // Splitting on one space means a double space yields an empty part, which fails the length
        // check.
        val parts = voiceActivationPhrase.value!!.trim().split(" ")
        // Example: "hey juno" gives two parts of length 3 and 4, so it passes; "a bee" fails
        // because "a" has length 1.
        return if (parts.size >= 2)
            parts.all { it.length >= 2 }
        else
            false
    }

    private fun hasMinimumTwoWords() {
        secondPhraseRuleState.value = if (hasTwoWordsMinimum()) {
            PhraseRulesState.CHECKED
        } else {
            PhraseRulesState.ERROR
        }
    }

    private fun noSpecialCharacters() {
        // Passes only if the whole trimmed phrase matches RegExValues.noSpecialCharacters and
        // hasNumber reports false for its whitespace-separated words; anything else is ERROR.
        if (RegExValues.noSpecialCharacters.matches(
                voiceActivationPhrase.value?.trim().orEmpty()
            ) && !voiceActivationPhrase.value?.trim().orEmpty().split("\\s".toRegex()).hasNumber()
        ) firstPhraseRuleState.value = PhraseRulesState.CHECKED
        else firstPhraseRuleState.value = PhraseRulesState.ERROR
    }

    private fun setPhraseRulesToIdle() {
        firstPhraseRuleState.value = PhraseRulesState.IDLE
        secondPhraseRuleState.value = PhraseRulesState.IDLE
        thirdPhraseRuleState.value = PhraseRulesState.IDLE
        // Clearing serverError here removes an earlier server message once the field is emptied.
        serverError.value = ""
    }

    fun onBackClicked() {
        coordinator.back()
    }

    fun onCloseClicked() {
        coordinator.settingUpPhraseDone()
    }

    fun onContinueClicked() {
        // Earlier server errors are cleared before the request so the screen shows only the
        // outcome of this attempt.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            showServerError.value = false
            serverError.value = ""
            val result = sessionManager.validateVoiceActivationPhraseAsync(voiceActivationPhrase.value!!.trim())
            // A non-null result means validation failed: the error is flagged, the dialog closed
            // and the error mapped to UI state, and the coroutine returns before navigation.
            result?.let {
                showServerError.value = true
                onCloseProgressDialog?.invoke()
                handleError(it)
                return@launch
            }
            onCloseProgressDialog?.invoke()

            // The speech service gets the test phrase before navigation, so the test screen and
            // the service use the same trimmed phrase.
            speechRecognitionService.setTestPhrase(voiceActivationPhrase.value!!.trim())
            coordinator.testVoiceActivationPhrase(voiceActivationPhrase.value!!.trim())
        }
    }

    private fun handleError(error: ADTError) {
        // Server rule violations reuse the matching local rule row by setting it to ERROR; other
        // errors become text in serverError, with the generic string when there is no message.
        when (error) {
            is ADTServerErrors.ExcludedWordsNotAllowed -> {
                serverError.value = error.message
            }

            is ADTServerErrors.MultipleWordsRequired -> {
                secondPhraseRuleState.value = PhraseRulesState.ERROR
            }

            is ADTServerErrors.NameNotAllowed -> {
                thirdPhraseRuleState.value = PhraseRulesState.ERROR
            }

            is ADTServerErrors.SpecialCharactersNotAllowed -> {
                firstPhraseRuleState.value = PhraseRulesState.ERROR
            }

            is ADTServerErrors.Unknown -> {
                serverError.value = context.getString(R.string.voice_validation_generic_error)
            }

            is ADTError.Network.Unknown -> {
                serverError.value = context.getString(R.string.voice_validation_generic_error)
            }

            else -> {
                serverError.value = if (error.message.isNullOrEmpty()) {
                    context.getString(R.string.voice_validation_generic_error)
                } else {
                    error.message
                }
            }
        }
    }

    fun setState(granted: Boolean, shouldShowRationale: Boolean) {
        // A denial, or a case where the rationale should be shown, routes to the permission-denied
        // screen; a plain grant does nothing.
        if (shouldShowRationale || !granted) {
            coordinator.recordAudioPermissionDenied()
        }
    }

    fun setSuggestedPhrase() {
        // Advances the index and wraps to 0 after the last entry: with three suggestions it cycles
        // 0, 1, 2, 0.
        suggestedPhraseIndex.value = if(suggestedPhraseIndex.value != suggestedPhrases.size - 1) suggestedPhraseIndex.value?.plus(1)
            else 0
    }
}
