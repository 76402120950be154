/*
 * Classifies text: empty or whitespace-only input is UNVERIFIED, not INVALID. Otherwise the
 * untrimmed string must match isAlphanumericWithApostrophes.
 */
package com.pelderix.juno.util

object Validator {
    fun alphanumericWithApostrophes(string: String): InputEditTextState =
        when {
            string.trim().isEmpty() -> InputEditTextState.UNVERIFIED
            RegExValues.isAlphanumericWithApostrophes.matches(string) -> InputEditTextState.VALID
            else -> InputEditTextState.INVALID
        }
}
