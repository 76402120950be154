/*
 * Runs registration: a one-time tutorial, then the new-user or name-collection screen, followed by
 * email, PIN, location and identity. Step, subStep and flow are not cached; each read goes through
 * to FlowRepository, so they always reflect the last saved step. start() dispatches on the saved
 * step, and a null or unhandled step goes to tutorial(). tutorial() shows the tutorial only once,
 * using a saved flag, and otherwise hands off to afterTutorial(), which picks the next screen from
 * the saved subStep. The legal documents open in a web view or an external browser, and no step is
 * saved for them.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.pelderix.sdk.sos.utils.PermissionsService

@SuppressLint("LogNotTimber")
@Keep
class DefaultRegistrationFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val permissionsService: PermissionsService
) : RegistrationFlow {

    override fun isBackEnabled() = navigator.isBackEnabled
    override fun setBackEnabled(isBackEnabled: Boolean) {
            navigator.isBackEnabled = isBackEnabled}

    /**
     * Called again on every property access, so step, subStep and flow always come from the
     * current repository value.
     */
    private fun getFlowStep() = flowRepository.navigationFlow
    override val subStep get() = getFlowStep()?.subStep
    override val step get() = getFlowStep()?.steps
    override val flow get() = getFlowStep()?.flow
    override val tempNumber get() = flowRepository.tempAccountNumber
    override fun saveTempNumber(number: String?) {
        flowRepository.saveTempNumber(number)
    }

    /**
     * Interface start method
     * will verify on what step the flow is and start from there.
     */
    override fun start() {
        // A saved TUTORIAL step is not listed here, so it lands in tutorial(); the presented flag
        // then sends it on to afterTutorial().
        when (step) {
            Steps.REGISTRATION -> register()
            Steps.PIN_CREATION -> createPin()
            Steps.EMAIL_REGISTRATION -> registerEmail()
            Steps.REGISTRATION_COLLECT_NAME -> collectName()
            Steps.LOCATION_ACCESS -> {
                // Permission already granted skips the permission screen and goes to identity.
                if(permissionsService.isLocationAllTheTimeGranted()){
                    updateIdentityProfile()
                }else{
                    locationAccess()
                }
            }
            Steps.IDENTITY -> updateIdentityProfile()
            else -> tutorial()
        }
    }

    override fun tutorial() {
        val wasTutorialPresented = flowRepository.wasTutorialPresented

        if (!wasTutorialPresented) {
            // Any non-null subStep is saved as COLLECT_NAME, so afterTutorial() later routes to
            // collectName().
            if (subStep != null) {
                flowRepository.updateNavigationFlow(
                    FlowStep(
                        Flows.REGISTRATION_FLOW,
                        Steps.TUTORIAL,
                        SubStep.COLLECT_NAME
                    )
                )
            } else {
                flowRepository.updateNavigationFlow(
                    FlowStep(
                        Flows.REGISTRATION_FLOW,
                        Steps.TUTORIAL
                    )
                )
            }
            // update the pref that the tutorial was shown
            flowRepository.saveTutorialPresented(true)
            navigator.showTutorialDetails(0)
        } else {
            afterTutorial()
        }
    }

    override fun afterTutorial() {
        // Reads the repository directly. After tutorial() saved TUTORIAL with COLLECT_NAME, this
        // goes to collectName(); with no subStep it goes to register().
        if (flowRepository.navigationFlow?.subStep == SubStep.COLLECT_NAME) {
            collectName()
        } else {
            register()
        }
    }

    override fun register() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.REGISTRATION_FLOW,
                Steps.REGISTRATION
            )
        )

        navigator.showNewUser()
    }

    /**
     * Shown inside the app, with no step saved, so the registration position is unchanged.
     */
    override fun serviceAgreement() {
        navigator.showWebView(
            "https://www.company.example/about/legal/services-agreement"
        )
    }

    override fun privacyPolicy() {
        navigator.showWebView("https://www.company.example/about/legal/privacy-policy/")
    }

    override fun consentForm() {
        // The consent form opens in an external browser rather than the in-app web view.
        navigator.openBrowser("https://www.company.example/content/legal/consent-form.pdf")
    }

    override fun registerEmail() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.REGISTRATION_FLOW,
                Steps.EMAIL_REGISTRATION
            )
        )
        navigator.showEmailRegistration()
    }

    override fun verify() {
        // No step is saved, so a restart from the code screen resumes at the last saved step.
        navigator.showVerificationCode()
    }

    /**
     * Does nothing; unlike the login and recovery flows, this flow has no end callback.
     */
    override fun end() {}

    override fun createPin() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.REGISTRATION_FLOW,
                Steps.PIN_CREATION
            )
        )
        navigator.showPinCreation()
    }

    override fun updateIdentityProfile() {
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.REGISTRATION_FLOW,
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
                Flows.REGISTRATION_FLOW,
                Steps.LOCATION_ACCESS
            )
        )
        navigator.showLocationPermissionNeededAllTheTime()
    }

    override fun collectName() {
        // Shows the same new-user screen as register(); only the saved step differs, and start()
        // uses it to resume here.
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.REGISTRATION_FLOW,
                Steps.REGISTRATION_COLLECT_NAME
            )
        )
        navigator.showNewUser()
    }

    override fun back() {
        navigator.navBack(true)
    }
}
