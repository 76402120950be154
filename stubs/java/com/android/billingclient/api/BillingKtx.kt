// Stand-in for billing-ktx 4.x (com.android.billingclient:billing-ktx), which no registry serves:
// the result holders and suspend queries the app calls, backed by billing 4.0.0's callback API.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: MutableList<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?
)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = suspendCoroutine { c ->
    querySkuDetailsAsync(params) { result, list -> c.resume(SkuDetailsResult(result, list?.toMutableList())) }
}

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult = suspendCoroutine { c ->
    queryPurchasesAsync(skuType) { result, list -> c.resume(PurchasesResult(result, list.toMutableList())) }
}

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult = suspendCoroutine { c ->
    queryPurchaseHistoryAsync(skuType) { result, list ->
        c.resume(PurchaseHistoryResult(result, list?.toMutableList()))
    }
}
