/*
 * Holds one immutable token string, and as a plain class it compares by reference.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
class ApiToken(
    val apiToken: String
)
