package com.pelderix.sdk.sos.adtsos

import androidx.annotation.Keep

/** The different states of the VideoSession workflow. */
@Keep
enum class VideoSessionState {
    /** Default state. */
    IDLE,
    /** Pairing started by auth token but we need to wait to know if it might just be a vc only session. */
    PENDING,
    /** Start the VideoConference registration processed and already sent out push notificaition. */
    ACTIVE_WAITING_FOR_SESSION_TOKEN,
    /** At this state we received the twilio token and (hopefully) the user requested to start joining a session. */
    ACTIVE_AND_READY_TO_JOIN,
    /** The session house keeping is done and the user had connected before or is in a stalled long request state. */
    STOPPED,
    /** The user joined the call and eventually ended it making stopped and complete VideoState to match. */
    COMPLETED,
    /** The termination of the session is final and should be attempted since an interval where we could
     * not record it took place and it's required to have the video sessions tracked. */
    ERRED
}
