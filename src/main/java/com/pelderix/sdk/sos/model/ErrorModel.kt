/*
 * Turns a server error, given as an error code plus the name of the field it concerns, into a
 * readable message and then into an ADTError. The formattedMessage getter picks one lookup helper
 * by fieldName, and that helper matches errorCode against names from ServerErrorCodes. When
 * nothing matches, it builds a raw "fieldName:  errorCode" string. The adtError getter then
 * matches on that message text, not on the codes, so each message string in the helpers must stay
 * identical to its case in adtError. Both values are computed afresh on every read, and nothing is
 * cached.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorModel(
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("fieldName")
    val fieldName: String,
) {
    // if recovery returns them as field error or phrase

    private fun getRecoveryErrorMessage(): String? {
        // Any code not listed returns null, and formattedMessage then falls back to the raw field
        // and code text.
        return when(errorCode) {
            ServerErrorCodes.InvalidState.name -> {
                "Invalid state"
            }
            ServerErrorCodes.RecoveryFailed.name -> {
                "Recovery failed"
            }
            ServerErrorCodes.MaxRecoveryAttemptsReached.name -> {
                "Max recovery attempts reached"
            }
            else -> {
                null
            }
        }
    }

    // if verification code  returns them as field error or phrase
    private fun getVerificationCodeErrorMessage(): String? {
    return when(errorCode) {
        ServerErrorCodes.VerificationAttemptsExceeded.name -> {
            "Verification Attempts Exceeded"
        }
        // Invalid is shared across fields: here it gives "Invalid verification code", under
        // Authorization it gives "Access not authorized" and under currentPin it gives "Invalid
        // Pin", so the field decides the meaning.
        ServerErrorCodes.Invalid.name -> {
            "Invalid verification code"
        }
        else -> {
            null
        }
    }
    }

    // if authorization  returns them as field error or phrase
    private fun getAuthorizationErrorMessage(): String? {
        // Only Invalid and Required are mapped for this field, and each text must match its
        // adtError case exactly.
        return when(errorCode) {
            ServerErrorCodes.Invalid.name -> {
                "Access not authorized"
            }
            ServerErrorCodes.Required.name -> {
                "Authorization required"
            }
            else -> {
                null
            }
        }
    }

    // if registration  returns them as field error or phrase
    private fun getRegistrationErrorMessage(): String? {
        return when(errorCode) {
            ServerErrorCodes.RateLimitExceeded.name -> {
                "Registration rate limit exceeded"
            }
            else -> {
                null
            }
        }
    }

    // if current pin  returns them as field error or phrase
    private fun getCurrentPinErrorMessage(): String? {
        return when(errorCode) {
            ServerErrorCodes.Invalid.name -> {
                "Invalid Pin"
            }

            else -> {
                null
            }
        }
    }

    // if profile  returns them as field error or phrase
    private fun getProfileErrorMessage(): String? {
        return when(errorCode) {
            // Required also appears under Authorization with different text; here it yields the
            // message that adtError turns into ProfileNeedsToBeCreated.
            ServerErrorCodes.Required.name -> {
                "Profile Required"
            }

            else -> {
                null
            }
        }
    }

    // if tracking  returns them as field error or phrase
    private fun getTrackingErrorMessage(): String? {
        return  when(errorCode) {
            ServerErrorCodes.SessionAlreadyInProgress.name -> {
                "Session Already In Progress"
            }
            ServerErrorCodes.NoActiveSession.name -> {
                "No Active Session"
            }
            else -> {
                null
            }
        }
    }

    // if Duration returns them as field error or phrase
    private fun getDurationErrorMessage(): String? {
        return  when(errorCode) {
            ServerErrorCodes.Min.name -> {
                "Invalid duration, min duration is 1 minute"
            }
            else -> {
                null
            }
        }
    }

    // if device verification returns them as field error or phrase
    private fun getDeviceVerificationErrorMessage(): String? {
        return when(errorCode) {
            ServerErrorCodes.Failed.name -> {
                "Device verification failed"
            }

            else -> {
                null
            }
        }
    }

    // if voice activation Phrase  returns them as field error or phrase
    private fun getVoiceActivationPhraseError(): String? {
        return when(errorCode) {
            ServerErrorCodes.ExcludedWordsNotAllowed.name -> {
                "Oops! No naughty words or distress commands like help, fire, or stop"
            }
            ServerErrorCodes.NameNotAllowed.name -> {
                "Oops! Please choose a phrase that doesn\u2019t include your name."
            }
            ServerErrorCodes.MultipleWordsRequired.name -> {
                "Oops! Please use more than one word."
            }
          ServerErrorCodes.SpecialCharactersNotAllowed.name -> {
              "Oops! Special characters aren\u2019t allowed"
          }
            else -> {
                null
            }
        }
    }

    // if group or other  errors returns them as field error or phrase
    private fun getGroupError(): String? {
        // Reached from both the maxGroupMembers and accountId fields. limitExceeded gives "Group
        // is full" here, "Spots full" in getSpotError and "Groups limit reached." in
        // getGroupsErrors, so fieldName alone decides which limit is meant.
        return when(errorCode) {
            // These lower-case names differ in style from the capitalized ones above; matching is
            // case-sensitive, so the spelling must follow ServerErrorCodes exactly.
            ServerErrorCodes.limitExceeded.name -> {
                "Group is full"
            }
            ServerErrorCodes.memberAccessRestricted.name -> {
                "You don't have permission to do that"
            }
            else -> {
                null
            }
        }
    }

    // if spot errors returns them as field error or phrase
    private fun getSpotError(): String? {
        return when(errorCode) {
            // Same limitExceeded code as getGroupError, reached only through maxSpotsInGroup, and
            // giving the text that adtError maps to SpotFull.
            ServerErrorCodes.limitExceeded.name -> {
                "Spots full"
            }

            else -> null
        }
    }

    // if RAT code returns them as field error or phrase. Most likely
    //due to code being already used or user being a member of the group
    private fun getCodeErrors(): String? {
        return when(errorCode) {
            ServerErrorCodes.duplicateAccountPerGroup.name -> {
                "Looks like you\u2019re already a member of this group."
            }

            ServerErrorCodes.inviteExpired.name -> {
                "This code has expired. Please request a new code."
            }

            ServerErrorCodes.inviteReused.name -> {
                "This code has already been used. Please request a new code."
            }

            // invalid in lower case is a different name from the Invalid used by the verification,
            // authorization and pin lookups; each helper recognizes only the spelling it lists.
            ServerErrorCodes.invalid.name -> {
                "The code you have entered is invalid."
            }

            else -> null
        }
    }

    // if groups errors returns them as field error or phrase. Most likely
    //due to the groups limit being reached or the group no longer existing
    private fun getGroupsErrors(): String? {
        // Shared by the maxGroups and groups fields, so both produce the same two messages.
        return when(errorCode) {
            ServerErrorCodes.limitExceeded.name -> "Groups limit reached."
            ServerErrorCodes.groupDoesNotExist.name -> "Looks like this group no longer exists"
            else -> null
        }
    }


    /**
     * Checks fieldName against each ServerErrorFieldNames name in order and stops at the first
     * equal one, so at most one helper runs. Fields listed twice (accountId with maxGroupMembers,
     * groups with maxGroups) reuse the same helper.
     */
    val formattedMessage: String
        get() {
            // The local holds whichever helper's result was chosen, not only recovery messages. It
            // is null when the field is not listed or the helper did not recognize the code.
            val recoveryError = if (fieldName == ServerErrorFieldNames.Recovery.name) {
                getRecoveryErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.verificationCode.name) {
                getVerificationCodeErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.Authorization.name) {
                getAuthorizationErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.Registration.name) {
                getRegistrationErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.currentPin.name) {
                getCurrentPinErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.profile.name) {
                getProfileErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.tracking.name) {
                getTrackingErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.durationInMinutes.name) {
                getDurationErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.DeviceVerification.name) {
                getDeviceVerificationErrorMessage()
            } else if (fieldName == ServerErrorFieldNames.voiceActivationPhrase.name) {
                getVoiceActivationPhraseError()
            } else if (fieldName == ServerErrorFieldNames.maxGroupMembers.name) {
                getGroupError()
            } else if (fieldName == ServerErrorFieldNames.accountId.name) {
                getGroupError()
            }  else if (fieldName == ServerErrorFieldNames.maxSpotsInGroup.name) {
                getSpotError()
            } else if (fieldName == ServerErrorFieldNames.code.name) {
                getCodeErrors()
            }else if (fieldName == ServerErrorFieldNames.maxGroups.name) {
                getGroupsErrors()
            }else if (fieldName == ServerErrorFieldNames.groups.name) {
                getGroupsErrors()
            }
            else {
                null
            }
            // The fallback keeps both raw values, joined by a colon and two spaces: fieldName "x"
            // with errorCode "y" gives "x:  y", which matches no case in adtError and so becomes
            // Unknown.
            return recoveryError ?: "${fieldName}:  ${errorCode}"
        }

    /**
     * Maps by message text rather than by code, so changing a message in a helper without changing
     * its case here sends that error to Unknown. Each result wraps this ErrorModel, so callers
     * keep the raw code and field.
     */
    val adtError:ADTError
        get() {
            // Reads formattedMessage once per call; because that getter recomputes, each adtError
            // read repeats the whole field and code lookup.
            return when(formattedMessage) {
                // session & login errors
                "Profile Required" -> ADTError.ADTServerErrors.ProfileNeedsToBeCreated(this)
                "Recovery failed" -> ADTError.ADTServerErrors.LoginFailed(this)
                "Invalid state" -> ADTError.ADTServerErrors.LoginNotAvailable(this)
                "Invalid verification code" -> ADTError.ADTServerErrors.InvalidVerificationCode(this)
                "No Active Session" -> ADTError.ADTServerErrors.NoActiveTrackMe(this)
                "Registration rate limit exceeded" -> ADTError.ADTServerErrors.RegistrationLimit(this)
                "Max recovery attempts reached" -> ADTError.ADTServerErrors.MaxLoggingAttemptsReached(this)
                "Verification Attempts Exceeded" -> ADTError.ADTServerErrors.VerificationAttemptsExceeded(this)
                "Session Already In Progress" -> ADTError.ADTServerErrors.TrackMeInProgress(this)
                "You don't have permission to do that" -> ADTError.ADTServerErrors.GroupAccessRestricted(this)
                "Groups limit reached." -> ADTError.ADTServerErrors.GroupsLimitExceeded(this)
                "Looks like this group no longer exists" -> ADTError.ADTServerErrors.GroupNoLongerExist(this)
                "Group is full" -> ADTError.ADTServerErrors.GroupFull(this)
                "Spots full" -> ADTError.ADTServerErrors.SpotFull(this)
                "The code you have entered is invalid." -> ADTError.ADTServerErrors.InvalidCode(this)
                "Looks like you\u2019re already a member of this group." -> ADTError.ADTServerErrors.AlreadyInGroup(this)

               // error fields for Voice Activation
                "Oops! Please choose a phrase that doesn\u2019t include your name." -> ADTError.ADTServerErrors.NameNotAllowed(this)
                "Oops! No naughty words or distress commands like help, fire, or stop" -> ADTError.ADTServerErrors.ExcludedWordsNotAllowed(this)
                "Oops! Please use more than one word." -> ADTError.ADTServerErrors.MultipleWordsRequired(this)
                "Oops! Special characters aren\u2019t allowed" -> ADTError.ADTServerErrors.SpecialCharactersNotAllowed(this)
                "This code has already been used. Please request a new code." -> ADTError.ADTServerErrors.CodeUsed(this)
                "This code has expired. Please request a new code." -> ADTError.ADTServerErrors.CodeExpired(this)

                "Device verification failed" -> ADTError.ADTServerErrors.DeviceVerificationFailed(this)

                // authorization errors
                "Authorization required" -> ADTError.ADTServerErrors.AuthorizationRequired(this)
                "Access not authorized" -> ADTError.ADTServerErrors.AccessNotAuthorized(this)

                "Invalid Pin" -> ADTError.ADTServerErrors.InvalidPin(this)
               //  any message not matched above is treated as unknown
                else -> {
                    // Also catches the raw fallback text and any helper message that has no case
                    // above.
                    ADTError.ADTServerErrors.Unknown(this)
                }
        }
    }
}
