package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep

/**
 * Pattern for a ten digit phone number with an optional leading country code 1.
 */
@Keep
const val phoneNumberRegex = """(\+?1|\+?\(\+?1\))?[\s.-]?[(]?\d{3}[)]?[\s.-]?\d{3}[\s.-]?\d{4}"""

/**
 * matches needs the whole string to fit the pattern, so extra text before or after fails.
 */
@Keep
fun phoneNumberValidator(phoneNumber: String) =
    Regex(phoneNumberRegex).matches(phoneNumber)

// TODO: this is not great for international numbers
@Keep
fun String?.formatPhoneNumber(): String {

    // Null or empty input gives an empty string.
    if (this.isNullOrEmpty()) return ""

    // Remove any characters that are not digits
    var validPhone = this.replace(Regex("\\D+"), "").trim()

    // Remove 1 from the front of the string
    if (validPhone.isNotEmpty() && validPhone[0] == '1') validPhone = validPhone.substring(1)

    // Only one leading 1 is dropped: "+1 (555) 123-4567" gives "5551234567".
    return validPhone
}
