/*
 * Lists the four pending actions that intent handling can post for the UI to act on.
 */
package com.pelderix.juno.services

import androidx.annotation.Keep

@Keep
enum class IntentActions {
    START_TRACKER, EDIT_TRACKER, SUBSCRIBE_TRACKER, START_SOS
}
