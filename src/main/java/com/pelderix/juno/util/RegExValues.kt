/*
 * Holds validation patterns for full names, phone numbers, emails and letter or alphanumeric
 * input. The first three are mutable strings and the last three are compiled Regex objects.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep

@Keep
object RegExValues {
    /**
     * Needs two or more words, each at least two letters, apostrophes or hyphens long, with Latin
     * accented letters allowed.
     */
    var fullNameValidator = "^ *[A-Za-zÀ-ÖØ-öø-ÿ'-]{2,}( +[A-Za-zÀ-ÖØ-öø-ÿ'-]{2,})+ *$"
    var phoneNumberValidator = "(\\+?1|\\+?\\(\\+?1\\))?[\\s.-]?[(]?\\d{3}[)]?[\\s.-]?\\d{3}[\\s.-]?\\d{4}"
    var emailValidator = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
        "\\@" +
        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
        "(" +
        "\\." +
        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
        ")+"
    val noSpecialCharacters = Regex("[a-zA-Z ]+")
    val isAlphanumeric = Regex("[a-zA-Z0-9 ]+")
    val isAlphanumericWithApostrophes = Regex("[a-zA-Z0-9 ']+")
}
