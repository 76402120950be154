package com.fenravan.able.devices.ableRemote

import com.fenravan.able.logging.LogListener
import com.fenravan.able.tkAble.TKAbleConfiguration

/**
 * Supplies the app's log listener from TKAbleConfiguration
 */
internal object LoggerProvider : () -> LogListener {
    override fun invoke(): LogListener {
        // Reads the configuration on each invoke rather than caching the listener.
        return TKAbleConfiguration.appLogListener
    }
}
