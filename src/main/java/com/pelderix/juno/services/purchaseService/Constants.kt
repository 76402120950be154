/*
 * Play Store subscription page links. The deep-link template fills its two %s slots with the SKU
 * first, then the package name.
 */
package com.pelderix.juno.services.purchaseService

class Constants {

    companion object {
        const val PLAY_STORE_SUBSCRIPTION_DEEP_LINK_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
        const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    }

}
