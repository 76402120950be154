/*
 * Pairs one subscription option with its SKU details and, unless a type is passed, derives the
 * sale type from both through SubscriptionsForSaleType.map, which may give null.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.SubscriptionOption
import com.android.billingclient.api.SkuDetails

@Keep
data class SubscriptionProductInfo(
    val subscription: SubscriptionOption,
    val skuDetails: SkuDetails,
    val type: SubscriptionsForSaleType? = SubscriptionsForSaleType.map(subscription, skuDetails)
)
