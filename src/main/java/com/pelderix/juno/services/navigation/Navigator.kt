/*
 * Lists the screen-level operations that navigation can perform: showing screens, dialogs, modals
 * and bottom sheets, popping the back stack, opening a browser or the store listing, and sending
 * an SMS. Callers pass only what the target needs, such as ids, names, an AppSpot or plan lists.
 * Where an answer must come back, they hand over lambdas such as onTryAgain, onConfirm and
 * onCanceled. The Activity it works against is a nullable, settable property, isBackEnabled is a
 * plain settable flag, and @Keep stops code shrinking from removing or renaming the interface.
 */
package com.pelderix.juno.services.navigation

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel
import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.sdk.sos.model.FeaturesType
import com.google.android.gms.maps.model.LatLng
import com.localytics.androidx.InboxCampaign

@Keep
interface Navigator {

    /**
     * Nullable, so an implementation has to handle the case where no Activity is attached; an
     * Activity held here stays referenced until the property is cleared.
     */
    var activity: Activity?

    var isBackEnabled: Boolean
    fun navBack(animated: Boolean)


    fun showSplash(show: Boolean)


    fun showLearnMoreServiceAvailability()

    fun showWebView(url: String)

    fun showLocationPermissionsOff(title: String, message: String)

    fun contactCustomerSupport()

    fun showConfirmationDeleteDevice()

    fun showRenameRemoteDevice()

    fun showLocationPermissionNeeded()

    fun showLocationPermissionNeededAllTheTime()

    fun showModalResponseHelpAlreadySent()

    fun showModalResponseCalling()

    fun showModalResponseEmergency()

    fun showModalResponseOk()

    fun showModalUnableToContactCustomer(onTryAgain: () -> Unit)

    fun showOverview(imageView: ImageView)


    fun showDeveloperMenu()

    fun showAppSettings()

    fun showBeforeYouGo()

    fun showSelectContact(isPrimary: Boolean)

    fun showProfileLoading()

    fun showPremiumPromo()

    fun showSearchPlace(locationQuery: String)

    fun showReasonForDeletingAccount()

    fun showTutorialDetails(index: Int)

    fun showRemoteDeviceRequirements()

    fun showRemoteDeviceIncompatible()

    fun showRemoteDevices()

    fun showRemoteDeviceDetails(deviceId: String)

    fun showRemoteDeviceDeleteSuccess()

    /**
     * rating is optional and defaults to null, and overriding implementations cannot change that
     * default.
     */
    fun showRemoteDeviceSetup(isNewUser: Boolean, skip: Boolean, rating: Int? = null)

    /**
     * Takes the same three arguments, in the same order, as NavCoordinator.featureAttributes.
     */
    fun showFeatureAttributes(
        plans: List<SubscriptionPlansViewModel.Plan>,
        selectedPlanIndex: Int,
        feature: Row.FeatureRow
    )

    fun showSubscriptionsPlansComparison(
        plans: List<SubscriptionPlansViewModel.Plan>,
        selectedPlanIndex: Int
    )

    /**** Superflow Start ****/

    fun showWelcome(state: WelcomeViewModel.States, view: View? = null)

    fun showLogin()

    fun showEmailRegistration()

    fun showEmailVerification()

    fun showPinCreation()

    @Keep
    fun showIdentity(isEditing: Boolean)

    /**
     * Overload that names no target screen; the other popBackStack also takes a ScreenData.
     */
    fun popBackStack(inclusive: Boolean)

    fun showDashboard()

    fun showAllSubscriptions()

    fun showWhatsNew()

    fun showWhatsNewBottomSheet()

    fun showRateMyApp()

    fun showReferToAFriend()

    fun showPersonalProfile()

    fun showChangeName()

    fun showDeleteAccount()

    fun showEditEmail()

    fun showNewUser()

    fun showForceUpgrade()

    /**
     * Nothing in the signature marks stringRes as a string resource id, since it is a plain Int;
     * emergencyPhoneNumber may be null.
     */
    fun sendSMSToTurnOnLocation(stringRes: Int, emergencyPhoneNumber: String?)

    fun dismissCrashDetectionModals()

    /**
     * The two lower-intensity crash modals take confirm and cancel callbacks, while
     * showCrashDetectionModalIntensityThree takes none, matching the split in NavCoordinator's
     * crash methods.
     */
    fun showCrashDetectionModal(onConfirm: () -> Unit, onCanceled: () -> Unit)

    fun showCrashDetectionModalIntensityTwo(onConfirm: () -> Unit, onCanceled: () -> Unit)

    fun showCrashDetectionModalIntensityThree()

    /**
     * initialLocationLatLng may be null, so callers can open this without a starting position.
     */
    fun showAddSpotLocation(groupId: String, spotId: String, initialLocationLatLng: LatLng?)


    /**** Super Flow End ****/

    fun showLoginCode()

    fun showEmailLinkExpired()

    fun showEnterPin()

    fun showVerificationCode()

    fun showVerifyUser()

    fun showResetPin()


    fun showRecoverAccountEmail()

    fun showRecoverAccountPhone()

    fun showRecoverAccountVerification()


    @Keep
    fun showVideoConnecting(isOutgoing: Boolean)

    fun showVideoConnectionError()

    fun showVideoUserIsOk()

    fun showVideoServiceNotAvailable()

    fun showVideoEmergencyServices()

    fun showVideoDisconnected()

    fun showVideoPermissions(videoInitialized: Boolean)

    fun showSwitchVoiceStateConfirmation()

    fun showAirplaneModeAppSettings()

    fun showBluetoothSettings()

    fun showCancelSOS(origin: OriginModel)

    /**
     * Takes a ResolutionCodesViewModel.Event, so any caller needs that view model's Event type.
     */
    fun showResolutionCodes(event: ResolutionCodesViewModel.Event)

    fun showTrackingIncidentError()

    fun showTrackingIncidentEmergency()

    fun showTrackingIncidentResolved()


    fun showPhysicalActivityRequest()

    fun showGuardianPermission()

    fun showVehicleInfoRequired(isNewUser: Boolean)

    fun showVehiclePicker()

    fun showVehicleSetup(isNewDevice: Boolean, isNew: Boolean)

    fun showUpsell(feature: FeaturesType)

    fun showAlertConnectionError(feature: FeaturesType)

    fun showAskOwnerToUpgrade(ownerName: String?, feature: String)

    fun showTermsAndConditionsSettings()

    fun showRecordAudioPermissionDenied()

    fun showEnterVoicePin()

    fun showSettingVoiceActivationPhrase()

    fun showTestVoiceActivationPhrase(phrase: String)

    fun showResetVoiceActivationSettings()

    fun showUpgradeVoiceSuccess()

    /**** GROUPS ALERTS Start *****/

    fun showAllGroups()

    fun showReorderGroups()

    fun onShowManageGroup(groupId: String, groupName: String)

    fun showGroupDetails(groupId: String, groupName: String?, isOwner: Boolean)

    fun showInitVideoCall(isOneOnOne: Boolean)

    fun showRenameGroup(groupId: String)

    fun showDashboardAfterJoiningGroup(becamePremium: Boolean)

    fun showSpotAlerts(groupId: String, spot: AppSpot, isSpotActive: Boolean)

    fun showAddSpotName(groupId: String, spot: AppSpot)

    fun showAddSpotIcon(groupId: String, spot: AppSpot)

    fun showDeleteGroup(groupId: String, inviteCode: String)

    fun showGroupDeleted(groupName: String)

    /**
     * The spot count arrives as a String, not an Int, so a caller holding a number must turn it
     * into text first.
     */
    fun showSpotsFull(groupId: String, currentSpotsCount: String)

    fun showGroupPlanDetails(groupId: String)

    fun showGroupFull(groupId: String)

    fun showLeaveGroup(groupId: String, inviteCode: String)

    fun showInviteMemberToCheckIn(groupId: String)

    fun showDeleteSpot(groupId: String, spotId: String)

    fun showSpotLocked()

    fun showSpotRadius(groupId: String, spot: AppSpot, isThisSpotActive: Boolean)

    fun showCheckIn(memberId: String, selectedUserName: String)

    fun showManageGuardians()

    fun showSelectGuardianContact()

    fun showUploadGuardians()

    fun showAddGuardians()

    fun showCancelTracker()

    fun showTrackerSummary(parameters: TrackerParameters, isTrackerActive: Boolean)

    fun showTrackerExpired()


    fun showSOSFabMenu()

    fun showRequestSOS()


    fun showImageCropping()


    fun showJoinGroup(inviteCode: String?)

    fun showManageMember(memberId: String, selectedUserName: String)

    fun showShareInviteCode(inviteCode: String, groupName: String)

    fun showManagePin()

    fun showPinVerification()

    fun showSOSUserIsOk()

    fun showTrackerDuration(parameters: TrackerParameters)

    fun showNotifications()

    fun showNotificationDetails(campaign: InboxCampaign)

    /**
     * Each of the three unable-to messages takes an onTryAgain lambda; as with
     * showModalUnableToContactCustomer, the implementation decides when it runs.
     */
    fun unableToProcessRequest(onTryAgain: () -> Unit)

    fun unableToDispatch(onTryAgain: () -> Unit)

    fun unableToProcessCrash(onTryAgain: () -> Unit)


    /**
     * The parameter is named phoneNumber here but emergencyNumber in NavCoordinator, so a call
     * with named arguments must use the name from whichever interface the caller's reference has.
     */
    fun addEmergencyAssistanceToPhoneContacts(phoneNumber : String)

    fun showRemoteDeviceUpdateAlmostDone()

    fun dismissCancelSOSWithPin()

    fun showRemoteDeviceUpdateCompleted()

    fun showRemoteDeviceUpdateError()

    fun showRemoteDeviceUpdateConfirmation(isUpdateRequired: Boolean)

    fun showUpdateRemoteDeviceInProgress()

    fun showContactADT()

    /**
     * source is non-null here but nullable in showSubscriptions.
     */
    fun showStartSubscriptions(source: String)

    fun showStartMapTestConnection()

    fun showStartConfirmation(isSosStart: Boolean)

    fun showRequestRoadsideAssistance(isCrashDetection: Boolean)

    fun showRoadsideAndCrashAllSet()

    fun showRoadAssistanceInProgress()

    fun showTransferGroupOwnership(groupId: String)

    fun showInviteMemberToGroup(groupId: String, afterTransfer: Boolean, isAutomatic: Boolean)

    /**
     * The token and session id are two separate Strings, so passing them in swapped order still
     * compiles.
     */
    fun showStartVideoTestConnection(token: String, sessionId: String)

    fun showStartVideo()

    fun showStartSilentAlertEmergency()

    fun showSettings()

    fun showSubscriptions(source: String?)

    fun showSOSInProgress()

    fun showSuccessfulSubscription(planId: String)

    fun showVideoSessionTest()

    fun showSOSEmergency()

    fun showSOSServiceUnavailable()

    fun showAboutThisApp()

    fun showCreateGroup(becamePremium: Boolean)

    fun showChat()

    fun showChatConfirmation()

    fun showAllSafetyKit()

    fun showReorderSafetyKit()

    fun showTracker()

    fun showProfilePhotoCreation()

    fun showNotificationPreferences(fromSettings: Boolean)

    fun popBackStack(screen: ScreenData, inclusive: Boolean)

    fun openBrowser(url: String)

    fun showAppOnPlayStore()
}
