/*
 * Passes each Event's data to the callback once, using its handled flag to skip repeats.
 */
package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep
import androidx.lifecycle.Observer

@Keep
class EventObserver<T>(val onChanged: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        if (!event.handled) {
            event.handled = true
            onChanged.invoke(event.data)
        }
    }
}
