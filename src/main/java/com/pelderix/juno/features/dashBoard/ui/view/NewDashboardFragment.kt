/*
 * Runs the dashboard screen. It inflates a data-bound layout and gives the view model a set of
 * callbacks so the view model can show dialogs, toasts, the status bar color and the refresh
 * spinner. It feeds the view model from injected services through LiveData observers and flow
 * collectors tied to the view lifecycle. onCreateView wires the callbacks and the restriction and
 * billing streams, and onViewCreated builds the two horizontal lists and registers most observers.
 * onResume registers the battery receiver, refreshes banners, and then either forces an update or
 * loads groups and pending links; onPause and onDestroyView undo that setup.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelBroadcastReceiver
import com.pelderix.juno.databinding.NewDashboardFragmentBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.MyPodsAdapter
import com.pelderix.juno.features.dashBoard.ui.adapter.SafetyKitAdapter
import com.pelderix.juno.features.dashBoard.ui.util.NotificationGroup
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.generateGroupItemTypes
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.FlowStep
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.navigation.compareVersionNames
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.AppRestrictionsHandler
import com.pelderix.juno.util.collectLatestWhenResumed
import com.pelderix.juno.util.collectLatestWhenStarted
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.RateMyApp
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.permissions.RecordAudioPermissionsUtils
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class NewDashboardFragment : Fragment() {

    /**
     * Scoped to this fragment by the Koin viewModel delegate, and shared with the data binding and
     * the battery receiver.
     */
    internal val viewModel: NewDashboardViewModel by viewModel()

    private val adtStore: ADTStore by inject()
    private val appRepo: AppContext by inject()
    private val rateMyApp: RateMyApp by inject()
    private val coordinator: NavCoordinator by inject()
    private val intentActionHandler: IntentActionHandler by inject()
    private val appLinkHandler: AppLinkHandler by inject()
    private val permissionsService: PermissionsService by inject()
    private val analyticsService: AnalyticsServiceContainer by inject()
    private val flowRepository: FlowRepository by inject()
    private val alerterNotificationsManager: AlerterNotificationsManager by inject()
    private val bleService: BLEService by inject()
    private val sos: SOS by inject()
    private val navigator: Navigator by inject()
    private val groupService: GroupService by inject()
    private val recordAudioPermissions: RecordAudioPermissionsUtils by inject()
    private val appRestrictionsHandler: AppRestrictionsHandler by inject()
    private val billing: PurchasesService by inject()

    /**
     * Dismissed before being replaced, so this fragment keeps at most one success toast on screen.
     */
    private var toastMessage: ToastAlert? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access below goes
     * through a safe call.
     */
    private var binding: NewDashboardFragmentBinding? = null

    /**
     * Created in onCreateView, registered in onResume and unregistered in onPause.
     */
    private lateinit var batteryLevelBroadcastReceiver: BatteryLevelBroadcastReceiver

    private var safetyKitAdapter: SafetyKitAdapter? = null
    private var myPodsAdapter: MyPodsAdapter? = null

    /**
     * Kept so a new show can first dismiss the previous dialog, and so onDestroyView can dismiss
     * it.
     */
    private var progressDialog: Dialog? = null
    private var bottomSheetError: BottomSheetError? = null
    private var hibernationInfoDialog: ConfirmationBottomSheet? = null

    /**
     * Together with the flag below, this limits banner analytics to one tracked banner per resume,
     * and onPause resets both.
     */
    private var lastNotificationTypeDisplayed: NotificationType? = null
    private var wasLocationPermissionDisplayedOnce = false

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * fragment is created; it opens the system screen for unused-app restrictions.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is not needed.
        }

    /**
     * Runs when a row is recycled; only pod holders are cleared, and other holder types fall
     * through.
     */
    private val recycleListener =
        RecyclerView.RecyclerListener { holder ->
            when (holder) {
                is MyPodsAdapter.MyPodsViewHolder -> holder.clearView()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.new_dashboard_fragment,
                container,
                false,
        )

        // Battery broadcasts go straight to the view model through this receiver.
        batteryLevelBroadcastReceiver = BatteryLevelBroadcastReceiver(viewModel)

        // The view model keeps these references to this fragment's methods; each helper checks
        // context, activity or binding before touching the UI, because the callbacks can fire when
        // the view is gone.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowLoadingSubscriptionErrorDialog = ::onShowLoadingSubscriptionErrorDialog
        viewModel.onShowErrorDialog = { message, icon, callback -> onShowErrorDialog(message, icon, callback) }
        viewModel.onRequestRecordAudioPermission = ::onRequestRecordAudioPermission
        viewModel.onShowAlerterNotification = ::onShowAlerterNotification
        viewModel.onUpdateStatusBarColor = ::onUpdateStatusBarColor
        viewModel.onHideRefreshSpinner = ::onHideRefreshSpinner
        viewModel.onShowErrorWithResource = { resource, icon, callback -> onShowErrorDialogWithResource(resource, icon, callback) }
        viewModel.onShowSuccessfulCheckIn = ::onShowSuccessfulCheckIn
        viewModel.onShowHibernationInfoDialog = ::onShowHibernationInfoDialog

        binding?.viewModel = viewModel
        // Binding expressions observe LiveData with the fragment itself as the lifecycle owner.
        binding?.lifecycleOwner = this

        updateServiceAvail()

        val restrictionStatus = appRestrictionsHandler.restrictionStatus

        // The collector is active only while the view is resumed, and a newer status cancels
        // handling of an older one that is still running.
        restrictionStatus.collectLatestWhenResumed(viewLifecycleOwner) { restrictionStatus ->
            viewModel.handleAppHibernationState(restrictionStatus)
        }

        billing.productsStatus.observe(viewLifecycleOwner) { event ->
            when (val status = event.peekContent()) {
                is ProductsStatus.Pending -> Unit
                is ProductsStatus.Loading -> Unit
                is ProductsStatus.Failed -> Unit
                is ProductsStatus.Loaded -> {
                        // If no subscription option group has loaded yet, the banner is left as it
                        // is; the labeled return exits only this callback.
                        val subscriptionGroup = adtStore.liveSubscriptionOptionGroup.value ?: return@observe
                        viewModel.updatePromoBanner(subscriptionGroup, status)
                    }
            }
        }

        viewModel.tryLoadingDeferredLink()

        return binding?.root
    }

    internal fun onShowSuccessfulCheckIn() {
        // Nothing is shown without an activity; otherwise the old toast is dismissed first.
        activity?.let {
            toastMessage?.dismiss()

            val text = getString(R.string.successful_check_in)
            toastMessage = ToastAlertManager.success(
                    activity = it,
                    iconRes = R.drawable.user_group_smaller,
                    message = text,
            )
        }
    }

    fun updateServiceAvail() {
        sos.getServiceAvailability()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableDisappearingTransition()

        analyticsService.track(AnalyticsEvent.ScreenViewed(step = Steps.HOME))

        // The rounded drawable is built from the user's stored picture string, and null is passed
        // when there is no user.
        viewModel.profilePicture.value = getContactRoundedDrawable(
                context = view.context,
                strBitmap = adtStore.user?.profilePicture,
        )

        // Falls back to a blank name when the user or the profile is missing.
        val userName = adtStore.user?.userProfile?.name ?: ""

        viewModel.updateUserName(userName = userName)

        // The vertical scroll offset sets the header elevation.
        binding?.homeScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.updateHeaderElevation(verticalOffset = scrollY)
        }

        // Every listening-state change refreshes the voice button and gives the rate prompt a
        // chance to show.
        appRepo.liveListeningState.observe(viewLifecycleOwner) {
            viewModel.updateVoiceActivationButton()

            rateMyApp.attemptToShow()
        }

        intentActionHandler.pendingAction.observe(viewLifecycleOwner) {
            viewModel.handlePendingAction(it)
        }

        appLinkHandler.voiceEvents.observe(viewLifecycleOwner) { event ->
            viewModel.handleVoiceEvents(event)
        }

        // Reset to false in onDestroyView.
        coordinator.isHomeFragmentActive = true

        // The adapter starts with the current buttons, and observeChangesOnSubscriptionButtons
        // replaces them whenever a button state changes.
        safetyKitAdapter = SafetyKitAdapter(
                items = viewModel.getSafetyKitButtons(),
                layout = R.layout.button_card_layout,
                shouldUpdateMargins = true,
        )

        binding?.recyclerViewSafetyKit?.let { safetyKit ->
            safetyKit.adapter = safetyKitAdapter
            safetyKit.layoutManager = LinearLayoutManager(
                    safetyKit.context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
            )
        }

        // The adapter starts empty and the groups observer below fills it; its click callback is
        // cleared in onDestroyView.
        myPodsAdapter = MyPodsAdapter(
            items = emptyList(),
            groupService = groupService,
            onClickEvent = viewModel::onPodClickedEvent,
        )

        binding?.recyclerViewMyPods?.let {
            it.adapter = myPodsAdapter
            it.layoutManager = LinearLayoutManager(
                    it.context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
            )
            // Removed again in onDestroyView before the binding is dropped.
            it.addRecyclerListener(recycleListener)
        }

        // Called after the safety kit adapter exists, so the first emission updates it instead of
        // finding it null.
        observeChangesOnSubscriptionButtons()

        viewModel.syncSettings()
        // With no user, neither user observer is registered.
        adtStore.user?.liveCanDoCrashDetection?.observe(viewLifecycleOwner) {
            viewModel.updateBannerNotifications(NotificationGroup.ROADSIDE_AND_CRASH)
        }
        adtStore.user?.liveCanDoBLEButton?.observe(viewLifecycleOwner) {
            viewModel.updateBannerNotifications(NotificationGroup.BLE)
            // Each change also starts collecting the linked BLE device to manage alerter
            // notifications.
            addAlerterNotifications()
        }
        coordinator.crashError.observe(viewLifecycleOwner) { event ->
            viewModel.manageCMTSDKBannerNotification(event.contentIfNotHandled)
        }

        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            myPodsAdapter?.update(groups.generateGroupItemTypes())
        }

        sos.getFeatureAvailabilityFlow().collectLatestWhenStarted(viewLifecycleOwner,
            `NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1$1$1`(this))

        viewModel.checkAndUpdateLocationPermission()

        // Reads the level once now; after that, the receiver delivers changes while the fragment
        // is resumed.
        updateBatteryLevel()

        // Sliding to the end requests SOS, and the error dialogs put the slider back to idle.
        binding?.buttonSlider?.onButtonMovedToEnd = {
            viewModel.requestSOS()
        }

        viewModel.bannerNotification.observe(viewLifecycleOwner) { nextBannerNotification ->
            if (nextBannerNotification?.type != lastNotificationTypeDisplayed &&
                    !wasLocationPermissionDisplayedOnce) {
                wasLocationPermissionDisplayedOnce = true
                lastNotificationTypeDisplayed = nextBannerNotification?.type
                when (nextBannerNotification?.type) {
                    NotificationType.SERVICE_AVAILABILITY_NO_LOCATION_PERMISSION -> {
                        analyticsService.track(
                                AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.HOME_BANNER_LOCATION_PERMISSIONS_OFF)
                        )
                    }
                    else -> {
                        // No analytics for other notification types
                    }
                }
            }
        }
        // A pull-to-refresh reloads groups, and the view model stops the spinner through
        // onHideRefreshSpinner.
        binding?.swipeRefresh?.setOnRefreshListener {
            viewModel.loadGroups()
        }

        // A missing arguments bundle or a missing key counts as false.
        val shouldRequestPhysicalActivity =
                arguments?.getBoolean("SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY") ?: false

        viewModel.verifyIfShouldRequestPhysicalActivity(shouldRequestPermission = shouldRequestPhysicalActivity)

        viewModel.checkAlertsState()
    }

    override fun onResume() {
        super.onResume()

        // Restriction handling is initialised again on every resume.
        appRestrictionsHandler.init()

        onUpdateStatusBarColor(R.color.adtGrey_300)
        // Records the dashboard as the current navigation flow, with no steps.
        flowRepository.updateNavigationFlow(
                flowStep = FlowStep(
                        flow = Flows.DASHBOARD_FLOW,
                        steps = null,
                ),
        )
        // Paired with the unregister in onPause.
        startListeningBatteryChanges()

        onShowAlerterNotification()

        viewModel.updateBannerNotifications(NotificationGroup.GENERAL)
        viewModel.updateUnreadNotifications()
        viewModel.updateSafetyKit()
        viewModel.checkIfAnotherScreenShouldBeDisplayed()

        // The configured minimum version is compared against the hard-coded version name. A
        // missing configuration or minimumVersion gives 0, which takes the normal path; a positive
        // result forces an update and skips loading entirely.
        val version = (adtStore.liveAppConfiguration.value)?.minimumVersion?.let {
            compareVersionNames(oldVersionName = it, newVersionName = "4.4.2.3490")
        } ?: 0

        if (version > 0) {
            return coordinator.forceUpdate()
        } else {
            viewModel.prepare()
            viewModel.loadGroups()

            // Pending invite codes and smart links stored in the app repository are handed on once
            // the dashboard is ready.
            appRepo.pendingInviteCode?.let { code ->
                coordinator.tryToOpenGroupInviteCode(inviteCode = code)
            }

            appRepo.pendingSmartLink?.let { url ->
                appLinkHandler.handleSmartLink(deeplink = url)
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // The navigator gets the current activity before the result is forwarded to the
        // permissions service.
        navigator.activity = activity
        permissionsService.setRequestPermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismisses any progress dialog so it does not outlive the view.
        onDismissProgressDialog()

        // The listener and adapter are detached before the binding is nulled, because after that
        // these safe calls would do nothing.
        binding?.recyclerViewMyPods?.let {
            it.removeRecyclerListener(recycleListener)
        }

        binding?.recyclerViewMyPods?.adapter = null
        binding = null

        coordinator.isHomeFragmentActive = false

        // Dropping the click callback stops the adapter from calling back into the view model
        // after the view is gone.
        myPodsAdapter?.clearClickEvent()
        myPodsAdapter = null

        safetyKitAdapter = null
    }

    override fun onPause() {
        super.onPause()

        stopListeningBatteryChanges()
        // Reset so the next resume can track one banner again.
        lastNotificationTypeDisplayed = null
        wasLocationPermissionDisplayedOnce = false
        viewModel.hideAlerterNotifications()
    }

    private fun observeChangesOnSubscriptionButtons() {
        // Merges the three button-state LiveData sources; the merged value itself is ignored, and
        // any change rebuilds the whole button list from the view model. postValue delivers on the
        // main thread, so several posts before delivery collapse into one update.
        val safetyKitButtons = MediatorLiveData<SafetyKitHelperDefault.SafetyKitButton>().apply {
            addSource(viewModel.voiceActivationButtonState) {
                postValue(it)
            }
            addSource(viewModel.trackMeButtonState) {
                postValue(it)
            }
            addSource(viewModel.roadsideButtonState) {
                postValue(it)
            }
        }
        safetyKitButtons.observe(viewLifecycleOwner) {
            safetyKitAdapter?.update(newItems = viewModel.getSafetyKitButtons())
        }
    }

    internal fun onRequestRecordAudioPermission() {
        // The outcome of the request goes to the view model's audioPermissionResult.
        recordAudioPermissions.requestRecordAudioPermission(
            fragment = this,
            action = viewModel::audioPermissionResult
        )
    }

    internal fun onShowAlerterNotification() {
        // Without an attached activity no alerter is shown; clicks are routed to the view model.
        activity?.let { activity ->
            alerterNotificationsManager.show(
                activity,
                R.color.adtGrey_300,
                viewModel::onAlerterNotificationClicked,
            )
        }
    }

    internal fun onUpdateStatusBarColor(color: Int) = StatusBarColorUtil.setStatusBarColor(this@NewDashboardFragment, color)

    private fun startListeningBatteryChanges() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // state as soon as it is registered.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        context?.registerReceiver(batteryLevelBroadcastReceiver, filter)
    }

    private fun stopListeningBatteryChanges() {
        context?.unregisterReceiver(batteryLevelBroadcastReceiver)
    }

    private fun addAlerterNotifications() {
        bleService.linkedDevice.collectLatestWhenStarted(viewLifecycleOwner) {
            viewModel.manageAlerterNotifications(it)
        }
    }

    private fun updateBatteryLevel() {
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage; requireContext
        // throws if the fragment is not attached.
        val bm = requireContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        viewModel.updateBatteryLevel(level = batLevel)
    }

    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    internal fun onShowProgressDialog() {
        // Any previous dialog is dismissed first, so only one progress dialog exists at a time.
        context?.let { context ->
            onDismissProgressDialog()
            progressDialog = getProgressDialog(
                    context = context,
                    group = view as? ViewGroup,
                    layout = R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }

    internal fun onShowLoadingSubscriptionErrorDialog(function: () -> Unit) {
        context?.let { context ->
            bottomSheetError = BottomSheetError(context) {
                viewModel.onReconnectClicked(function)
            }
            bottomSheetError?.show()
        }
    }

    internal fun onShowErrorDialogWithResource(
            @StringRes messageRes: Int,
            @DrawableRes icon: Int,
            function: (() -> Unit)?
    ) {
        // Without a context the message is null, and the dialog below then shows an empty
        // subtitle.
        onShowErrorDialog(
                message = context?.getString(messageRes),
                icon = icon,
                function = function,
        )
    }

    internal fun onShowErrorDialog(
            message: String?,
            @DrawableRes icon: Int,
            function: (() -> Unit)?
    ) {
        // The caller's drawable goes into the dialog's action slot, while the icon is always the
        // alert drawable; closing the dialog runs the optional callback.
        context?.let { context ->
            showModalDialog(
                context = context,
                group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message ?: "",
                    action = icon,
                    icon = R.drawable.alert,
                ),
                closeCallback = function,
            )
        }

        // Runs even when no dialog could be shown, so the SOS slider always returns to idle after
        // an error.
        resetSliderButtonState()
    }

    private fun resetSliderButtonState() {
        binding?.buttonSlider?.setIdle()
    }

    internal fun onHideRefreshSpinner() {
        binding?.swipeRefresh?.apply { isRefreshing = false }
    }

    private fun disableDisappearingTransition() {
        // Turns off only the DISAPPEARING animation on the secondary container, so removed
        // children vanish at once while other layout animations stay; if there is no transition,
        // nothing changes.
        val layoutTransition = binding?.secondaryContainer?.layoutTransition
        layoutTransition?.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding?.secondaryContainer?.layoutTransition = layoutTransition
    }

    fun openUnusedAppRestrictionsActivity() {
        // Opens the system screen for this app's package, and its result is ignored.
        startForResult.launch(
                IntentCompat.createManageUnusedAppRestrictionsIntent(
                        requireContext(),
                        requireContext().packageName,
                ),
        )
    }

    fun onShowHibernationInfoDialog() {
        context?.let {
            // The string resource with its spans is turned into HTML and used as a format string
            // with the version-specific directions as the argument, then parsed back, so the
            // styling survives the substitution.
            val description = HtmlCompat.fromHtml(
                HtmlCompat.toHtml(
                    SpannedString(it.getText(R.string.hibernation_description)),
                    HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE,
                ).format(getSettingsDirections()),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
            // Opens the restrictions screen and closes the sheet.
            val manageAppSettings = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.button_manage_settings),
                action = {
                    openUnusedAppRestrictionsActivity()
                    hibernationInfoDialog?.dismiss()
                },
            )
            // Closes the sheet and tells the view model, which treats it as a banner dismiss.
            val continueNoUpdate = ConfirmationSliderBuilder.ConfirmationButton(
                text = getText(R.string.button_cancel_understand_risks),
                action = {
                    hibernationInfoDialog?.dismiss()
                    viewModel.onBannerDismissClicked()
                },
            )

            hibernationInfoDialog = ConfirmationBottomSheet (
                context = it,
                iconRes = R.drawable.ic_alert_triangle_medium,
                title = getString(R.string.hibernation_title),
                description = description,
                closeButtonAction = null,
                primaryButton = manageAppSettings,
                secondaryButton = continueNoUpdate,
                layoutId = R.layout.confirmation_fragment_version_3,
            )
            hibernationInfoDialog?.show()
        }
    }

    /**
     * Q is API level 29, so API 29 and below get the first text; for example, API 30 gets the
     * second.
     */
    private fun getSettingsDirections():String =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                getString(R.string.hibernation_description_android_10_and_below)
            else
                getString(R.string.hibernation_description_android_11_and_above)

    companion object {
        private const val TAG = "NewDashboardFragment"
    }
}
