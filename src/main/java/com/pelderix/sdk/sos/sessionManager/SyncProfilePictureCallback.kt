/*
 * A function object that stores each received bitmap on the store's user and does nothing when
 * that user is null.
 */
package com.pelderix.sdk.sos.sessionManager

import android.graphics.Bitmap

internal class SyncProfilePictureCallback(private val manager: DefaultSessionManager) :
    ((Bitmap) -> Unit) {
    override fun invoke(bitmap: Bitmap) {
        manager.adtStore.user?.set(bitmap)
    }
}
