/*
 * The agent states that an Agent message can report.
 */
package com.pelderix.juno.services.videoService

enum class VideoAgentState {
    AGENT_JOINING,
    AGENT_LIVE,
    AGENT_BACKGROUND
}
