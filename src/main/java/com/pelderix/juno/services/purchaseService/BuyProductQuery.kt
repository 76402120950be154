package com.pelderix.juno.services.purchaseService

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Query the current subscription purchases from the billing client.
 */
private suspend fun DefaultPurchaseService.queryPurchases(): PurchasesResult? =
    billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
