/*
 * Orders purchase history records by ascending purchaseTime.
 */
package com.pelderix.juno.services.purchaseService

import com.android.billingclient.api.PurchaseHistoryRecord

private class PurchaseTimeComparator : Comparator<PurchaseHistoryRecord> {
    override fun compare(first: PurchaseHistoryRecord, second: PurchaseHistoryRecord): Int {
        // Equal times give zero, so a stable sort keeps their input order.
        return compareValues(first.purchaseTime, second.purchaseTime)
    }
}
