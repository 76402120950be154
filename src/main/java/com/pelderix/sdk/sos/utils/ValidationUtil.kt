/*
 * Validation helpers written as extension functions: string checks pair a full-match regex from
 * the constants above with length limits, list checks lowercase entries and test for a set
 * intersection, and date checks compare against the current time.
 */
package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

@Keep
const val emailValidator = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"

@Keep
const val voiceActivationPhraseValidator = "^ *[A-Za-z]{2,}( +[A-Za-z]{2,})+ *$"

@Keep
fun String.isValidEmail(): Boolean {
    // Pattern.matches needs the whole string to match; the 100-character cap is checked separately
    // because the regex alone allows longer input.
    return isNotEmpty() && Pattern.matches(emailValidator, this) && length <= 100
}

@Keep
fun String.isValidVerificationCode(): Boolean {
    return length == 6
}

fun String.isValidVoiceActivationPhrase(): Boolean {
    // Needs at least two space-separated words of two or more letters each, e.g. "open door"
    // passes, "hi" fails.
    return isNotEmpty() && Pattern.matches(voiceActivationPhraseValidator, this) && length <= 255
}

fun List<String>.containsAnyExactMatchCaseInsensitive(userAssignedDoorNames: List<String>): Boolean {
    val normalizedDoorNames = map { it.lowercase(Locale.US) }
    val normalizedUserAssignedDoorNames = userAssignedDoorNames.map { it.lowercase(Locale.US) }
    // Lowercasing with Locale.US makes the match case-insensitive; an empty list on either side
    // gives false.
    val existingDoorNames = normalizedDoorNames.intersect(normalizedUserAssignedDoorNames)
    return existingDoorNames.isNotEmpty()
}

fun List<String>.hasNumber(): Boolean {
    val normalizedDigits = DigitsDictionary.digits
    val normalizedUserAssignedDoorNames = map { it.lowercase(Locale.US) }
    // Only whole entries equal to an element of digits count.
    return normalizedUserAssignedDoorNames.intersect(normalizedDigits).isNotEmpty()
}

@Keep
fun String.isValidPINCode(): Boolean {
    return length == 4
}

@Keep
fun String.isValidPhoneNumber(): Boolean {
    var regex = "(\\+?1|\\+?\\(\\+?1\\))?" +
            "[\\s.-]?" +
            "[(]?" +
            "\\d{3}" +
            "[)]?" +
            "[\\s.-]?" +
            "\\d{3}" +
            "[\\s.-]?" +
            "\\d{4}"
    // The whole string must match, e.g. "+1 (555) 123-4567" passes.
    return regex.toRegex().matches(this)
}

@Keep
fun Date.isNotExpired(): Boolean {
    val now = Date()
    return after(now)
}

@Keep
fun Date.isExpired(): Boolean {
    val now = Date()
    // An instant equal to now counts as expired.
    return before(now) || this == now
}
