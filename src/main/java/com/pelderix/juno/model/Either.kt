/*
 * Each subclass fixes the other type parameter to Nothing, so through covariance a Success<Int> is
 * an Either<Int, E> for any E.
 */
package com.pelderix.juno.model

/**
 * Outcome of an operation: Success holds the value, Failure holds the error.
 */
sealed class Either<out V, out E> {
    data class Success<out V>(val value: V) : Either<V, Nothing>()
    data class Failure<out E>(val error: E) : Either<Nothing, E>()

    companion object {
        fun <V> success(value: V): Either<V, Nothing> = Success(value)
        fun <E> error(error: E): Either<Nothing, E> = Failure(error)
    }
}
