/*
 * Gathers a PIN from four separate input fields, joins them in order, and registers the result
 * through the session manager before moving registration on to the location-access step. The
 * screen supplies the dialog callbacks. registerPIN wraps the call in the progress dialog and
 * routes any returned error to handleError, which chooses between a sign-out dialog and a plain
 * error dialog.
 */
package com.pelderix.juno.features.onBoarding.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

class FragmentPinCreationScreenViewModel(
    private var sessionManager: SessionManager,
    private var registrationFlow: RegistrationFlow,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private var navCoordinator: NavCoordinator
) : ViewModel() {

    var onShowProgressDialog:(() -> Unit)? = null
    var onCloseProgressDialog:(() -> Unit)? = null
    var onShowErrorDialog:((message: String, buttonText: Int, (() -> Unit)?) -> Unit)? = null


    /**
     * Each field holds one entry of the PIN. All four start empty and are joined first to fourth.
     */
    val firstDigitPin = MutableLiveData("")
    val secondDigitPin = MutableLiveData("")
    val thirdDigitPin = MutableLiveData("")
    val fourthDigitPin = MutableLiveData("")

    fun onNavigateNext(){
        // Joins the four fields in order. For example, "1", "2", "3" and "4" give "1234".
        val pin = firstDigitPin.value + secondDigitPin.value + thirdDigitPin.value +
                fourthDigitPin.value
        registerPIN(pin)
    }


    private fun registerPIN(pin: String){
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null result means the PIN was created successfully
            sessionManager.createPinAsync(pin)?.let {
                onCloseProgressDialog?.invoke()
                handleError(it)
            }?: run {
                onCloseProgressDialog?.invoke()
                analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.PIN_CREATION))
                analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.PIN_ALL_SET))
                registrationFlow.locationAccess()
            }
        }
    }

    /**
     * A session-expired error shows an OK dialog whose action logs out of the SDK session and then
     * out of the navigator. Any other error shows its message, or its toString() when the message
     * is null, with a Close button.
     */
    private fun handleError(e: ADTError) {
        when (e) {
            is ADTError.ADTServerErrors.AccessNotAuthorized -> {
                onShowErrorDialog?.invoke(
                    "Session closed please sign in again",
                    R.string.ok_dialog
                ) {
                    sessionManager.logOut()
                    navCoordinator.logOut()
                }
            }
            else -> {
                onShowErrorDialog?.invoke(e.message ?: e.toString(), R.string.close_dialog, null)
            }

        }
    }


    /**
     * Clears the callbacks so the screen's lambdas are not held once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
    }
}
