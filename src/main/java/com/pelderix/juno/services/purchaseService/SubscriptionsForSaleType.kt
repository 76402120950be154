/*
 * Sorts a subscription option and its store period into one sale category, or null when none fits.
 * The checks run tracker, then premium, then plus, so the first flag that matches with a supported
 * period wins.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.isPlus
import com.pelderix.sdk.sos.model.isPremium
import com.pelderix.sdk.sos.model.isTracker
import com.android.billingclient.api.SkuDetails

@Keep
enum class SubscriptionsForSaleType {
    tracking,
    plusOneMonth,
    plusOneYear,
    premiumOneMonth,
    premiumOneYear;

    companion object {
        /**
         * Periods match by enum name, so only the strings P1M and P1Y select a category; for
         * example, a plus option with P6M returns null.
         */
        fun map(subscription: SubscriptionOption, skuDetails: SkuDetails): SubscriptionsForSaleType? {
            // A tracker option maps to tracking whatever its period.
            if (subscription.isTracker) {
                return tracking
            }
            // A premium option with another period falls through to the plus check
            if (subscription.isPremium) {
                if (skuDetails.subscriptionPeriod == SubscriptionPeriod.P1M.name) {
                    return premiumOneMonth
                }
                if (skuDetails.subscriptionPeriod == SubscriptionPeriod.P1Y.name) {
                    return premiumOneYear
                }
            }
            if (subscription.isPlus) {
                if (skuDetails.subscriptionPeriod == SubscriptionPeriod.P1M.name) {
                    return plusOneMonth
                }
                if (skuDetails.subscriptionPeriod == SubscriptionPeriod.P1Y.name) {
                    return plusOneYear
                }
            }
            return null
        }
    }
}
