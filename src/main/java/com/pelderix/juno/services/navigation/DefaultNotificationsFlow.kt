/*
 * Shows the notifications inbox and its detail screens, and records in FlowRepository which flow
 * is active. start() shows the list and then saves NOTIFICATIONS_FLOW with no step. end() switches
 * the saved flow back to DASHBOARD_FLOW and pops the Navigator's back stack to the in-app
 * notifications destination inside the nav host, passing true to the Navigator.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

import com.pelderix.juno.R
import com.localytics.androidx.InboxCampaign

@Keep
class DefaultNotificationsFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository
) : NotificationsFlow {
    override fun start() {
        notifications()
        flowRepository.updateNavigationFlow(
            FlowStep(
                Flows.NOTIFICATIONS_FLOW,
                null
            )
        )
    }

    override fun end() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW, null))
        navigator.popBackStack(
            ScreenData(
                R.id.inAppNotificationsFragment,
                R.id.nav_host_fragment
            ),
            true
        )
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(isEnabled: Boolean) {
        navigator.isBackEnabled = isEnabled
    }

    override fun notifications() {
        navigator.showNotifications()
    }

    /**
     * Hands the InboxCampaign straight to the Navigator; this flow saves no step for the detail
     * screen.
     */
    override fun notificationsDetails(inboxCampaign: InboxCampaign) {
        navigator.showNotificationDetails(inboxCampaign)
    }
}
