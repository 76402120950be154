package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface RegistrationFlow: Flow {

    /**
     * step, subStep and flow are all nullable, so readers must handle each being absent.
     */
    val step: Steps?

    val subStep: SubStep?

    val flow: Flows?

    val tempNumber: String?

    /**
     * Z. Flow Register
     * Welcome/Login -> UserVerification -> Register
     *
     */
    @Keep
    fun register()

    /**
     * Verify your phone number
     * User authorization -> Verify user
     *
     */
    @Keep
    fun verify()

    /**
     * Register Email
     * Welcome/Login -> User Verification -> Register Email
     *
     */

    @Keep
    fun registerEmail()

    /**
     * Create new pin
     * User authorization -> Verify user -> Create Pin
     *
     */
    @Keep
    fun createPin()

    /**
     * Update identity profile (name and picture)
     * User authorization -> Verify phone number -> Update identity / Picture profile
     *
     */
    @Keep
    fun updateIdentityProfile()

    /**
     * Update Profile picture
     * User authorization -> Verify phone number -> Update identity / Picture profile
     *
     */
    @Keep
    fun updateProfilePicture()

    /**
     * Location access
     * User authorization -> Verify phone number
     *
     */
    @Keep
    fun locationAccess()

    /**
     * Service Agreement
     * Verify user -> Service Agreement
     *
     */
    @Keep
    fun serviceAgreement()

    fun tutorial()

    fun afterTutorial()

    /**
     * Privacy Policy
     * Verify user -> Privacy Policy
     *
     */
    @Keep
    fun privacyPolicy()

    /**
     * Consent Form
     * Verify user -> Consent form
     *
     */
    @Keep
    fun consentForm()


    /**
     * Accepts null, to match the nullable tempNumber property.
     */
    fun saveTempNumber(tempNumber: String?)

    @Keep
    fun collectName()
}
