/*
 * Wraps either a value or an AbleError, so callers branch with fold or destructure into a value
 * and error pair where the absent side is null. Success carries the value and Failure the error.
 * The companion builds results from a nullable value, or by running a block and turning any thrown
 * Exception into a failure.
 */
package com.fenravan.able.utils

sealed class AbleResult<out V, out E : AbleError> {

    abstract fun get(): V

    fun <X> fold(success: V.() -> X, failure: E.() -> X): X = when (this) {
        is Success -> success(value)
        is Failure -> failure(error)
    }

    /**
     * Success overrides only component1 and Failure only component2, so destructuring yields
     * exactly one non-null side.
     */
    open operator fun component1(): V? = null

    open operator fun component2(): E? = null

    class Success<V : Any>(val value: V) : AbleResult<V, Nothing>() {
        override fun get(): V = value

        override fun component1(): V? = value

        override fun toString(): String = "[Success: $value]"

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean =
            this === other || other is Success<*> && value == other.value
    }

    class Failure<E : AbleError>(val error: E) : AbleResult<Nothing, E>() {

        val ableError: E
            get() = error

        /**
         * A failure has no value, so this throws with the wrapped error's message.
         */
        override fun get(): Nothing =
            throw IllegalAccessException(error.message)

        override fun component2(): E? = error

        override fun toString() = "[Failure: $error]"

        override fun hashCode(): Int = error.hashCode()

        override fun equals(other: Any?): Boolean =
            this === other || other is Failure<*> && error == other.error
    }

    companion object {

        fun <E : AbleError> error(ex: E): Failure<E> = Failure(ex)

        fun <V : Any> success(v: V): Success<V> = Success(v)

        /**
         * A null value becomes a failure from fail(), by default a GenericError with an empty
         * message.
         */
        inline fun <V : Any> of(
            value: V?,
            fail: () -> AbleError = { AbleError.GenericError("", Exception()) }
        ): AbleResult<V, AbleError> =
            value?.let { success(it) } ?: error(fail())

        @Suppress("UNCHECKED_CAST")
        inline fun <V : Any, E : AbleError> of(f: () -> V): AbleResult<V, E> =
            try {
                success(f())
            } catch (e: Exception) {
                error(AbleError.GenericError("", e)) as AbleResult<V, E>
            }
    }
}

/**
 * The value of a success, or [default] for a failure.
 */
fun <V> AbleResult<V, AbleError>.getOrElse(default: V): V = fold({ this }, { default })
