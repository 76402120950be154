package com.pelderix.sdk.sos.utils

import com.pelderix.sdk.sos.model.ADTError

/**
 * Combines several [ADTResult]s and determines if any contain [ADTError]s, and which have errors.
 */
class Validation<E : ADTError>(vararg resultSequence: ADTResult<*, E>) {
    /**
     * Keeps the errors of Failure results in argument order; successful results are skipped.
     */
    val failures = resultSequence.asSequence().filterIsInstance<ADTResult.Failure<*, E>>()
        .map { it.error }.toList()
    val hasFailure = failures.isNotEmpty()
}
