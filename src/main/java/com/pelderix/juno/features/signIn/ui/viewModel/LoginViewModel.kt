/*
 * View model for the phone-number login screen. The phoneNumber LiveData is observed forever from
 * init: each changed value is passed through formatPhoneNumber, and a length of exactly 10 marks
 * the field VALID; any other length marks it UNVERIFIED. setState lets the view move the field
 * between UNVERIFIED and INVALID. Continue records an analytics event, then starts sign-in on
 * viewModelScope inside the progress callbacks, and either advances the login flow or reports the
 * error. onCleared removes the observer and drops the callbacks the view set.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class LoginViewModel(

    private var coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private var sessionManager: SessionManager,
    private var loginFlow: LoginFlow,
) : ViewModel() {

    /**
     * Callbacks
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((String) -> Unit)? = null

    val phoneNumberState: MutableLiveData<InputEditTextState> = MutableLiveData(InputEditTextState.UNVERIFIED)
    val phoneNumber: MutableLiveData<String> = MutableLiveData("")

    var captionText: MutableLiveData<String> = MutableLiveData("")
    var captionVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    /**
     * Last value handled by the observer. observeForever delivers the current value at once, and
     * because it starts as "" like this field, that first delivery is skipped.
     */
    private var _phoneNumber: String = ""

    // The same instance is registered and later removed in onCleared
    private val phoneNumberObserver: Observer<String> = phoneNumberObserver()

    init {
        phoneNumber.observeForever(phoneNumberObserver)
    }

    fun setState(firstTime: Boolean, isValid: Boolean) {

        // Only a non-first call turns an unverified, invalid input into INVALID. A first-time call
        // instead resets an earlier INVALID to UNVERIFIED. VALID is never changed here.
        if (!firstTime && phoneNumberState.value == InputEditTextState.UNVERIFIED && !isValid) {
            setPhoneNumberState(InputEditTextState.INVALID)
        }
        else if (firstTime && phoneNumberState.value == InputEditTextState.INVALID) {
            setPhoneNumberState(InputEditTextState.UNVERIFIED)
        }
    }

    private fun setPhoneNumberState(state: InputEditTextState) {
        // Skipping equal writes keeps observers from being notified of a repeated state.
        if(phoneNumberState.value != state) {
            phoneNumberState.value = state
        }
    }

    private fun phoneNumberObserver() = Observer<String>{ phoneNumber ->
        // TODO: are there other conditions required to make the phone number valid?

        //Check if value of editText has really changed.
        if(_phoneNumber == phoneNumber) return@Observer
        //Remember this value for next comparison.
        _phoneNumber = phoneNumber

        // For example, an input whose formatted form has 10 characters becomes VALID, and one with
        // 9 falls back to UNVERIFIED.
        if(formatPhoneNumber(this.phoneNumber.value!!).length == 10) {
            setPhoneNumberState(InputEditTextState.VALID)
        }
        else{
            setPhoneNumberState(InputEditTextState.UNVERIFIED)
        }
    }

    private fun handleError(e: ADTError) {
        setPhoneNumberState(InputEditTextState.INVALID)

        // LoginNotAvailable still marks the field INVALID but shows no dialog. Other errors show
        // their message, or "" when the message is null.
        if (e is ADTError.ADTServerErrors.LoginNotAvailable) {
            return
        }

        // TODO: This should show the error based on the error code?
        onShowErrorDialog?.invoke(e.message ?: "")
    }

    private fun submitPhoneNumber() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.signInStartAsync(formatPhoneNumber(phoneNumber.value))
            // The dialog is closed before branching, so both the success and error paths dismiss
            // it.
            onCloseProgressDialog?.invoke()
            if(error == null) {
                loginFlow.verifyPhoneNumber()
            }
            else{
                handleError(error)
            }
        }
    }

    fun onCreateAccountClicked() {
        coordinator.startRegistration()

        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CREATE_ACCOUNT)
        )
    }

    fun onContinueClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(step = Steps.LOGIN)
        )
        submitPhoneNumber()
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without this removal the LiveData would
        // keep holding the observer and this view model.
        phoneNumber.removeObserver(phoneNumberObserver)

        onCloseProgressDialog = null
        onShowProgressDialog = null
        onShowErrorDialog = null
    }

    companion object {
        private const val TAG = "LoginScreenViewModel"
    }
}
