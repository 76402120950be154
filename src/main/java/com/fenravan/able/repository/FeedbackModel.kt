/*
 * Wraps a byte array so Gson can store it as JSON. Equality and hash use the array contents, not
 * its identity as a plain data class would.
 */
package com.fenravan.able.repository

import androidx.annotation.Keep

@Keep
data class FeedbackModel(val array: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedbackModel

        if (!array.contentEquals(other.array)) return false

        return true
    }

    override fun hashCode(): Int {
        return array.contentHashCode()
    }
}
