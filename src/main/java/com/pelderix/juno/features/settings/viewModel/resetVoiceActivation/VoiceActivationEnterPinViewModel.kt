/*
 * Builds a four-digit PIN from four LiveData fields and checks it by asking the session manager to
 * change the PIN to that same value. verifyPin shows progress, waits, makes the request, closes
 * progress, then sets verificationState to COMPLETED or ERROR. Callbacks left null are skipped, so
 * assign them before calling verifyPin.
 */
package com.pelderix.juno.features.settings.viewModel.resetVoiceActivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceActivationEnterPinViewModel(private val settingsFlow: SettingsFlow, private val coordinator: NavCoordinator, private val sessionManager: SessionManager) : ViewModel() {
    val firstDigitPin = MutableLiveData<String>("")
    val secondDigitPin = MutableLiveData<String>("")
    val thirdDigitPin = MutableLiveData<String>("")
    val fourthDigitPin = MutableLiveData<String>("")
    val verificationState = MutableLiveData<State>(State.UNVERIFIED)
    /**
     * Kept in a field so one observer instance is registered in init; observeForever needs no
     * lifecycle owner.
     */
    private val fourthDigitObserver = Observer<String> { onFourthDigitChanged(it) }

    var  onShowProgressDialog : (() -> Unit)? = null
    var onCloseProgressDialog : (() -> Unit)? = null
    var onPinVerified : ( (Boolean) -> Unit) ? = null
    init {
        fourthDigitPin.observeForever(fourthDigitObserver)
    }
    private fun onFourthDigitChanged(str: String) {
        // Clearing the last digit after a failed attempt puts the state back to UNVERIFIED; any
        // other change leaves the state alone.
        if (str.isBlank() && verificationState.value == State.ERROR) {
            verificationState.value = State.UNVERIFIED
        }
    }
    fun verifyPin() {
        // Digits join in field order, so 1, 2, 3, 4 gives "1234".
        val pin = "${firstDigitPin.value}${secondDigitPin.value}${thirdDigitPin.value}${fourthDigitPin.value}"
        viewModelScope.launch {
          onShowProgressDialog?.invoke()
            // A fixed two-second pause runs while the progress dialog is shown, before the
            // request.
            delay(2000)
            // The server takes the PIN as the current one only if it is the user's own; it is set
            // to itself, so nothing changes.
            val error = sessionManager.updatePinAsync(pin, pin)
            onCloseProgressDialog?.invoke()
            // A null error means success. Success calls pinVerified and does not invoke
            // onPinVerified; failure passes false to it.
            if (error == null) {
                verificationState.value = State.COMPLETED
                pinVerified()
            } else {
                verificationState.value = State.ERROR
                onPinVerified?.invoke(false)
            }
        }
    }
     fun pinVerified(){
        settingsFlow.voiceResetPinVerified()
    }

    fun onCloseClicked(){
        coordinator.settingUpPhraseDone()
    }
}
