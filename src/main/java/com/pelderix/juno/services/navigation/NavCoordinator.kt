/*
 * Declares the app-wide navigation contract. Its methods start flows such as welcome, login, SOS,
 * tracker, subscriptions, settings and chat, react to SOS, crash, tracker, vehicle, voice and
 * remote-device events, and report results such as a finished setup or a successful subscription.
 * It also exposes shared state for callers to read or observe: loading callbacks and flags, three
 * read-only Boolean checks, and two MutableLiveData holders, one for a photo to crop and one for
 * crash errors. The interface builds on CoordinatorFlow and fixes no call order of its own, and
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.pelderix.juno.services.navigation

import android.net.Uri
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.model.Event
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import com.pelderix.sdk.sos.adtsos.VideoSession
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.SOSState

@Keep
interface NavCoordinator : CoordinatorFlow {
    /**
     * Nullable and settable, so a caller may register or clear the listener at any time, and
     * whoever invokes it has to allow for null.
     */
    var onLoadingDone: (() -> Unit)?

    val isLoadingDone: Boolean

    var isHomeFragmentActive: Boolean

    /**
     * Both the holder and its value can change: the value may be null, and if the property is
     * reassigned, observers still attached to the previous MutableLiveData see none of the later
     * posts.
     */
    var photoForCroppingScreen: MutableLiveData<Uri?>

    val showRoadsideAndCrashRequirementsFragment: Boolean

    val showRoadsideAndCrashAllSetDialog: Boolean

    val showFeedbackDialog: Boolean

    fun loadingFinished()


    /**
     * Declared val, so the holder itself never changes and observers can attach once; updates
     * arrive only as new Event values.
     */
    val crashError : MutableLiveData<Event<Boolean>>

    /**** Superflow Start ****/

    fun showSplash(show: Boolean)

    fun startWelcome()

    fun startRegistration()

    fun startLogin()


    fun startSOS()

    fun startSilentAlertEmergency()

    fun startTracker()

    fun startSubscriptions(source: String, isUpgrade: Boolean)

    /**
     * Callers that omit isFromSettings get false; implementations cannot supply another default,
     * because Kotlin forbids default values on overriding functions.
     */
    fun premiumPromo(isFromSettings: Boolean = false)

    fun premiumPromoDone()

    fun startChat()

    fun startNotifications()

    fun startSettings()

    fun startDashboard()

    fun webView(url: String)


    fun featureAttributes(
        plans: List<SubscriptionPlansViewModel.Plan>,
        selectedPlanIndex: Int,
        feature: Row.FeatureRow
    )

    fun compareSubscriptionsPlans(plans: List<SubscriptionPlansViewModel.Plan>, selectedPlanIndex: Int)

    fun showTutorialDetails(index: Int)

    fun startOnBoardingFlow(step: Steps)

    fun startRecoveryFlow()

    /**** Super Flow End ****/

    /**** Registration Flow Start ****/

    fun verifyUserFromCreateAccount()

    fun startAccountRecoveryFromCreateAccount()

    fun loginFromCreateAccount()


    fun startAccountRecoveryFromLogin(email: String)


    fun completeUserRegistration()

    fun initializationEnded()

    fun startAccountRecovery()


    /**** Registration Flow End ****/


    /**** Tracker Flow Start ****/

    fun trackerSummary(parameters: TrackerParameters, isPremium: Boolean)

    fun manageSubscriptions()

    fun trackMeExpiredEnded(dismissed: Boolean)

    /**** Tracker Flow End ****/

    /**** SOS Flow Start ****/

    fun sosResolutionCode(draftResolutionCode: IncidentResolutionCode?)

    fun sosStateUpdated(state: SOSState?)

    /**
     * The follow-up for levels one and two is passed as two callbacks, while
     * crashLevelThreeDetected takes none, so for level three the caller hands over no code to run
     * afterwards.
     */
    fun crashLevelOneTwoDetected(onConfirm: () -> Unit, onCancel: () -> Unit)
    fun crashLevelThreeDetected()

    fun sosCanceled(origin: OriginModel)

    fun cancelSOS(origin: OriginModel)


    fun sosEnded()

    /**** SOS Flow End ****/

    fun whatsNew()

    fun rateMyApp(rating: Int? = null)

    fun referToAFriend()



    fun voiceActivationSettings()

    fun startVoiceActivationSetup()


    fun groupDetailsIfPossible(groupId: String)

    fun memberCheckedIn(userId: String, checkInMessage: String)

    fun checkInRequested(userId: String)

    fun vehicleInfoRequired(isNewUser: Boolean)



    /**** URI SCHEME Flow Start ****/
    fun tryToOpenGroupInviteCode(inviteCode: String)
    /**** URI SCHEME Flow END ****/

    // Called when the user tries to start the activity tracker (e.g. clicks the track me fab)
    fun tryStartActivityTracker()

    fun cropPicture()

    // Called when the user tries to start a video session
    fun tryStartVideo()
    fun videoPermissionsGranted(videoInitialized: Boolean)

    /**
     * The only function in this interface with a non-Unit result, so callers branch on it rather
     * than navigate through it.
     */
    fun shouldGoToVideo(session: VideoSession): Boolean

//   ************* REMOTE DEVICES ***************

    fun tryStartRoadsideAssistance()

    fun requestRoadsideAssistance(isFinalAttempt: Boolean)

    fun addEmergencyAssistanceToPhoneContacts(emergencyNumber : String)

    fun roadsideAndCrashAllSet()


    fun recoverAccount()

    /**
     * Called when remote device needs to be updated but this action isn't mandatory.
     */

    fun remoteDeviceOptionalUpdate(origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin)

    /**
     * Called when remote device needs to be updated and this action is mandatory
     */

    fun remoteDeviceMandatoryUpdate(origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin)

    fun startUpgrade(feature: FeaturesType)

// ****************** END REMOTE DEVICES *************************



    fun tryToStartNotifications()

    fun allGroups()

    fun tryStartVoiceActivation()

    fun vehicleSetup(isNewDevice: Boolean, isNew: Boolean)

    fun vehicleSetupDone(isNewDevice: Boolean, isNew: Boolean)

    fun setUpVoiceActivationPhrase()

    fun settingVoiceActivationPhrase()


    fun pickVehicle()

    fun showSubscriptions()

    fun testVoiceActivationPhrase(phrase: String)

    fun successfulSubscription(planId: String)

    fun settingUpPhraseDone()


    /**
     * expired defaults to false when omitted; as with premiumPromo and rateMyApp, that default
     * comes from this declaration and not from the implementation.
     */
    fun logOut(expired: Boolean = false)

    fun notificationPreferences(fromSettings: Boolean)

    fun showAndroid11Permission()

    fun openBluetoothSettings()

    fun openAirplaneModeAppSettings()

    fun recordAudioPermissionGranted()

    fun recordAudioPermissionDenied()

    fun openAppSettings()

    /**
     * Takes the alert type and a remote-device update origin, plus onOriginSet, a callback that
     * the implementation decides when to invoke.
     */
    fun alerterNotificationClicked(type: AlerterNotificationType, origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin, onOriginSet: () -> Unit)

    fun tryUpdateApp()

    fun forceUpdate()

    fun clearNavigationData()
}
