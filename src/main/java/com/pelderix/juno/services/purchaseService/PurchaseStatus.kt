/*
 * Declares four purchase outcome constants, from user cancellation to OK.
 */
package com.pelderix.juno.services.purchaseService

import androidx.annotation.Keep

@Keep
enum class PurchaseStatus {
    USER_CANCELED,
    ITEM_ALREADY_OWNED,
    DEVELOPER_ERROR,
    OK,
}
