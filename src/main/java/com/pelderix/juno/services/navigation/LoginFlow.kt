/*
 * Login and verification navigation contract with a settable callback for when the flow ends and a
 * read-only temporary number.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface LoginFlow : Flow {
    /**
     * Null means no end callback is set.
     */
    var onFlowEnded: (() -> Unit)?
    val tempNumber: String?

    fun locationAccess()

    fun syncProfile()
    fun updateProfilePicture()
    fun restartFlow()

    fun emailLinkExpired()
    fun enterPin()
    fun createPin()
    fun login()
    fun verifyUser()
    fun updateIdentityProfile()
    fun verifyPhoneNumber()
    fun verifyEmailAddress()
    /**
     * Accepts null as well as a phone number.
     */
    fun saveTempNumber(phone: String?)

}
