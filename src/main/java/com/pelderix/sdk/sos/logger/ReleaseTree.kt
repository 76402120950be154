package com.pelderix.sdk.sos.logger

import androidx.annotation.Keep
import timber.log.Timber

@Keep
class ReleaseTree : Timber.Tree() {
    /**
     * Discards every message, so without Bugfender nothing is logged anywhere.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Nothing to do for Release
    }
}
