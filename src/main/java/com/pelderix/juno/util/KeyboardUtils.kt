/*
 * Helpers for the soft keyboard. Two of them show or hide it, and the others choose whether the
 * window makes room for it. On API 30 (R) and later, resizeScreenWhenKeyboardIsDisplayed turns off
 * decor fitting, so the app receives the insets itself. prepareToResizeWindow then pads the view
 * by the keyboard height. On older APIs the window soft-input mode does the work instead.
 */
package com.pelderix.juno.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Null input does nothing. The focus, cursor and show request run only after KEYBOARD_DELAY, when
 * the field can take focus.
 */
fun showKeyboardWithDelay(text: EditText?) {
    val imm = text?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    text?.postDelayed({
        text.requestFocus()
        text.setSelection(text.text?.length?:0)
        imm?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }, KEYBOARD_DELAY)
}

fun hideKeyboard(view: View?) {
    val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun prepareToResizeWindow(view: View?) {
    view?.setOnApplyWindowInsetsListener { _, insets ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Before R the padding is left as it is. The insets are returned unconsumed either
            // way, so child views still receive them.
            view.setPadding(0, 0, 0, insets.getInsets(WindowInsets.Type.ime()).bottom)
        }
        insets
    }
}

fun resizeScreenWhenKeyboardIsDisplayed(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On R and later this also hides the status bar. A swipe brings it back only for a moment.
        activity?.window?.setDecorFitsSystemWindows(false)
        activity?.window?.insetsController?.systemBarsBehavior =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
    }else{
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

fun notResizeScreenWhenKeyboardIsDisplayed(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity?.window?.setDecorFitsSystemWindows(true)
    }else{
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
