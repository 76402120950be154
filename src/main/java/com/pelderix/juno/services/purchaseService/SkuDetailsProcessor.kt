/*
 * Forwards a SkuDetailsResult straight to processSkuDetailsResult with no other work.
 */
package com.pelderix.juno.services.purchaseService

import com.android.billingclient.api.SkuDetailsResult

private fun DefaultPurchaseService.processResult(result: SkuDetailsResult) {
    processSkuDetailsResult(result)
}
