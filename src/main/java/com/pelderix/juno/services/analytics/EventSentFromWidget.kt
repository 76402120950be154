package com.pelderix.juno.services.analytics

object EventSentFromWidget{
    // Reading the flag consumes it: it is reset to false after each read.
    var startTrackMe : Boolean = false
        get() {
            // Copy before clearing, so this read still returns the stored value.
            val temp = field
            field = false
            return temp
        }
}
