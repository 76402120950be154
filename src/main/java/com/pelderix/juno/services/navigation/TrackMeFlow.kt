package com.pelderix.juno.services.navigation

import com.pelderix.juno.model.TrackerParameters

/**
 * switchVoiceState has the same signature as in VoiceActivationFlow, so a class implementing both
 * provides one shared body. selectContact, startConfirmation and back each switch behaviour on a
 * Boolean argument.
 */
interface TrackMeFlow : Flow {
    // Method to go to tracker activation form
    fun startTracker()

    // Method to go to select guardian contact form
    fun selectGuardianContact()

    // Bottom sheet in tracker form to select the contact or guardian
    fun selectContact(isOpen: Boolean)

    // Confirmation dialog to start or cancel a tracker
    fun startConfirmation(toActivate: Boolean)

    // Method to back the confirmation dialog
    fun back(fromSummary: Boolean)

    // Method to navigate to the tracker summary
    fun trackerSummary(parameters: TrackerParameters, isEmergencyTracker: Boolean)

    // Method to call the track me expiration time activity
    fun trackerDuration(parameters: TrackerParameters)

    // Method to navigate when the tracker has expired
    fun trackerExpired()

    // Track me activity if the tracking incident is resolved
    fun trackMeEmergencyResolved()

    // Method called when the tracking incident is emergency
    fun trackMeEmergencyInProgress()

    // Method to call when the tracking incident has an error
    fun trackMeEmergencyError()

    // Method to navigate to the tracker resolution codes
    fun resolutionCodes()

    // Method to cancel the tracker
    fun cancelTracker()

    // Method to navigate to the VoiceActivationService state
    fun switchVoiceState()
}
