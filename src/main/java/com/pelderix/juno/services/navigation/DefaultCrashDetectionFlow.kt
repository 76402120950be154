/*
 * Shows crash-detection modals through the Navigator, passing the caller's button lambdas straight
 * through. Every modal method first dismisses the open crash-detection modals, while the vehicle
 * and roadside-assistance methods navigate without dismissing. The only state is an in-memory flag
 * for whether the user said they are ok; start() and back() do nothing and end() clears the
 * modals.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint

@SuppressLint("LogNotTimber")
class DefaultCrashDetectionFlow (private val navigator: Navigator) :
    CrashDetectionFlow {

    override fun isBackEnabled(): Boolean = navigator.isBackEnabled

    override fun setBackEnabled(enabled: Boolean) {
        navigator.isBackEnabled = enabled
    }

    companion object {
        private const val TAG = "CrashDetectionFlow"
    }

    override fun start() {
        //Do nothing
    }

    /**
     * Closes any crash-detection modals still open when the flow finishes.
     */
    override fun end() {
        navigator.dismissCrashDetectionModals()
    }

    /**
     * Back presses do nothing here; setBackEnabled only toggles the navigator's flag.
     */
    override fun back() {
        //Do nothing
    }

    /**
     * Starts false and lives only in this instance; end() does not reset it.
     */
    private var userSaidIsOk: Boolean = false

    override fun getUserSaidIsOk(): Boolean {
        return userSaidIsOk
    }

    override fun setUserSaidIsOk(userSaidIsOk: Boolean) {
        this.userSaidIsOk = userSaidIsOk
    }

    /**
     * Dismissing first clears any earlier crash-detection modal before this one is shown; the same
     * pattern repeats in each response and failure method below.
     */
    override fun possibleCrashDetected(onYesClicked: () -> Unit, onNoClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.showCrashDetectionModalIntensityTwo(onYesClicked, onNoClicked)
    }

    override fun needToSendHelp(onSendHelpClicked: () -> Unit, onImOkClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.showCrashDetectionModal(onSendHelpClicked, onImOkClicked)
    }

    override fun highIntensityCrashDetected() {
        navigator.dismissCrashDetectionModals()
        navigator.showCrashDetectionModalIntensityThree()
    }

    override fun  everythingIsOk() {
        navigator.dismissCrashDetectionModals()
        navigator.showModalResponseOk()
    }

    override fun emergency() {
        navigator.dismissCrashDetectionModals()
        navigator.showModalResponseEmergency()
    }

    override fun helpAlreadySent() {
        navigator.dismissCrashDetectionModals()
        navigator.showModalResponseHelpAlreadySent()
    }

    override fun unableToContactCustomer(onContactUsClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.showModalUnableToContactCustomer(onContactUsClicked)
    }

    /**
     * Shows the calling response; the flow keeps no record that help was sent.
     */
    override fun sendHelp() {
        navigator.dismissCrashDetectionModals()
        navigator.showModalResponseCalling()
    }

    override fun unableToProcessRequest(onRequestAssistanceClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.unableToProcessRequest(onRequestAssistanceClicked)
    }

    override fun unableToDispatch(onRequestAssistanceClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.unableToDispatch(onRequestAssistanceClicked)
    }

    override fun unableToProcessCrash(onRequestAssistanceClicked: () -> Unit) {
        navigator.dismissCrashDetectionModals()
        navigator.unableToProcessCrash(onRequestAssistanceClicked)
    }

    override fun vehicleSetup(isNew: Boolean, vehicleRegistered : Boolean) {
        navigator.showVehicleSetup(isNew, vehicleRegistered)
    }

    override fun pickVehicle() {
        navigator.showVehiclePicker()
    }

    override fun requestRoadsideAssistance(isAutomatic: Boolean) {
        navigator.showRequestRoadsideAssistance(isAutomatic)
    }

    override fun roadsideAssistanceInProgress() {
        navigator.showRoadAssistanceInProgress()
    }

    override fun vehicleInfoRequired(isFirstDispatched: Boolean) {
        navigator.showVehicleInfoRequired(isFirstDispatched)
    }
}
