/*
 * Runs a phone-number login screen. The view writes the typed number into phoneNumber, and a
 * forever observer recomputes phoneNumberState from it. setState also adjusts that state when
 * input or focus changes. onContinueClicked tracks an analytics event and submits the formatted
 * number to the session manager inside viewModelScope, wrapping the call in the progress
 * callbacks, then either advances the login flow or marks the number invalid. The view supplies
 * the optional progress and error callbacks through the setters, and onCleared detaches the
 * observer and drops them.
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
import com.pelderix.juno.util.InputEditTextState.INVALID
import com.pelderix.juno.util.InputEditTextState.UNVERIFIED
import com.pelderix.juno.util.InputEditTextState.VALID
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class FragmentLoginScreenViewModel(
    private var coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private var sessionManager: SessionManager,
    private var loginFlow: LoginFlow
) : ViewModel() {
    /**
     * Starts UNVERIFIED. The observer moves it to VALID or back to UNVERIFIED, and setState or a
     * failed sign-in moves it to INVALID.
     */
    private val phoneNumberState: MutableLiveData<InputEditTextState> = MutableLiveData(UNVERIFIED)

    fun getPhoneNumberState(): MutableLiveData<InputEditTextState> {
        return phoneNumberState
    }

    /**
     * Holds the text as entered, and each change reaches phoneNumberObserver for validation.
     */
    private val phoneNumber: MutableLiveData<String> = MutableLiveData("")

    fun getPhoneNumber(): MutableLiveData<String> {
        return phoneNumber
    }

    var captionText = MutableLiveData("")
    var captionVisibility = MutableLiveData(View.GONE)

    private var onShowProgressDialog: (() -> Unit)? = null

    fun getOnShowProgressDialog(): (() -> Unit)? {
        return onShowProgressDialog
    }

    fun setOnShowProgressDialog(onShowProgressDialog: (() -> Unit)?) {
        this.onShowProgressDialog = onShowProgressDialog
    }

    private var onCloseProgressDialog: (() -> Unit)? = null

    fun getOnCloseProgressDialog(): (() -> Unit)? {
        return onCloseProgressDialog
    }

    fun setOnCloseProgressDialog(onCloseProgressDialog: (() -> Unit)?) {
        this.onCloseProgressDialog = onCloseProgressDialog
    }


    private var onShowErrorDialog: ((String) -> Unit)? = null

    fun getOnShowErrorDialog(): ((String) -> Unit)? {
        return onShowErrorDialog
    }

    fun setOnShowErrorDialog(onShowErrorDialog: ((String) -> Unit)?) {
        this.onShowErrorDialog = onShowErrorDialog
    }

    /**
     * For example, an empty, unfocused field that is still UNVERIFIED becomes INVALID, and typing
     * into an INVALID field resets it to UNVERIFIED. Every other combination, including a VALID
     * state, is left unchanged.
     */
    fun setState(hasInput: Boolean, hasFocus: Boolean) {
        if (!hasInput &&
            phoneNumberState.value == UNVERIFIED && !hasFocus
        ) {
            phoneNumberState.value = INVALID
        } else if (hasInput && phoneNumberState.value == INVALID) {
            phoneNumberState.value = UNVERIFIED
        }
    }

    /**
     * Last value the observer handled, so a repeated emission of the same text skips revalidation.
     */
    private var _phoneNumber = ""

    // Kept so the same instance can be removed in onCleared
    private val phoneNumberChangeObserver = phoneNumberObserver()

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this exact observer
        // instance.
        phoneNumber.observeForever(phoneNumberChangeObserver)
    }

    private fun phoneNumberObserver() = Observer<String> { newValue ->
        if (_phoneNumber == newValue) {
            return@Observer
        }

        _phoneNumber = newValue

        // A number whose formatted form is exactly 10 characters is VALID, and any other length
        // falls back to UNVERIFIED.
        if (formatPhoneNumber(phoneNumber.value!!).length == 10) {
            phoneNumberState.postValue((VALID))
        } else {
            phoneNumberState.value = UNVERIFIED
        }
    }


    private fun handleError(e: ADTError) {
        // Every sign-in error marks the field INVALID, even when no dialog is shown. A null
        // message is shown as an empty string.
        phoneNumberState.postValue(INVALID)

        when (e) {
            is ADTError.ADTServerErrors.LoginNotAvailable -> {
                // No error dialog for this error
            }

            else -> onShowErrorDialog?.invoke(e.message ?: "")

        }
    }

    private fun submitPhoneNumber() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null result means sign-in started successfully, and anything else is the error to
            // report. The progress dialog is closed before either branch runs.
            val e = sessionManager.signInStartAsync(formatPhoneNumber(phoneNumber.value as String))
            onCloseProgressDialog?.invoke()
            if (e == null) {

                loginFlow.verifyPhoneNumber()
            } else {
                handleError(e)
            }
        }
    }

    fun onCreateAccountClicked() {
        coordinator.startRegistration()
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.CREATE_ACCOUNT
            )
        )
    }

    fun onContinueClicked() {
        // The continue event is tracked before submission, whatever the sign-in result turns out
        // to be.
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.LOGIN))
        submitPhoneNumber()
    }

    override fun onCleared() {
        super.onCleared()
        phoneNumber.removeObserver(phoneNumberChangeObserver)
        // The callbacks are set to null so this ViewModel stops holding the view's lambdas once it
        // is cleared.
        onCloseProgressDialog = null
        onShowProgressDialog = null
        onShowErrorDialog = null
    }

    companion object {
        private const val TAG = "LoginScreenViewModel"
    }
}
