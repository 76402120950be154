package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this type. Sealed lets a when over the
 * subtypes be exhaustive with no else branch.
 */
@Keep
sealed class ADTError {
    abstract val errorModel: ErrorModel
    /**
     * Each subtype defaults this to errorModel.formattedMessage, read once at construction. It is
     * a data class property, so it counts in equals, and copy(errorModel = x) keeps the old
     * message unless message is passed too.
     */
    abstract val message: String

    /**
     * Every server error case extends this, so new cases make existing exhaustive when blocks fail
     * to compile until handled.
     */
    @Keep
    sealed class ADTServerErrors : ADTError() {

        /** Error case if login failed on server end. */
        data class LoginFailed(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if maximum login attempt has reached on server end. */
        data class MaxLoggingAttemptsReached(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if maximum verification attempt has reached on server end. */
        data class VerificationAttemptsExceeded(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if invalid verification code. */
        data class InvalidVerificationCode(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if access is not authorized on server end. */
        data class AccessNotAuthorized(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if authorization required on server end. */
        data class AuthorizationRequired(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /** Error case if pin is invalid on server end. */
        data class InvalidPin(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()

        /**
         * Error case if invalid duration.
         */
        data class InvalidDuration(
                override val errorModel: ErrorModel,
                override val message: String = errorModel.formattedMessage) : ADTServerErrors()
    }
}
