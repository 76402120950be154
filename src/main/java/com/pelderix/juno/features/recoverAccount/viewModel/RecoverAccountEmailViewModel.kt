/*
 * Waits until a well-formed email address has stopped changing for one second, then runs a delayed
 * check that compares it with mockEmail and reports the outcome. emailObserver is the entry point:
 * each call cancels any pending check, and only an address that matches the pattern is stored and
 * rescheduled. sendEmail runs on the main looper and wraps its one-second wait in the progress
 * callbacks. It then updates userName, emailState and onEmailVerified. onCleared drops the view
 * callbacks and the pending check.
 */
package com.pelderix.juno.features.recoverAccount.viewModel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.InputEditTextState

@SuppressLint("LogNotTimber")
class RecoverAccountEmailViewModel(var coordinator: NavCoordinator) : ViewModel() {

    companion object {
        private const val TAG = "RecoverAccEmailVM"
    }

    private val mockUserName = "Beta"
    private val mockEmail = "beta@example.com"
    private val mockError = "Email not found!"
    private var isEmail = false
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onEmailVerified: ((InputEditTextState) -> Unit)? = null
    var onShowWelcomeBackCaption: (() -> Unit)? = null
    var userName: String = ""
    private var email: String = ""
    var emailState: MutableLiveData<InputEditTextState> =
        MutableLiveData(InputEditTextState.UNVERIFIED)
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The Runnable reads the email field when it runs, so it sends the latest stored address.
     * Keeping one instance lets removeCallbacks cancel it.
     */
    private val verifyEmailNetworkRequest = Runnable { sendEmail(email) }

    fun emailObserver(email: String) {
        isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // Cancelling before the match test means an edit that breaks the address, such as deleting
        // the "@", also stops a check scheduled for the earlier valid text.
        handler.removeCallbacks(verifyEmailNetworkRequest)
        if (isEmail) {
            this.email = email
            // Each valid keystroke restarts the 1000 ms timer, so the check fires only after a
            // second without valid edits.
            handler.postDelayed(verifyEmailNetworkRequest, 1000)
        }
    }

    private fun sendEmail(email: String) {
        onShowProgressDialog?.invoke()
        Handler(Looper.getMainLooper()).postDelayed({
            // error stays null only when the address exactly equals mockEmail, and the comparison
            // is case-sensitive.
            val error: String? = if (email == mockEmail) null else mockError
            onCloseProgressDialog?.invoke()
            if (error == null) {
                userName = mockUserName
                onShowWelcomeBackCaption?.invoke()
                // userName is set and the welcome caption is shown before emailState turns VALID.
                emailState.value = InputEditTextState.VALID
            } else {
                emailState.value = InputEditTextState.INVALID
            }
            // The value is non-null here because both branches just assigned it.
            onEmailVerified?.let { it(emailState.value!!) }
        }, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        clearCallbacks()
    }

    private fun clearCallbacks() {
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onEmailVerified = null
        onShowWelcomeBackCaption = null
        handler.removeCallbacks(verifyEmailNetworkRequest)
    }

    fun onContinueClicked() {

    }

    fun onCreateAccountClicked() {

    }
}
