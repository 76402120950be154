/*
 * Three account tiers whose declaration order fixes their ordinals, from BASIC at 0 to PREMIUM at
 * 2.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class AccountLevel {
    BASIC,
    PLUS,
    PREMIUM
}
