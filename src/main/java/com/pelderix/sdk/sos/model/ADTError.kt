package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
sealed class ADTError {

    /**
     * Only GenericError and NoInternet allow a null message.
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
}
