/*
 * Routes dashboard actions to Navigator screens and hands guardian management to
 * GuardiansFlow.start(). The dashboard, identity, email and name screens first record a
 * DASHBOARD_FLOW step with a null step value in FlowRepository, and cancelSOS records CANCEL_SOS.
 * The other actions navigate without touching the recorded flow.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.pelderix.juno.model.OriginModel
import com.pelderix.sdk.sos.model.FeaturesType

@Keep
class DefaultDashboardFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val guardiansFlow: GuardiansFlow
) : DashboardFlow {

    /**
     * Starting the flow records the dashboard step and shows it via showDashboard().
     */
    override fun start() {
        showDashboard()
    }

    override fun end() {
        //Do nothing
    }

    /**
     * Not part of DashboardFlow; reads the repository on each access, so it shows the latest
     * recorded step.
     */
    val currentFlow: FlowStep? get() {
        return flowRepository.navigationFlow
    }

    override fun showDashboard() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW,null))
        navigator.showDashboard()
    }

    override fun chat() {
        navigator.showChat()
    }

    override fun chatConfirmation() {
        navigator.showChatConfirmation()
    }

    override fun manageGuardian() {
        guardiansFlow.start()
    }

    override fun completeIdentity() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW,null))
        navigator.showIdentity(false)
    }

    override fun editEmail() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW,null))
        navigator.showEditEmail()
    }

    override fun editName() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW,null))
        navigator.showChangeName()
    }

    override fun alertConnectionError(feature: FeaturesType) {
        navigator.showAlertConnectionError(feature)
    }

    /**
     * Records CANCEL_SOS before showing the screen, so the repository holds the cancel step while
     * it is open.
     */
    override fun cancelSOS(origin: OriginModel) {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW, Steps.CANCEL_SOS))

        navigator.showCancelSOS(origin)
    }

    override fun sosFabMenu() {
        navigator.showSOSFabMenu()
    }

    override fun learnMoreServiceAvailability() {
        navigator.showLearnMoreServiceAvailability()
    }

    override fun allSafetyKit() {
        navigator.showAllSafetyKit()
    }

    override fun reorderSafetyKit() {
        navigator.showReorderSafetyKit()
    }

    override fun whatsNewBottomSheet() {
        navigator.showWhatsNewBottomSheet()
    }

    /**
     * back() always animates; back(animated) lets the caller choose.
     */
    override fun back() = navigator.navBack(true)
    override fun back(animated: Boolean) = navigator.navBack(animated)

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(enabled: Boolean) {
        navigator.isBackEnabled = enabled
    }
}
