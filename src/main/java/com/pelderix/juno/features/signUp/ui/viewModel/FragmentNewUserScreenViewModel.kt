/*
 * Backs the new-user sign-up screen. It holds the name, phone number and legal checkbox as
 * LiveData, checks the name and phone number, and enables Continue only when both are VALID and
 * the box is checked. When the screen is reached from the recovery flow, or from registration's
 * name-collection step, construction pre-fills the phone number and raises userNameCollection.
 * That makes Continue update the profile instead of registering a new account. On success each
 * path tracks analytics and moves its flow forward, and any failure goes to the error-dialog
 * callback.
 */
package com.pelderix.juno.features.signUp.ui.viewModel

import android.annotation.SuppressLint
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.InputEditTextState.INVALID
import com.pelderix.juno.util.InputEditTextState.UNVERIFIED
import com.pelderix.juno.util.InputEditTextState.VALID
import com.pelderix.juno.util.RegExValues
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("LogNotTimber")
class FragmentNewUserScreenViewModel(
    private var coordinator: NavCoordinator,
    private var sessionManager: SessionManager,
    private var registrationFlow: RegistrationFlow,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private var accountRecoveryFlow: AccountRecoveryFlow
) : ViewModel() {
    companion object {
        private const val TAG = "FragmentNewUserScreenVM"
    }

    /**
     * These are set by the view. Each is invoked through a safe call, so any callback left null is
     * skipped, and onCleared resets all three to null.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((errMsg: String) -> Unit)? = null

    val fullName: MutableLiveData<String> = MutableLiveData("")
    val phoneNumber: MutableLiveData<String> = MutableLiveData("")
    val isLegalChecked: MutableLiveData<Boolean> = MutableLiveData(false)

    val nameState: MutableLiveData<InputEditTextState> = MutableLiveData(UNVERIFIED)
    val phoneNumberState: MutableLiveData<InputEditTextState> = MutableLiveData(UNVERIFIED)

    var isContinueButtonEnable = MutableLiveData(false)
    /**
     * This flag is true only when getNumber pre-filled the number. onContinueClicked reads it to
     * choose a profile update over registerAsync.
     */
    var userNameCollection = MutableLiveData(false)

    // Kept so the same instance can be removed in onCleared
    private val phoneObserver: Observer<String> = phoneNumberObserver()

    init {
        // observeForever takes no lifecycle owner, so the observer instance is kept in
        // phoneObserver and removed in onCleared.
        phoneNumber.observeForever(phoneObserver)
        isLegalChecked.observeForever { setContinueButtonState() }
        // This runs after the observers are attached, so a pre-filled number passes through
        // phoneObserver at once and can already mark the phone field VALID.
        getNumber()
    }

    private fun getNumber(){
        val flow = coordinator.getCurrentFlow()?.flow
        if (flow == Flows.RECOVERY_FLOW) {
            // The recovery flow returns here even with no temp account, so registration's stored
            // number is never read during recovery.
            accountRecoveryFlow.getTempAccount()?.phoneNumber?.let { num ->
                phoneNumber.value = "+1 ${PhoneNumberUtils.formatNumber(num, Locale.US.country)}"
                userNameCollection.value = true
            }
            return
        }
        if (registrationFlow.step == Steps.REGISTRATION_COLLECT_NAME) {
            registrationFlow.tempNumber?.let { num ->
                phoneNumber.value = "+1 ${PhoneNumberUtils.formatNumber(num, Locale.US.country)}"
                userNameCollection.value = true
            }
        }
    }

    fun nameObserver(name: String){
        // Pattern.matches must match the whole name. A name that fails goes back to UNVERIFIED,
        // not INVALID; only setState marks a field INVALID.
        nameState.value = if (Pattern.matches(RegExValues.fullNameValidator, name))
            VALID else UNVERIFIED
        setContinueButtonState()
    }

    /**
     * A formatted length of exactly 10 gives VALID. Any other length sets UNVERIFIED, unless the
     * field is INVALID, which stays until setState clears it on refocus.
     */
    private fun phoneNumberObserver() = Observer<String> {
        val num = formatPhoneNumber(phoneNumber.value!!)
        if (num.length == 10) setPhoneNumberState(VALID)
        else
            if(phoneNumberState.value != INVALID) setPhoneNumberState(UNVERIFIED)
        setContinueButtonState()
    }

    fun onLoginClicked() {
        analyticsServiceContainer.track(
            event = AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.LOGIN_FROM_GET_STARTED
            )
        )
        coordinator.startLogin()
    }

    private fun completeAccountCreation(){
        // The phone number is formatted before launching, so the profile gets the formatted value,
        // not the displayed string with its prefix.
        val phone = formatPhoneNumber(phoneNumber.value!!)
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val exception = sessionManager.updateUserProfileAsync(
                userProfile = UserProfile(
                    name = fullName.value!!,
                    phoneNumber = phone
                )
            )
            onCloseProgressDialog?.invoke()
            if (exception == null){
                analyticsServiceContainer.track(
                    AnalyticsEvent.Continue(
                        step = Steps.REGISTRATION,
                    )
                )
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_CREATED,
                    )
                )
                // The stored temporary number is cleared before moving to email registration.
                registrationFlow.saveTempNumber(null)
                registrationFlow.registerEmail()
            } else {
                handleError(exception)
            }
        }
    }

    private fun completeNameCollectionForAccountReset(){
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val exception = sessionManager.updateUserProfileAsync(
                userProfile = UserProfile(
                    name = fullName.value!!,
                    phoneNumber = formatPhoneNumber(phoneNumber.value!!)
                )
            )
            onCloseProgressDialog?.invoke()
            if (exception == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Continue(
                        step = Steps.REGISTRATION,
                    )
                )
                // The saved name is handed to the recovery flow, which decides the next step.
                accountRecoveryFlow.afterNameCollection(fullName.value!!)
            } else {
                handleError(exception)
            }
        }
    }

    /**
     * There are three paths. Recovery name collection and registration name collection both update
     * the profile, and a fresh sign-up registers and then goes to verification.
     */
    fun onContinueClicked(){
        val phone = formatPhoneNumber(phoneNumber.value!!)
        if (userNameCollection.value == true) {
            val flow = coordinator.getCurrentFlow()?.flow
            if (flow == Flows.RECOVERY_FLOW){
                completeNameCollectionForAccountReset()
            } else {
                completeAccountCreation()
            }
        } else {
            viewModelScope.launch {
                onShowProgressDialog?.invoke()
                // The fetched exception is null on success; each path treats a non-null result as
                // failure and hands it to handleError.
                val exception = sessionManager.registerAsync(fullName.value!!, phone)
                onCloseProgressDialog?.invoke()
                if (exception == null) {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Continue(
                            step = Steps.REGISTRATION,
                        )
                    )
                    registrationFlow.verify()
                } else handleError(exception)
            }
        }
    }

    private fun handleError(exception: ADTError) {
        // When the error has no message, the dialog gets an empty string.
        onShowErrorDialog?.invoke(exception.message ?: "")
    }

    private fun setContinueButtonState() {
        // isLegalChecked starts as false, so the non-null assertion holds unless something sets it
        // to null.
        isContinueButtonEnable.value =
                nameState.value == VALID
                && phoneNumberState.value == VALID
                && isLegalChecked.value!!
    }

    override fun onCleared() {
        super.onCleared()
        removeObservers()
        clearCallbacks()
    }

    private fun removeObservers() {
        phoneNumber.removeObserver(phoneObserver)
    }
    private fun clearCallbacks(){
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
    }

    /**
     * An empty field keeps its state when it loses focus, and VALID is never changed here.
     */
    fun setState(attribute: MutableLiveData<InputEditTextState>, focused: Boolean, empty: Boolean) {
        // Leaving a non-empty UNVERIFIED field marks it INVALID, and refocusing an INVALID field
        // returns it to UNVERIFIED. Either change is written to the attribute that is passed.
        if (!focused && attribute.value == UNVERIFIED && !empty) attribute.value = INVALID
        else
            if (focused && attribute.value == INVALID) attribute.value = UNVERIFIED
    }
    private fun setPhoneNumberState(state: InputEditTextState) {
        // Writing only on a real change stops observers of phoneNumberState from getting repeat
        // notices on every keystroke.
        if (phoneNumberState.value != state) phoneNumberState.value = state
    }
}
