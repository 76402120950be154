/*
 * Wraps the Play Billing client to load subscription details, check owned subscriptions and start
 * purchase or plan-change flows, publishing results through LiveData and a StateFlow. `create`
 * builds and connects a `BillingClient`, and `onBillingSetupFinished` runs the stored `started`
 * callback once. Disconnects schedule reconnects with doubling delays. SKU queries end in
 * `processSkuDetailsResult`, which publishes on `productsStatus` and `skusWithSkuDetails`.
 * Purchase results, whether queried or delivered by the billing listener, go through
 * `processPurchases` to `purchaseUpdateEvent` and `purchasesFlow`. `syncPurchases` suspends until
 * `onPurchaseSyncDone` resumes it with the latest `purchasesFlow` value, so callers must invoke
 * `onPurchaseSyncDone` after consuming that emission.
 */
package com.pelderix.juno.services.purchaseService

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.model.Event
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.getOptionGroupWithProductIdOrNull
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.success
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@SuppressLint("LogNotTimber")
class DefaultPurchaseService(
    var context: Context,
    var adtStore: ADTStore
) : PurchasesService, CoroutineScope, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set to true only in `onPurchasesUpdated` for an OK response with a non-null purchase list;
     * cleared by `onPurchaseDone` and by `destroy`.
     */
    override var wasPurchaseMade: Boolean = false

    override fun onPurchaseDone() {
        wasPurchaseMade = false
    }

    companion object {
        const val TAG = "PurchasesService"
    }

    private val job = Job()
    /**
     * Every `launch` inside this class without its own context runs on the main thread under this
     * single `job`.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Use [DefaultPurchaseService.purchaseUpdateEvent] to listen to the callback
     */
    override val purchaseUpdateEvent: MutableLiveData<Event<ADTResult<List<Purchase>, ADTError>>> = MutableLiveData()
    override val purchasesFlow: MutableStateFlow<Event<List<Purchase>>?> = MutableStateFlow(null)
    override val skusWithSkuDetails: MutableLiveData<Map<String, SkuDetails>> = MutableLiveData()
    override val productsStatus: MutableLiveData<Event<ProductsStatus>> = MutableLiveData()
    /**
     * Callback given to `create` while a connection is pending; `onBillingSetupFinished` invokes
     * it once and then clears it.
     */
    private var started: (suspend () -> Unit)? = null
    internal var billingClient: BillingClient? = null
    /**
     * Set by `syncPurchases` and resumed and cleared by `onPurchaseSyncDone`; it holds at most one
     * waiting caller at a time.
     */
    private var syncPurchaseContinuation: Continuation<List<Purchase>>? = null

    /**
     * Delay before the next reconnect attempt. It doubles each time one is scheduled and resets to
     * 1000 on successful setup, giving 1000, 2000, then 4000 ms for three failures in a row.
     */
    var reconnectMilliseconds = 1000L

    override fun create(started: suspend () -> Unit) {
        // When the client is already connected or connecting, no new client is built and the
        // callback runs right away on `GlobalScope` (the Default dispatcher) rather than on Main.
        if (billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED
            || billingClient?.connectionState == BillingClient.ConnectionState.CONNECTING) {
            GlobalScope.launch {
                started()
            }
            return
        } else {
            // Overwrites any callback still waiting from an earlier `create` call; reconnects pass
            // an empty lambda here.
            this.started = started

            // Each call replaces the previous client reference with a new client that reports
            // purchases to this object's `onPurchasesUpdated`.
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

            // Start the setup. This is asynchronous and the specified listener will be called
            // once setup completes.
            // It also starts to report all the new purchases through onPurchasesUpdated() callback.
            billingClient?.startConnection(this)
        }
    }

    override fun destroy() {
        // Teardown only happens when the client is ready; otherwise nothing is reset or
        // disconnected.
        if (billingClient?.isReady == true) {
            // `setValue` must run on the main thread, so `destroy` must be called from it.
            purchaseUpdateEvent.value = null
            skusWithSkuDetails.value = emptyMap()
            productsStatus.value = Event(ProductsStatus.Pending())
            wasPurchaseMade = false
            started = null
            billingClient?.endConnection()
        }
    }

    /**
     * Posts Loading, then queries SUBS details on IO and processes them on Main. With no client,
     * the query yields null and the status stays Loading.
     */
    override suspend fun requestProduct(productId: String) {
        productsStatus.postValue(Event(ProductsStatus.Loading()))
        val subsSkuList = arrayListOf(productId)

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subsSkuList)
            .setType(BillingClient.SkuType.SUBS)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient?.querySkuDetails(params.build())
        }
        skuDetailsResult?.let {
            withContext(Dispatchers.Main) {
                processSkuDetailsResult(it)
            }
        }
    }

    /**
     * Same path as `requestProduct`, but for several product ids in one query.
     */
    override suspend fun requestProducts(productIds: List<String>) {
        productsStatus.postValue(Event(ProductsStatus.Loading()))
        val subsSkuList = arrayListOf<String>()
        subsSkuList.addAll(productIds)

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subsSkuList)
            .setType(BillingClient.SkuType.SUBS)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient?.querySkuDetails(params.build())
        }
        skuDetailsResult?.let {
            withContext(Dispatchers.Main) {
                processSkuDetailsResult(it)
            }
        }
    }

    override suspend fun syncPurchaseHistory(): List<PurchaseHistoryRecord>? {
        // With a null client, `null == false` is false, so nothing is logged; the check only logs
        // and never stops the query.
        if (billingClient?.isReady == false) {
            Timber.tag(TAG).i("queryPurchases: BillingClient is not ready")
        }
        Timber.tag(TAG).i("queryPurchases: SUBS")
        val result = withContext(Dispatchers.IO) {
            billingClient?.queryPurchaseHistory(BillingClient.SkuType.SUBS)
        }
        // Returns the records from oldest to newest `purchaseTime`, or null when there is no
        // client or no list.
        return result?.purchaseHistoryRecordList?.sortedBy { it.purchaseTime }
    }

    override suspend fun syncPurchases() : List<Purchase>{
        if (billingClient?.isReady == false) {
            Timber.tag(TAG).i("queryPurchases: BillingClient is not ready")
        }
        Timber.tag(TAG).i("queryPurchases: SUBS")
        val result = withContext(Dispatchers.IO) {
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        }
        // Success results reach `purchasesFlow` only through the coroutine launched in
        // `processPurchases`; with no client, nothing is emitted.
        result?.let { response -> processPurchases(ADTResult.success(response.purchasesList)) }
        // The caller stays suspended until `onPurchaseSyncDone` is called, even when no query ran.
        return suspendCoroutine {
            syncPurchaseContinuation = it
        }
    }

    /**
     * Posts every result, success or error, on `purchaseUpdateEvent`. Only a success also logs
     * acknowledgement counts and emits its list on `purchasesFlow`, in a Main coroutine.
     */
    private fun processPurchases(purchasesResult: ADTResult<List<Purchase>, ADTError>) {
        purchaseUpdateEvent.postValue(Event(purchasesResult))
        success(purchasesResult) { purchasesList ->
            launch {
                logAcknowledgementStatus(purchasesList)
                purchasesFlow.emit(Event(purchasesList))
            }
        }
    }

    /**
     * Resumes a waiting `syncPurchases` with the latest `purchasesFlow` content, or an empty list
     * if nothing was emitted yet. Clearing the field afterwards makes a second call do nothing.
     */
    override fun onPurchaseSyncDone() {

        syncPurchaseContinuation?.let {
            it.resume(purchasesFlow.value?.peekContent() ?: emptyList())
        }
        syncPurchaseContinuation = null
    }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged.
     *
     * @param purchases List<Purchase>
     */
    internal fun logAcknowledgementStatus(purchases: List<Purchase>) {
        var ack_yes = 0
        var ack_no = 0
        // An empty list logs zero for both counts.
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=$ack_yes unacknowledged=$ack_no")
    }

    /**
     * Publishes the outcome of a SKU details query on [productsStatus] and [skusWithSkuDetails].
     *
     * @param skuDetailsResult [SkuDetailsResult] which holds a list of [SkuDetails]
     */
    internal fun processSkuDetailsResult(skuDetailsResult: SkuDetailsResult) {

        // Each response code gets its own status. Codes not listed in the `when` below, such as
        // USER_CANCELED, match no branch, so `productsStatus` stays at Loading.
        val responseCode: Int = skuDetailsResult.billingResult.responseCode
        val debugMessage: String = skuDetailsResult.billingResult.debugMessage
        val skuDetails: MutableList<SkuDetails>? = skuDetailsResult.skuDetailsList

        when (responseCode) {
            // Reports failure and schedules a reconnect with the current backoff delay.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.e(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = debugMessage)))
                tryToReconnect()
            }

            BillingClient.BillingResponseCode.OK -> {
                Log.d(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                // Uses `setValue`, which needs the main thread; callers here run this inside
                // `withContext(Dispatchers.Main)`. `productsStatus` is not updated on this path.
                if (skuDetails == null) {
                    Log.w(TAG, "onSkuDetailsResponse: null SkuDetails list")
                    skusWithSkuDetails.value = emptyMap()
                } else {

                    // Keyed by sku, so duplicate entries keep the last one; two details with sku
                    // "a" give one map entry.
                    val detailsMap = HashMap<String, SkuDetails>()
                    for (details in skuDetails) {
                        detailsMap[details.sku] = details
                    }
                    // An OK response with an empty list is reported as Failed and leaves
                    // `skusWithSkuDetails` unchanged.
                    if(detailsMap.isEmpty()){
                        productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = "Unable to fetch subscription information")))
                    } else {
                        skusWithSkuDetails.postValue(detailsMap)
                        Log.d(TAG, "onSkuDetailsResponse: count ${detailsMap.size}")
                        productsStatus.postValue(Event(ProductsStatus.Loaded(skuWithSkuDetails = detailsMap)))
                    }

                }
            }

            // Codes that report the service, billing or item as unavailable, or an error, surface
            // the library's debug message as the failure text.
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {
                Log.e(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = debugMessage)))
            }

            // These codes are logged at the wtf level but still published as a normal failure.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.wtf(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = debugMessage)))
            }
        }
    }

    /**
     * Use [requestProduct] or [requestProducts] before calling this method to get [SkuDetails]
     *
     * Before start purchase flow check for any existing purchases for the Item and if present return
     * from the function and also dispatch error on [DefaultPurchaseService.purchaseUpdateEvent] to display proper error to the user
     *
     *
     * @param activity [Activity]
     * @param skuDetails [SkuDetails]
     */
    override fun buyProduct(
        activity: Activity,
        skuDetails: SkuDetails
    ) {

        // Runs on `GlobalScope` rather than this class's scope. It first queries owned
        // subscriptions so that a SKU the user already holds produces an error event instead of a
        // billing flow.
        GlobalScope.launch {
            val existingPurchases = withContext(Dispatchers.IO) {
                billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
            }

            // When the query returns null because there is no client, the duplicate check is
            // skipped and the launch below also does nothing.
            existingPurchases?.let { purchaseResult ->
                if (purchaseResult.purchasesList.any { it.skus.contains(skuDetails.sku) }) {
                    purchaseUpdateEvent.postValue(
                        Event(
                            ADTResult.error(ADTError.GenericError("Item Already Purchased"))
                        )
                    )
                    return@launch
                }
            }

            //Launch billing flow
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            /* Launch the billing flow */
            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Uses only the first owned SUBS purchase and returns the first details entry for its SKUs.
     * Returns null when there is no purchase, no client or no details.
     */
    override suspend fun getCurrentSubscription(): SkuDetails? {
        val result = withContext(Dispatchers.IO) {
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        }
        val current = result?.purchasesList?.firstOrNull()
        return if(current != null) {
            getSkuDetails(current.skus)?.skuDetailsList?.getOrNull(0)
        } else {
            null
        }
    }

    /**
     * Runs on Main. The already-owned check compares only against the first owned subscription,
     * unlike `buyProduct`, which checks all of them.
     */
    override fun onUpgradeOrDowngradePlan(activity: Activity, skuDetails: SkuDetails) {

        launch {

            val result = withContext(Dispatchers.IO) {
                billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
            }
            val current = result?.purchasesList?.firstOrNull()
            current?.let { currentPurchase ->
                if (currentPurchase.skus.contains(skuDetails.sku)) {
                    purchaseUpdateEvent.postValue(
                        Event(
                            ADTResult.error(ADTError.GenericError("Item Already Purchased"))
                        )
                    )
                    return@launch
                }
            }

            // Null when nothing is owned, which makes the flow below a plain purchase without
            // subscription-update parameters.
            val oldSkuDetails = current?.let { getSkuDetails(it.skus)?.skuDetailsList?.getOrNull(0) }

            // The proration mode depends on how the plan features and price of the new plan
            // compare to those of the current plan.
            val replaceProrationMode = oldSkuDetails?.let { previousDetails ->
                val currentPlan = getCurrentSubscription()

                // Option groups come from `adtStore` by product id; a missing group or feature
                // list counts as zero features below.
                val currentPlanGroup = currentPlan?.let { adtStore.subscriptionOptionGroupResponse?.getOptionGroupWithProductIdOrNull(it.sku) }
                val newPlanGroup = adtStore.subscriptionOptionGroupResponse?.getOptionGroupWithProductIdOrNull(skuDetails.sku)

                // More features charge the prorated price now, and fewer defer the change. With
                // equal features, a higher price also charges now; for example, 9,990,000 micros
                // against 4,990,000 charges. Otherwise the change is deferred, unless the new SKU
                // is one of the new group's special offers, which keeps
                // IMMEDIATE_WITHOUT_PRORATION.
                var mode = BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
                if((newPlanGroup?.planFeatures?.size ?: 0) > (currentPlanGroup?.planFeatures?.size ?: 0)) {
                    mode = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
                } else if((newPlanGroup?.planFeatures?.size ?: 0) == (currentPlanGroup?.planFeatures?.size ?: 0)) {
                    if(skuDetails.priceAmountMicros > previousDetails.priceAmountMicros) {
                        mode = BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
                    } else {
                        val gotMatchingOption = newPlanGroup?.specialOfferOptions?.find { it.productId == skuDetails.sku }
                        if(gotMatchingOption == null) {
                            mode = BillingFlowParams.ProrationMode.DEFERRED
                        }
                    }
                } else {
                    mode = BillingFlowParams.ProrationMode.DEFERRED
                }
                mode
            }

            // Any exception from building or launching the flow is logged and swallowed, so the
            // caller gets no error event.
            try {
                //Launch billing flow
                val billingFlowParams = if (oldSkuDetails == null) {
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                        .build()
                } else {
                    // `current` and `replaceProrationMode` are non-null here: `oldSkuDetails` came
                    // from `current`, and the `let` block always returns a mode. The old purchase
                    // token names the subscription being replaced.
                    val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(current!!.purchaseToken)
                        .setReplaceSkusProrationMode(replaceProrationMode!!)
                        .build()

                    BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(updateParams)
                        .setSkuDetails(skuDetails).build()
                }

                /* Launch the billing flow */
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
        }
    }

    /**
     * Returns null when there is no client; otherwise it returns the raw query result, whatever
     * its response code.
     */
    private suspend fun getSkuDetails(subsSkuList: ArrayList<String>): SkuDetailsResult? {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subsSkuList)
            .setType(BillingClient.SkuType.SUBS)

        val skuDetailsResult = withContext(Dispatchers.IO) {
            if(billingClient == null) {
                null
            } else {
                val result = billingClient!!.querySkuDetails(params.build())
                result
            }
        }
        return skuDetailsResult
    }

    /**
     * Publishes the failure first so observers see it before the delayed reconnect runs.
     */
    override fun onBillingServiceDisconnected() {
        productsStatus.postValue(Event(ProductsStatus.Failed(errorMessage = "Billing service disconnected")))
        tryToReconnect()
    }

    private fun tryToReconnect() {
        // Calls `create` with an empty callback on the main looper after the current delay; the
        // delay doubles as soon as the attempt is scheduled, not when it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            create { }
        }, reconnectMilliseconds)

        reconnectMilliseconds *= 2
    }

    /**
     * Only an OK result resets the backoff and moves the status to Pending; other results leave
     * both unchanged.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.i("Billing has finished set up.")
            reconnectMilliseconds = 1000L
            productsStatus.postValue(Event(ProductsStatus.Pending()))
        }

        // The stored callback runs and is cleared whatever the response code, so it also runs when
        // setup failed.
        launch {
            started?.invoke()
            started = null
        }
    }

    /**
     * Called by the billing library for purchase updates, including results of flows started by
     * `buyProduct` and `onUpgradeOrDowngradePlan`.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.tag(TAG).d("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with a null list publishes an empty success and leaves
                // `wasPurchaseMade` unchanged.
                if (purchases == null) {
                    processPurchases(ADTResult.success(emptyList()))
                } else {
                    wasPurchaseMade = true
                    processPurchases(ADTResult.success(purchases))
                }
            }
            // DEVELOPER_ERROR and USER_CANCELED are only logged, and codes not listed here are
            // ignored, so observers get no event for them.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Timber.tag(TAG).e(
                "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " + "make sure you have configured the application correctly in the " + "Google Play Console. The SKU product ID must match and the APK you " + "are using must be signed with release keys."
            )
            BillingClient.BillingResponseCode.USER_CANCELED -> Timber.tag(TAG).i("onPurchasesUpdated: User canceled the purchase")
            // Sends an error to `purchaseUpdateEvent` only; `purchasesFlow` receives nothing for
            // this case.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                processPurchases(
                    ADTResult.error(
                        ADTError.GenericError("The user already owns this item")
                    )
                )
                Timber.tag(TAG).i("onPurchasesUpdated: The user already owns this item")
            }
        }

    }
}
