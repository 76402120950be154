/*
 * Data-binding adapters that turn a validation state into an EditText's look: a background
 * drawable plus an optional end-side icon. Each adapter picks both drawables in one `when`, then
 * applies them in the same order: background first, then the compound drawables. The
 * "editTextState" adapter also switches the field between enabled and disabled, and can move the
 * cursor and focus. A TextView overload shares that attribute but only writes an accessibility
 * description. A null state falls into each `else` branch, just like any unlisted value.
 */
package com.pelderix.juno.util

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelderix.juno.R

@Keep
@BindingAdapter("state")
fun formatInputText(editText: EditText, state: InputEditTextState?) {
    val context = editText.context
    val backgroundRef: Int
    val endRef: Int?
    when (state) {
        InputEditTextState.INVALID -> {
            backgroundRef = R.drawable.edit_text_new_error
            endRef = R.drawable.ic_wrong_entry
        }
        InputEditTextState.VALID -> {
            backgroundRef = R.drawable.edit_text_new_checked
            endRef = R.drawable.ic_checkmark_small
        }
        InputEditTextState.DISABLED -> {
            backgroundRef = R.drawable.edit_text_new_disabled
            endRef = null
        }
        else -> {
            backgroundRef = R.drawable.edit_text_new
            endRef = null
        }
    }
    editText.background = ContextCompat.getDrawable(context, backgroundRef)
    val end = endRef?.let { ContextCompat.getDrawable(context, it) }
    // Null is passed for start, top and bottom, so any drawables set there in the layout are
    // removed. The relative call puts the icon on the right in left-to-right layouts and on the
    // left in right-to-left ones.
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
}

@Keep
@BindingAdapter("simpleEditTextState")
fun formatEditText(editText: EditText, state: InputEditTextState?) {
    val context = editText.context
    val backgroundRef: Int
    val endRef: Int?
    when (state) {
        InputEditTextState.INVALID -> {
            backgroundRef = R.drawable.edit_text_new_error_fine_line
            endRef = R.drawable.ic_wrong_entry
        }
        InputEditTextState.VALID -> {
            backgroundRef = R.drawable.edit_text_new_checked_fine_line
            endRef = R.drawable.ic_checkmark_small
        }
        else -> {
            backgroundRef = R.drawable.edit_text_search
            endRef = null
        }
    }
    editText.background = ContextCompat.getDrawable(context, backgroundRef)
    val end = endRef?.let { ContextCompat.getDrawable(context, it) }
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
    // Must run after the background is set, because a new background can change the view's
    // padding. This zeroes left, top and bottom and reserves padding_24, rounded down to whole
    // pixels, on the right for the icon.
    editText.setPadding(0,0,context.resources.getDimension(R.dimen.padding_24).toInt(),0)
}

@Keep
@BindingAdapter("editTextState")
fun formatEditText(editText: EditText, state: EditTextState?) {
    val context = editText.context
    val backgroundRef: Int
    val endRef: Int?
    when (state) {
        EditTextState.VALID -> {
            editText.isEnabled = true
            backgroundRef = R.drawable.edit_text_new_checked
            endRef = R.drawable.ic_checkmark_small
        }
        EditTextState.VERIFIED -> {
            editText.isEnabled = false
            backgroundRef = R.drawable.edit_text_new
            endRef = R.drawable.ic_verified
        }
        EditTextState.UNVERIFIED -> {
            editText.isEnabled = false
            backgroundRef = R.drawable.edit_text_new
            endRef = R.drawable.ic_unverified
        }
        else -> {
            editText.isEnabled = true
            // put the cursor at the end of the text and focus the field
            editText.setSelection(editText.text?.length ?: 0)
            editText.requestFocus()
            backgroundRef = R.drawable.edit_text_new
            endRef = null
        }
    }
    editText.background = ContextCompat.getDrawable(context, backgroundRef)
    val end = endRef?.let { ContextCompat.getDrawable(context, it) }
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
}

@Keep
@BindingAdapter("editTextState")
fun formatEditText(textView: TextView, state: EditTextState?) {
    state?.let {
        textView.contentDescription = "${it.name} ${textView.text}"
    }
}
