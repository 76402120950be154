/*
 * Holds the settings of one TrackMe session as mutable fields.
 */
package com.pelderix.sdk.sos.adtsos

data class TrackMeSessionInfo(
    var id: String,
    var agentInteractionRequested: Boolean,
    var emergencyContactsIds: List<String>,
    var durationInMinutes: Int,
)
