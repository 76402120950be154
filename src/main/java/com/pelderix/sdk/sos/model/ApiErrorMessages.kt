/*
 * Fixed message texts gathered in one object. Because each is a const val, it is inlined at
 * compile time into the code that reads it, so a changed text reaches other modules only after
 * they are recompiled. Any String equality check against these texts is exact and case-sensitive.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
object ApiErrorMessages {
    const val SPECIAL_CHARACTERS_NOT_ALLOWED = "Oops! Special characters aren\u2019t allowed"
    const val INVALID_DURATION = "Invalid duration, min duration is 1 minute"
    const val LOGGING_FAILED = "Recovery failed"
    const val INVALID_VERIFICATION_CODE = "Invalid verification code"
    const val MAX_LOGGING_ATTEMPTS_REACHED = "Max recovery attempts reached"
    const val AUTHORIZATION_REQUIRED = "Authorization required"
    const val TRACKING_SESSION_IN_PROGRESS = "Session Already In Progress"
    const val ALREADY_ON_GROUP = "Looks like you’re already a member of this group."
    const val SPOT_LIMIT_EXCEEDED = "Spots full"
    const val INVALID_CODE = "The code you have entered is invalid."
    const val GROUP_LIMIT_EXCEEDED = "Group is full"
    const val REGISTRATION_LIMIT_EXCEEDED = "Registration rate limit exceeded"
    const val EXCLUDED_WORDS_NOT_ALLOWED = "Oops! No naughty words or distress commands like help, fire, or stop"
    const val MULTIPLE_WORDS_REQUIRED = "Oops! Please use more than one word."
    const val NAME_NOT_ALLOWED = "Oops! Please choose a phrase that doesn’t include your name."
    const val GROUP_NO_LONGER_EXIST = "Looks like this group no longer exists"
    /**
     * This text uses a plain ASCII apostrophe, so it differs character for character from the
     * curly form used elsewhere.
     */
    const val ACCESS_RESTRICTED = "You don't have permission to do that"
    const val GROUPS_LIMIT_REACHED = "Groups limit reached."
    const val ACCESS_NOT_AUTHORIZED = "Access not authorized"
    const val DEVICE_VERIFICATION_FAILED = "Device verification failed"
    const val VERIFICATION_ATTEMPTS_EXCEEDED = "Verification Attempts Exceeded"

    const val PROFILE_NEEDS_TO_BE_CREATED = "Profile Required"
    const val NO_ACTIVE_SESSION = "No Active Session"
    const val LOGGING_NOT_AVAILABLE = "Invalid state"
    const val INVALID_PIN = "Invalid Pin"
    const val CODE_EXPIRED = "This code has expired. Please request a new code."
    /**
     * The value is split over two lines only for length and is still a single compile-time
     * constant.
     */
    const val CODE_ALREADY_USED =
        "This code has already been used. Please request a new code."
}
