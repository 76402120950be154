/*
 * Holds four margins. horizontal() adds left and right, so 8 and 12 give 20.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
data class Margins(
    val leftMargin: Int,
    val topMargin: Int,
    val rightMargin: Int,
    val bottomMargin: Int
){
    fun horizontal(): Int = leftMargin + rightMargin
}
