/*
 * A fixed set, so only whole lowercase words match: contains is case-sensitive, and compound forms
 * such as twenty-one are not members.
 */
package com.pelderix.sdk.sos.utils

/**
 * Lowercase English number words, matched against the words of a voice activation phrase.
 */
object DigitsDictionary {
    val digits: Set<String> = setOf(
        "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
        "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
        "nineteen", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety",
        "hundred", "thousand", "million", "billion"
    )
}
