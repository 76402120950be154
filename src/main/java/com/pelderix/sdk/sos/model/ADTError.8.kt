package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

// Base of the SDK errors; every error pairs an error model with a message.
@Keep
sealed class ADTError {
    abstract val message: String
    abstract val errorModel: ErrorModel

    /**
     * Sealed, so a when over the server errors can be exhaustive, and every such when must be
     * updated whenever a case is added.
     */
    @Keep
    sealed class ADTServerErrors : ADTError() {

        /**
         * The message defaults to errorModel.formattedMessage, read once at construction. A caller
         * may pass its own text instead, and because these are data classes the message counts
         * toward equality and is carried over by copy().
         */
        data class GroupFull(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class InvalidCode(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class CodeExpired(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class CodeUsed(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class AlreadyInGroup(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class GroupsLimitExceeded(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class GroupNoLongerExist(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class GroupAccessRestricted(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()

        data class SpotFull(
            override val errorModel: ErrorModel,
            override val message: String = errorModel.formattedMessage,
        ) : ADTServerErrors()
    }
}
