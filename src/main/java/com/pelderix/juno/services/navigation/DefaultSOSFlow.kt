/*
 * Maps the SDK's SOS state to screens. start reads sos.state: an active SOS shows an in-progress
 * screen, otherwise the last resolution code picks the resolved, sent or error screen. Each of
 * those records an SOS_FLOW step in flowRepository before navigating, and end records the
 * dashboard flow and shows the dashboard. back always throws.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import com.pelderix.sdk.sos.model.SOSState

@SuppressLint("LogNotTimber")
@Keep
class DefaultSOSFlow(
  private val navigator: Navigator,
  private val flowRepository: FlowRepository,
  private val sos: SOS,
) : SOSFlow {
  override fun isBackEnabled(): Boolean {
    return navigator.isBackEnabled
  }

  override fun setBackEnabled(backEnabled: Boolean) {
    navigator.isBackEnabled = backEnabled
  }

  /**
   * With state RESOLVED and no stored resolution code nothing happens; any other non-active state
   * falls back to end() when the code is null.
   */
  override fun start() {
    when (sos.state) {
      SOSState.ACTIVE -> sosInProgress()
      SOSState.RESOLVED -> {
        sos.lastResolvedSOSIncidentResolutionCode?.let { resolveIncident(it) }
      }

      else -> {
        // resolveIncident returns Unit, so the let result is never null and end() runs only when
        // the resolution code itself is null.
        sos.lastResolvedSOSIncidentResolutionCode?.let { resolveIncident(it) } ?: end()
      }
    }
  }

  /**
   * Only the three listed categories navigate; any other category leaves the current screen as it
   * is.
   */
  override fun resolveIncident(incidentResolutionCode: IncidentResolutionCode) {
    val code = incidentResolutionCode.mapToIncidentResolutionCodeCategory()
    when (code) {
      IncidentResolutionCodeCategory.UserIsOk -> emergencyResolved(
      )
      IncidentResolutionCodeCategory.EmergencyContacted -> emergencySent(
      )
      IncidentResolutionCodeCategory.Error -> emergencyError(
      )
      else -> {
      }
    }
  }

  override fun sosInProgress() {
    // A silent alert gets its own screen; every other event type uses the generic in-progress
    // screen.
    when (sos.lastEventType) {
      EventType.SILENT_ALERT -> {
        navigator.showStartSilentAlertEmergency()
      }
      else -> navigator.showSOSInProgress()
    }
  }

  /**
   * The flow step is stored before navigating, so the repository already shows SOS_EMERGENCY when
   * the screen opens.
   */
  override fun emergencySent() {
    flowRepository.updateNavigationFlow(
      FlowStep(
        flow = Flows.SOS_FLOW,
        steps = Steps.SOS_EMERGENCY
      )
    )
    navigator.showSOSEmergency()
  }

  override fun emergencyResolved() {
    flowRepository.updateNavigationFlow(
      FlowStep(
        flow = Flows.SOS_FLOW,
        steps = Steps.SOS_RESOLVED
      )
    )
    navigator.showSOSUserIsOk()
  }

  override fun emergencyError() {
    flowRepository.updateNavigationFlow(
      FlowStep(
        flow = Flows.SOS_FLOW,
        steps = Steps.SOS_ERROR
      )
    )
    navigator.showSOSServiceUnavailable()
  }

  override fun resolutionCodes() {
    navigator.showResolutionCodes(ResolutionCodesViewModel.Event.SOS)
  }

  override fun end() {
    flowRepository.updateNavigationFlow(
      FlowStep(
        flow = Flows.DASHBOARD_FLOW
      )
    )
    navigator.showDashboard()
  }

  /**
   * Every call throws, so back presses must not be routed to this flow.
   */
  override fun back() {

    throw IllegalStateException("SOS flow doesn't not allow navigation back")
  }

  companion object {
    private const val TAG = "SOSFlow"
  }
}
