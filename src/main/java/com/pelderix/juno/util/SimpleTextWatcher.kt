/*
 * Subclasses override only the TextWatcher callbacks they need while the others ignore edits; text
 * arguments are nullable, so overrides should check them.
 */
package com.pelderix.juno.util

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.Keep

/** A simple do-nothing implementation of [android.text.TextWatcher] */
@Keep
open class SimpleTextWatcher : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
