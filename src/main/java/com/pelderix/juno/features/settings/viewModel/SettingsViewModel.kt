/*
 * Backs the settings screen. At construction it builds the list of setting rows from the enum,
 * dropping rows by build flavor and by capability flags on the stored user. Row taps are then
 * routed to a navigation flow, the coordinator or the crash-detection service, with an analytics
 * event logged first. The view layer shows the progress and error dialogs: it must assign the
 * three callback properties before a vehicle-setup tap, or those steps are skipped through the
 * safe calls. Banner state lives in LiveData, which updatePromoBanner either fills with a savings
 * banner or clears to null.
 */
package com.pelderix.juno.features.settings.viewModel

import android.annotation.SuppressLint

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.flavor
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotification
import com.pelderix.juno.features.dashBoard.ui.util.ButtonStyle
import com.pelderix.juno.features.dashBoard.ui.util.NotificationStyle
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.SubscriptionOptionGroup
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

/**
 * Two AnalyticsServiceContainer parameters are held: row taps log through
 * analyticsServiceContainer, while banner taps log through analyticsService.
 */
@SuppressLint("LogNotTimber")
class SettingsViewModel(
    private var coordinator: NavCoordinator,
    private var sessionManager: SessionManager,
    private var settingsFlow: SettingsFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore,
    private var crashDetectionService: CrashDetectionService,
    private var loadingService: LoadingService,
    private val analyticsService: AnalyticsServiceContainer,
    private val subscriptionRepo: SubscriptionRepo,
) : ViewModel() {

    /**
     * Assigned only in init. Every filter keeps enum declaration order, so the rows appear in the
     * order the Setting entries are declared.
     */
    var settings: MutableList<Setting>
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * Receives the dialog content plus an optional callback; loadVehicleSetUp passes null for the
     * callback.
     */
    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null
    var bannerPromo: MutableLiveData<BannerNotification?> = MutableLiveData()
    var plansWithPromo: List<SubscriptionOptionGroup> = emptyList()

    companion object {
        const val TAG = "SettingsViewModel"
    }

    /**
     * Each filter builds a new list, so settings is reassigned instead of being edited in place.
     */
    init {
        val _settings = Setting.values().toMutableList()
        settings = _settings
        // DEVELOPER_OPTIONS stays only in the dev flavor.
        if (flavor != AppFlavors.junoDevFlavor)
            settings = settings.filterNot { it == Setting.DEVELOPER_OPTIONS }
                .toMutableList() // Filter out dev options for prod
        // TOGGLE_MANUAL_TRIP stays only when both hold: dev flavor and canDoCrashDetection exactly
        // true. A null user fails the second test, so the row is dropped.
        if (!(flavor == AppFlavors.junoDevFlavor && (adtStore.user?.canDoCrashDetection == true))) {
            settings = settings.filterNot { it == Setting.TOGGLE_MANUAL_TRIP }.toMutableList()
        }
        // This row is removed only when canDoVoice is explicitly false. A null user or a null flag
        // keeps VOICE_ACTIVATION, the opposite of the "!= true" test used for the BLE row below.
        if (adtStore.user?.canDoVoice == false) {
            settings = settings.filterNot { it == Setting.VOICE_ACTIVATION }.toMutableList()
        }
        if (adtStore.user?.canDoBLEButton != true) {
            settings = settings.filterNot { it == Setting.REMOTE_SOS_DEVICE }.toMutableList()
        }

        // VEHICLE_SETUP is dropped only when roadside is not enabled and the user has no vehicles.
        // Example: canDoRoadSide false with one vehicle keeps the row. A null user gives "!= true"
        // true and null vehicles, so the row is removed.
        if (adtStore.user?.canDoRoadSide != true) {
            if (adtStore.user?.vehicles.isNullOrEmpty() == true) {
                settings = settings.filterNot { it == Setting.VEHICLE_SETUP }.toMutableList()
            }
        }
    }

    /**
     * Replaces the banner on every call; nothing checks whether one is already shown. The savings
     * text is passed as titlePlaceHolder, while the title, description and button text are fixed
     * resource ids. Because it assigns LiveData.value, it must run on the main thread.
     */
    fun loadPromoBannerIfNeeded(savings: String) {

        bannerPromo.value = BannerNotification(
            isDismissible = false,
            type = NotificationType.PREMIUM_PROMO,
            title = R.string.premium_promo_notification_title,
            description = R.string.premium_promo_notification_description,
            buttonText = R.string.button_learn_more,
            style = NotificationStyle(
                backgroundColor = R.color.adtPrimary_500,
                buttonStyle = ButtonStyle(
                    buttonTextColor = R.color.white,
                ),
                infoTextColor = R.color.white
            ),
            titlePlaceHolder = savings
        )
    }

    fun removePromoBanner() {
        bannerPromo.value = null
    }

    private fun startTripRecording() {
        crashDetectionService.startTripRecording()
    }

    private fun stopTripRecording() {
        crashDetectionService.stopTripRecording()
    }

    /**
     * The Continue event is logged for every tap before dispatch, so tapping Tutorial, FAQs or
     * Refer a Friend logs two events.
     */
    fun onSettingClicked(setting: Setting) {
        analyticsServiceContainer.track(AnalyticsEvent.Continue( step = Steps.SETTINGS))
        when (setting) {
            Setting.MY_ACCOUNT -> settingsFlow.personalProfile()
            Setting.SECURITY_PIN -> settingsFlow.managePin()
            Setting.TUTORIAL -> {
                coordinator.showTutorialDetails(0)
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_TUTORIAL))
            }

            Setting.FAQS -> {
                settingsFlow.faq()
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_FAQ_LINK))
            }

            Setting.LEGAL -> settingsFlow.termsAndConditions()
            Setting.CONTACT_ADT -> settingsFlow.contactADT()
            Setting.ABOUT_THIS_APP -> settingsFlow.aboutThisApp()
            Setting.DEVELOPER_OPTIONS -> settingsFlow.developerMenu()
            Setting.SUBSCRIPTIONS -> settingsFlow.allSubscriptions()
            // Preferences
            Setting.VOICE_ACTIVATION -> coordinator.voiceActivationSettings()

            Setting.VEHICLE_SETUP -> loadVehicleSetUp()
            // Rate My App
            Setting.RATE_MY_APP -> coordinator.rateMyApp()
            Setting.TOGGLE_MANUAL_TRIP -> {
                // Acts as a toggle: if a manual recording is running it is stopped, otherwise one
                // is started.
                when (crashDetectionService.isManualRecording()) {
                    true -> stopTripRecording()
                    false -> startTripRecording()
                }
            }

            Setting.REFER_A_FRIEND -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.REFER_A_FRIEND_SETTINGS))
                coordinator.referToAFriend()
            }

            Setting.GUARDIANS -> settingsFlow.manageGuardians()
            Setting.REMOTE_SOS_DEVICE -> settingsFlow.remoteSOSDevices()
            Setting.NOTIFICATION_PREFERENCES -> settingsFlow.notificationPreferences(fromVoiceActivation = false)
            Setting.WHATS_NEW -> settingsFlow.whatsNew()
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared. The
     * progress callback fires before the request starts. Both branches close it before they
     * navigate or show the error, so the progress dialog never stays open after the result
     * arrives.
     */
    private fun loadVehicleSetUp() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = sessionManager.getVehicleOptionsAsync()) {

                is ADTResult.Success -> {
                    val vehicleSetup = result.value
                    onCloseProgressDialog?.invoke()
                    coordinator.vehicleSetup(false, true)

                }

                is ADTResult.Failure -> {
                    // A failure with a null message shows an empty subtitle under the generic
                    // title.
                    val error = result.error
                    onCloseProgressDialog?.invoke()
                    onShowErrorDialog?.invoke(
                        ModalDialogArgs(
                            title = R.string.something_went_wrong,
                            subTitleString = error.message ?: "",
                            action = R.string.close_dialog,
                            icon = R.drawable.alert
                        ),
                        null
                    )
                }


            }
        }
    }

    @Keep
    enum class Setting(val title: Int, val image: Int) {
        MY_ACCOUNT(R.string.settings_my_account, R.drawable.neutral_avatar_settings),
        GUARDIANS(R.string.settings_guardians, R.drawable.group_icon_white),
        REFER_A_FRIEND(R.string.settings_refer_a_friend, R.drawable.share_icon),
        NOTIFICATION_PREFERENCES(
            R.string.setting_notifications,
            R.drawable.ic_notifications_small
        ),

        VOICE_ACTIVATION(R.string.settings_voice_activation, R.drawable.sound_blue_small),
        VEHICLE_SETUP(R.string.settings_vehicle_setup, R.drawable.vehicle_setup_small),
        REMOTE_SOS_DEVICE(R.string.settings_panic_button, R.drawable.ic_panic_button_small),
        SUBSCRIPTIONS(R.string.settings_subscriptions, R.drawable.subscriptions_logo),
        SECURITY_PIN(R.string.settings_security_pin, R.drawable.pin_green),
        WHATS_NEW(R.string.settings_whats_new, R.drawable.ic_magic_wand),

        // Information
        TUTORIAL(R.string.settings_tutorial, R.drawable.book_green),
        FAQS(R.string.settings_faqs, R.drawable.ic_question_mark_circle),
        LEGAL(R.string.settings_legal, R.drawable.bookmark),
        CONTACT_ADT(R.string.settings_contact_adt, R.drawable.email_green),

        // Rate The App
        RATE_MY_APP(R.string.settings_rate_this_app, R.drawable.ic_star),

        // About This App
        ABOUT_THIS_APP(R.string.settings_about_this_app, R.drawable.ic_info_blue),

        // Developer Options
        DEVELOPER_OPTIONS(
            R.string.settings_developer_options,
            R.drawable.android_icon_foreground
        ),

        TOGGLE_MANUAL_TRIP(
            R.string.toggle_manual_trip_recording,
            R.drawable.ic_info_blue
        )
    }

    fun onCloseClicked() {
        settingsFlow.back()
    }

    /**
     * The analytics event is logged right away. Inside the coroutine, premiumPromo is called only
     * after syncSubscriptions returns.
     */
    fun onBannerPromoClicked() {
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_GLOBAL_SETTINGS_BANNER))
        viewModelScope.launch {
            loadingService.syncSubscriptions()
            coordinator.premiumPromo()
        }
    }

    /**
     * The repo turns the option groups and loaded products into a savings string. A null or empty
     * result clears the banner; any other value posts a banner using that text. For example, ""
     * removes the banner, while "20%" shows one with "20%" as the title placeholder.
     */
    fun updatePromoBanner(
        optionGroupResponse: SubscriptionOptionGroupResponse,
        products: ProductsStatus.Loaded,
    ) {
        val promoSavingIfAvailable = subscriptionRepo.getPromoSavingIfAvailable(optionGroupResponse, products)
        if (promoSavingIfAvailable.isNullOrEmpty()) {
            removePromoBanner()
        } else {
            promoSavingIfAvailable?.let {
                loadPromoBannerIfNeeded(it)
            }
        }
    }
}
