/*
 * Asks billingClient for current subscription purchases, yielding null instead when billingClient
 * is null.
 */
package com.pelderix.juno.services.purchaseService

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.queryPurchasesAsync

private suspend fun DefaultPurchaseService.queryPurchases(): PurchasesResult? =
    billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
