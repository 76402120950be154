/*
 * Runs the login sequence. Each step method saves its step in FlowRepository under LOGIN_FLOW and
 * then asks the Navigator to show the matching screen, so start() can later resume from the saved
 * step. start() only reads the saved step value; a null flow, a null step or an unhandled step all
 * fall back to login(). At the location step, start() checks the permission again and skips to
 * identity if it is already granted. restartFlow() logs out through SessionManager before showing
 * login, and end() only fires the caller's onFlowEnded callback.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService

@Keep
class DefaultLoginFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val permissionsService: PermissionsService,
        private val sessionManager: SessionManager

) : LoginFlow {

    /**
     * Set by the owner of this flow; while it is null, end() does nothing.
     */
    override var onFlowEnded: (() -> Unit)? = null

    override fun start() {
        // For example, EMAIL_LINK_EXPIRED can be saved by emailLinkExpired() but is not matched
        // here, so resuming from it shows login again.
        when (flowRepository.navigationFlow?.steps) {
            Steps.LOGIN -> login()
            Steps.USER_VERIFICATION -> verifyUser()
            Steps.ENTER_PIN -> enterPin()
            Steps.EMAIL_VERIFICATION -> verifyEmailAddress()
            Steps.PIN_CREATION -> createPin()
            Steps.PROFILE_LOADING -> syncProfile()
            Steps.LOCATION_ACCESS -> {
                // If permission was granted outside the app since the step was saved, the
                // permission screen is skipped.
                if (permissionsService.isLocationAllTheTimeGranted()){
                    updateIdentityProfile()
                } else {
                    locationAccess()
                }
            }
            Steps.IDENTITY -> updateIdentityProfile()
            else -> login()
        }
    }

    override fun login() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.LOGIN))
        navigator.showLogin()
    }

    override fun createPin() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.PIN_CREATION))
        navigator.showPinCreation()
    }

    /**
     * No step is saved here, so a later start() resumes at whatever step was saved before this
     * screen.
     */
    override fun verifyPhoneNumber() {
        navigator.showLoginCode()
    }

    override fun verifyUser() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.USER_VERIFICATION))
        navigator.showVerifyUser()
    }

    override fun enterPin() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.ENTER_PIN))
        navigator.showEnterPin()
    }

    override fun verifyEmailAddress() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.EMAIL_VERIFICATION))
        navigator.showEmailVerification()
    }

    override fun updateIdentityProfile() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.IDENTITY))
        navigator.showIdentity(true)
    }

    /**
     * This screen is shown without saving a step.
     */
    override fun updateProfilePicture() {
        navigator.showProfilePhotoCreation()
    }

    override fun locationAccess() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.LOCATION_ACCESS))
        navigator.showLocationPermissionNeededAllTheTime()
    }

    override fun emailLinkExpired() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.EMAIL_LINK_EXPIRED))
        navigator.showEmailLinkExpired()
    }

    override fun syncProfile() {
        // The saved step is null, so calling start() on this flow afterwards lands in the else
        // branch and shows login.
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW, null))
        navigator.showProfileLoading()

    }

    override fun restartFlow() {
        // Logging out comes first so that the login screen opens with no session still active.
        sessionManager.logOut()
        login()
    }

    override fun end() {
        onFlowEnded?.invoke()
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(isEnabled: Boolean) {
        navigator.isBackEnabled = isEnabled
    }

    /**
     * Reads through to the repository on every access, so it returns whatever saveTempNumber last
     * stored.
     */
    override val tempNumber: String? get() = flowRepository.tempAccountNumber

    override fun saveTempNumber(number: String?) {
        flowRepository.saveTempNumber(number)
    }
}
