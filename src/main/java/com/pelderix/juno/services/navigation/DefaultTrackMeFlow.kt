/*
 * Drives the track-me navigation and keeps a saved flow position in step with the screen shown.
 * Entry points that can be resumed first write a TRACK_ME_FLOW step to the flow repository and
 * then show their screen, so start() can later reopen that screen from the saved step. Transient
 * screens call only the navigator and leave the saved step as it was: contact pickers, summary,
 * duration, cancel, confirmation and resolution codes. The back-enabled switch is a local field,
 * not the navigator's.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.juno.model.TrackerParameters

@SuppressLint("LogNotTimber")
class DefaultTrackMeFlow(private val navigator: Navigator, private val flowRepository: FlowRepository) : TrackMeFlow {

    companion object {
        private const val TAG = "TrackMeFlow"
    }

    /**
     * Starts true, so back navigation is allowed until a screen turns it off through
     * setBackEnabled.
     */
    private var isBackEnabled = true

    override fun start() {

        // Matches only the saved step and ignores its flow; each branch saves its own step again
        // before showing the screen.
        when(flowRepository.navigationFlow?.steps) {

            Steps.TRACKER -> {
                startTracker()
            }

            Steps.TRACKER_EXPIRED -> {
                trackerExpired()
            }

            Steps.TRACKING_INCIDENT_RESOLVED -> {
                trackMeEmergencyResolved()
            }

            Steps.TRACKING_INCIDENT_EMERGENCY -> {
                trackMeEmergencyInProgress()
            }

            Steps.TRACKING_INCIDENT_ERROR -> {
                trackMeEmergencyError()
            }

            else -> {
                // A null saved position, a null step or any unmatched step falls back to the
                // tracker, which also overwrites the saved step with TRACKER.
                startTracker()
            }
        }
    }

    override fun end() {
        // Moves the saved position to the dashboard HOME step, so a later start() of this flow
        // takes the fallback to the tracker.
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW, Steps.HOME))
        navigator.showDashboard()
    }

    override fun back() {
        // Always animated; back(animated) lets the caller choose.
        navigator.navBack(true)
    }

    override fun back(animated: Boolean) {
        navigator.navBack(animated)
    }

    override fun isBackEnabled(): Boolean {
        return isBackEnabled
    }

    override fun setBackEnabled(isBackEnabled: Boolean) {
        this.isBackEnabled = isBackEnabled
    }

    override fun selectGuardianContact(){
        navigator.showSelectGuardianContact()
    }

    override fun selectContact(isRequestOnly: Boolean){
        navigator.showSelectContact(isRequestOnly)
    }

    override fun trackerSummary(trackerParameters: TrackerParameters, isEditable: Boolean) {
        navigator.showTrackerSummary(trackerParameters, isEditable)
    }

    override fun trackerDuration(trackerParameters: TrackerParameters) {
        navigator.showTrackerDuration(trackerParameters)
    }

    override fun startTracker() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKER))
        navigator.showTracker()
    }

    override fun trackerExpired() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKER_EXPIRED))
        navigator.showTrackerExpired()
    }

    override fun cancelTracker() {
        navigator.showCancelTracker()
    }

    override fun startConfirmation(isTwiml: Boolean) {
        navigator.showStartConfirmation(isTwiml)
    }

    override fun trackMeEmergencyResolved(){
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKING_INCIDENT_RESOLVED))
        navigator.showTrackingIncidentResolved()
    }

    override fun trackMeEmergencyInProgress(){
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKING_INCIDENT_EMERGENCY))
        navigator.showTrackingIncidentEmergency()
    }

    override fun trackMeEmergencyError(){
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKING_INCIDENT_ERROR))
        navigator.showTrackingIncidentError()
    }

    override fun switchVoiceState() {
        // Saves the TRACKER step, so resuming this flow after the confirmation reopens the tracker
        // screen.
        flowRepository.updateNavigationFlow(FlowStep(Flows.TRACK_ME_FLOW, Steps.TRACKER))
        navigator.showSwitchVoiceStateConfirmation()
    }

    override fun resolutionCodes() {
        // Passes the TRACK_ME event to the resolution codes screen and saves no step.
        navigator.showResolutionCodes(event = ResolutionCodesViewModel.Event.TRACK_ME)
    }
}
