/*
 * Holds six per-digit LiveData fields and joins them in verifyCode. After a one-second delay on
 * the main looper, it compares the joined code with mockVerificationCode. The result sets
 * verificationCodeState to COMPLETED or ERROR and goes to onVerificationCodeVerified, with the
 * progress callbacks shown before the wait and closed after it. A permanent observer on the sixth
 * digit moves the state from ERROR back to UNVERIFIED when that digit is cleared. onCleared
 * removes that observer and drops the view callbacks.
 */
package com.pelderix.juno.features.recoverAccount.viewModel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel

class RecoverAccountVerificationViewModel : ViewModel() {

    private val mockVerificationCode = "123456"
    private val mockError = "Incorrect Code"
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onVerificationCodeVerified: ((Boolean, error: String) -> Unit)? = null

    // ViewModel variables holding the 6 pin digits
    val verificationCodeState =
        MutableLiveData(FragmentVerificationScreenViewModel.State.UNVERIFIED)
    val firstDigitPin = MutableLiveData("")
    val secondDigitPin = MutableLiveData("")
    val thirdDigitPin = MutableLiveData("")
    val fourthDigitPin = MutableLiveData("")
    val fifthDigitPin = MutableLiveData("")
    val sixthDigitPin = MutableLiveData("")

    // Kept so the same instance can be removed in onCleared
    private val sixthDigitPinObserver = sixthDigitObserver()

    init {
        sixthDigitPin.observeForever(sixthDigitPinObserver)
    }

    fun verifyCode() {
        // The digits are joined first to sixth with no separator. Any empty digit makes the string
        // shorter than six characters, so it cannot equal mockVerificationCode.
        val verificationCode =
            "${firstDigitPin.value}${secondDigitPin.value}${thirdDigitPin.value}${fourthDigitPin.value}${fifthDigitPin.value}${sixthDigitPin.value}"
        onShowProgressDialog?.invoke()
        // Mock network request to verify code
        Handler(Looper.getMainLooper()).postDelayed({
            // The match is exact string equality, so any differing or missing digit selects
            // mockError.
            val error: String? = if (verificationCode == mockVerificationCode) null else mockError
            onCloseProgressDialog?.invoke()
            if (error == null) {
                verificationCodeState.value = FragmentVerificationScreenViewModel.State.COMPLETED
                // On success the callback receives true and an empty error string, while failure
                // passes false and mockError.
                onVerificationCodeVerified?.invoke(true, "")
            } else {
                verificationCodeState.value = FragmentVerificationScreenViewModel.State.ERROR
                onVerificationCodeVerified?.invoke(false, mockError)
            }
        }, 1000)
    }

    /**
     * Requirement is that when the user types the complete 6 digit pin and then removes the last digit, the error UI must be removed
     * This function takes care of that
     */
    private fun sixthDigitObserver(): Observer<in String> {
        // The observer fires once at registration with the initial "" value. This changes nothing,
        // because the state then is UNVERIFIED.
        return Observer<String> { digit ->
            if (digit.isBlank() && verificationCodeState.value == FragmentVerificationScreenViewModel.State.ERROR) {
                verificationCodeState.value = FragmentVerificationScreenViewModel.State.UNVERIFIED
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not bound to any lifecycle, so this removal needs the same observer
        // instance that was registered in init.
        sixthDigitPin.removeObserver(sixthDigitPinObserver)
        clearCallbacks()
    }

    private fun clearCallbacks() {
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onVerificationCodeVerified = null
    }

    fun onContinueClicked() {

    }

    fun onCreateAccountClicked() {

    }
}
