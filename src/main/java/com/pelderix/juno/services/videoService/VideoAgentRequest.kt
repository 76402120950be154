/*
 * Lists the requests a VideoMessageType can carry; one value exists.
 */
package com.pelderix.juno.services.videoService

enum class VideoAgentRequest {
    REQUESTING_AGENT_STATE
}
