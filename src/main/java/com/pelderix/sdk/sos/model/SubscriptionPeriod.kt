/*
 * Billing periods a plan can have, with UNKNOWN as the fallback.
 */
package com.pelderix.sdk.sos.model

enum class SubscriptionPeriod {
    MONTH,
    YEAR,
    UNKNOWN
}
