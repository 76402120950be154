/*
 * Drives the final confirmation screen of account deletion: it shows the signed-in user's name and
 * formatted phone number, and reacts to the screen's buttons. Confirming sends the deletion
 * request through the session manager, with the view's progress dialog shown while the request
 * runs. A failure goes to the shared error handler. A success records an analytics event and logs
 * the user out. The view has to assign the nullable callbacks before the buttons are used, or
 * those steps are silently skipped.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion

import android.graphics.drawable.Drawable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager

import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val settingsFlow: SettingsFlow,
    adtStore: ADTStore,
    private val sessionManager: SessionManager,
    private val handleError: HandleErrorUtil,
    private val loadingService: LoadingService,
    private val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer
): ViewModel(){

    /**
     * Read once, at construction, from the store; a missing user or profile falls back to an empty
     * string.
     */
    var userName = MutableLiveData(adtStore.user?.userProfile?.name ?: "")
    var profilePicture  = MutableLiveData<Drawable>()
    /**
     * The missing-number fallback goes through the same formatter as a real number.
     */
    var userPhoneNumber  = MutableLiveData(applyFormatToPhoneNumber(adtStore.user?.userProfile?.phoneNumber ?: ""))
    var isChecked = MutableLiveData(false)
    /**
     * Set by the view. While one is null, the matching step does nothing.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onCheckboxClicked: (() -> Unit)? = null

    fun onBackClicked(){
        settingsFlow.back()
    }
    fun onContactCustomerSupportClicked(){
        settingsFlow.contactCustomerSupport()
    }

    /**
     * Only forwards to the view's callback. isChecked is never changed here, so the view owns the
     * checkbox state.
     */
    fun onCheckboxClicked() {
        onCheckboxClicked?.invoke()
    }

    /**
     * The dialog is closed before the result is looked at, so it closes whether the request
     * succeeds or fails.
     */
    fun onRequestDeleteAccountClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = sessionManager.sendAccountDeletionRequest()
            onCloseProgressDialog?.invoke()

            // A null result means success; any non-null value is treated as an error and handed to
            // the handler together with the toast callback.
            result?.let {
                handleError.handle(result, onShowErrorToast)
            } ?: run {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_REQUEST_DELETE_ACCOUNT))
                // The loading service logs out before the coordinator does.
                loadingService.logOut()
                coordinator.logOut(true)
            }
        }
    }

    fun onStayClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_CHANGED_MIND_STAY))
        settingsFlow.popToMyAccount()
    }
}
