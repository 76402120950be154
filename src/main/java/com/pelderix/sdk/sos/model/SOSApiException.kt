/*
 * Throwable that carries a message, given directly or taken from an ADTError.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
class SOSApiException : Throwable {
    constructor(message: String?) : super(message)

    constructor(error: ADTError) : this(error.message)
}
