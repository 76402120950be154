/*
 * Helpers for ten-digit North American numbers: normalising input to bare digits, splitting digits
 * into display forms, and a watcher that rewrites an EditText as "+1 (xxx) xxx-xxxx" while typing.
 * The watcher records the cursor's distance from the end before each change and restores it after
 * reformatting. Its own setText calls trigger afterTextChanged again, which the edited flag
 * absorbs.
 */
package com.pelderix.juno.util

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.widget.EditText

import androidx.annotation.Keep

@Keep
fun formatPhoneNumber(s: String?): String {
    return if (s.isNullOrEmpty())
        ""
    else s.replace(Regex("\\D+"), "").trim().let {
        if (it.isNotEmpty() && it[0] == '1') {
            it.substring(1)
        } else {
            it
        }
    }
}

@Keep
fun formatPhoneNumberToDisplay(phoneNumber: String): String {
    // Anything after index 6 goes into the last block, so "5551234567" gives "555-123-4567".
    // Shorter input gives "".
    return if (phoneNumber.length < 10) "" else {
        val area = phoneNumber.substring(0, 3)
        val chunk = phoneNumber.substring(3, 6)
        val block = phoneNumber.substring(6)
        "$area-$chunk-$block"
    }
}

@Keep
fun applyFormatToPhoneNumber(phoneNumber: String): String {
    // Same split with parentheses: "5551234567" gives "(555) 123-4567".
    return if (phoneNumber.length < 10) "" else {
        val area = phoneNumber.substring(0, 3)
        val chunk = phoneNumber.substring(3, 6)
        val block = phoneNumber.substring(6)
        "($area) $chunk-$block"
    }
}

@Keep
fun phoneNumberFormattingTextWatcher(editText: EditText): PhoneNumberFormattingTextWatcher = object : PhoneNumberFormattingTextWatcher() {
    private var edited = false
    private var cursorComplement = 0
    private var backspacingFlag = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Characters after the cursor, kept so setSelection can put the cursor back at the same
        // distance from the end.
        cursorComplement = s.length - editText.selectionStart
        // true when characters are being removed
        backspacingFlag = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val string = s.toString().replace("[^\\d]".toRegex(), "").let {
            if (it.isNotEmpty() && it[0] == '1') {
                it.substring(1)
            } else {
                it
            }
        }
        // After a rewrite, setText re-enters this method with edited true. That nested pass only
        // clears the flag instead of formatting again.
        if (!edited) {
            // Deletions never reformat, so the user can erase through the inserted punctuation.
            // Example: digits "5551234" become "+1 (555) 123-4".
            if (string.length >= 7 && !backspacingFlag) {
                edited = true
                val phone = "+1 (${string.substring(0, 3)}) ${string.substring(3, 6)}-${string.substring(6)}"
                editText.setText(phone)
                setSelection()
            } else if (string.length >= 4 && !backspacingFlag) {
                edited = true
                val phone = "+1 (" + string.substring(0, 3) + ") " + string.substring(3)
                editText.setText(phone)
                setSelection()
            } else if (string.length == 1 && !backspacingFlag) {
                edited = true
                val phone = "+1 " + string.substring(0)
                editText.setText(phone)
                setSelection()
            }
        } else {
            edited = false
        }
    }

    private fun setSelection() {
        val length = editText.text!!.length
        // Clamped at 0 so a shorter new text cannot give a negative selection.
        val newSelection = (length - cursorComplement).coerceAtLeast(0)
        editText.setSelection(newSelection)
    }
}
