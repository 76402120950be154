/*
 * Drives a row of single-character boxes so that typed entry keeps one box enabled and visible to
 * accessibility at a time. Typing in a box enables the next one, moves focus there and disables
 * the typed box. Pressing delete in an empty box clears the previous box and steps back. A single
 * character in the last box fires onPinCompleted, while a second one restarts entry with that
 * character in the first box. focusPosition, set by setFocus, tells enable() which box to toggle.
 */
package com.pelderix.juno.util

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import android.widget.EditText
import androidx.annotation.Keep

@Keep
class EditTextsViewHelper(private val editTexts: Array<EditText>) {

    /**
     * Index last passed to setFocus; enable() acts on this box.
     */
    private var focusPosition = 0

    /**
     * Called when the last box holds exactly one character.
     */
    var onPinCompleted: (() -> Unit)? = null

    /**
     * The array must not be empty, since setFocus(0) indexes it; every box after the first starts
     * disabled so entry begins at index 0.
     */
    init {
        setFocus(focusPosition)
        for (index in editTexts.indices) {
            if (index > 0) {
                editTexts[index].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                editTexts[index].isEnabled = false
            }

            editTexts[index].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Reads the box's own text rather than s; the last box is never disabled here,
                    // so it can take a second character.
                    if (editTexts[index].text.isNotEmpty()) {
                        if (index < editTexts.size - 1) {
                            editTexts[index + 1].isEnabled = true
                            editTexts[index + 1].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                            setFocus(index + 1)
                            editTexts[index].isEnabled = false
                            editTexts[index].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    } else {
                        // An empty box, for example after a clear, is enabled again; clearing the
                        // previous box on delete relies on this.
                        editTexts[index].isEnabled = true
                        editTexts[index].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Only the last box acts here. Example: with "3" in it, typing 7 gives "37",
                    // so "7" is taken from index 1 onward and entry restarts with it.
                    if (index == editTexts.size - 1) {
                        when {
                            editTexts[editTexts.size - 1].text.length == 1 -> {
                                onPinCompleted?.let { it() }
                            }
                            editTexts[editTexts.size - 1].text.length == 2 -> {
                                val number = s.subSequence(1, s.length).toString()
                                clearOnNewNumber(number)
                            }
                        }
                    }
                }
            })

            editTexts[index].setOnKeyListener { _, keyCode, event ->
                if (event != null) {
                    // Key-down of delete in a non-first box that is already empty goes back one
                    // box.
                    if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL) && (index > 0)) {
                        if (editTexts[index].text.isEmpty()) {
                            // Clearing fires the previous box's watcher with empty text, which
                            // enables that box before focus moves to it.
                            editTexts[index - 1].text.clear()
                            setFocus(index - 1)
                            editTexts[index].isEnabled = false
                            editTexts[index].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            // Returns true to consume the key so it gets no further handling;
                            // every other key returns false.
                            return@setOnKeyListener true
                        }
                    }
                    return@setOnKeyListener false
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Each clear re-enables its box through the watcher. setText on box 0 then enables box 1,
     * focuses it and disables box 0, and the loop disables boxes from index 2 onward, leaving only
     * box 1 enabled.
     */
    private fun clearOnNewNumber(s: String) {
        editTexts.forEach { it.text.clear() }
        editTexts[0].setText(s)
        for (index in 2 until editTexts.size) {
            editTexts[index].isEnabled = false
            editTexts[index].importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        }
    }

    fun setFocus(index: Int) {
        editTexts[index].requestFocus()
        focusPosition = index
    }

    fun enable(bool: Boolean) {
        editTexts[focusPosition].isEnabled = bool
        editTexts[focusPosition].requestFocus()
        editTexts[focusPosition].importantForAccessibility = if (bool) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Clearing re-enables each box through the watcher, so each is disabled right after.
     * enable(true) then re-enables box 0 and requests focus again, since setFocus(0) ran while
     * that box could be disabled.
     */
    fun reset() {
        setFocus(0)
        editTexts.forEach {
            it.text.clear()
            it.isEnabled = false
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        enable(true)
    }

}
