package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * Error model to be passed from SDK to calling application
 *
 * Sealed, so a `when` over these errors can be exhaustive without an else branch. Adding a
 * subclass breaks such expressions until they handle it.
 *
 * Keep stops code shrinking from removing or renaming this type. Sealed lets a when over the
 * subtypes be exhaustive with no else branch.
 */
@Keep
sealed class ADTError {

    /**
     * Only GenericError and NoInternet allow a null message.
     * Each subclass gives this a default text that a caller may replace. Because the subclasses
     * are data classes, two errors of the same type but with different messages are not equal.
     */
    abstract val message: String?

    companion object {

        // The error code and field are the enum constant names, so this matches errors keyed by
        // those names.
        fun makeMaxAttemptsErrorResponse(): ADTError {
            return ADTServerErrors.VerificationAttemptsExceeded(
                ErrorModel(
                    ServerErrorCodes.VerificationAttemptsExceeded.name,
                    ServerErrorFieldNames.verificationCode.name
                )
            )
        }
    }

    @Keep
    data class ServiceUnavailable(val reason: StatusReason, override val message: String = "ADT service is not available due to: $reason") :
        ADTError()

    @Keep
    data class GeolocationError(override val message: String = "Service not available in location") :
        ADTError()

    @Keep
    data class EmptyNotificationRegistration(override val message: String = "Not registered for notification") :
        ADTError()

    @Keep
    data class PermissionsError(
        val missingPermission: String,
        override val message: String = "Device missing $missingPermission permission"
    ) : ADTError()

    @Keep
    data class InformationHasNotChanged(override val message: String = "Data Has Not Changed") :
        ADTError()

    @Keep
    data class GenericError(override val message: String?, val throwable: Throwable? = null) : ADTError()

    @Keep
    data class NoInternet(override val message: String? = "Internet not available") : ADTError()

    @Keep
    data class ParsingError(override val message: String = "unable to parse request due to empty body") : ADTError()

    @Keep
    sealed class TrackMeError : ADTError() {

        data class TrackWithoutAgentAndGuardian(
            override val message: String = "Unable to start a Track Me event, need to add an ADT agent or at" +
                " least 1 guardian"
        ) : ADTError()

        data class TrackMeTimeError(
            override val message: String = "Invalid Track Me Duration,the minimum duration allowed is 1 min"
        ) : ADTError()

        data class GuardianIdError(
            override val message: String = "Unable to start a Track Me event, guardian id is null or empty"
        ) : ADTError()
    }

    @Keep
    sealed class Network : ADTError() {

        /**
         * Nullable here, but Generic, ProfilePictureNotUpdated and ProfileNotFound narrow it to a
         * non-null Int, so those always carry a code.
         */
        abstract val code: Int?

        @Keep
        data class Unknown(override val code: Int?, override val message: String) :
            Network()

        @Keep
        data class Validation(override val code: Int? = null, override val message: String?) :
            Network()

        @Keep
        data class Authorization(override val code: Int?, override val message: String?) :
            Network()

        @Keep
        sealed class Server : Network() {
            data class Generic(override val message: String?, override val code: Int) :
                Server()

            data class PaymentRequired(override val message: String?, override val code: Int?) :
                Server()

            data class ServiceUnavailable(override val message: String?, override val code: Int?) :
                Server()

            data class ForbiddenToken(override val message: String?, override val code: Int?) :
                Server()

            data class ProfilePictureNotUpdated(
                override val message: String = "Picture has not been updated",
                override val code: Int
            ) : Server()

            data class GroupNotFound(override val message: String, override val code: Int?): Server()
        }

        @Keep
        data class ProfileNotFound(override val code: Int, override val message: String = "Profile Not found"): Network()
    }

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

    @Keep
    sealed class EmergencyContact: ADTError() {
        data class NoEmergencyContactSpot(override val message: String = "Unable to add contact, limit reached") : EmergencyContact()
        data class ContactNotFound(override val message: String = "Unable to delete, contact not found") : EmergencyContact()
        data class ContactAlreadyInTheSystem(override val message: String = "Unable to add contact due to Contact already in the system") : EmergencyContact()
        data class ContactsRepeated(override val message: String = "Unable to add contacts due to multiple contacts with the same number.") : EmergencyContact()
    }

    @Keep
    sealed class Validation : ADTError() {
        data class InvalidPhoneNumber(override val message: String = "Invalid phone number") : Validation()
        data class InvalidImageData(override val message: String = "Invalid Image Data") : Validation()
        data class InvalidPin(override val message: String = "Invalid Pin") : Validation()
        data class InvalidVerificationCode(override val message: String = "Invalid VerificationCode") : Validation()
        data class InvalidEventId(override val message: String = "Invalid event ID") : Validation()
        data class InvalidEmailFormat(override val message: String = "Invalid email format") : Validation()
        data class NoEmailWaitingForValidation(override val message: String = "Not email waiting for validation") : Validation()

        data class InvalidEmailSendingValidatedEmail(override val message: String = "The email that you are trying to send has already been added and validated") : Validation()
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

    /**
     * Every server error case extends this, so new cases make existing exhaustive when blocks fail
     * to compile until handled.
     * Sealed, so a when over the server errors can be exhaustive, and every such when must be
     * updated whenever a case is added.
     */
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

        // Server error subtypes. Each carries an error model and a message, which
        // defaults to the model's formatted message.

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

    @Keep
    sealed class BleAdtTrackersError : ADTError() {
        data class BleFindAlreadyConfiguringBleTracker(
            override val message: String = "A BLE tracker is already being configured"
        ) : BleAdtTrackersError()
    }
}
