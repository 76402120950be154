package com.pelderix.juno.services.purchaseService

import android.content.Context

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.ADTStore
import com.android.billingclient.api.SkuDetails

/**
 * Keeps entries whose period string equals "P1W" exactly; keys are preserved, an empty map yields
 * an empty map, and "P7D" would not match.
 */
fun Map<String, SkuDetails>.get1WeekOffers() = buildMap {
    this@get1WeekOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1W.name) {
            put(it.key, it.value)
        }
    }
}

fun Map<String, SkuDetails>.get1MonthOffers() = buildMap {
    this@get1MonthOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1M.name) {
            put(it.key, it.value)
        }
    }
}

fun Map<String, SkuDetails>.get6MonthsOffers() = buildMap {
    this@get6MonthsOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P6M.name) {
            put(it.key, it.value)
        }
    }
}

fun Map<String, SkuDetails>.get1YearOffers() = buildMap {
    this@get1YearOffers.forEach {
        if (it.value.subscriptionPeriod == SubscriptionPeriod.P1Y.name) {
            put(it.key, it.value)
        }
    }
}

/**
 * The when has no else, so adding a PurchaseServiceType fails compilation until it gets a service
 * here.
 */
@Keep
fun PurchaseServiceType.getService(context: Context, adtStore: ADTStore): PurchasesService {
    return when (this) {
        PurchaseServiceType.APP_STORE -> DefaultPurchaseService(context, adtStore)
        PurchaseServiceType.MOCK -> MockPurchaseService()
    }
}
