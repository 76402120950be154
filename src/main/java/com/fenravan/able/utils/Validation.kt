/*
 * Collects the errors of the Failure results passed in, in argument order; hasFailure is computed
 * once, at construction.
 */
package com.fenravan.able.utils

class Validation<E: AbleError>(vararg resultSequence: AbleResult<*,out E>) {

    val failures: List<E> =
        resultSequence
            .filterIsInstance<AbleResult.Failure<*>>()
            .map { it.ableError as E }
    val hasFailure: Boolean = failures.isNotEmpty()
}
