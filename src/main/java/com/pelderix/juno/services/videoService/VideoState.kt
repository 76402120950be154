/*
 * Connection states that the VideoService state LiveData can hold, alongside null.
 */
package com.pelderix.juno.services.videoService

import androidx.annotation.Keep

@Keep
enum class VideoState {
    ERROR,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    RECONNECTING
}
