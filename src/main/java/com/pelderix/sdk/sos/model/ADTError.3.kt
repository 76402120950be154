package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
/**
 * Error model to be passed from SDK to calling application
 */
sealed class ADTError {
    /**
     * Each subclass gives this a default text that a caller may replace. Because the subclasses
     * are data classes, two errors of the same type but with different messages are not equal.
     */
    abstract val message: String

    /**
     * Only the subclasses declared with ": SessionError()" are SessionError instances. The others
     * nested here extend ADTError directly, so a "when" branch on SessionError does not match
     * them.
     */
    @Keep
    sealed class SessionError : ADTError() {
        /* User Session */
        /**
         * Calling application did not provide an API Key in app configuration
         */
        data class EmptyApiKey(override val message: String = "Empty API KEY") : ADTError()

        /**
         * User Profile could not be retrieved correctly.
         */
        data class IncorrectUserProfile(override val message: String = "Error retrieving user profile") : SessionError()

        /**
         * Failed to pass a device token.
         */
        data class EmptyDeviceToken(override val message: String = "Empty device token") : SessionError()

        /**
         * No Recovery Token returned to complete the request.
         */
        data class EmptyRecoveryToken(override val message: String = "Empty recovery token") : SessionError()

        /**
         * This is used when an auth option chosen to do is not available for the given user
         */
        data class AuthOptionNotAvailable(override val message: String = "This auth option is not available") : SessionError()

        /**
         * Failed to retrieve a valid API Token for the session.
         */
        data class EmptyApiToken(override val message: String = "Empty api token") : SessionError()

        /**
         * Unable to cache states in UserDefaults.
         */
        data class FailedToCreateUserDefaults(override val message: String = "Failed to create UserDefaults") : ADTError()

        /**
         * Failed to retrieve a product ID
         */
        data class EmptyProductId(override val message: String = "Unable to retrieve product ID") : ADTError()

        /**
         * No recovery option available
         */
        data class NoRecoveryOptionAvailable(override val message: String = "No recovery options available") : ADTError()

        /* Sign Up */
        /**
         * Sign up request but user already exists.
         */
        data class SignUpRequestedButUserExists(override val message: String = "SignUp requested but user exist") : ADTError()

        /**
         * SignUp was requested but user state has been reset.
         */
        data class SignUpRequestedButUserReset(override val message: String = "SignUp requested but account was reset") : ADTError()

        /* Sign In */
        /**
         * SignIn was requested but user state has been reset.
         */
        data class SignInRequestedButUserReset(override val message: String = "SignIn requested but account was reset") : ADTError()

        /**
         * SignIn was requested but user was created instead.
         */
        data class SignInRequestedButUserCreatedInstead(override val message: String = "SignIn requested but user created instead") : ADTError()

    }
}
