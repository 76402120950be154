package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
sealed class ADTError {
    abstract val message: String

    @Keep
    sealed class Validation : ADTError() {
        data class InvalidVoiceActivationPhrase(override val message: String = "Invalid voice activation phrase") : Validation()
        data class EventOnGoing(override val message: String = "Emergency already in progress") : Validation()
        data class InvalidCode(override val message: String = "Code cannot be empty") : Validation()
        /**
         * The default message is built from fieldName once, at construction, so copy(fieldName =
         * ...) keeps the old message unless message is passed too.
         */
        data class EmptyString(val fieldName: String, override val message: String = " Field '$fieldName' cannot be empty") : Validation()
        data class GroupNotFound(override val message: String = "Group not found") : Validation()
        data class MemberNotFound(override val message: String = "Member not found") : Validation()
        data class MemberCannotRemoveOrLeave(override val message: String = "Member cannot be removed or leave group") : Validation()
    }
    @Keep
    sealed class ADTServerErrors : ADTError() {
        abstract val errorModel: ErrorModel

        /**
         * message defaults to errorModel.formattedMessage read at construction, and data-class
         * equality compares both fields, so a custom message makes otherwise identical errors
         * unequal.
         */
        data class Unknown(override val errorModel: ErrorModel, override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        data class RegistrationLimit(override val errorModel: ErrorModel, override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        data class LoginNotAvailable(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()
    }
}
