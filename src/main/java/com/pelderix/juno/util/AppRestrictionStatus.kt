/*
 * Possible outcomes of an app restriction check.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
enum class AppRestrictionStatus {
    FEATURE_NOT_AVAILABLE,
    ERROR,
    DISABLED,
    ENABLED
}
