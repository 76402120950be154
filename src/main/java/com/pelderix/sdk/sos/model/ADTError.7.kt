package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
sealed class ADTError {

    // Server error subtypes. Each carries an error model and a message, which
    // defaults to the model's formatted message.
    @Keep
    sealed class ADTServerErrors : ADTError() {

        /**
         * The default message is read once, at construction. Data equality compares model and
         * message, so a custom message makes otherwise equal errors unequal.
         */
        data class TrackMeInProgress(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class NoActiveTrackMe(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class ProfileNeedsToBeCreated(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class DeviceVerificationFailed(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class SpecialCharactersNotAllowed(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class ExcludedWordsNotAllowed(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class NameNotAllowed(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()

        data class MultipleWordsRequired(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage
        ) : ADTServerErrors()
    }
}
