/*
 * Both type parameters stay on each subclass, so callers name both when building a result through
 * success or error. The success and failure extensions return the same result, so they chain:
 * result.success { show(it) }.failure { log(it) } runs exactly one of the two blocks.
 */
package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep

/**
 * Outcome of an SDK call: a [Success] holding the value or a [Failure] holding the error.
 */
@Keep
sealed class ADTResult<out T, out E> {

    @Keep
    data class Success<out T, out E>(val value: T) : ADTResult<T, E>()

    @Keep
    data class Failure<out T, out E>(val error: E) : ADTResult<T, E>()

    companion object {
        fun <T, E> success(value: T): Success<T, E> = Success(value)
        fun <T, E> error(value: E): Failure<T, E> = Failure(value)
    }
}

/** Runs [callback] with the value when this is a [ADTResult.Success]; returns this result. */
inline fun <T, E> ADTResult<T, E>.success(callback: (T) -> Unit): ADTResult<T, E> {
    if (this is ADTResult.Success) callback(value)
    return this
}

/** Runs [callback] with the error when this is a [ADTResult.Failure]; returns this result. */
inline fun <T, E> ADTResult<T, E>.failure(callback: (E) -> Unit): ADTResult<T, E> {
    if (this is ADTResult.Failure) callback(error)
    return this
}

/** Same as [ADTResult.success] with the result passed as the first argument. */
@JvmName("successOf")
inline fun <T, E> success(result: ADTResult<T, E>, callback: (T) -> Unit) = result.success(callback)
