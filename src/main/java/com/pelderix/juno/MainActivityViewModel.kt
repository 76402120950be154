/*
 * Connects the main activity's screens to the app's services: navigation, crash detection and SOS
 * alerts, loading of remote data, BLE monitoring, analytics, purchases and group location updates.
 * The activity sets the nullable lambda fields, and the ViewModel calls them around suspend work
 * started in viewModelScope, typically showing a progress dialog before a call and closing it
 * afterwards. Error dialogs receive a retry lambda that calls the same method again. Purchase
 * status is observed with observeForever only between processStoreProducts and
 * onPurchaseLoadingDone. BLE monitoring changes are partly delayed on a main-thread Handler and
 * checked against isAppForeground when they run.
 */
package com.pelderix.juno

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelHandler
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.model.Event
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.failure
import com.pelderix.sdk.sos.utils.PermissionsService

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Two constructor parameters share the NavCoordinator type: navCoordinator is used for start,
 * back, settings and notifications, and coordinator for flow checks, cropping, voice settings and
 * subscriptions. As a BatteryLevelHandler it passes battery readings on to groupService.
 */
@SuppressLint("LogNotTimber")
class MainActivityViewModel(
    private val sessionManager: SessionManager,
    private val navCoordinator: NavCoordinator,
    private val adtStore: ADTStore,
    internal val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    internal val crashDetectionFlow: CrashDetectionFlow,
    private val sos: SOS,
    private val loadingService: LoadingService,
    private val settingsFlow: SettingsFlow,
    private val bleService: BLEService,
    private val eventHandler: EventHandler,
    private val permissionsService: PermissionsService,
    private val groupService: GroupService,
    private val purchasesService: PurchasesService,
    internal val subscriptionRepo: SubscriptionRepo,
    private val appRepo: AppContext
) : ViewModel(), BatteryLevelHandler {

    /**
     * These host callbacks are always invoked through safe calls, so while one is null its UI step
     * is skipped; onCleared sets them back to null.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowDialer: ((String) -> Unit)? = null
    /**
     * The second argument is the retry action that the dialog runs; each caller passes a lambda
     * that repeats its own operation.
     */
    var onShowErrorDialog: ((ModalDialogArgs, () -> Unit) -> Unit)? = null
    /**
     * The delayed BLE runnables read this flag when they run, not when they are posted, so a
     * change during the 1500 ms delay decides the outcome.
     */
    var isAppForeground: Boolean = false

    /**
     * The text resource ids here are the keys that onSubmitFeedbackClicked matches to pick an
     * analytics message.
     */
    val feedbackItems = listOf(
        FeedbackItem(true, R.string.feedback_item_1),
        FeedbackItem(false, R.string.feedback_item_2),
        FeedbackItem(false, R.string.feedback_item_3)
    )

    /**
     * Bound to the main looper, so postDelayed runnables in updateBLEMonitoring run on the main
     * thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * peekContent reads the status without marking the Event handled. Only a Loaded status acts:
     * the first value of the plan name and savings pair opens subscriptions, then
     * onPurchaseLoadingDone unregisters this observer. Any other status leaves it registered.
     */
    val purchaseObserver = Observer<Event<ProductsStatus>> {
        val productsStatus = it.peekContent()
        if (productsStatus is ProductsStatus.Loaded) {
            viewModelScope.launch {
                val planNameAndSavingsText = subscriptionRepo.premiumSubscriptionPlanNameAndSavings(productsStatus)
                coordinator.startSubscriptions(planNameAndSavingsText.first, false)
                onPurchaseLoadingDone()
            }
        }
    }

    /**
     * An item whose text matches none of the three ids tracks nothing, but the selection is logged
     * in every case.
     */
    fun onSubmitFeedbackClicked(item : FeedbackItem) {
        when (item.text) {
            R.string.feedback_item_1 -> analyticsServiceContainer.track(
                AnalyticsEvent.SosFeedback(
                    message = KochavaAnalyticsEvents.SOS_CANCELLATION_FEEDBACK_TESTING.formattedName
                )
            )
            R.string.feedback_item_2 -> analyticsServiceContainer.track(
                AnalyticsEvent.SosFeedback(
                    message = KochavaAnalyticsEvents.SOS_CANCELLATION_FEEDBACK_OKAY.formattedName
                )
            )
            R.string.feedback_item_3 -> analyticsServiceContainer.track(
                AnalyticsEvent.SosFeedback(
                    message = KochavaAnalyticsEvents.SOS_CANCELLATION_FEEDBACK_OOPS.formattedName
                )
            )
        }
        Timber.tag(MainActivityViewModel::class.java.simpleName).i("onSubmitFeedbackClicked: selected: $item")
    }

    fun onDialogClosed() {
        eventHandler.onCancelledFeedBackProvided()
    }

    /**
     * The progress dialog closes after the suspend call whatever its result. On failure the error
     * dialog shows the message, or an empty string when it is null, and its retry action runs this
     * whole method again, progress dialog included.
     */
    fun resendEmailVerificationLink() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val resendResult = sessionManager.resendUserEmailAsync()
            onCloseProgressDialog?.invoke()
            resendResult.failure {
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = it.message ?: "",
                        icon = R.drawable.alert,
                        hasClose = true
                    )
                ) {
                    resendEmailVerificationLink()
                }
            }
        }
    }

    fun startEmergencyState() {
        navCoordinator.start()
    }

    /**
     * Returns true only when the user can use voice, has a non-empty activation phrase, is not in
     * the SOS flow and is not on any of the listed steps. For example, canDoVoice true with a
     * phrase set but step RESET_VOICE_PHRASE gives false. A null user gives false because of the
     * comparison with true.
     */
    fun shouldShowVoiceActivationNotification(): Boolean {
        val currentFlow = coordinator.getCurrentFlow()?.flow
        val currentStep = coordinator.getCurrentFlow()?.steps

        return if (adtStore.user?.canDoVoice == true) {

            !TextUtils.isEmpty(adtStore.user?.userProfile?.voiceActivationPhrase)
                    && currentFlow != Flows.SOS_FLOW
                    && currentStep != Steps.CANCEL_SOS
                    && currentStep != Steps.TRACKER_EXPIRED
                    && currentStep != Steps.TRACKING_INCIDENT_EMERGENCY
                    && currentStep != Steps.TRACKING_INCIDENT_ERROR
                    && currentStep != Steps.TRACKING_INCIDENT_RESOLVED
                    && currentStep != Steps.RESET_VOICE_PHRASE
                    && currentStep != Steps.SET_UP_VOICE_PHRASE
        } else {
            false
        }
    }

    /**
     * Emits the image uri through the coordinator's photoForCroppingScreen holder so that the
     * cropping screen can pick it up.
     */
    fun onStartCropping(uri: Uri) {
        coordinator.photoForCroppingScreen.value = uri
    }

//    Crash Detection
    fun onYesClicked() {
        // Both outcomes are handed to needToSendHelp: one requests help, the other reports the user
        // as OK.
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CRASH_ACCIDENT_CONFIRMED))
        // The user is marked not OK before needToSendHelp runs, so the flag is already false while
        // its prompt waits for an answer.
        viewModelScope.launch {
            crashDetectionFlow.setUserSaidIsOk(false)
            crashDetectionFlow.needToSendHelp(
                onSendHelpClicked = {
                    onSendHelpClicked()
                },
                onImOkClicked = {
                    onImOkClicked()
                }
            )
        }
    }

    fun onNoClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CRASH_ACCIDENT_DECLINED))
        crashRequestHelp()
    }


    /**
     * Marks the user not OK and passes true as the second argument of confirmCrashAlert; the "OK"
     * path passes false. The completion callback only closes the progress dialog.
     */
    internal fun onSendHelpClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CRASH_ACCIDENT_HELP_REQUESTED))
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            crashDetectionFlow.setUserSaidIsOk(false)
            sos.confirmCrashAlert(
                true,
                true,
                {
                    onCloseProgressDialog?.invoke()
                }
            )
        }
    }

    internal fun onImOkClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CRASH_ACCIDENT_HELP_DECLINED))
        crashRequestHelp()
    }

    private fun crashRequestHelp() {
        viewModelScope.launch {
            crashDetectionFlow.setUserSaidIsOk(true)
            onShowProgressDialog?.invoke()
            sos.confirmCrashAlert(
                true,
                false,
                {
                    onCloseProgressDialog?.invoke()
                    crashDetectionFlow.everythingIsOk()
                }
            )
        }
    }

    /**
     * Dials at once when the crash detection number is already cached; otherwise it fetches the
     * numbers first and dials from that result.
     */
    fun onContactUsClicked() {
        if (loadingService.roadsideAndCrashPhoneNumbers?.crashDetectionInbound == null) {
            tryFetchRoadsideAndCrashNumbers()
        } else {
            onShowDialer?.invoke(loadingService.roadsideAndCrashPhoneNumbers?.crashDetectionInbound!!)
        }
    }

    /**
     * A null error means the sync succeeded, and the dialer then reads crashDetectionInbound from
     * the refreshed data with !!. On error, the dialog's retry calls this method again.
     */
    internal fun tryFetchRoadsideAndCrashNumbers() {
        viewModelScope.launch(Dispatchers.Main) {
            onShowProgressDialog?.invoke()
            val error = loadingService.syncRoadsideAndCrashPhoneNumbers()
            onCloseProgressDialog?.invoke()
            if (error == null) {
                onShowDialer?.invoke(loadingService.roadsideAndCrashPhoneNumbers?.crashDetectionInbound!!)
            } else {
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        R.string.something_went_wrong,
                        error.message ?: "",
                        R.string.retry_dialog,
                        true,
                        R.drawable.alert_triangle_large
                    )
                ) {
                    tryFetchRoadsideAndCrashNumbers()
                }
            }
        }
    }

    fun onBackClicked() {
        navCoordinator.back()
    }

    fun onManageGuardians() {
        settingsFlow.manageGuardians()
    }

    fun onManagePin() {
        settingsFlow.managePin()
    }

    fun onManageProfile() {
        settingsFlow.personalProfile()
    }

    fun voiceActivation() {
        coordinator.voiceActivationSettings()
    }

    /**
     * Product observation starts only after a successful sync; on error the progress dialog closes
     * and nothing further happens here.
     */
    fun subscriptionPlans() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = loadingService.syncSubscriptions()
            onCloseProgressDialog?.invoke()
            if (error == null) {
                processStoreProducts()
            }
        }
    }

    fun appSettings() {
        navCoordinator.openAppSettings()
    }

    fun inbox() {
        navCoordinator.tryToStartNotifications()
    }

    /**
     * Pairs with processStoreProducts. observeForever is not tied to a lifecycle, so the observer
     * stays registered until this runs.
     */
    fun onPurchaseLoadingDone() {
        purchasesService.productsStatus.removeObserver(purchaseObserver)
    }

    fun processStoreProducts() {
        purchasesService.productsStatus.observeForever(purchaseObserver)
    }

    fun subscriptions() {
        settingsFlow.allSubscriptions()
    }

    /**
     * Three cases. When the device is unplugged, foreground monitoring stops now and background
     * monitoring stops after 1500 ms if the app is still in the foreground. When it is plugged
     * with hasDevice true, the background stop is scheduled, foreground monitoring starts and the
     * linked device loads on IO. When it is plugged with hasDevice false, foreground monitoring
     * starts only if the service is not running, background monitoring starts only when there are
     * no groups, and the device loads. When it is plugged with hasDevice null, no branch runs.
     */
    fun updateBLEMonitoring(hasDevice: Boolean?, devicePlugged: Boolean) {
        if (!devicePlugged) {
            bleService.stopForegroundMonitoring()
            handler.postDelayed({
                if (isAppForeground) {
                    bleService.stopBackgroundMonitoring()
                }
            }, 1500)

        } else if (hasDevice == true && devicePlugged) {
            handler.postDelayed({
                if (isAppForeground) {
                    bleService.stopBackgroundMonitoring()
                }
            }, 1500)
            bleService.startForegroundMonitoring()
            viewModelScope.launch(Dispatchers.IO) {
                bleService.loadLinkedDevice()
            }
        } else if (hasDevice == false && devicePlugged) {

            if (!bleService.isServiceRunning) {
                bleService.startForegroundMonitoring()
            }

            if (groupService.groups.value.isEmpty()) {
                bleService.startBackgroundMonitoring()
            }

            viewModelScope.launch(Dispatchers.IO) {
                bleService.loadLinkedDevice()
            }
        }
        // Runs after every branch, the null case included, and treats a null hasDevice as false.
        if (bleService.isServiceRunning) {
            bleService.updateRSSIRequirements(hasDevice ?: false)
        }

    }

    fun resetBleService() {
        bleService.setTestMode(false)
    }

    /**
     * Logged-out users send nothing; otherwise the current location permission state goes to
     * groupService.
     */
    fun checkAndUpdateLocationPermission() {
        if (!adtStore.isUserLoggedIn()) {
            return
        }
        groupService.sendPermissionStatus(
            permissionsService.isLocationPermissionGranted()
        )
    }

    /**
     * Drops references to the host's lambdas, so any later invocation becomes a no-op through the
     * safe calls.
     */
    override fun onCleared() {
        super.onCleared()
        onShowErrorDialog = null
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowDialer = null
    }

    override fun onBatteryLevelUpdated(level: Int) {
        groupService.sendBatteryLevel(level)
    }

    /**
     * Runs on Dispatchers.IO because AdvertisingIdClient.getAdvertisingIdInfo blocks. Each of the
     * three listed exceptions is caught, so the coroutine does not fail on them.
     */
    fun getAndPrintAdID(applicationContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            var advertisingIdInfo: AdvertisingIdClient.Info? = null
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            } catch (exception: GooglePlayServicesNotAvailableException) {
                "Error: ${exception.localizedMessage}"
            } catch (exception: GooglePlayServicesRepairableException) {
                "Error: ${exception.localizedMessage}"
            } catch (exception: IOException) {
                // Indicates that there was an unrecoverable error connecting to the Google Play services (detail in the exception message).
                "Error: ${exception.localizedMessage}"
            }

            // Stays null when advertisingIdInfo is null, because the safe call then yields null.
            var advertisingId: String? = null
            try {
                advertisingId = advertisingIdInfo?.id
            } catch (exception: NullPointerException) {
                "Error: ${exception.localizedMessage}"
            }

            "Id = $advertisingId"

        }
    }

    /**
     * Skips the sync when ADTConfiguration.apiKey is empty.
     */
    fun syncAppSettings() {
        viewModelScope.launch {
            if (ADTConfiguration.apiKey.isNotEmpty()) {
                loadingService.syncAppSettings()
            }
        }
    }

    fun syncSubscriptionsStatus() {
        viewModelScope.launch {
            // Syncs when the feature list was not downloaded today or flavor differs from
            // junoProductionFlavor. For example, a production flavor that already downloaded today
            // skips the sync, and any other flavor always syncs.
            val shouldSyncSubscription = !appRepo.wasFeatureListDownloadedToday || flavor != AppFlavors.junoProductionFlavor
            if (shouldSyncSubscription) loadingService.syncSubscriptionStatus()

        }
    }

    /**
     * Subscriptions are resynced only when sending the code returns no error; a non-null error
     * leads to no further action in this method.
     */
    fun handlePromoCode(promoCode: String) {
        viewModelScope.launch {
            val error = sessionManager.sendSpecialOfferCodeAsync(promoCode)
            if (error == null) {
                loadingService.syncSubscriptions()
            }
        }
    }

}
