package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface RecoverAccountFlow : Flow {

    /**
     * This is nullable, so the flow may hold no listener. Invoke it through a safe call.
     */
    var onFlowEnded: (() -> Unit)?

    /**
     * Recover Account Email
     * User authorization -> Verify user -> Recover Account Email
     *
     */
    fun recoverAccountEmail()

    /**
     * Recover Phone Number
     * User authorization -> Verify user -> Verify phone number
     *
     */
    fun recoverPhoneNumber()

    /**
     * Verify phone number
     * User authorization -> Verify user -> Recover Account Email -> Verify phone number
     *
     */
    fun verifyPhoneNumber()

    /**
     * Verify email
     * User authorization -> Verify user -> Recover Account Email -> Verify email
     *
     */
    fun verifyEmail()

    /**
     * Update indentity profile (name and picture)
     * User authorization -> Verify user -> Verify phone number -> Update identity / Picture profile
     *
     */
    fun updateIdentityProfile()

    /**
     * Update pin
     * User authorization -> Verify user -> Verify phone number -> Verify pin
     *
     */
    fun updatePin()

    /**
     * Update Profile picture
     * User authorization -> Verify user -> Verify phone number -> Update identity / Picture profile
     *
     */
    fun updateProfilePicture()

    /**
     * Location access
     * User authorization -> Verify user -> Verify phone number
     *
     */
    fun locationAccess()
}
