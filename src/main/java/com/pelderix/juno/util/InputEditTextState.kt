/*
 * Four input states; @Keep stops code shrinking from removing or renaming them.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
enum class InputEditTextState {
	VALID, INVALID, UNVERIFIED, DISABLED
}
