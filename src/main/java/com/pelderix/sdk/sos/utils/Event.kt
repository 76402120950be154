package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
@Keep
class Event<out T>(val data: T) {

    /**
     * EventObserver sets this on first delivery, so later deliveries skip the data.
     */
    var handled = false
}
