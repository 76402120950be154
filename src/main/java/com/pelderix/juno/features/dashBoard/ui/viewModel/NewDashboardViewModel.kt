/*
 * Backs the home dashboard screen by exposing LiveData state (user name, unread flag, header
 * elevation, safety-kit buttons, the visible banner, group alerts) and by turning the screen's
 * clicks into navigation through NavCoordinator and the flow objects, usually after tracking an
 * analytics event. Banner state follows one pattern: every change to bannerNotificationService is
 * followed by publishing its first() entry into bannerNotification. Safety-kit feature clicks go
 * through a subscription sync before the feature handler runs. The screen drives dialogs through
 * nullable callback properties that it must assign before calling the methods that use them,
 * because unset callbacks are skipped, and onCleared resets all of them.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelHandler
import com.pelderix.juno.features.dashBoard.ui.adapter.ActionType
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotification
import com.pelderix.juno.features.dashBoard.ui.util.GoogleEventHandler
import com.pelderix.juno.features.dashBoard.ui.util.NotificationGroup
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.features.subscriptions.utils.Version
import com.pelderix.juno.model.Event
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.IntentActions
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.services.inAppNotificationsService.HomeBannerNotificationService
import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsService
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.AppRestrictionStatus
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RequestsUtil
import com.pelderix.juno.util.firstWord
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.model.SubscriptionOptionGroup
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.failure
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.HashMap

/**
 * Lint's Log-versus-Timber check is suppressed because one branch of
 * onBannerNotificationButtonClicked logs through android.util.Log while the rest of the class uses
 * Timber. The class also implements BatteryLevelHandler, so a battery receiver can push low and
 * normal battery events straight into it.
 */
@SuppressLint("LogNotTimber")
class NewDashboardViewModel(
    val navCoordinator: NavCoordinator,
    private val guardiansFlow: GuardiansFlow,
    private val subscriptionRepo: SubscriptionRepo,
    private val inAppNotificationsService: InAppNotificationsService,
    private val loadingService: LoadingService,
    private val safetyKitHelper: SafetyKitHelper,
    private val analyticsService: AnalyticsServiceContainer,
    private val dashboardFlow: DashboardFlow,
    private val appRepo: AppContext,
    private val intentActionHandler: IntentActionHandler,
    private val requestsUtil: RequestsUtil,
    private val appLinkHandler: AppLinkHandler,
    private val googleEventHandler: GoogleEventHandler,
    private val speechRecognitionService: SpeechRecognitionService,
    private val handleError: HandleErrorUtil,
    private val bannerNotificationService: HomeBannerNotificationService,
    private val sessionManager: SessionManager,
    private val groupFlow: GroupFlow,
    private val alerterNotificationsManager: AlerterNotificationsManager,
    private val groupService: GroupService,
    val sos: SOS,
    private val permissionsService: PermissionsService,
    private val locationService: LocationService,
    private val store: ADTStore,
) : ViewModel(),
    BatteryLevelHandler {

    /**
     * Written only in sosAvailabilityServiceUpdate, where MOBILE_SOS, CHAT_REQUEST and
     * VIDEO_CONFERENCE each overwrite it. When more than one of them is in the map, the one
     * iterated last decides the value.
     */
    val isMobileSOSAvailable = MutableLiveData(true)
    var profilePicture: MutableLiveData<Drawable> = MutableLiveData()
    var userFirstName: MutableLiveData<String> = MutableLiveData("")
    var userHasUnreadNotifications: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The screen assigns these callbacks. Every call site either invokes them with ?.invoke or
     * passes them on as nullable values, so any callback left unset is silently skipped. onCleared
     * sets all eleven back to null.
     */
    var onRequestRecordAudioPermission: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    /**
     * Receives the action that was waiting on the subscription sync in onReconnectClicked, so that
     * action can be run from the error dialog instead of being lost.
     */
    var onShowLoadingSubscriptionErrorDialog: ((() -> Unit) -> Unit)? = null
    /**
     * The title is free text and the message is a resource id. premiumPromo, for example, passes
     * the error's message as the title and R.string.close_dialog as the message, with no primary
     * action.
     */
    var onShowErrorDialog: ((title: String?, message: Int, primaryAction: (() -> Unit)?) -> Unit)? = null
    var onShowSuccessfulCheckIn: (() -> Unit)? = null
    var onShowHibernationInfoDialog: (() -> Unit)? = null
    var onShowErrorWithResource: ((
        title: Int,
        message: Int,
        primaryAction: (() -> Unit)?
    ) -> Unit)? = null
    var onShowAlerterNotification: (() -> Unit)? = null
    var onUpdateStatusBarColor: ((color: Int) -> Unit)? = null
    var onHideRefreshSpinner: (() -> Unit)? = null
    var isHomeHeaderElevated: MutableLiveData<Boolean> = MutableLiveData(false)
    var plansWithPromo = listOf<SubscriptionOptionGroup>()
    /**
     * Always mirrors bannerNotificationService.first(). It is null until some banner method
     * publishes, and null again whenever the service has nothing to show.
     */
    var bannerNotification: MutableLiveData<BannerNotification> = MutableLiveData(null)
    /**
     * Initial button state with an empty title, kept until updateTrackMeButton replaces it with
     * one built by safetyKitHelper. The click listener routes through onFeatureClicked, so the
     * subscription sync runs before the feature opens.
     */
    var trackMeButtonState = MutableLiveData(
        SafetyKitHelperDefault.SafetyKitButton(
            icon = R.drawable.user_signal_bigger,
            titleText = R.string.empty,
            clickListener = { onFeatureClicked(FeaturesType.TRACK_ME) },
            featureAvailable = true,
            featureString = FeaturesType.TRACK_ME.name
        )
    )
    var roadsideButtonState = MutableLiveData(
        SafetyKitHelperDefault.SafetyKitButton(
            icon = R.drawable.roadside_assistance,
            titleText = R.string.empty,
            clickListener = { onFeatureClicked(FeaturesType.ROADSIDE_ASSISTANCE) },
            featureAvailable = true,
            featureString = FeaturesType.ROADSIDE_ASSISTANCE.name
        )
    )
    var voiceActivationButtonState = MutableLiveData(
        SafetyKitHelperDefault.SafetyKitButton(
            icon = R.drawable.active_mic,
            titleText = R.string.empty,
            clickListener = { onFeatureClicked(FeaturesType.VOICE_ACTIVATION) },
            featureAvailable = true,
            featureString = FeaturesType.VOICE_ACTIVATION.name
        )
    )
    /**
     * Stays null until checkAlertsState succeeds. A failed fetch leaves both this value and the
     * formatted text unchanged.
     */
    val groupAlertsState = MutableLiveData<GroupAlertsState?>(null)
    val groupAlertsFormattedText = MutableLiveData("")

    /**
     * Each read of this property builds a new LiveData from groupService.groups with asLiveData.
     * An observer should therefore read it once and keep that instance.
     */
    val groups: LiveData<List<AppGroup>>
        get() = groupService.groups.asLiveData()

    data class SubscriptionButton(
        val icon: Int,
        val titleText: Int,
        val clickListener: () -> Unit,
        val extraIcon: Int? = null,
        val descriptionText: Int? = null,
        val descriptionTextColor: Int? = null,
    )

    fun getSafetyKitButtons(): List<SafetyKitHelperDefault.SafetyKitButton> = safetyKitHelper.getOrderedButtons()

    fun onSettingsClicked() {
        navCoordinator.startSettings()
    }

    fun onNotificationsClicked() = navCoordinator.startNotifications()
    /**
     * The analytics event is tracked before the guardians flow starts, so the click is recorded
     * even if the flow navigates away.
     */
    fun onGuardiansClicked() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_GUARDIANS_ICON_CLICKED))
        guardiansFlow.start()
    }

    fun onSOSClicked() = dashboardFlow.sosFabMenu()
    fun onChatClicked() = dashboardFlow.chat()
    /**
     * requestsUtil.video runs inside viewModelScope, so the work is cancelled when the view model
     * is cleared. The progress callbacks are handed over so the progress dialog is shown and
     * dismissed around the request.
     */
    fun onVideoClicked() {
        viewModelScope.launch {
            requestsUtil.video(
                onShowProgressDialog,
                onDismissProgressDialog
            )
        }
    }

    fun onShowAllGroupsClicked() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_GROUP_ALL))
        groupFlow.allGroups()
    }

    fun onShowAllSafetyKitClicked() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_SAFETY_KIT_ALL))
        dashboardFlow.allSafetyKit()
    }

    fun updateUserName(userName: String) {
        userFirstName.value = userName.firstWord()
    }

    fun updateUnreadNotifications() {
        viewModelScope.launch {
            // The flag is true as soon as the service returns any unread notification, and false
            // only for an empty list.
            userHasUnreadNotifications.value = inAppNotificationsService.unreadNotifications().isNotEmpty()
        }
    }

    fun updateHeaderElevation(verticalOffset: Int) {
        // Any non-zero offset, positive or negative, elevates the header. An offset of -12 gives
        // true, and only exactly 0 clears the elevation.
        isHomeHeaderElevated.value = verticalOffset != 0
    }

    /**
     * Rebuilds all three safety-kit buttons from safetyKitHelper's current state. Each rebuilt
     * button keeps its click routed through onFeatureClicked.
     */
    fun updateSafetyKit() {
        updateRoadsideButton()
        updateTrackMeButton()
        updateVoiceActivationButton()
    }

    /**
     * Every safety-kit click first syncs subscriptions through onReconnectClicked. A new
     * FeatureClickHandler for this feature and view model is built and invoked only after the sync
     * reports no error.
     */
    private fun onFeatureClicked(featureType: FeaturesType) {
        onReconnectClicked(callback = {
            FeatureClickHandler(featureType, this).invoke()
        })
    }

    /**
     * The progress dialog is dismissed before the error check, so it closes on both outcomes. A
     * non-null error means the sync failed: the callback is handed to the loading-subscription
     * error dialog and not run here. Only a null error runs the callback directly.
     */
    fun onReconnectClicked(callback: () -> Unit) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = loadingService.syncSubscriptions()
            onDismissProgressDialog?.invoke()

            if (error != null) {
                onShowLoadingSubscriptionErrorDialog?.invoke(callback)
                return@launch
            }

            callback()
        }
    }

    /**
     * The lambda passed to the helper becomes the rebuilt button's click listener, so the
     * subscription sync in onFeatureClicked still runs after every rebuild.
     */
    fun updateVoiceActivationButton() {
        voiceActivationButtonState.value = safetyKitHelper
            .getVoiceActivationButton() { onFeatureClicked(FeaturesType.VOICE_ACTIVATION) }
    }

    fun updateRoadsideButton() {
        roadsideButtonState.value = safetyKitHelper
            .getRoadsideAssistanceButton() { onFeatureClicked(FeaturesType.ROADSIDE_ASSISTANCE) }
    }

    fun updateTrackMeButton() {
        trackMeButtonState.value = safetyKitHelper
            .getTrackMeButton() { onFeatureClicked(FeaturesType.TRACK_ME) }
    }

    /**
     * The when picks only the first true branch, so one call opens at most one screen. Priority
     * order is the roadside and crash "all set" dialog, then the vehicle-info requirement, then
     * What's New. This method does not reset the NavCoordinator flags or wasWhatsNewDisplayed
     * itself.
     */
    fun checkIfAnotherScreenShouldBeDisplayed() {
        when {
            navCoordinator.showRoadsideAndCrashAllSetDialog -> {
                analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_SETUP_COMPLETE))
                navCoordinator.roadsideAndCrashAllSet()
            }

            navCoordinator.showRoadsideAndCrashRequirementsFragment ->
                navCoordinator.vehicleInfoRequired(isNewUser = true)

            !appRepo.wasWhatsNewDisplayed -> {
                val currentVersion = Version("4.3.0")
                val savedVersion = Version("4.4.2.3490")

                if (currentVersion >= savedVersion) {
                    dashboardFlow.whatsNewBottomSheet()
                }
            }
        }
    }

    /**
     * A null action does nothing, and the handler is not cleared in that case. For any non-null
     * action, intentActionHandler.clear() runs after the dispatch starts, so the same pending
     * action is not handled twice.
     */
    fun handlePendingAction(actions: IntentActions?) {
        actions?.let {
            when (it) {
                // START_TRACKER opens the tracker summary directly when earlier Track Me settings
                // are saved. Without saved settings it falls back to the normal feature click,
                // which syncs subscriptions first.
                IntentActions.START_TRACKER -> appRepo
                    .lastTrackMeSettings?.let {
                        navCoordinator.trackerSummary(it, false)
                    } ?: kotlin.run {
                    onFeatureClicked(FeaturesType.TRACK_ME)
                }

                IntentActions.EDIT_TRACKER, IntentActions.SUBSCRIBE_TRACKER -> {
                    onFeatureClicked(FeaturesType.TRACK_ME)
                }

                IntentActions.START_SOS -> requestSOS()
            }

            intentActionHandler.clear()
        }
    }

    fun requestSOS() {
        viewModelScope.launch {
            requestsUtil.mobileSOS(
                onShowProgressDialog,
                onDismissProgressDialog,
                onShowErrorDialog
            )
        }
    }

    /**
     * Only the exact strings "SOS" and "LISTENER" are acted on. Any other value is ignored and the
     * app link handler is left uncleared.
     */
    fun handleVoiceEvents(voiceEvent: String) {
        when (voiceEvent) {
            "SOS", "LISTENER" -> {
                viewModelScope.launch {
                    googleEventHandler.handle(
                        type = voiceEvent,
                        onStartAction = onShowProgressDialog,
                        onFinishAction = onDismissProgressDialog,
                        onGenericErrorAction = onShowErrorDialog,
                        onPermissionBlockedAction = onRequestRecordAudioPermission
                    )
                }
                // This runs right after the coroutine is launched, not after
                // googleEventHandler.handle finishes, so the link is cleared while the event may
                // still be in progress.
                appLinkHandler.clear()
            }
        }
    }

    /**
     * A rationale flag sends the user to the denied screen even when granted is true. For example,
     * granted=true with shouldShowRationale=true still goes to recordAudioPermissionDenied. A
     * non-null value from startListening is treated as an error and passed to handleError.
     */
    fun audioPermissionResult(granted: Boolean, shouldShowRationale: Boolean) {
        if (shouldShowRationale || !granted) {
            navCoordinator.recordAudioPermissionDenied()
        } else {
            speechRecognitionService.startListening()?.let {
                handleError.handle(it, onShowErrorDialog)
            }
        }
    }

    fun syncSettings() {
        viewModelScope.launch {
            loadingService.syncAppSettings()
        }
    }

    /**
     * The service decides the ordering, so the published first() entry may be a different banner
     * from the one just added.
     */
    fun addBannerNotification(notificationType: NotificationType) {
        bannerNotificationService.add(notificationType)
        bannerNotification.value = bannerNotificationService.first()
    }

    /**
     * When there is promo text and appRepo.displayPromo is set, the premium promo flow is started
     * before the PROMO banner group is refreshed with the text. Empty or null text only removes
     * the premium promo banner.
     */
    fun updatePromoBanner(
        optionGroupResponse: SubscriptionOptionGroupResponse,
        products: ProductsStatus.Loaded
    ) {
        // Preparing promo text
        val promoText = subscriptionRepo.getPromoSavingIfAvailable(
            optionGroupResponse,
            products
        )

        if (promoText.isNullOrEmpty()) {
            removeBannerNotification(NotificationType.PREMIUM_PROMO)
        } else {
            if (appRepo.displayPromo) {
                premiumPromo()
            }

            updateBannerNotifications(
                group = NotificationGroup.PROMO,
                placeholder = promoText
            )
        }
    }

    private fun removeBannerNotification(type: NotificationType) {
        bannerNotificationService.remove(type)
        bannerNotification.value = bannerNotificationService.first()
    }

    /**
     * Dispatches on the banner currently shown. Types not listed here, such as CMT_SDK_FAILED,
     * reach the else branch and do nothing. A null banner only logs an error.
     */
    fun onBannerNotificationButtonClicked() {
        when (bannerNotification.value?.type) {
            NotificationType.NO_LOCATION_ROADSIDE_AND_CRASH,
            NotificationType.NO_PHYSICAL_ACTIVITY,
            NotificationType.NO_LOCATION_BLE,
            NotificationType.SERVICE_AVAILABILITY_GPS_OFF,
            NotificationType.SERVICE_AVAILABILITY_NOTIFICATION_DISABLED,
            NotificationType.NO_PHYSICAL_ACTIVITY_FOR_GROUPS ->
                openAppDetails()

            NotificationType.SERVICE_AVAILABILITY_NO_LOCATION_PERMISSION -> {
                analyticsService.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_BANNER_LOCATION_PERMISSIONS_OFF_OPEN_SETTINGS)
                )
                openAppDetails()
            }

            NotificationType.SERVICE_AVAILABILITY_AIRPLANE_MODE_ON ->
                openAirplaneModeAppSettings()

            NotificationType.NO_VEHICLE_INFO ->
                showVehicleSetup()

            NotificationType.NO_ROADSIDE_CONTACT ->
                addEmergencyAssistanceToPhoneContacts()

            NotificationType.GET_STARTED -> {
                analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_BANNER_GET_STARTED_LEARN_MORE))
                navCoordinator.showTutorialDetails(0)
            }

            NotificationType.SERVICE_AVAILABILITY_GENERAL,
            NotificationType.SERVICE_AVAILABILITY_NO_DATA ->
                dashboardFlow.learnMoreServiceAvailability()

            NotificationType.HIBERNATION_IS_ENABLED ->
                onShowHibernationInfoDialog?.invoke()

            NotificationType.PREMIUM_PROMO -> {
                analyticsService.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_HOME_SCREEN_BANNER)
                )
                premiumPromo()
            }

            null -> Log.e(TAG, "onBannerNotificationClicked: bannerNotification can't be null")

            else -> {}
        }
    }

    /**
     * Runs the same subscription sync as onReconnectClicked, but on failure it shows the generic
     * error dialog with no primary action instead of retrying. Navigation to the premium promo
     * happens only after a successful sync, and the progress dialog is dismissed on both paths.
     */
    fun premiumPromo() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = loadingService.syncSubscriptions()

            if (error != null) {
                onDismissProgressDialog?.invoke()
                onShowErrorDialog?.invoke(error.message, R.string.close_dialog, null)
                return@launch
            }

            onDismissProgressDialog?.invoke()

            navCoordinator.premiumPromo()
        }
    }

    /**
     * The hibernation banner is removed outright, and its persisted flag is set to false, so
     * handleAppHibernationState will only show it again when the session counter hits a multiple
     * of 10. Other banners go through the service's dismiss. The visible banner is republished
     * even when nothing was shown.
     */
    fun onBannerDismissClicked() {
        bannerNotification.value?.let {
            if (it.type == NotificationType.HIBERNATION_IS_ENABLED) {
                appRepo.saveHibernationNotificationsShouldBeDisplayed(false)
                bannerNotificationService.remove(it.type)
            } else {
                bannerNotificationService.dismiss(it)
            }
        }
        bannerNotification.value = bannerNotificationService.first()
    }

    /**
     * bannerNotificationService.update runs inside the coroutine, and the banner is republished
     * only after it returns, so the LiveData reflects the updated group.
     */
    fun updateBannerNotifications(group: NotificationGroup, placeholder: String = "") {
        viewModelScope.launch {
            bannerNotificationService.update(group, placeholder)
            bannerNotification.value = bannerNotificationService.first()
        }
    }

    /**
     * Three-way input: true adds the CMT SDK failure banner, false removes it, and null leaves the
     * banner list unchanged.
     */
    fun manageCMTSDKBannerNotification(isCMTSDKFailed: Boolean?) {
        if (isCMTSDKFailed == true) {
            addBannerNotification(NotificationType.CMT_SDK_FAILED)
        } else if (isCMTSDKFailed == false) {
            removeBannerNotification(NotificationType.CMT_SDK_FAILED)
        }
    }

    private fun openAppDetails() = navCoordinator.openAppSettings()

    private fun openAirplaneModeAppSettings() = navCoordinator.openAirplaneModeAppSettings()

    /**
     * The vehicle options are fetched before navigating, and a failure shows an error instead of
     * opening vehicle setup. The progress dialog is dismissed on both branches before anything
     * else happens.
     */
    private fun showVehicleSetup() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            when (val result = sessionManager.getVehicleOptionsAsync()) {
                is ADTResult.Success -> {
                    val vehicleOptions = result.value
                    onDismissProgressDialog?.invoke()

                    navCoordinator.vehicleSetup(false, false)
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    onDismissProgressDialog?.invoke()
                    handleError.handle(error, onShowErrorDialog)
                }
            }
        }
    }

    /**
     * The roadside-assistance skipped flag is reset only after a successful fetch and navigation.
     * A failed fetch leaves it untouched and shows the error.
     */
    fun addEmergencyAssistanceToPhoneContacts() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            when (val result = sessionManager.getRoadSideAssistanceContactNumbersAsync()) {
                is ADTResult.Success -> {
                    val outBound = result.value
                    onDismissProgressDialog?.invoke()
                    navCoordinator.addEmergencyAssistanceToPhoneContacts(
                        outBound.crashDetectionOutbound ?: ""
                    )
                    appRepo.saveRoadsideAddContactSkipped(false)
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    onDismissProgressDialog?.invoke()
                    handleError.handle(error, onShowErrorDialog)
                }
            }
        }
    }

    /**
     * Alerters are re-shown only when the manager returns true for the low-battery level.
     * Otherwise the screen is left as it is.
     */
    override fun onBatteryLow(level: Int) {
        if (alerterNotificationsManager.lowPhoneBatteryNotifications(true, level)) {
            onShowAlerterNotification?.invoke()
        }
    }

    /**
     * The status bar color is reset to adtGrey_300 on every call, whether or not the manager
     * reported a change to the battery notifications.
     */
    override fun onBatteryNormal() {
        if (alerterNotificationsManager.removePhoneBatteryNotifications()) {
            onShowAlerterNotification?.invoke()
        }
        onUpdateStatusBarColor?.invoke(R.color.adtGrey_300)
    }

    fun hideAlerterNotifications() {
        alerterNotificationsManager.hide()
    }

    /**
     * A null linked device is passed to the manager unchanged. The status bar color reset happens
     * on every call, as in onBatteryNormal.
     */
    fun manageAlerterNotifications(linkedDevice: LinkedDevice?) {
        if (alerterNotificationsManager.remoteDeviceNotifications(linkedDevice)) {
            onShowAlerterNotification?.invoke()
        }
        onUpdateStatusBarColor?.invoke(R.color.adtGrey_300)
    }

    /**
     * The origin tells the coordinator the click came from the home SOS tab. The trailing lambda
     * re-shows the alerter notifications whenever the coordinator calls it back.
     */
    fun onAlerterNotificationClicked(type: AlerterNotificationType) {
        navCoordinator.alerterNotificationClicked(
            type,
            DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.HOME_SOS_TAB
        ) {
            onShowAlerterNotification?.invoke()
        }
    }

    /**
     * onCreateJoin and onAddPod both open the same create flow and differ only in the analytics
     * event they record.
     */
    fun onCreateJoin() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CREATE_JOIN_GROUP_WIDGET))
        groupFlow.create()
    }

    fun onAddPod() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CREATE_GROUP_FROM_WIDGET))
        groupFlow.create()
    }

    fun onJoinPod() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_FROM_WIDGET))
        groupFlow.join()
    }

    fun onOpenPodDetails(id: String) {
        groupFlow.groupDetails(id)
    }

    /**
     * index must be a valid position in groupService.groups.value at click time, because the list
     * is read when the click happens and not when the item was bound. For CHECK_IN, a group with
     * exactly one member opens the invite-members flow instead of a check-in.
     */
    fun onPodClickedEvent(action: ActionType, index: Int) {
        when (action) {
            ActionType.JOIN_POD -> onJoinPod()
            ActionType.ADD_POD -> onAddPod()
            ActionType.OPEN_POD -> onOpenPodDetails(id = groupService.groups.value[index].id)
            ActionType.CHECK_IN -> {
                val group = groupService.groups.value[index]
                if (group.members.size == 1) {
                    analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CHECK_IN_INVITE_MEMBER))
                    groupFlow.inviteMembersToCheckIn(group.id)
                } else {
                    onCheckInClicked(groupService.groups.value[index].id)
                }
            }
        }
    }

    /**
     * The refresh spinner is hidden once syncGroups returns, whatever the sync's outcome, because
     * its result is not inspected here.
     */
    fun loadGroups() {
        viewModelScope.launch {
            loadingService.syncGroups()

            onHideRefreshSpinner?.invoke()
        }
    }

    /**
     * Rebuilds the service-availability banners from scratch. It first removes the whole
     * SERVICE_AVAILABILITY group, then maps each feature's status to a reason, where null means
     * available. It also refreshes a safety-kit button only when its availability has flipped. For
     * example, if the roadside button has featureAvailable=true and CRASH_DETECTION reports a
     * non-AVAILABLE status with some reason, then (false) != true holds and updateRoadsideButton
     * runs.
     */
    fun sosAvailabilityServiceUpdate(featureAvailability: HashMap<FeaturesType, FeatureAvailabilities>) {
        removeServiceAvailabilityBannerNotification()
        // A set, so features that map to the same banner type produce one banner instead of
        // duplicates.
        val notifications: MutableSet<NotificationType> = mutableSetOf()

        featureAvailability.forEach { entry ->
            val statusReason =
                when (entry.key) {
                    FeaturesType.MOBILE_SOS,
                    FeaturesType.CHAT_REQUEST,
                    FeaturesType.VIDEO_CONFERENCE,
                        -> {
                        updateFeatureAvailability(entry.value)
                            .also {
                                isMobileSOSAvailable.value = it == null
                            }
                    }

                    FeaturesType.CRASH_DETECTION,
                    FeaturesType.ROADSIDE_ASSISTANCE,
                        -> {
                        val statusReason = updateFeatureAvailability(entry.value)

                        // The null check runs first, so the !! below is only reached when a button
                        // state exists. CRASH_DETECTION and ROADSIDE_ASSISTANCE share the roadside
                        // button, and either of them can trigger the rebuild.
                        if (
                            roadsideButtonState.value == null ||
                            (statusReason == null) != roadsideButtonState.value!!.featureAvailable
                        ) {
                            updateRoadsideButton()
                        }
                        statusReason
                    }

                    FeaturesType.TRACK_ME,
                    FeaturesType.REASSURANCE,
                        -> {
                        val statusReason = updateFeatureAvailability(entry.value)

                        if (
                            trackMeButtonState.value == null ||
                            (statusReason == null) != trackMeButtonState.value!!.featureAvailable
                        ) {
                            updateTrackMeButton()
                        }
                        statusReason
                    }

                    FeaturesType.VOICE_ACTIVATION -> {
                        val statusReason = updateFeatureAvailability(entry.value)
                        if (voiceActivationButtonState.value == null ||
                            (statusReason == null) != voiceActivationButtonState.value!!.featureAvailable
                        ) {
                            updateVoiceActivationButton()
                        }
                        statusReason
                    }

                    else -> null
                }

            // Only non-null reasons become banners, each mapped to a notification type by the
            // banner service.
            statusReason?.let {
                notifications.add(bannerNotificationService.getNotificationType(it))
            }
        }
        // Each add republishes first(), so the visible banner ends up as whatever the service
        // ranks first after all the additions.
        notifications.forEach {
            addBannerNotification(it)
        }
    }

    /**
     * AVAILABLE collapses to null, and callers treat null as "available" when comparing against a
     * button's featureAvailable. Any other status passes its statusReason through.
     */
    private fun updateFeatureAvailability(availabilities: FeatureAvailabilities): StatusReason? =
        if (availabilities.serviceStatus == ServiceStatus.AVAILABLE) {
            null
        } else {
            availabilities.statusReason
        }

    /**
     * Removes every banner in the SERVICE_AVAILABILITY group at once, then publishes the new head,
     * so a stale availability banner does not stay visible.
     */
    private fun removeServiceAvailabilityBannerNotification() {
        bannerNotificationService.removeAll(NotificationGroup.SERVICE_AVAILABILITY)
        bannerNotification.value = bannerNotificationService.first()
    }

    /**
     * Only a failure from sos.prepare reaches the UI, through handleError and the error dialog.
     * Success needs no further action here.
     */
    fun prepare() {
        sos.prepare { result ->
            result.failure {
                handleError.handle(it, onShowErrorDialog)
            }
            result.success {
            }
        }
    }

    fun checkAndUpdateLocationPermission() {
        groupService.sendPermissionStatus(permissionsService.isLocationPermissionGranted())
    }

    fun updateBatteryLevel(level: Int) = groupService.sendBatteryLevel(level)

    /**
     * Only true starts the physical-activity request flow. False does nothing.
     */
    fun verifyIfShouldRequestPhysicalActivity(shouldRequestPermission: Boolean) {
        if (shouldRequestPermission) {
            groupFlow.physicalActivityRequest()
        }
    }

    /**
     * The progress dialog is shown on the caller's thread before the location request. Every later
     * UI callback is switched to Dispatchers.Main, and every branch dismisses the dialog.
     */
    fun onCheckInClicked(groupId: String) {
        onShowProgressDialog?.invoke()
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CHECKIN_FROM_WIDGET))

        locationService.getLatestLocation {
            when (it) {
                is ADTResult.Success -> {
                    val coordinates = LatLng(it.value.latitude, it.value.longitude)
                    // If the group is unknown or the current user is not found in it, the dialog
                    // is dismissed and the check-in is dropped without showing an error.
                    val currentUserId = groupService.findGroup(groupId)?.findCurrentUser()?.id

                    if (currentUserId == null) {
                        withContext(Dispatchers.Main) {
                            onDismissProgressDialog?.invoke()
                        }
                        return@getLatestLocation
                    }

                    // A non-null return is treated as an error. A null return counts as success
                    // and shows the successful check-in callback.
                    val error = groupService.checkIn(
                        groupId,
                        coordinates,
                        "",
                        currentUserId
                    )

                    withContext(Dispatchers.Main) {
                        onDismissProgressDialog?.invoke()
                        if (error != null) {
                            handleError.handle(error, onShowErrorDialog)
                        } else {
                            onShowSuccessfulCheckIn?.invoke()
                        }
                    }
                }

                is ADTResult.Failure -> {
                    withContext(Dispatchers.Main) {
                        onDismissProgressDialog?.invoke()
                        handleError.handle(it.error, onShowErrorDialog)
                    }
                }
            }
        }
    }

    /**
     * A failed fetch is ignored, so the last known alerts state and text stay on screen. On
     * success, the formatted text is derived from the state's isPausedUntil.
     */
    fun checkAlertsState() {
        viewModelScope.launch {
            val result = groupService.getGroupAlertsState()

            when (result) {
                is ADTResult.Failure -> {
                    // Intentionally left blank
                }

                is ADTResult.Success -> {
                    groupAlertsState.value = result.value
                    groupAlertsFormattedText.value =
                        groupService.getGroupAlertsFormattedText1(result.value.isPausedUntil)
                }
            }
        }
    }

    fun onChangeAlertsClicked() {
        navCoordinator.notificationPreferences(true)
    }

    /**
     * A null event lands in the null branch and is only logged. Only DISABLED and ENABLED change
     * the banners.
     */
    fun handleAppHibernationState(restrictionsStatus: Event<out AppRestrictionStatus>?) {
        when (restrictionsStatus?.getContentIfNotHandled()) {
            null -> {
                Timber.tag(TAG).i("NO NEW RESTRICTIONS STATUS HAVE NOT BEEN LOADED")
                // do nothing
            }

            AppRestrictionStatus.ERROR -> {
                Timber.tag(TAG).i("RESTRICTIONS ERROR WHILE RETRIEVING")
                //do nothing for now
            }

            AppRestrictionStatus.DISABLED -> {
                Timber.tag(TAG).i("RESTRICTIONS DISABLED NO ACTION REQUIRED")
                // Removes the banner but leaves the persisted display flag unchanged.
                removeBannerNotification(NotificationType.HIBERNATION_IS_ENABLED)
            }

            AppRestrictionStatus.ENABLED -> {
                Timber.tag(TAG).i("RESTRICTIONS ENABLED NEED TO TURN OFF")
                // The banner shows when the persisted flag is set, or when the session counter is
                // a multiple of 10. With the flag false, session 20 shows it (20 % 10 == 0) and
                // session 23 does not. Setting the flag afterwards keeps the banner appearing in
                // later sessions until onBannerDismissClicked turns the flag off.
                if (appRepo.hibernationNotificationShouldBeDisplayed || appRepo.appSessionCounter % 10 == 0) {
                    addBannerNotification(NotificationType.HIBERNATION_IS_ENABLED)
                    appRepo.saveHibernationNotificationsShouldBeDisplayed(true)
                }
            }

            AppRestrictionStatus.FEATURE_NOT_AVAILABLE -> {
                Timber.tag(TAG).i("RESTRICTIONS NOT APPLICABLE TO THIS DEVICE")
                //do nothing
            }
        }
    }

    /**
     * Runs only on first launch, and the flag is saved as false right after, so the deferred smart
     * link is requested once per install.
     */
    fun tryLoadingDeferredLink() {
        if (appRepo.isFirstLaunch) {
            appLinkHandler.handleSmartLink(null)
            appRepo.saveFirstLaunchStatus(false)
        }
    }

    /**
     * Releases every screen callback, so the view model keeps no reference to the screen's lambdas
     * after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onRequestRecordAudioPermission = null
        onShowProgressDialog = null
        onDismissProgressDialog = null
        onShowLoadingSubscriptionErrorDialog = null
        onShowErrorDialog = null
        onShowSuccessfulCheckIn = null
        onShowErrorWithResource = null
        onShowAlerterNotification = null
        onUpdateStatusBarColor = null
        onHideRefreshSpinner = null
        onShowHibernationInfoDialog = null
    }

    companion object {
        /**
         * Shared tag for the Log and Timber calls in this class.
         */
        private const val TAG = "NewDashboardViewModel"
    }
}
