package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * Sealed, so a `when` over these errors can be exhaustive without an else branch. Adding a
 * subclass breaks such expressions until they handle it.
 */
@Keep
sealed class ADTError {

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

}
