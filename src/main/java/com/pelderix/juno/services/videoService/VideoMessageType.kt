/*
 * Models video messages as either an Agent variant, whose request, state and version may each be
 * null, or a User variant that always carries a request. mapToJsonString copies a variant into
 * VideoConferenceDataTrackMessage and serializes it with Gson. It returns null if serialization
 * throws.
 */
package com.pelderix.juno.services.videoService

import androidx.annotation.Keep
import com.google.gson.Gson

sealed class VideoMessageType {
    abstract val agentState: VideoAgentState?
    abstract val request: VideoAgentRequest?
    abstract val version: String?

    @Keep
    data class Agent(
        override val request: VideoAgentRequest?,
        override val agentState: VideoAgentState? = null,
        override val version: String? = null
    ) : VideoMessageType()

    data class User(
        override val request: VideoAgentRequest,
        override val agentState: VideoAgentState? = null,
        override val version: String? = null
    ) : VideoMessageType()

    companion object {
        // This is an extension declared inside the companion, so callers need it imported or in
        // scope. Gson omits null fields by default, so Agent(null, AGENT_LIVE) becomes
        // {"agentState":"AGENT_LIVE"}.
        fun VideoMessageType.mapToJsonString(): String? {
            var result: String? = null
            when (this) {
                is Agent -> {
                    try {
                        result = Gson().toJson(
                            VideoConferenceDataTrackMessage(
                                this.agentState,
                                this.request,
                                this.version
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        // serialization failure yields null
                    }
                }
                is User -> {
                    // A User's agentState and version are dropped even when set, so
                    // User(REQUESTING_AGENT_STATE, AGENT_LIVE) serializes as
                    // {"request":"REQUESTING_AGENT_STATE"}.
                    try {
                        result = Gson().toJson(
                            VideoConferenceDataTrackMessage(
                                agentState = null,
                                request = this.request,
                                version = null
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        // serialization failure yields null
                    }
                }
            }
            return result
        }
    }
}
