/*
 * Tracks whether the entered phone number is complete. An observer registered forever at
 * construction recomputes isPhoneNumberValid on every phoneNumber change, including the initial
 * empty string. The flag is true only when formatPhoneNumber returns exactly ten characters.
 */
package com.pelderix.juno.features.recoverAccount.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.pelderix.juno.util.formatPhoneNumber

class RecoverAccountPhoneViewModel : ViewModel() {

    val phoneNumber = MutableLiveData("")
    var isPhoneNumberValid: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        phoneNumber.observeForever(phoneNumberObserver())
    }

    private fun phoneNumberObserver(): Observer<in String> {
        return Observer<String> {
            isPhoneNumberValid.value = formatPhoneNumber(phoneNumber.value!!).length == 10
        }
    }

    fun onContinueClicked() {

    }

    fun onCreateAccountClicked() {

    }

}
