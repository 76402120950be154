package com.fenravan.able.services.upgrade

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Nordic DFU service that returns no activity for its notification.
 */
class ButtonUpgradeService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity>? {
        return null // Should return Activity to be opened inside of the Notification
    }
}
