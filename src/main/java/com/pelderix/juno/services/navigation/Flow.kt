/*
 * Common contract for navigation flows: start, back, end, and a switch that says whether back is
 * allowed.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface Flow {

    fun start()

    fun back()

    fun end()

    fun isBackEnabled() : Boolean

    fun setBackEnabled(isBackEnabled: Boolean)

}
