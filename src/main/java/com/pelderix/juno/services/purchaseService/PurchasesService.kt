/*
 * Defines the contract for a purchase backend. LiveData and a StateFlow publish product status,
 * purchase updates and SKU details. Suspend functions fetch products, purchases and history, and
 * the Activity-taking calls start buy or plan-change flows. Extension functions filter a
 * SKU-to-details map by subscription period, and getService selects the implementation from a
 * PurchaseServiceType.
 */
package com.pelderix.juno.services.purchaseService

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.model.Event
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import android.content.Context
import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTStore

interface PurchasesService {
    /**
     * Takes a suspend callback. MockPurchaseService runs it with runBlocking.
     */
    fun create(started: suspend () -> Unit)
    fun onPurchaseSyncDone()

    val productsStatus: LiveData<Event<ProductsStatus>>
    val purchaseUpdateEvent: LiveData<Event<ADTResult<List<Purchase>, ADTError>>>
    /**
     * A nullable StateFlow, so collectors must handle null before any list is emitted.
     */
    val purchasesFlow: MutableStateFlow<Event<List<Purchase>>?>
    val skusWithSkuDetails: MutableLiveData<Map<String, SkuDetails>>

    @Throws(JSONException::class)
    suspend fun requestProduct(sku: String)
    suspend fun requestProducts(skuList: List<String>)
    /**
     * Nullable, although the mock returns an empty list instead of null.
     */
    suspend fun syncPurchases(): List<Purchase>?
    suspend fun syncPurchaseHistory(): List<PurchaseHistoryRecord>?
    suspend fun getCurrentSubscription(): SkuDetails?

    fun onPurchaseDone()
    fun onUpgradeOrDowngradePlan(activity: Activity, oldSubSkuDetails: SkuDetails)
    fun buyProduct(activity: Activity, subSkuDetails: SkuDetails)

    fun destroy()

    val wasPurchaseMade: Boolean
}

/**
 * Builds a new map from the entries whose subscriptionPeriod string equals the name of
 * SubscriptionPeriod.P1W, keeping insertion order and leaving the receiver unchanged. For example,
 * a map with one "P1W" entry and one "P1M" entry yields only the "P1W" entry, and an empty map
 * yields an empty map.
 */
fun Map<String, SkuDetails>.get1WeekOffers() = buildMap {
    this@get1WeekOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1W.name) {
            put(it.key, it.value)
        }
    }
}

/**
 * The match is exact on the period string, so a "P4W" entry is not counted as one month.
 */
fun Map<String, SkuDetails>.get1MonthOffers() = buildMap {
    this@get1MonthOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1M.name) {
            put(it.key, it.value)
        }
    }
}

/**
 * Same filter as get1WeekOffers, with the period fixed to P6M.
 */
fun Map<String, SkuDetails>.get6MonthsOffers() = buildMap {
    this@get6MonthsOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P6M.name) {
            put(it.key, it.value)
        }
    }
}

/**
 * Same filter as get1WeekOffers, with the period fixed to P1Y.
 */
fun Map<String, SkuDetails>.get1YearOffers() = buildMap {
    this@get1YearOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1Y.name) {
            put(it.key, it.value)
        }
    }
}

@Keep
fun PurchaseServiceType.getService(context: Context, adtStore: ADTStore): PurchasesService {
    // The when is exhaustive over the enum, so adding a PurchaseServiceType constant requires a
    // new branch here. Only DefaultPurchaseService receives the context and store.
    return when (this) {
        PurchaseServiceType.APP_STORE -> DefaultPurchaseService(context, adtStore)
        PurchaseServiceType.MOCK -> MockPurchaseService()
    }
}
