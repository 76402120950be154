/*
 * Declares the crash-detection screens: prompts after a possible or high-intensity crash, outcome
 * responses, failure notices, and vehicle and roadside-assistance steps. Methods that offer
 * choices take button handlers as lambdas, so the caller decides what each answer does.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface CrashDetectionFlow : Flow {

    /**
     * Flag recording whether the user answered that they are ok.
     */
    fun setUserSaidIsOk(userSaidIsOk: Boolean)
    fun getUserSaidIsOk() :Boolean
    fun possibleCrashDetected(onYesClicked: ()->Unit, onNoClicked: ()->Unit)
    fun needToSendHelp(onSendHelpClicked: ()->Unit, onImOkClicked: ()->Unit)
    fun highIntensityCrashDetected()
    fun everythingIsOk()
    fun emergency()
    fun helpAlreadySent()
    fun sendHelp()
    fun unableToContactCustomer(onContactUsClicked: ()->Unit)
    fun unableToProcessRequest(onRequestAssistanceClicked: ()->Unit)
    fun unableToDispatch(onRequestAssistanceClicked: ()->Unit)
    fun unableToProcessCrash(onRequestAssistanceClicked: ()->Unit)
    fun vehicleSetup(isNew : Boolean, isRequired: Boolean)
    fun pickVehicle()
    fun requestRoadsideAssistance(isAutomatic: Boolean)
    fun roadsideAssistanceInProgress()
    fun vehicleInfoRequired(isRequired: Boolean)
}
