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

interface PurchasesService {
    /**
     * The mock runs started synchronously before returning.
     */
    fun create(started: suspend () -> Unit)
    fun onPurchaseSyncDone()

    /**
     * Read-only here, though implementations may expose a MutableLiveData.
     */
    val productsStatus: LiveData<Event<ProductsStatus>>
    val purchaseUpdateEvent: LiveData<Event<ADTResult<List<Purchase>, ADTError>>>
    val purchasesFlow: MutableStateFlow<Event<List<Purchase>>?>
    val skusWithSkuDetails: MutableLiveData<Map<String, SkuDetails>>

    /**
     * Implementations may throw when product JSON can't be parsed.
     */
    @Throws(JSONException::class)
    suspend fun requestProduct(sku: String)
    suspend fun requestProducts(skuList: List<String>)
    /**
     * Results may be null or empty, and callers must handle both.
     */
    suspend fun syncPurchases(): List<Purchase>?
    suspend fun syncPurchaseHistory(): List<PurchaseHistoryRecord>?
    suspend fun getCurrentSubscription(): SkuDetails?

    fun onPurchaseDone()
    fun onUpgradeOrDowngradePlan(activity: Activity, oldSubSkuDetails: SkuDetails)
    fun buyProduct(activity: Activity, subSkuDetails: SkuDetails)

    fun destroy()

    /**
     * The mock always reports false.
     */
    val wasPurchaseMade: Boolean
}
