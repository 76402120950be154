/*
 * Holds the text, pixel size, colours, font and optional border colour that describe one avatar
 * image.
 */
package com.pelderix.juno.util

data class AvatarSpecs(
    val text: String,
    val width: Int,
    val height: Int,
    val backgroundColor: Int,
    val textSize: Int,
    val textColor: Int,
    val fontFamily: Int,
    val borderColor: Int? = null
)
