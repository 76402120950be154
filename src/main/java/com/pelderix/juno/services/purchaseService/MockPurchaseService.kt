/*
 * Implements PurchasesService without any billing connection. Product requests are answered with
 * SkuDetails parsed from one fixed JSON string, so every requested SKU maps to identical details.
 * Syncs return an empty list or null, purchase actions do nothing, and wasPurchaseMade is always
 * false. Results reach observers only through productsStatus and skusWithSkuDetails.
 */
package com.pelderix.juno.services.purchaseService

import android.annotation.SuppressLint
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
import kotlinx.coroutines.runBlocking
import org.json.JSONException

@SuppressLint("LogNotTimber")
class MockPurchaseService : PurchasesService {

    /**
     * Nothing in this class posts to this LiveData, so its observers never receive a value.
     */
    override val purchaseUpdateEvent: LiveData<Event<ADTResult<List<Purchase>, ADTError>>> = MutableLiveData()
    /**
     * Stays null, because no method here emits to it.
     */
    override val purchasesFlow: MutableStateFlow<Event<List<Purchase>>?> = MutableStateFlow(null)
    override val skusWithSkuDetails: MutableLiveData<Map<String, SkuDetails>> = MutableLiveData()
    override val productsStatus: MutableLiveData<Event<ProductsStatus>> = MutableLiveData()

    override fun create(started: suspend () -> Unit) {
        // runBlocking blocks the calling thread until started() finishes, so the callback has
        // completed before create returns.
        runBlocking { started() }
    }

    override fun onPurchaseSyncDone() {
        TODO("Not yet implemented")
    }

    @Throws(JSONException::class)
    override suspend fun requestProduct(sku: String) {
        // postValue hands values to the main thread and keeps only the latest pending one. When
        // Failed and then Loaded are posted back to back, observers may see only Loaded.
        productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = "test")))
        val result = hashMapOf<String, SkuDetails>()
        // The SkuDetails constructor parses skuJson and throws JSONException if it is malformed.
        // The productId inside does not follow the requested sku key.
        result[sku] = SkuDetails(skuJson)
        skusWithSkuDetails.postValue(result)
        productsStatus.postValue(Event(ProductsStatus.Loaded(skuWithSkuDetails = result)))
    }

    override suspend fun requestProducts(skuList: List<String>) {
        productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = "test")))
        val result = hashMapOf<String, SkuDetails>()
        // Duplicate SKUs collapse into one key. An empty skuList still posts an empty map as
        // Loaded.
        skuList.forEach { result[it] = SkuDetails(skuJson) }
        skusWithSkuDetails.postValue(result)
        productsStatus.postValue(Event(ProductsStatus.Loaded(skuWithSkuDetails = result)))
    }

    override suspend fun syncPurchases(): List<Purchase> {
        // Returns an empty list rather than null, even though the interface allows null.
        productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = "This is a mock build")))
        return emptyList()
    }

    override suspend fun syncPurchaseHistory(): List<PurchaseHistoryRecord>? {
        return null
    }

    override suspend fun getCurrentSubscription(): SkuDetails? {
        return null
    }

    override fun onPurchaseDone() {
    }

    override fun onUpgradeOrDowngradePlan(activity: Activity, oldSubSkuDetails: SkuDetails) {
        // Do nothing
    }

    override fun buyProduct(activity: Activity, subSkuDetails: SkuDetails) {
    }

    override fun destroy() {
    }

    /**
     * Always false, since no purchase flow runs here.
     */
    override val wasPurchaseMade: Boolean
        get() = false

    companion object {
        val TAG: String = MockPurchaseService::class.java.simpleName
    }

    /**
     * Its subscriptionPeriod is "P1M", so the mock details pass get1MonthOffers and no other
     * period filter.
     */
    private val skuJson =
        "{\"skuDetailsToken\":\"justAtest=\",\"productId\":\"com.pelderix.sosecure.subscription.autorenew.1month\",\"type\":\"subs\",\"price\":\"$2.99\",\"price_amount_micros\":2990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P4W2D\",\"title\":\"TrackMe (SoSecure: Personal Security & Personal Safety App)\",\"description\":\"1 month, renewable TrackMe feature.\"}"
}
