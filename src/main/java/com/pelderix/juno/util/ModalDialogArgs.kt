/*
 * Arguments for a modal dialog, where the subtitle can be an Int or a String. Each secondary
 * constructor calls the primary one and then sets one subtitle field, leaving the other null. The
 * primary constructor leaves both subtitle fields null.
 */
package com.pelderix.juno.util

data class ModalDialogArgs(
    var title: Int,
    var action: Int? = null,
    var hasClose: Boolean = false,
    var icon: Int,
    val showKeyboardWhenDismissed: Boolean = false
) {
    /**
     * These fields are declared in the body, so the data class equals, hashCode, copy and toString
     * ignore them. A copy() drops the subtitle.
     */
    var subTitleInt: Int? = null
    var subTitleString: String? = null
    /**
     * Kotlin picks this overload or the next one by the type of the subtitle argument.
     */
    constructor(
        title: Int,
        subTitleInt: Int,
        action: Int? = null,
        hasClose: Boolean = false,
        icon: Int,
        showKeyboardWhenDismissed: Boolean = false
    ) : this(
        title = title,
        action = action,
        hasClose = hasClose,
        icon = icon,
        showKeyboardWhenDismissed = showKeyboardWhenDismissed,
        ) {
        this.subTitleInt = subTitleInt
    }
    constructor(
        title: Int,
        subTitleString: String,
        action: Int? = null,
        hasClose: Boolean = false,
        icon: Int,
        showKeyboardWhenDismissed: Boolean = false
    ) : this(
        title = title,
        action = action,
        hasClose = hasClose,
        icon = icon,
        showKeyboardWhenDismissed = showKeyboardWhenDismissed,
    ) {
        this.subTitleString = subTitleString
    }
}
