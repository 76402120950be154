/*
 * A two-valued answer, IN_CRASH or NO_CRASH, whose constants @Keep protects from code shrinking.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class AccidentConfirmationType {
    IN_CRASH, NO_CRASH
}
