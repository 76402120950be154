/*
 * Models the states of a product-details request. Each variant's name defaults to its simple class
 * name. Only Loaded carries the SKU-to-details map, and only Failed carries an error message.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep
import com.android.billingclient.api.SkuDetails

@Keep
sealed class ProductsStatus {
    abstract val name: String

    data class Pending(
        override val name: String = Pending::class.java.simpleName,
    ) : ProductsStatus()

    data class Loading(
        override val name: String = Loading::class.java.simpleName,
    ) : ProductsStatus()

    data class Loaded(
        override val name: String = Loaded::class.java.simpleName,
        val skuWithSkuDetails: Map<String, SkuDetails>,
    ) : ProductsStatus()

    data class Failed(
        override val name: String = Failed::class.java.simpleName,
        val errorMessage: String,
    ) : ProductsStatus()
}
