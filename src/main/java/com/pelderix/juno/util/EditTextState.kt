/*
 * Enum of four states; @Keep stops code shrinking from removing or renaming it.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
enum class EditTextState {
    VALID, EDITING, UNVERIFIED, VERIFIED
}
