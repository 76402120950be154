/*
 * The two trigger kinds, ARRIVES and LEAVES, that each trigger request carries.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class SpotActionTriggerType {
    ARRIVES, LEAVES
}
