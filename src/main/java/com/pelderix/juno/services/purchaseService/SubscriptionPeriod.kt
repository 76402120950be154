/*
 * Lists subscription periods, whose names are compared against the store's period strings.
 */
package com.pelderix.juno.services.purchaseService

enum class SubscriptionPeriod {
    P1W, P1M, P6M, P1Y
}
