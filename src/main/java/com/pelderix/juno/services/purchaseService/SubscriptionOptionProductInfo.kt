/*
 * Pairs one subscription option group with the list of store SKU details that belong to it.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.SubscriptionOptionGroup
import com.android.billingclient.api.SkuDetails

@Keep
data class SubscriptionOptionProductInfo(
    val optionGroup: SubscriptionOptionGroup,
    val skuDetails: List<SkuDetails>
)
