/*
 * Declares one callback, handleClick, for objects that react to a click.
 */
package com.pelderix.juno.util.components

import androidx.annotation.Keep

@Keep
interface ButtonListener {
    fun handleClick()
}
