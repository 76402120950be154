/*
 * Names the available purchase backends and parses them leniently from a string.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep

@Keep
enum class PurchaseServiceType {
    APP_STORE,
    MOCK;

    companion object {
        fun getValueOrDefault(str: String): PurchaseServiceType {
            return try {
                PurchaseServiceType.valueOf(str)
            } catch (e: Exception) {
                PurchaseServiceType.APP_STORE
            }
        }
    }
}
