/*
 * Turns an array of one-character EditTexts into a single PIN field. Typing moves focus forward,
 * delete on an empty box clears the previous one and steps back, and text as long as the array is
 * spread one character per box. Focus is moved by switching isFocusableInTouchMode off on the box
 * being left and on for the target in setFocus, which also records focusPosition for enable. A
 * single character in the last box fires onPinCompleted, while out-of-order or overlong input
 * calls reset. Hints and content descriptions carry position labels, which the error-hint methods
 * replace and restore.
 */
package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.pelderix.juno.R

@SuppressLint("LogNotTimber")
@Keep
class PinViewHelper(
    private val editTexts: Array<EditText>,
    private val contentDescriptionValue: String = "",
) {
    /**
     * Index last passed to setFocus; starts at 0 and is re-focused by enable.
     */
    private var focusPosition = 0
    /**
     * Invoked only from the last box's afterTextChanged when that box holds exactly one character;
     * null means completion is ignored.
     */
    var onPinCompleted: (() -> Unit)? = null

    init {
        // Only an accessibility manager that reports it is disabled locks every box and focuses
        // the first one; a null manager skips this step. editTexts[0] requires a non-empty array.
        val accessibilityManager =
            editTexts[0].context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (accessibilityManager?.isEnabled == false) {
            removeFocusInTouchMode()
            setFocus(0)
        }
        editTexts.forEachIndexed { index, editText ->

            editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Log.d(
                        TAG,
                        "onTextChanged() called index = $index, length = ${s.length}"
                    )
                    // Text as long as the box count (e.g. four characters in one of four boxes) is
                    // split one character per box, and setSelection(1) puts each cursor after its
                    // character.
                    if (s.length == editTexts.size) {
                        for (i in editTexts.indices) {
                            editTexts[i].setText(s[i].toString())
                            editTexts[index].isFocusableInTouchMode = false
                            editTexts[i].setSelection(1)
                            editTexts[index].hint =
                                getContentDescription(index, contentDescriptionValue)
                        }
                    } else if (editTexts[index].text.length == 1 && index < editTexts.size - 1) {
                        editTexts[index].isFocusableInTouchMode = false
                        setFocus(index + 1)
                        editTexts[index].hint = getContentDescription(index, contentDescriptionValue)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    Log.d(TAG, "afterTextChanged() called index = $index, length = ${s.length}")
                    // Text in a box while an earlier box is empty (e.g. box 3 filled with box 2
                    // empty) clears everything.
                    if (editTexts[index].text.isNotEmpty() && hasPreviousEmptyTextFields(index)) {
                        reset()
                    } else if (index == editTexts.size - 1) {
                        if (editTexts[editTexts.size - 1].text.length == 1) {
                            onPinCompleted?.invoke()
                        } else if (editTexts[index].text.length == 2) {
                            clearOnNewNumber(s[1].toString())
                        } else if (editTexts[index].text.length > 2 && editTexts[index].text.length != 6) {
                            this@PinViewHelper.reset()
                        }
                    } else if (editTexts[index].text.length > 1) {
                        this@PinViewHelper.reset()
                    }
                }
            })
            // Delete on an empty box other than the first clears the previous box, moves back to
            // it and consumes the event. Every other key event clears this box's hint and is
            // passed on.
            editText.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (index > 0 && editTexts[index].text.isEmpty()) {
                            editTexts[index].isFocusableInTouchMode = false
                            editTexts[index - 1].text.clear()
                            editTexts[index - 1].hint = ""
                            setFocus(index - 1)
                            return@setOnKeyListener true
                        }
                    }
                }
                editTexts[index].hint = ""
                return@setOnKeyListener false
            }
            editText.setOnClickListener {
                showKeyboardWithDelay(it as EditText)
            }
            // Each box gets a fixed label from the name, its 1-based position and the box count.
            editText.contentDescription = getContentDescription(index, contentDescriptionValue)
        }
    }

    /**
     * Returns false for index 0, because the range before it is empty.
     */
    private fun hasPreviousEmptyTextFields(index: Int): Boolean {
        for (i in 0 until index) {
            if (editTexts[i].text.isEmpty()) {
                return true
            }
        }
        return false
    }

    private fun removeFocusInTouchMode() {
        editTexts.forEach { editText ->
            editText.isFocusableInTouchMode = false
        }
    }

    /**
     * Empties all boxes and writes newNumber into box 0. That setText re-enters box 0's watcher,
     * which sees one character and moves focus to box 1.
     */
    private fun clearOnNewNumber(newNumber: String) {
        editTexts.forEach { editText ->
            editText.text.clear()
            editText.hint = ""
        }
        editTexts[0].setText(newNumber)
        editTexts[0].isFocusableInTouchMode = false
        editTexts[editTexts.size - 1].isFocusableInTouchMode = false
    }

    /**
     * Focusability is switched on before requestFocus, because a view that cannot take focus in
     * touch mode does not get it there.
     */
    private fun setFocus(focusPos: Int) {
        Log.d(TAG, "setFocus() called focus pos = $focusPos")
        editTexts[focusPos].isFocusableInTouchMode = true
        editTexts[focusPos].requestFocus()
        focusPosition = focusPos
    }

    fun enable(enable: Boolean) {
        Log.d(TAG, "enable() called enable = $enable")
        for (i in editTexts.indices) {
            editTexts[i].isEnabled = enable
        }
        // Refocuses the last box given focus, so re-enabling resumes where entry stopped.
        editTexts[focusPosition].requestFocus()
    }

    /**
     * Clearing fires each watcher with empty text, which matches none of its branches, so only
     * setFocus(0) moves focus.
     */
    fun reset() {
        for (i in editTexts.indices) {
            editTexts[i].text.clear()
            editTexts[i].hint = ""
            editTexts[i].isEnabled = true
            editTexts[i].isFocusableInTouchMode = false
        }
        setFocus(0)
    }

    companion object {
        private const val TAG = "PinViewHelper"
    }

    /**
     * Fills the label resource with the name, a 1-based position and the total, e.g. index 2 of 4
     * gives 3 and 4.
     */
    private fun getContentDescription(index: Int, name: String): String {
        return editTexts[index].context.getString(
            R.string.pin_view_helper_content_description,
            name,
            index + 1,
            editTexts.size
        )
    }

    /**
     * Every box's hint gets the error label followed by the resolved error message.
     */
    fun setErrorMessageHint(@StringRes stringResErrorMessage: Int) {
        editTexts.forEachIndexed { index, editText ->
            with(editTexts[index].context) {
                editText.hint = this.getString(
                    R.string.pin_view_helper_error_content_description,
                    contentDescriptionValue,
                    index + 1,
                    editTexts.size,
                    this.getString(stringResErrorMessage)
                )
            }
        }
    }

    /**
     * Only boxes holding text get their position label back; empty boxes keep the error hint.
     */
    fun clearErrorMessageHint() {
        editTexts.forEachIndexed { index, editText ->
            val context = editTexts[index].context
            if (editText.text.isNotEmpty()) {
                editText.hint = context.getString(
                    R.string.pin_view_helper_content_description,
                    contentDescriptionValue,
                    index + 1,
                    editTexts.size
                )
            }
        }
    }
}
