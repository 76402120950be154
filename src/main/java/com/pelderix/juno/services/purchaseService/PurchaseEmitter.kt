/*
 * Wraps the purchases in an Event, emits it to purchasesFlow, then logs their acknowledgement
 * status.
 */
package com.pelderix.juno.services.purchaseService

import com.pelderix.juno.model.Event
import com.android.billingclient.api.Purchase

private suspend fun DefaultPurchaseService.emitPurchases(purchases: List<Purchase>) {
    purchasesFlow.emit(Event(purchases))
    logAcknowledgementStatus(purchases)
}
