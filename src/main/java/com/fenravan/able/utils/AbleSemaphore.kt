/*
 * Process-wide one-permit lock whose acquire and release log the permit count through the app
 * logger.
 */
package com.fenravan.able.utils

import com.fenravan.able.tkAble.TKAbleConfiguration

import java.util.concurrent.Semaphore

/** A single-permit semaphore
 *
 */
object AbleSemaphore : Semaphore(1) {

    private const val TAG = "AbleSemaphore"

    private val logger by lazy { TKAbleConfiguration.appLogListener }

    /** Acquires lock
     *
     */
    fun acquireTK_AbleSemaphore(from: String) {
        logger.d(TAG, "TK_AbleSemaphore Acquired from: $from")
        // Blocks until the single permit is free, ignoring thread interrupts.
        acquireUninterruptibly(1)
        logger.d(TAG, "Number of Available Permits after Acquire: ${availablePermits()}")
    }

    /** Release lock, only if no permit is currently available
     *
     */
    fun releaseTK_AbleSemaphore() {
        // Releases only when no permit is available, so repeated or unmatched releases cannot
        // raise the count above one.
        if (availablePermits() != 0) {
            logger.d(TAG, "Semaphore will not be released")
            logger.d(TAG, "Num of Available Permits: ${availablePermits()}")
        } else {
            logger.d(TAG, "Semaphore will be released")
            release()
            logger.d(TAG, "Num of Available Permits after Release: ${availablePermits()}")
        }
    }
}
