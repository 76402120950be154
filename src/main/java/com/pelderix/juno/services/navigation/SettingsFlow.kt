package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

@Keep
interface SettingsFlow : Flow {
    /**
     * This is a var, so the LiveData can be replaced. Observers attached to the old instance then
     * stop receiving values posted to the new one.
     */
    var hasPinBeenManaged: MutableLiveData<Boolean>
    /**
     * The same replacement caveat as hasPinBeenManaged applies. This flag is a separate LiveData,
     * so its value is independent of the other.
     */
    var hasVoiceActivationResetPinBeenManaged: MutableLiveData<Boolean>

    // Method to navigate from MyAccount to Settings
    fun settings()

    // Method to navigate from Settings to AboutThisApp
    fun aboutThisApp()

    // Method to navigate from Settings to TermsAndConditions
    fun termsAndConditions()

    // Method to navigate from Settings to PersonalProfile
    fun personalProfile()

    // Method to navigate from Settings to ManageName
    fun manageName()

    // Method to navigate from Settings to ManageIdentity
    fun manageIdentity()

    // Method to navigate from Settings to ManageEmail
    fun manageEmail()

    // Method to navigate from Settings to ContactADT
    fun contactADT()

    fun manageGuardians()

    // Method to navigate from ContactADT to ContactCustomerSupport
    fun contactCustomerSupport()

    // Method to navigate to Notification Preferences
    fun notificationPreferences(fromVoiceActivation: Boolean)

    // Method to navigate from Settings to PrivacyPolicy
    fun privacyPolicy()

    // Method to navigate to ServiceAgreement
    fun serviceAgreement()

    // Method to navigate from About This App to Terms of Service
    fun termsOfService()

    // Method used to navigate from About this app to Open Source Software
    fun openSourceSoftware()

    // Method used to navigate from Profile and Settings
    fun beforeYouGo()

    // Method to navigate to Delete My Account
    fun deleteAccount()

    // Method to navigate to Reason for deleting your account screen
    fun reasonForDeletingAccount()

    // Method to navigate to Manage PIN update method
    fun managePin()

    // Method to start the process of create new PIN
    fun createNewPin()

    // Method to navigate to reset PIN when the old PIN was lost
    fun verifyPinCode()

    // Method to return to a specific destination
    fun popToMyAccount()

    // Method to navigate once the PIN is reset
    fun finishPinUpdate()

    // Method to navigate to Subscriptions fragment
    fun subscriptions(promoCode: String?)

    // Method to navigate to Subscriptions fragment
    fun allSubscriptions()

    // Method to navigate to ADT Developer Menu
    fun developerMenu()

    // Method to navigate to the FAQ
    fun faq()

    fun enterVoicePin()

    fun voiceResetPinVerified()

    fun resetVoiceActivationSettings()

    /**
     * Both link and passcode are non-null Strings, so a caller must have both values before
     * invoking this.
     */
    fun startVideoTestConnection(link: String, passcode: String)

    fun openMapSessionTest()

    fun openVideoSessionTest()

    // Method to navigate to RemoteSOSDevices fragment
    fun remoteSOSDevices()

    // Method to navigate to WhatsNew fragment
    fun whatsNew()
}
