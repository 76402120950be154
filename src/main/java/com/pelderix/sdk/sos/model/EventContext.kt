/*
 * Lists the kinds of situation an event can be raised for.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class EventContext {
    FIRE, MEDICAL, POLICE, CAR_CRASH, SOS_BUTTON
}
