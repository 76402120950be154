package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.VideoConferenceStatusModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  Session data for the VideoConference life cycle which is tracked and managed through out
 *  the different components and views.
 **/
interface VideoSession {
    /** The Event ID of the video session. */
    val eventId: String?

    var state: VideoSessionState?

    var videoStateFlow: MutableStateFlow<VideoSessionState?>

    /** The current status of the event when on active state. */
    var videoStatusFlow: MutableStateFlow<VideoConferenceStatusModel?>

    fun set(state: VideoSessionState)

    /**
     * A null literal can only reach this overload, since the other set overloads take non-null
     * arguments.
     */
    fun set(status: VideoConferenceStatusModel?) : Boolean

    var onVideoSessionStateUpdated: (() -> Unit)?

    val videoConferenceToken: VideoConferenceToken?

    var videoConferenceTokenFlow: MutableStateFlow<VideoConferenceToken?>

    fun set(token: VideoConferenceToken)

    fun start()

    fun resume()

    fun stop()

    fun resetStatusTick(callback: (() -> Unit)? = null)

    fun tryDispositionVideoSession(eventId: String, resolutionCode: IncidentResolutionCode)

    val status: VideoConferenceStatusModel?
    val lastResolvedIncidentDate: Long?

    val keepSendingLocation: Boolean

    /**
     * Property types are nullable, but the matching flows always hold a non-null value.
     */
    val lastVideoConferenceResolutionCode: IncidentResolutionCode?

    var lastVideoConferenceResolutionCodeFlow: MutableStateFlow<IncidentResolutionCode?>

    fun set(code: IncidentResolutionCode)
}
