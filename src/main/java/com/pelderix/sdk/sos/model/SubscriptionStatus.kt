/*
 * Subscription lifecycle states that SubscriptionSummary.status deserializes into by name.
 */
package com.pelderix.sdk.sos.model

enum class SubscriptionStatus {
    PENDING_VERIFICATION,
    PENDING_ACKNOWLEDGEMENT,
    ACTIVE,
    PENDING_SYNC,
    IN_GRACE_PERIOD,
    ACCOUNT_HOLD,
    PAUSED,
    CANCELED,
    EXPIRED
}
