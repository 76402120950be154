/*
 * Runs account recovery. Only updatePin(), locationAccess() and updateIdentityProfile() save a
 * step, under RECOVER_ACCOUNT_FLOW, before they show their screens. The email, phone and code
 * screens are shown without saving anything, so start() re-enters at the email screen unless one
 * of those later steps was saved. end() only fires the onFlowEnded callback set by the owner.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

import com.pelderix.sdk.sos.utils.PermissionsService

@Keep
class DefaultRecoverAccountFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val permissionsService: PermissionsService
) : RecoverAccountFlow {

    override var onFlowEnded: (() -> Unit)? = null

    override fun start() {
        // Only the step value is compared, not the flow. For example, a PIN_CREATION step saved by
        // another flow would still send start() to updatePin().
        when (flowRepository.navigationFlow?.steps) {
            Steps.RECOVER_EMAIL -> recoverAccountEmail()
            Steps.PIN_CREATION -> updatePin()
            Steps.LOCATION_ACCESS -> {
                // Location already granted moves straight on to identity without saving
                // LOCATION_ACCESS again.
                if (permissionsService.isLocationAllTheTimeGranted()){
                    updateIdentityProfile()
                } else {
                    locationAccess()
                }
            }
            Steps.IDENTITY -> updateIdentityProfile()
            else -> recoverAccountEmail()
        }

    }

    override fun end() {
        onFlowEnded?.invoke()
    }

    override fun back() {
        navigator.navBack(true)
    }

    /**
     * Shown without saving a step, which is why start() also uses this screen as its default.
     */
    override fun recoverAccountEmail() {
        navigator.showRecoverAccountEmail()
    }

    override fun verifyEmail() {
        navigator.showRecoverAccountVerification()
    }

    override fun recoverPhoneNumber() {
        navigator.showRecoverAccountPhone()
    }

    override fun verifyPhoneNumber() {
        navigator.showVerificationCode()
    }

    override fun updateIdentityProfile() {
        // The step is saved before the screen is shown, so a restart while on identity comes back
        // here.
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.RECOVER_ACCOUNT_FLOW,
                Steps.IDENTITY
            )
        )
        navigator.showIdentity(true)
    }

    override fun updateProfilePicture() {
        navigator.showProfilePhotoCreation()
    }

    override fun locationAccess() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.RECOVER_ACCOUNT_FLOW, Steps.LOCATION_ACCESS
            )
        )
        navigator.showLocationPermissionNeededAllTheTime()
    }

    /**
     * Shows the same PIN creation screen as the other flows, but saves the step under the recovery
     * flow.
     */
    override fun updatePin() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.RECOVER_ACCOUNT_FLOW,
                Steps.PIN_CREATION
            )
        )
        navigator.showPinCreation()
    }

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(isEnabled: Boolean) {
        navigator.isBackEnabled = isEnabled
    }
}
