/*
 * Backs the edit-email screen in settings by holding the user's email and phone number as LiveData
 * and tracking the email field through EditTextState values. Save, resend and sync requests go
 * through SessionManager on viewModelScope. The view sets the nullable callback properties to show
 * dialogs and toggle the keyboard, and it registers the Observer from emailStatusObserver, which
 * fills email and emailState from adtStore.user. The field moves to EDITING when edited, to VALID
 * or back to EDITING as text is checked against RegExValues.emailValidator, and to VERIFIED or
 * UNVERIFIED based on the stored confirmed and pending emails.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.navigation.Flows.SETTINGS_FLOW
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.EditTextState
import com.pelderix.juno.util.EditTextState.EDITING
import com.pelderix.juno.util.EditTextState.UNVERIFIED
import com.pelderix.juno.util.EditTextState.VALID
import com.pelderix.juno.util.EditTextState.VERIFIED
import com.pelderix.juno.util.formatPhoneNumberToDisplay
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class EditEmailViewModel(
    private val coordinator: NavCoordinator,
    private val sessionManager: SessionManager,
    private val settingsFlow: SettingsFlow,
    private val adtStore: ADTStore
): ViewModel() {

    /**
     * The view sets these hooks, and each is invoked with ?. so an unset one is silently skipped.
     */
    var onShowProgressDialog: (()->Unit)? = null
    var onCloseProgressDialog: (()->Unit)? = null
    var onShowErrorDialog: ((message: String, registrationFailed: Boolean)->Unit)? = null
    var onShowKeyBoard: (()->Unit)? = null
    var onHideKeyBoard: (()->Unit)? = null
    var onShowInfoDialog: (()->Unit)? = null

    val phoneNumber: MutableLiveData<String> = MutableLiveData("")
    val email: MutableLiveData<String> = MutableLiveData("")
    val emailState: MutableLiveData<EditTextState> = MutableLiveData(UNVERIFIED)
    /**
     * The phone number starts as VERIFIED, and no method in this class changes that state.
     */
    val phoneNumberState: MutableLiveData<EditTextState> = MutableLiveData(VERIFIED)

    /**
     * The phone number is read once at construction, and a missing user or profile yields an empty
     * string before formatting.
     */
    init {
        val number = adtStore.user?.userProfile?.phoneNumber ?: ""
        phoneNumber.value = formatPhoneNumberToDisplay(number)
    }

    companion object {
        private const val TAG = "EditEmailViewModel"
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onCloseClicked() {
        // Closing ends the whole settings flow only when it is the current flow, and otherwise it
        // just steps back.
        if (coordinator.getCurrentFlow()?.flow == SETTINGS_FLOW) {
            settingsFlow.end()
        } else {
            settingsFlow.back()
        }
    }

    fun onButtonSaveEmailClicked() {
        // Input is lowercased with the default locale before comparison, and a null field becomes
        // an empty string.
        val userEmail = email.value?.lowercase(Locale.getDefault()) ?: ""
        if (userEmail == adtStore.user?.userEmail && adtStore.user?.pendingEmail.isNullOrEmpty()) {
            emailState.value = VERIFIED
            return
        }

        // Re-saving the address that is already pending also skips the request and shows it as
        // awaiting verification.
        if (userEmail == adtStore.user?.pendingEmail) {
            emailState.value = UNVERIFIED
        } else {
            viewModelScope.launch {
                // The progress dialog wraps only the suspend call and is closed before either
                // outcome is handled.
                onShowProgressDialog?.invoke()
                val response = sessionManager.updateUserEmailAsync(userEmail)
                onCloseProgressDialog?.invoke()
                when (response) {
                    is ADTResult.Failure -> {
                        // The true flag marks this error as coming from a save, while the resend
                        // path passes false, and a null message is shown as "".
                        onShowErrorDialog?.invoke(response.error.message ?: "", true)
                    }

                    is ADTResult.Success -> {
                        // On success only the keyboard is hidden, and emailState is not changed
                        // here.
                        onHideKeyBoard?.invoke()
                    }
                }
            }
        }
    }

    fun onButtonResendEmailClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val response = sessionManager.resendUserEmailAsync()
            onCloseProgressDialog?.invoke()
            when(response) {
                is ADTResult.Failure -> {
                    onShowErrorDialog?.invoke(response.error.message ?: "", false)
                }
                is ADTResult.Success -> {
                    onShowInfoDialog?.invoke()
                }
            }
        }
    }

    fun onButtonEditEmailClicked() {
        emailState.value = EDITING
        onShowKeyBoard?.invoke()
    }

    fun emailObserver(email: String) {
        // Validation runs only while the field is being edited, so text updates leave VERIFIED and
        // UNVERIFIED untouched.
        if (emailState.value == VALID || emailState.value == EDITING) {
            if (!Pattern.matches(RegExValues.emailValidator, email)) {
                emailState.value = EDITING
            } else {
                emailState.value = VALID
            }
        }
    }

    /**
     * The branches are checked in order: a pending email first, then no email at all, then a
     * confirmed email only. If the user is null, both emails read as empty, so the second branch
     * clears the field to EDITING.
     */
    fun emailStatusObserver(): Observer<EmailSyncModel> = Observer { emailDetails ->
        if (adtStore.user?.pendingEmail.isNullOrEmpty().not()) {
            // A pending email is shown as not yet verified
            email.value = adtStore.user?.pendingEmail
            emailState.value = UNVERIFIED
            return@Observer
        }

        if (adtStore.user?.userEmail.isNullOrEmpty() && adtStore.user?.pendingEmail.isNullOrEmpty()) {
            // No email at all: let the user enter one
            email.value = ""
            emailState.value = EDITING
            return@Observer
        }

        if (adtStore.user?.userEmail.isNullOrEmpty().not() && adtStore.user?.pendingEmail.isNullOrEmpty()) {
            // Only a confirmed email: show it as verified
            email.value = adtStore.user?.userEmail
            emailState.value = VERIFIED
            return@Observer
        }
    }

    fun fetchUserEmail() {
        viewModelScope.launch {
            // This starts the sync without showing progress or handling its result.
            sessionManager.syncUserEmailAsync()
        }
    }

    fun setState(hasFocus: Boolean) {
        if (hasFocus) {
            // On focus, a text that matches the pattern is promoted to VALID, a non-matching one
            // keeps its state, and losing focus changes nothing.
            if (Pattern.matches(RegExValues.emailValidator, email.value.orEmpty())) {
                emailState.value = VALID
            }
        }
    }

    override fun onCleared() {
        // Drops the view's dialog and keyboard callbacks so this ViewModel stops holding those
        // lambdas.
        super.onCleared()
        onCloseProgressDialog = null
        onShowProgressDialog = null
        onShowErrorDialog = null
        onHideKeyBoard = null
        onShowKeyBoard = null
    }
}
