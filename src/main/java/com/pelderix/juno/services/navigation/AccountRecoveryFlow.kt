/*
 * Declares the account-recovery steps a flow drives, from tutorial through name, email, PIN,
 * location and identity. It also has getters for the current step, sub-step, flow, temporary
 * number and temporary account.
 */
package com.pelderix.juno.services.navigation

interface AccountRecoveryFlow : Flow {
    fun tutorial()
    fun afterTutorial()
    fun collectName()
    fun afterNameCollection(name: String)
    fun registerEmail()
    fun afterEmailRegistration(email: String?)
    fun createPin()
    fun locationAccess()
    fun updateIdentityProfile()
    fun updateProfilePicture()
    fun getSubStep(): SubStep?
    fun getStep(): Steps?
    fun getFlow(): Flows?
    fun getTempNumber(): String?
    fun getTempAccount(): TempRecoveryUserAccount?
}
