/*
 * Drives account recovery screen by screen, recording each step in FlowRepository before asking
 * Navigator to show it, so start() can resume at the last recorded step. The usual path runs
 * tutorial, optional name collection, email registration and PIN creation. Along the way,
 * afterNameCollection and afterEmailRegistration rebuild the temporary account stored in the
 * repository. Location access and identity are entered from start() when the recorded step points
 * at them.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import com.pelderix.sdk.sos.utils.PermissionsService

@SuppressLint("LogNotTimber")
class DefaultAccountRecoveryFlow
(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val permissionsService : PermissionsService,
) : AccountRecoveryFlow {

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(enabled: Boolean) {
        navigator.isBackEnabled = enabled
    }

    // Read fresh from the repository on every access, so it reflects the latest
    // updateNavigationFlow call.
    private val flowStep: FlowStep?
        get() = flowRepository.navigationFlow

    override fun getSubStep(): SubStep? {
        return flowStep?.subStep
    }

    override fun getStep(): Steps? {
        return flowStep?.steps
    }

    override fun getFlow(): Flows? {
        return flowStep?.flow
    }

    override fun getTempNumber(): String? {
        return flowRepository.tempAccountNumber
    }

    override fun getTempAccount(): TempRecoveryUserAccount? {
        return flowRepository.tempAccount
    }

    // Resumes at the recorded step; LOCATION_ACCESS skips to identity when all-the-time location
    // is already granted, and a null or other step falls back to tutorial().
    override fun start() {
        when (getStep()) {
            Steps.PIN_CREATION -> createPin()
            Steps.EMAIL_REGISTRATION -> registerEmail()
            Steps.REGISTRATION_COLLECT_NAME -> collectName()
            Steps.LOCATION_ACCESS -> {
                if (permissionsService.isLocationAllTheTimeGranted()) {
                    updateIdentityProfile()
                } else {
                    locationAccess()
                }
            }
            Steps.IDENTITY -> updateIdentityProfile()
            else -> tutorial()
        }
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun tutorial() {

        // Shows the tutorial once: the saved flag makes every later call go straight to
        // afterTutorial().
        if (!flowRepository.wasTutorialPresented) {
            // Any existing sub-step, whatever its value, is recorded as COLLECT_NAME so
            // afterTutorial() routes to name collection; e.g. a resumed step with a sub-step leads
            // tutorial → collectName, one without leads to registerEmail.
            if (getSubStep() != null) {
                flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.TUTORIAL, SubStep.COLLECT_NAME))
            } else {
                flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.TUTORIAL))
            }
            flowRepository.saveTutorialPresented(true)
            navigator.showTutorialDetails(0)
        } else {
            afterTutorial()
        }
    }

    override fun afterTutorial() {
        // Reads the sub-step recorded by tutorial() or left by an earlier step.
        when (flowStep?.subStep) {
            SubStep.COLLECT_NAME -> collectName()
            else -> registerEmail()
        }
    }

    override fun collectName() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.REGISTRATION_COLLECT_NAME))
        navigator.showNewUser()

    }

    override fun registerEmail() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.EMAIL_REGISTRATION))
        navigator.showEmailRegistration()
    }

    override fun afterEmailRegistration(email: String?) {

        // Keeps name and phone from the stored temporary account and stores the new email, which
        // may be null; without a stored account nothing is saved, but PIN creation still opens.
        getTempAccount()?.let { tempAccount ->
            flowRepository.saveTempAccount(
                TempRecoveryUserAccount(
                    name = tempAccount.name,
                    phoneNumber = tempAccount.phoneNumber,
                    email = email))
        }
        createPin()
    }

    override fun afterNameCollection(name: String) {

        // Requires a stored temporary account; the non-null assertion throws otherwise.
        getTempAccount()!!.let { tempAccount ->
            flowRepository.saveTempAccount(
                TempRecoveryUserAccount(
                    name = name,
                    phoneNumber = tempAccount.phoneNumber,
                    email = tempAccount.email
                ))
        }
        registerEmail()
    }

    override fun createPin() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.PIN_CREATION))
        navigator.showPinCreation()
    }

    override fun locationAccess() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.LOCATION_ACCESS))
        navigator.showLocationPermissionNeededAllTheTime()
    }

    override fun updateIdentityProfile() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.IDENTITY))
        navigator.showIdentity(true)
    }

    // Records no step, so start() cannot resume here.
    override fun updateProfilePicture() {
        navigator.showProfilePhotoCreation()
    }

    override fun end() {
        //Do nothing
    }
}
