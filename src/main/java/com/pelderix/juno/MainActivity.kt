/*
 * Hosts main_nav_graph and binds app-wide services to this activity's lifecycle: crash detection,
 * SOS state, BLE and voice monitoring, push actions, app links and analytics user properties.
 * Events that need the UI first check the current destination. While the splash screen shows, they
 * are queued in pendingTasks by name and replayed in order by the onLoadingDone callback set in
 * handleLoadingDone. setActivityObservers attaches the user-dependent LiveData and can-do flows at
 * creation, when adtStore reports a new user, and after loading. The crash model is created in
 * onCreate, started in onStart, resumed and paused with the activity, and stopped and destroyed in
 * onDestroy.
 */
package com.pelderix.juno

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelBroadcastReceiver
import com.pelderix.juno.features.dashBoard.ui.view.BottomSheetFeedback
import com.pelderix.juno.features.widget.AppWidget
import com.pelderix.juno.model.Either
import com.pelderix.juno.model.Event
import com.pelderix.juno.model.SecretKeys
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.AppDistributionService
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.PendingPushActionHandler
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.AnalyticsUserProperties
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.crashDetectionService.CrashBusSubscriber
import com.pelderix.juno.services.crashDetectionService.CrashDetectionError
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.crashDetectionService.CrashImpactBroadCastReceiver
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.pushHandler.AdminAccessUpdatedNotificationModel
import com.pelderix.juno.services.pushHandler.BoundaryCrossedNotificationModel
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.juno.services.pushHandler.OwnerTransferPushNotificationModel
import com.pelderix.juno.services.pushHandler.PushHandler
import com.pelderix.juno.services.pushHandler.PushNotificationType
import com.pelderix.juno.services.pushHandler.RequestCheckInNotificationModel
import com.pelderix.juno.services.pushListener.SOSecurePushListener
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.juno.services.videoService.VideoState
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.ProfilePictureHandler
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.InfoDialog
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.dialogs.createOwnershipTransferredReceivedDialog
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.permissions.ProfilePicturePermissionsUtils
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.adtsos.CrashSession
import com.pelderix.sdk.sos.adtsos.CrashState
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.ADTUser
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.CrashDetectionResolutionType
import com.pelderix.sdk.sos.model.Gender
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.mapToCrashDetectionResolutionType
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.PermissionsService
import com.talvario.sdk.bus.BusProvider
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.AssistActionBuilder
import com.localytics.androidx.Localytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@SuppressLint("LogNotTimber")
class MainActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * Koin's inject() resolves each service below lazily on first access, so none is looked up
     * until a lifecycle method or observer touches it.
     */
    private val locationService: LocationService by inject()
    private val navigator: Navigator by inject()
    private val timerProvider: ITimerProvider by inject()
    private val pushHandler: PushHandler by inject()
    private val pendingPushActionHandler: PendingPushActionHandler by inject()
    private val sos: SOS by inject()
    private val sessionManager: SessionManager by inject()
    private val pushListener: SOSecurePushListener by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val appLinkHandler: AppLinkHandler by inject()
    /**
     * viewModel() scopes the view model to this activity, so it outlives configuration changes
     * while the callbacks set on it in onCreate are reassigned each time onCreate runs.
     */
    internal val viewModel: MainActivityViewModel by viewModel()
    internal val navCoordinator: NavCoordinator by inject()
    private val intentActionHandler: IntentActionHandler by inject()
    /**
     * Used only for the delayed removal of the location foreground service in onResume; crash init
     * retries and sign-in posting go through handler instead.
     */
    private var postHandler: Handler = Handler(Looper.getMainLooper())
    private val permissionService: PermissionsService by inject()
    private val emergencyContactsManager: EmergencyContactsManager by inject()
    internal val adtStore: ADTStore by inject()
    private val appRepo: AppContext by inject()
    private val crashDetectionService: CrashDetectionService by inject()
    private val crashBusSubscriber: CrashBusSubscriber by inject()
    private val crashImpactBroadCastReceiver: CrashImpactBroadCastReceiver by inject()
    private val speechRecognitionService: SpeechRecognitionService by inject()
    private val crashDetectionFlow: CrashDetectionFlow by inject()
    private val profilePictureHandler: ProfilePictureHandler by inject()
    private val profilePicturePermissionsUtils: ProfilePicturePermissionsUtils by inject()
    private val videoService: VideoService by inject()
    internal val eventHandler: EventHandler by inject()
    private val localNotificationService: LocalNotificationsService by inject()
    private val groupService: GroupService by inject()
    
    private val appDistributionService: AppDistributionService by inject()

    /**
     * Last values seen from the user's canDoBLEStream and canDoCrashStream collectors; null until
     * the first emission, and written from a Dispatchers.Default coroutine.
     */
    internal var _canDoBLE: Boolean? = null
    internal var _canDoCrash: Boolean? = null

    /**
     * Handles of the running can-do collectors, cancelled before a new collection starts so each
     * stream has at most one collector from this activity.
     */
    private var canDoCrashJob: Job? = null
    private var canDoBLEJob: Job? = null

    /**
     * Created in onCreate with the view model and registered for ACTION_BATTERY_CHANGED, then
     * unregistered in onDestroy, so it must be initialised before either of those runs.
     */
    private lateinit var batteryBroadcastReceiver: BatteryLevelBroadcastReceiver

    /**
     * Feedback sheet built in onCreate and dismissed in onDestroy; showFeedbackDialog is what
     * shows it.
     */
    private var bottomSheetFeedback: BottomSheetFeedback? = null
    /**
     * One full-screen spinner shared by the view model's onShowProgressDialog and
     * onCloseProgressDialog callbacks.
     */
    private var progressDialog: Dialog? = null
    /**
     * Last toast shown, kept so onShowSuccessToast can dismiss it before showing the next one.
     */
    private var toastMessage: ToastAlert? = null
    /**
     * Emergency-in-progress dialog; null when none was built, or after its close button or
     * dismissInfoDialog has run.
     */
    internal var infoDialog: InfoDialog? = null

    // Tasks deferred while the splash screen is shown
    internal val pendingTasks: MutableList<PendingSoSecureTask> = mutableListOf()

    /**
     * Logs each destination label under the NAVIGATION_CHANGED tag; added after setGraph in
     * onCreate and removed in onDestroy.
     */
    private val listener = NavController.OnDestinationChangedListener { _, dest, _ ->
        Timber.tag("NAVIGATION_CHANGED").i("${dest.label}")
    }

    /**
     * Null until onCreate finds the nav host. Every destination check uses ?., so a null
     * controller never equals SplashScreen and events are handled immediately instead of queued.
     */
    internal var navController: NavController? = null

    /**
     * Set by cmtSDKInitFailed() after a failed crash init or sign-in, and cleared by
     * showCMTInitSuccessNotification(), which uses it to notify only on recovery.
     */
    private var cmtSDKInitFailed: Boolean = false

    /**
     * Main-thread handler for the 30-second crash init retry and for posting crash sign-in after
     * authorization.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Retries crash detection only if the current user still allows it; a null user, or a null or
     * false canDoCrashDetection, does nothing.
     */
    private val retryCrashInitRunnable = Runnable {
        adtStore.user?.canDoCrashDetection?.let {
            if (it) startOrStopCrashDetectionService(true)
        }
    }
    /**
     * Null or empty tokens return before clear() is reached, so only a real token is validated and
     * clears appLinkHandler.
     */
    private val emailObserver =
        androidx.lifecycle.Observer<String?> { email ->
            if (email.isNullOrEmpty()) return@Observer
            handleUniversalLinkEmailValidation(email)
            appLinkHandler.clear()
        }

    /**
     * Routes arriving during the splash screen are kept as a single DeepLinkNavigation task. A
     * second route before loading ends replaces the first: PERSONAL_PROFILE then INBOX leaves only
     * INBOX to run.
     */
    private val routeObserver =
        androidx.lifecycle.Observer<Event<String>> {
            it.contentIfNotHandled?.let { route ->
                if (route.isNullOrEmpty()) return@Observer

                if (navController?.currentDestination?.id == R.id.SplashScreen) {
                    val task = PendingSoSecureTask.DeepLinkNavigation(value = route)
                    val index =
                        pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                    // All tasks of one subtype share a name, so this lookup keeps at most one
                    // queued task of this kind from this observer and the newest payload wins.
                    if (index >= 0) {
                        // Replace
                        pendingTasks[index] = task
                    } else {
                        // Add to pending tasks
                        pendingTasks.add(task)
                    }
                } else {
                    handleDeepLinkNavigation(route)
                }
            }
        }

    /**
     * Same splash deferral for removal-from-group pushes; after loading, the toast names the last
     * group received.
     */
    private val pendingHandleRemovedFromGroup =
        androidx.lifecycle.Observer<Event<String>> { gName ->
            gName.contentIfNotHandled?.let { groupName ->
                if (groupName.isNullOrEmpty()) return@Observer

                if (navController?.currentDestination?.id == R.id.SplashScreen) {
                    val task =
                        PendingSoSecureTask.RemovedFromGroupReceived(groupName = groupName)
                    val index =
                        pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                    if (index >= 0) {
                        // Replace
                        pendingTasks[index] = task
                    } else {
                        // Add to pending tasks
                        pendingTasks.add(task)
                    }
                } else {
                    onShowSuccessToast(getString(R.string.you_have_been_removed, groupName))
                }
            }
        }

    /**
     * While the join group screen is current, the observer returns before contentIfNotHandled is
     * called, so the invite is neither handled nor queued here.
     */
    private val groupInviteObserver =
        androidx.lifecycle.Observer<Event<String>> {
            if(navController?.currentDestination?.id == R.id.joinGroupFragment) return@Observer
            it.contentIfNotHandled?.let { config ->
                if (config.isNullOrEmpty()) return@Observer

                if (navController?.currentDestination?.id == R.id.SplashScreen) {
                    val task = PendingSoSecureTask.GroupInvitationCode(inviteCode = config)
                    val index =
                        pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                    if (index >= 0) {
                        // Replace
                        pendingTasks[index] = task
                    } else {
                        // Add to pending tasks
                        pendingTasks.add(task)
                    }
                } else {
                    handleGroupInvite(config)
                }
            }
        }

    /**
     * Tracks the guardian count only for a logged-in user; a null list is reported as 0, a list of
     * 3 contacts as 3.
     */
    private val guardiansObserver =
        androidx.lifecycle.Observer<List<Contact>?> {
            if (adtStore.isUserLoggedIn()) {
                it?.let { guardians ->
                    analyticsServiceContainer.setProperty(
                        AnalyticsUserProperties.NumberOfGuardians(number = guardians.size.toLong())
                    )
                } ?: run {
                    analyticsServiceContainer.setProperty(
                        AnalyticsUserProperties.NumberOfGuardians(number = 0L)
                    )
                }
            }
        }

    /**
     * Only runs for a logged-in user. The phone number goes to the SDK logger and the voice
     * activation phrase to speech recognition when present; gender, hair colour and skin tone are
     * always set, passing null for missing attributes.
     */
    private val profileObserver =
        androidx.lifecycle.Observer<UserProfile?> {
            if (adtStore.isUserLoggedIn()) {
                it?.phoneNumber?.let { phoneNumber -> Log.registerUser(userId = phoneNumber) }
                val gender: Gender? = it?.personalAttributes?.gender
                val hairColor: String? = it?.personalAttributes?.hairColor
                val skinColor: String? = it?.personalAttributes?.skinColor
                it?.voiceActivationPhrase?.let { ok ->
                    speechRecognitionService.setEventPhrase(
                        ok
                    )
                }
                analyticsServiceContainer.setProperty(
                    AnalyticsUserProperties.Gender(gender = gender)
                )
                analyticsServiceContainer.setProperty(
                    AnalyticsUserProperties.HairColor(hairColor = hairColor)
                )
                analyticsServiceContainer.setProperty(
                    AnalyticsUserProperties.SkinTone(skinTone = skinColor)
                )
            }
        }

    /**
     * A null or empty analytics id leaves the customer id unchanged.
     */
    private val analyticsIdObserver =
        androidx.lifecycle.Observer<String?> {
            it?.let { analyticsId -> if (analyticsId.isEmpty()) return@Observer
                analyticsServiceContainer
                    .setCustomerID(customerId = analyticsId) }
        }

    /**
     * Any value other than true, including null, stops listening unless recognition is already
     * INACTIVE; the floating button is refreshed on every emission.
     */
    private val canDoVoiceObserver =
        androidx.lifecycle.Observer<Boolean?> {
            if (it != true) {
                // stop voice recognition if not, only if in active listening state
                speechRecognitionService.getState().takeIf { state ->
                    state != SpeechRecognitionState.INACTIVE
                }?.let { _ -> speechRecognitionService.stopListening() }
            }
            updateFloatingButton()
        }

    /**
     * The emitted bitmap is ignored; whether a picture was added is read from
     * adtStore.user.profilePicture at the time of emission.
     */
    private val profilePhotoObserver =
        androidx.lifecycle.Observer<Bitmap?> {
            if (adtStore.isUserLoggedIn()) {
                analyticsServiceContainer.setProperty(
                    AnalyticsUserProperties.ProfilePicAdded(wasAdded = adtStore.user?.profilePicture != null)
                )
            }
        }

    /**
     * There are three outcomes: when logged out, the link is stored with savePendingSmartLink;
     * when logged in on splash, it is queued; otherwise it is handled at once. The login check
     * comes first, so a logged-out user on splash stores the link rather than queuing it.
     */
    private val smartLinkEventObserver =
        androidx.lifecycle.Observer<Event<String>> {
            it.contentIfNotHandled?.let { config ->
                if (config.isNullOrEmpty()) return@Observer

                if (adtStore.isUserLoggedIn()) {
                    if (navController?.currentDestination?.id == R.id.SplashScreen) {
                        val task =
                            PendingSoSecureTask.SmartLinkEventReceived(smartLink = config)
                        val index =
                            pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                        if (index >= 0) {
                            // Replace
                            pendingTasks[index] = task
                        } else {
                            // Add to pending tasks
                            pendingTasks.add(task)
                        }
                    } else {
                        appLinkHandler.handleSmartLink(config)
                    }
                } else {
                    appRepo.savePendingSmartLink(config)
                }
            }
        }

    /**
     * Same splash deferral for promotional plan values; the queued value reaches handlePromoCode
     * once loading ends.
     */
    private val promotionalPlanEventObserver =
        androidx.lifecycle.Observer<Event<String>> {
            it.contentIfNotHandled?.let { config ->
                if (config.isNullOrEmpty()) return@Observer

                if (navController?.currentDestination?.id == R.id.SplashScreen) {
                    val task = PendingSoSecureTask.PromotionalPlanReceived(value = config)
                    val index =
                        pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                    if (index >= 0) {
                        // Replace
                        pendingTasks[index] = task
                    } else {
                        // Add to pending tasks
                        pendingTasks.add(task)
                    }
                } else {
                    handlePromotionalPlanReceived(config)
                }
            }
        }

    /**
     * Intent extra key for an assistant action token; notifyActionStatus reports a status only
     * when an intent carries it.
     */
    private val actionTokenExtra = "actions.fulfillment.extra.ACTION_TOKEN"

    /**
     * Starts the crash model; called on every onStart, and again before a sign-in attempt when
     * crash init reports NoUser.
     */
    internal fun onStartCrashModel() {
        crashDetectionService.startModel()
    }

    /**
     * Dismisses any earlier toast first, so at most one success toast from this activity is on
     * screen.
     */
    private fun onShowSuccessToast(message: String) {
        toastMessage?.dismiss()
        toastMessage = ToastAlertManager.success(
            this,
            R.drawable.user_group_smaller,
            message
        )
    }

    /**
     * Used both directly by groupInviteObserver and from a queued GroupInvitationCode task.
     */
    private fun handleGroupInvite(inviteCode: String) {
        navCoordinator.tryToOpenGroupInviteCode(inviteCode)
    }

    /**
     * Routes are matched against Steps enum names plus the literal goback. For example, "INBOX"
     * calls viewModel.inbox(), and an unknown route matches no branch and does nothing.
     */
    private fun handleDeepLinkNavigation(route: String) {
        when (route) {
            "goback" -> viewModel.onBackClicked()
            Steps.MANAGE_PIN.name -> viewModel.onManagePin()
            Steps.PERSONAL_PROFILE.name -> viewModel.onManageProfile()
            Steps.MANAGE_GUARDIAN.name -> viewModel.onManageGuardians()
            Steps.SUBSCRIPTIONS.name -> viewModel.subscriptions()
            Steps.VOICE_ACTIVATION.name -> viewModel.voiceActivation()

            Steps.SUBSCRIPTIONS_PLANS.name -> viewModel.subscriptionPlans()
            Steps.APP_SETTINGS.name -> viewModel.appSettings()
            Steps.INBOX.name -> viewModel.inbox()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // The receiver gets the view model, so battery updates go to it; it has to exist before
        // the registration below.
        batteryBroadcastReceiver = BatteryLevelBroadcastReceiver(viewModel)

        // Impact broadcasts come through LocalBroadcastManager, so only in-process senders reach
        // this receiver.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                crashImpactBroadCastReceiver,
                IntentFilter("com.talvario.action.ACTION_IMPACT_DETECTED")
            )
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        registerReceiver(
            batteryBroadcastReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        val decorView = window.decorView
        // The spinner is built once on the decor root view and reused for every progress request.
        progressDialog =
            getProgressDialog(context = this, group = decorView.rootView as ViewGroup, layout = R.layout.spinner_full_screen)

        // These view model callbacks capture this activity; they are reassigned on each onCreate.
        viewModel.onShowDialer = { number -> onShowDialer(number = number) }

        viewModel.onShowErrorDialog = { modalArgs, onDismiss ->
            onShowErrorDialog(
                modalArgs = modalArgs,
                onDismiss = onDismiss
            )
        }
        viewModel.onShowProgressDialog = { onShowProgressDialog() }
        viewModel.onCloseProgressDialog = { onCloseProgressDialog() }
        Localytics.registerPush()

        // The layout must be set before findNavController can find nav_host_fragment; the graph is
        // then set explicitly.
        setContentView(R.layout.activity_main)
        BackgroundLocationProviderConfig.intentClass = MainActivity::class.java
        navController = findNavController(R.id.nav_host_fragment)
        navController?.setGraph(R.navigation.main_nav_graph)
        navController?.addOnDestinationChangedListener(listener)

        // Push notifications are routed to the injected push listener, whose foreground flag is
        // kept current by onResume and onPause.
        pushHandler.setPushNotificationListener(pushListener)

        // A user created later re-runs setActivityObservers, so profile, crash and can-do
        // subscriptions attach to that user; the callback is cleared in onDestroy.
        adtStore.onUserCreated = { ok -> setActivityObservers(ok) }
        // Setup user dependent subscriptions
        setActivityObservers(adtStore.user)

        // Handles the launch intent here; later intents reach handleIntent through onNewIntent.
        handleIntent(intent)

        viewModel.getAndPrintAdID(applicationContext)
        // Counts activity creations, not resumes: each onCreate adds one, so 4 becomes 5.
        appRepo.saveAppSessionCounter(appRepo.appSessionCounter + 1)

        // Only registers the onLoadingDone callback; the queued tasks run when the coordinator
        // invokes it.
        handleLoadingDone()

        // Create crash detection service model on startup
        crashDetectionService.createModel("")

        // repeatOnLifecycle(STARTED) stops collecting at onStop and restarts at onStart, so the
        // toast is not shown while stopped; other BLE errors are ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventHandler.bleEventError.collectLatest {
                    when (it) {
                        is ADTError.BleAdtTrackersError.BleFindAlreadyConfiguringBleTracker -> onShowSuccessToast(
                            this@MainActivity.getString(
                                R.string.ble_already_configured_4
                            )
                        )
                        else -> {
                        }
                    }
                }
            }
        }

        // A submitted item reaches the view model only when it is non-null; closing the sheet
        // calls onDialogClosed.
        bottomSheetFeedback = BottomSheetFeedback(
            this, viewModel.feedbackItems,
            { item -> item?.let { viewModel.onSubmitFeedbackClicked(it) } }, { viewModel.onDialogClosed() })
        // A cancelled SOS asks for feedback in this sheet.
        lifecycleScope.launch { FeedbackCollector(this@MainActivity).collectWhenStarted(this@MainActivity, eventHandler.onSOSCancelledEvent) }

        // collectLatest restarts on each value, so a new cancel event within 500 ms cancels the
        // pending dismissal; only true dismisses the dialog.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventHandler.onSOSCancelledEvent.collectLatest {
                    delay(500)
                    if (it) {
                        dismissInfoDialog()
                    }
                }
            }
        }

        // During splash, a task with no payload is queued. At loading time the action is re-read
        // from the LiveData's current value with peekContent, since the content was already taken
        // here.
        intentActionHandler.pendingNotificationAction.observe(this, {
            it.contentIfNotHandled?.let { config ->

                if (navController?.currentDestination?.id == R.id.SplashScreen) {
                    val task = PendingSoSecureTask.HandlePendingNotificationActions()
                    val index =
                        pendingTasks.indexOfFirst { pt -> pt.name == task.name }
                    if (index >= 0) {
                        // Replace
                        pendingTasks[index] = task
                    } else {
                        // Add to pending tasks
                        pendingTasks.add(task)
                    }
                } else {
                    handleNotificationAction(config)
                }
            }
        })

        // region ProfilePicturePermissionsUtils
        profilePicturePermissionsUtils.registerForActivityResultCameraPermission(this) {
            // The camera path reads the URI the handler stored for the photo; nothing happens if
            // it is null.
            profilePictureHandler.photoForCroppingPathUri?.let { uri ->
                viewModel.onStartCropping(uri)
            }
        }
        // The gallery callback passes the picked URI directly; a null URI is ignored.
        profilePicturePermissionsUtils.registerForActivityResultGalleryPermission(this) { uri ->
            uri?.let {
                viewModel.onStartCropping(uri)
            }
        }
        // endregion ProfilePicturePermissionsUtils

        appLinkHandler.smartLinkEvent.observe(this, smartLinkEventObserver)
        // The smart link and promotional observers are attached once here, not in
        // setActivityObservers.
        appLinkHandler.promotionalPlanEvent.observe(this, promotionalPlanEventObserver)
    }

    /**
     * Precondition: pair.second must be the model that matches pair.first, because each branch
     * uses an unchecked as cast that throws ClassCastException on a mismatch. Types without a
     * branch are ignored.
     */
    private fun handleNotificationAction(pair: Pair<PushNotificationType, Any?>) {
        when (pair.first) {
            PushNotificationType.SPOT_BOUNDARY_CROSSED -> {
                val crossedBoundary = (pair.second as BoundaryCrossedNotificationModel)
                navCoordinator.memberCheckedIn(crossedBoundary.groupId, crossedBoundary.memberId)
            }
            PushNotificationType.CHECK_IN -> {
                val checkInNotification = (pair.second as CheckInNotificationModel)
                // A check-in without a member id is dropped.
                checkInNotification.memberId?.let {
                    navCoordinator.memberCheckedIn(checkInNotification.groupId, it)
                }
            }
            PushNotificationType.REQUESTED_CHECK_IN -> {
                val requestCheckInModel = (pair.second as RequestCheckInNotificationModel)
                navCoordinator.checkInRequested(requestCheckInModel.groupId)
            }

            PushNotificationType.OWNER_TRANSFER -> {
                val ownerTransferModel = (pair.second as OwnerTransferPushNotificationModel)
                // Group details open only if the coordinator allows it, but the ownership dialog
                // is shown over the decor root either way.
                navCoordinator.groupDetailsIfPossible(ownerTransferModel.groupId)
                val decorView = window.decorView
                createOwnershipTransferredReceivedDialog(
                    context = this,
                    container = decorView.rootView as ViewGroup,
                    sender = ownerTransferModel.memberName,
                    groupName = ownerTransferModel.groupName
                )
            }

            PushNotificationType.ADMIN_UPDATED -> {
                val adminAccessUpdatedModel =
                    (pair.second as AdminAccessUpdatedNotificationModel)
                // Admin changes go to the pending push handler before navigating to the group.
                pendingPushActionHandler.handleAdminAccessUpdated(adminAccessUpdatedModel)
                navCoordinator.groupDetailsIfPossible(adminAccessUpdatedModel.groupId)
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        onStartCrashModel()
    }

    /**
     * Builds a new dialog on each call and stores it in infoDialog. The OK slider dismisses it and
     * clears the field; the close action only clears the field.
     */
    fun showInfoDialog() {
        val title = getString(R.string.emergency_in_progress_dialog_title)
        val message = getString(R.string.emergency_in_progress_dialog_description)
        infoDialog = InfoDialog(
            context = this,
            icon = R.drawable.ic_support_v2,
            title = title,
            description = message,
            closeButtonAction = { infoDialog = null },
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.ok_button),
                action = { dismissInfoDialog() })
        )
        infoDialog?.show()
    }

    /**
     * With no dialog this only sets null; it is also called 500 ms after a true SOS cancel event.
     */
    fun dismissInfoDialog() {
        infoDialog?.dismiss()
        infoDialog = null
    }

    /**
     * postDelayed takes milliseconds, so the retry runs 30 seconds later on the main thread;
     * onResume removes it when it starts crash detection directly.
     */
    private fun onRetryCrashInit() {
        handler.postDelayed(retryCrashInitRunnable, 30000)
    }

    /**
     * Runs only from the onLoadingDone callback, so in-app updates start after the splash phase
     * ends.
     */
    private fun startInAppUpdates() {
        appDistributionService.apply {
            application = this@MainActivity.application
            start()
        }
    }

    /**
     * Unlike the other dialogs, the root view is cast with as?, so a root that is not a ViewGroup
     * passes null instead of throwing.
     */
    internal fun onShowErrorDialog(modalArgs: ModalDialogArgs, onDismiss: () -> Unit) {
        val decorView = window.decorView
        showModalDialog(
            context = this,
            group = decorView.rootView as? ViewGroup,
            modalDialogArgs = modalArgs, closeCallback = { onDismiss() }
        )
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    internal fun onShowDialer(number: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    internal fun onShowProgressDialog() {
        progressDialog?.show()
    }

    internal fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Always hops to the main executor. The canDo stream collectors call this from background
     * threads, and the start callback may trigger UI and navCoordinator work.
     */
    internal fun startOrStopCrashDetectionService(start: Boolean) {
        ContextCompat.getMainExecutor(applicationContext).execute {
            if (start) {
                // Success may show a recovery notification; failure goes to handleCrashInitError,
                // which can sign in or schedule a retry.
                crashDetectionService.start(
                    apiKey = SecretKeys.cmtKey
                ) { result ->
                    when (result) {
                        is Either.Success -> showCMTInitSuccessNotification()
                        is Either.Failure -> handleCrashInitError(result.error)
                    }
                }
            } else {
                crashDetectionService.stop()
            }
        }
    }

    internal fun handleCrashInitError(
        it: CrashDetectionError
    ) {
        // For NoUser, the model is started again, an authorization is requested from the session
        // manager, and sign-in runs with the authorization's value.
        if (it is CrashDetectionError.NoUser) {
            onStartCrashModel()
            sessionManager.crashAuthorization {
                when (it) {
                    is ADTResult.Success ->
                        handler.post {
                            crashDetectionService.signIn(it.value) {
                                handleCrashSignIn(it)
                            }
                        }
                    is ADTResult.Failure -> {
                        // On authorization failure the UI gets a crash error event, a retry is
                        // scheduled for 30 seconds later, and the failure flag is set.
                        val error = it.error
                        navCoordinator.crashError.postValue(Event(true))
                        analyticsServiceContainer.track(
                            AnalyticsEvent.Regular(
                                kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_SIGN_IN_FAILURE
                            )
                        )
                        onRetryCrashInit()
                        cmtSDKInitFailed()
                    }
                }
            }
        } else if (it is CrashDetectionError.AlreadyInitialized) {
            Timber.tag("handleCrashInitError")
                .i("Unable to init crash sdk because it was already initialized")
        } else {
            // Any other error posts a crash error event, schedules the retry and sets the failure
            // flag.
            navCoordinator.crashError.postValue(Event(true))
            onRetryCrashInit()
            cmtSDKInitFailed()
        }
    }

    /**
     * Success clears the crash error with Event(false) and may show a recovery notification.
     * Failure follows the init failure path: error event, tracking, retry and failure flag.
     */
    private fun handleCrashSignIn(it: Either<Unit, CrashDetectionError>) {
        when (it) {
            is Either.Success -> {
                Timber.tag("MainActivity").i("CrashDetectionService start&signIn done")
                navCoordinator.crashError.postValue(Event(false))
                showCMTInitSuccessNotification()
            }

            is Either.Failure -> {
                navCoordinator.crashError.postValue(Event(true))
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_INITIALIZATION_FAILED)
                )
                onRetryCrashInit()
                cmtSDKInitFailed()
            }
        }
    }

    /**
     * Records a failure so the next successful init can notify a backgrounded user.
     */
    private fun cmtSDKInitFailed() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_SIGN_IN_FAILURE))
        cmtSDKInitFailed = true
    }

    /**
     * Notifies only if a failure came first and the app is in the background, and clears the flag
     * either way. For example, init fails in the background and the 30-second retry succeeds still
     * in the background: one notification is shown, and a later success shows none.
     */
    internal fun showCMTInitSuccessNotification() {
        if (cmtSDKInitFailed && !viewModel.isAppForeground) localNotificationService.showCMTInitSuccess()
        cmtSDKInitFailed = false
    }

    private fun handleIntent(intent: Intent?) {
        // Intents relaunched from the recents list carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and
        // are skipped, so an old link or action is not replayed.
        if (intent == null || intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) return
        val appLinkData: Uri? = intent.data
        val action = intent.action
        val extras = intent.extras
        // Order of precedence is a data URI first, then an action, then the crash extras; only one
        // branch runs.
        if (appLinkData != null) {
            appLinkHandler.handleAppLink(appLinkData)
            notifyActionStatus("http://schema.org/CompletedActionStatus", intent)
            // Links carrying a featureName or action query parameter also start the navigation
            // coordinator.
            if (appLinkData.getQueryParameter("featureName") != null || appLinkData.getQueryParameter(
                    "action"
                ) != null
            ) {
                navCoordinator.start()
            }
        } else if (action != null) {
            intentActionHandler.handleIntentAction(action, extras)
            notifyActionStatus("http://schema.org/CompletedActionStatus", intent)
        } else {
            // The crash extras open the level one/two or level three screens, as
            // presentFirstCrashDialog does; if both extras are true, both screens are requested.
            if (intent.getBooleanExtra("wasCrashDetected", false)) {
                navCoordinator.crashLevelOneTwoDetected(
                    { viewModel.onYesClicked() },
                    { viewModel.onNoClicked() }
                )
            }
            if (intent.getBooleanExtra("wasCrashDetectedLevel3", false)) {
                navCoordinator.crashLevelThreeDetected()
            }
            // This branch always reports FailedActionStatus, whether or not a crash extra was
            // present.
            notifyActionStatus("http://schema.org/FailedActionStatus", intent)
        }
    }

    /**
     * Without the token extra nothing is reported; with it, an assist action carrying the token
     * and status is ended through FirebaseUserActions.
     */
    private fun notifyActionStatus(actionStatusType: String, intent: Intent?) {
        intent?.getStringExtra(actionTokenExtra)?.let { actionToken ->
            val action: Action = AssistActionBuilder()
                .setActionToken(actionToken)
                .setActionStatus(actionStatusType)
                .build()
            FirebaseUserActions.getInstance(applicationContext).end(action)
        }
    }

    private fun handleUniversalLinkEmailValidation(emailValidationToken: String) {
        // The root view is captured before the asynchronous validation, and both result dialogs
        // attach to it.
        val group = window.decorView.rootView as ViewGroup

        sessionManager.validateUserEmail(emailValidationToken) {
            when (it) {
                is ADTResult.Success -> {
                    analyticsServiceContainer.setProperty(AnalyticsUserProperties.EmailVerified(isVerified = true))
                    showModalDialog(
                        this,
                        group,
                        ModalDialogArgs(
                            title = R.string.email_verification_successful_title,
                            subTitleString = this.getString(R.string.email_verification_successful_description_1),
                            action = R.string.button_continue,
                            hasClose = true,
                            icon = R.drawable.ic_checkmark_larger
                        ),
                        null
                    )
                }
                is ADTResult.Failure -> {
                    val error = it.error
                    // Passing true lets handleError show the expired-link dialog with a resend
                    // action, but only for errors its earlier branches do not match.
                    handleError(error = error, true)
                }
            }
        }
    }

    /**
     * Maps each crash state to a step of crashDetectionFlow, whose members the calls inside run
     * resolve against. Called for live state changes and for queued CrashStateUpdate tasks.
     */
    internal fun handleCrashStateChange(session: CrashSession, crashState: CrashState?) {
        Timber.tag("MainActivity")
            .d("handleCrashStateChange crashState = ${crashState?.name}")

        crashDetectionFlow.run {
            when (crashState) {
                CrashState.idle -> {
                    Timber.tag("MainActivity").i("CrashDetectedCoordinator nothing to do for the idle state")
                }
                // Which first screen appears depends on the alert intensity; see
                // presentFirstCrashDialog.
                CrashState.reportedAndPendingUserConfirmation -> {
                    presentFirstCrashDialog()
                }
                CrashState.processingWontAcceptUserConfirmation -> {
                    // Once the user has said they are ok, help is not sent.
                    if (getUserSaidIsOk()) {
                        Timber.tag("MainActivity").i("User says he's ok, so don't show the we're calling you")
                    } else {
                        sendHelp()
                    }
                }
                CrashState.completed -> {
                    if (getUserSaidIsOk()) {
                        Timber.tag("MainActivity").i("User says he's ok, so don't show the we're calling you")
                    } else {
                        // 0 stands for a missing resolution type
                        val crashDetectionResolutionType = session.status?.resolution?.mapToCrashDetectionResolutionType() ?: 0
                        Timber.tag("MainActivity").i("crashDetectionResolutionType = $crashDetectionResolutionType")
                        // A missing resolution maps to 0 and leads to the contact-us path;
                        // resolution codes not listed fall to else and do nothing.
                        when (crashDetectionResolutionType) {
                            CrashDetectionResolutionType.USER_IS_OK -> {
                                everythingIsOk()
                            }
                            CrashDetectionResolutionType.EMERGENCY -> {
                                emergency()
                            }
                            0 -> {
                                unableToContactCustomer(onContactUsClicked = {
                                    viewModel.onContactUsClicked()
                                })
                            }
                            CrashDetectionResolutionType.UNABLE_TO_SEND_HELP -> {
                                unableToDispatch(onRequestAssistanceClicked = {
                                    viewModel.onContactUsClicked()
                                })
                            }
                            CrashDetectionResolutionType.HELP_ALREADY_SENT -> {
                                helpAlreadySent()
                            }
                            // Ends the flow and also frees the SOS crash session, which no other
                            // resolution does.
                            CrashDetectionResolutionType.ALREADY_MANAGED_BY_ADT -> {
                                end()
                                sos.freeCurrentCrashSession()
                            }
                            else -> { }
                        }
                    }

                }
                CrashState.erred -> {
                    unableToProcessRequest(
                        onRequestAssistanceClicked = {
                            viewModel.onContactUsClicked()
                        })
                }
                // Both error states offer the same contact-us action.
                CrashState.erredReportingCrash -> {
                    unableToProcessCrash(
                        onRequestAssistanceClicked = {
                            viewModel.onContactUsClicked()
                        }
                    )
                }
                CrashState.reportingCrash -> {
                    Timber.tag("MainActivity").i("reporting crash")
                }
                else -> {}
            }
        }
    }

    /**
     * Attaches a collector now and again each time the user's crash session changes; the callback
     * is cleared in onDestroy.
     */
    private fun observeUserChangesForCrash(user: ADTUser) {
        setCrashStateObserver()
        user.onCrashSessionChanged = { setCrashStateObserver() }
    }

    /**
     * Starts collecting only when the session's flow has no subscribers, so repeated calls for the
     * same session add no second handler. A new session with 0 subscribers gets a collector; a
     * second call while it collects sees 1 and returns.
     */
    private fun setCrashStateObserver() {
        val user = adtStore.user
        val session = user?.crashSession
        val subscriptionCount = session?.crashStateFlow?.subscriptionCount?.value ?: 0
        if (subscriptionCount == 0 && session != null) {
            session.crashStateFlow?.let { flow ->
                lifecycleScope.launch {
                    // States are handled only while the activity is at least started.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collectLatest { crashState ->
                            handleCrashStateChange(session, crashState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the callback that ends the splash phase. It starts analytics, runs the queued
     * tasks in insertion order, clears the queue, re-attaches observers for the current user, and
     * then starts in-app updates.
     */
    private fun handleLoadingDone() {
        navCoordinator.onLoadingDone = {
            analyticsServiceContainer.start()

            // Handle pending tasks
            pendingTasks.forEach {
                when (it) {
                    is PendingSoSecureTask.CrashStateUpdate -> {
                        handleCrashStateChange(session = it.session, crashState = it.state)
                    }

                    is PendingSoSecureTask.SOSStateCheck -> {
                        checkSOSState()
                    }
                    is PendingSoSecureTask.HandlePendingNotificationActions -> {
                        // Reads the latest pending action without consuming it; nothing runs if
                        // the LiveData holds no value.
                        intentActionHandler.pendingNotificationAction.value?.let { event ->
                            handleNotificationAction(pair = event.peekContent())
                        }
                    }

                    is PendingSoSecureTask.GroupInvitationCode -> {
                        handleGroupInvite(it.inviteCode)
                    }

                    is PendingSoSecureTask.OwnershipTransferredReceived -> {
                        val decorView = window.decorView
                        createOwnershipTransferredReceivedDialog(
                            context = this,
                            container = decorView.rootView as ViewGroup,
                            sender = it.sender,
                            groupName = it.groupName
                        )
                    }

                    is PendingSoSecureTask.RemovedFromGroupReceived -> {
                        onShowSuccessToast(getString(R.string.you_have_been_removed, it.groupName))
                    }
                    is PendingSoSecureTask.SmartLinkEventReceived -> {
                        appLinkHandler.handleSmartLink(it.smartLink)
                    }
                    is PendingSoSecureTask.PromotionalPlanReceived -> {
                        handlePromotionalPlanReceived(it.value)
                    }
                    is PendingSoSecureTask.DeepLinkNavigation -> {
                        handleDeepLinkNavigation(route = it.value)
                    }
                    else -> {
                    }
                }
            }
            pendingTasks.clear()

            setActivityObservers(adtStore.user)

            startInAppUpdates()
        }
    }

    // Observers that do not need user interaction
    private fun setActivityObservers() {
        // region Deep Links
        if (appLinkHandler.validateNewEmail.hasActiveObservers()) {
            // Runs on every setActivityObservers call. When the LiveData has active observers,
            // this activity's observer is removed first and then observed again with this activity
            // as owner.
            appLinkHandler.validateNewEmail.removeObserver(
                emailObserver
            )
        }
        appLinkHandler.validateNewEmail.observe(
            this,
            emailObserver
        )

        // Deep Link Navigation
        if (appLinkHandler.routeNavEvents.hasActiveObservers()) {
            appLinkHandler.routeNavEvents.removeObserver(
                routeObserver
            )
        }
        appLinkHandler.routeNavEvents.observe(
            this,
            routeObserver
        )

        // Participate in Group code
        if (appLinkHandler.groupInviteCode.hasActiveObservers()) {
            appLinkHandler.groupInviteCode.removeObserver(
                groupInviteObserver
            )
        }
        appLinkHandler.groupInviteCode.observe(
            this,
            groupInviteObserver
        )
        // endregion Deep Links

        appRepo.liveListeningState.observe(
            this,
            androidx.lifecycle.Observer {
                updateFloatingButton()
            }
        )

        // region Emergency Contacts
        emergencyContactsManager.liveEmergencyContacts.observe(
            this,
            guardiansObserver
        )
        // endregion

        if (pendingPushActionHandler.pendingHandleRemovedFromGroup.hasActiveObservers()) {
            pendingPushActionHandler.pendingHandleRemovedFromGroup.removeObserver(
                pendingHandleRemovedFromGroup
            )
        }
        pendingPushActionHandler.pendingHandleRemovedFromGroup.observe(
            this,
            pendingHandleRemovedFromGroup
        )
    }

    /**
     * Always attaches the user-independent observers; with a null user only those are attached.
     */
    internal fun setActivityObservers(user: ADTUser?) {
        setActivityObservers()

        // region User dependent subscriptions
        // region User Profile
        val profile = user?.liveProfile
        // Each user LiveData drops this observer before observing again, so re-running for the
        // same user keeps one registration per LiveData.
        if (profile?.hasActiveObservers() == true) {
            profile.removeObserver(
                profileObserver
            )
        }
        profile?.observe(this, profileObserver)

        val profilePhoto = user?.liveProfilePhoto
        if (profilePhoto?.hasActiveObservers() == true) {
            profilePhoto.removeObserver(
                profilePhotoObserver
            )
        }
        profilePhoto?.observe(this, profilePhotoObserver)
        val liveAnalyticsAccountID = user?.liveAnalyticsAccountID
        if (liveAnalyticsAccountID?.hasActiveObservers() == true) {
            liveAnalyticsAccountID.removeObserver(
                analyticsIdObserver
            )
        }
        liveAnalyticsAccountID?.observe(
            this,
            analyticsIdObserver
        )
        // endregion User Profile

        user?.liveCanDoVoice?.observe(this, canDoVoiceObserver)
        // The can-do collectors are restarted on every call.
        updateCanDoCrashStream()
        updateCanDoBLEStream()

        user?.let { observeUserChangesForCrash(it) }
        // endregion User dependent subscriptions
    }

    /**
     * Runs on lifecycleScope and replaces any earlier collection, so it ends with this activity.
     * Reads adtStore.user at launch, not the user passed to setActivityObservers. true starts crash
     * detection and false stops it.
     */
    private fun updateCanDoCrashStream() {
        // Cancelling first keeps a single collector; with no user the launched coroutine finishes
        // immediately, because collect is never called.
        canDoCrashJob?.cancel()
        canDoCrashJob = lifecycleScope.launch(Dispatchers.Default) {
            adtStore.user?.canDoCrashStream?.collect(
                FlowCollector {
                    // The value is recorded before acting, so _canDoCrash shows the latest
                    // emission even while the service call is still queued on the main executor.
                    _canDoCrash = it
                    if (it) {
                        startOrStopCrashDetectionService(true)
                        Log.logger.i("Crash Detection Permission|Status: $it|Reason: Crash Detection Permission is ON")
                    } else {
                        startOrStopCrashDetectionService(false)
                        Log.logger.i("Crash Detection Permission|Status: $it|Reason: Crash Detection Permission is OFF")
                    }
                }
            )
        }
    }

    /**
     * Also on lifecycleScope. Each emission starts or stops BLE monitoring through the view model,
     * and the latest value is kept in _canDoBLE.
     */
    private fun updateCanDoBLEStream() {
        canDoBLEJob?.cancel()
        canDoBLEJob = lifecycleScope.launch(Dispatchers.Default) {
            adtStore.user?.canDoBLEStream?.collect(
                FlowCollector {
                    _canDoBLE = it
                    if (it) {
                        // BLE monitoring follows both the foreground flag and this permission; for
                        // example, in the background with the permission on, the call is
                        // updateBLEMonitoring(false, true).
                        viewModel.updateBLEMonitoring(viewModel.isAppForeground, true)
                        Log.logger.i("BLE Permission|Status: $it|Reason: BLE Permission is ON")
                    } else {
                        viewModel.updateBLEMonitoring(viewModel.isAppForeground, false)
                        Log.logger.i("BLE Permission|Status: $it|Reason: BLE Permission is OFF")
                    }
                }
            )
        }
    }

    /**
     * Nothing is shown without an alert request. Intensity below 3 opens the level one/two screen
     * with yes/no callbacks, and 3 or above opens level three: 2 gives yes/no, while 3 or 5 gives
     * level three.
     */
    private fun presentFirstCrashDialog() {
        val user = adtStore.user
        val alertRequest = user?.crashSession?.crashAlertRequest
        alertRequest?.let {
            val crashAlertIntensity = it.intensity
            if (crashAlertIntensity < 3) {
                navCoordinator.crashLevelOneTwoDetected(
                    { viewModel.onYesClicked() },
                    { viewModel.onNoClicked() }
                )
            } else {
                navCoordinator.crashLevelThreeDetected()
            }
        }
    }

    /**
     * Function should be the common place to handle errors
     *
     * @param error result error type from a service call
     * @param isEmailVerification boolean flag to handle email verification error
     */

    private fun handleError(error: ADTError, isEmailVerification: Boolean = false) {
        // Branches are checked in order, so isEmailVerification matters only for errors that are
        // not AccessNotAuthorized, PermissionsError or GenericError. A GenericError during email
        // validation shows its message, not the resend dialog.
        val decorView = window.decorView

        val group = decorView.rootView as ViewGroup
        // An unauthorized error ends the session: closing the dialog logs out of both the session
        // manager and the coordinator.
        if (error is ADTError.ADTServerErrors.AccessNotAuthorized) {
            showModalDialog(
                context = this,
                group = group,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = applicationContext.getString(R.string.session_closed),
                    action = R.string.ok_dialog,
                    hasClose = false,
                    icon = R.drawable.alert
                ),
                closeCallback = {
                    sessionManager.logOut()
                    navCoordinator.logOut()
                }
            )
        } else if (error is ADTError.PermissionsError && error.missingPermission == Manifest.permission.RECORD_AUDIO) {
            // A missing microphone permission leads to this app's details page in Settings, opened
            // in a new task.
            showModalDialog(
                this,
                group,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = "${getString(R.string.microphone_error)}",
                    action = R.string.settings_button,
                    hasClose = true,
                    icon = R.drawable.alert
                ),
                closeCallback = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + packageName)
                        ).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            )
        } else if (error is ADTError.PermissionsError) {
            // Other permission errors show their message, or an empty subtitle when the message is
            // null.
            showModalDialog(
                this,
                group,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = error.message ?: "",
                    action = R.string.ok_dialog,
                    hasClose = false,
                    icon = R.drawable.alert
                )
            )
        } else if (error is ADTError.GenericError) {
            // This branch and the final one fall back to "unknown error" when the message is null.
            val errorMessage = error.message ?: "unknown error"

            showModalDialog(
                this,
                group,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.ok_dialog,
                    hasClose = true,
                    icon = R.drawable.alert
                )
            )
        } else if (isEmailVerification) {
            // Verification link expired

            showModalDialog(
                this,
                group,
                ModalDialogArgs(
                    title = R.string.verification_link_expired_description_1,
                    subTitleString = getString(R.string.verification_link_expired_description_3),
                    action = R.string.resend_verification_email_button,
                    hasClose = true,
                    icon = R.drawable.alert
                ),
                closeCallback = {
                    viewModel.resendEmailVerificationLink()
                }
            )
        } else {
            val errorMessage = error.message ?: "unknown error"

            showModalDialog(
                this,
                group,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.ok_dialog,
                    hasClose = true,
                    icon = R.drawable.alert
                )
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Localytics sees the new intent before it is handled the same way as a launch intent.
        Localytics.onNewIntent(this, intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        // While the coordinator disables back, the press is ignored entirely.
        if (!navCoordinator.isBackEnabled()) return
        val currentId = navController?.currentDestination?.id
        // On the listed top-level destinations the task moves to the background instead of popping
        // or finishing, so the activity stays alive.
        if (shouldFinishAfterTransition(integer = currentId)) moveTaskToBack(true) else super.onBackPressed()
    }

    /**
     * True for the dashboard, video, tracker and welcome destinations; any other id, or null,
     * gives false.
     */
    private fun shouldFinishAfterTransition(integer: Int?): Boolean =
        when (integer) {
            R.id.newDashboardFragment -> true
            R.id.videoFragment -> true
            R.id.videoCallDisconnectedFragment -> true
            R.id.videoConnectingFragment -> true
            R.id.trackerFragment -> true
            R.id.welcomeFragment -> true
            else -> false
        }

    private fun haveAllCrashRequirementsBeenMet(): Boolean {
        return adtStore.user?.canDoCrashDetection ?: false
            && permissionService.isLocationAllTheTimeGranted()
            && permissionService.isActivityRecognitionPermissionGranted()
    }

    override fun onResume() {
        // The navigator gets this activity before super.onResume and loses it in onDestroy.
        navigator.activity = this
        super.onResume()

        // Crash bus events reach crashBusSubscriber only between onResume and onPause.
        registerBus()

        // The foreground flag goes to the repo, event handler, impact receiver and push listener;
        // onPause sets the same places to false.
        viewModel.isAppForeground = true
        appRepo.saveAppOnForeground(viewModel.isAppForeground)
        eventHandler.updateAppForeground(viewModel.isAppForeground)
        crashDetectionService.resumeModel()
        crashImpactBroadCastReceiver.isAppForeground = viewModel.isAppForeground
        pushListener.isAppOnForeGround = viewModel.isAppForeground

        viewModel.syncAppSettings()
        viewModel.syncSubscriptionsStatus()
        analyticsServiceContainer.setProperty(
            AnalyticsUserProperties.EnableContactsAccess(
                isEnabled = permissionService.isReadContactsPermissionGranted()
            )
        )

        // if speech recognition was active, start voice service
        speechRecognitionService.getState().takeIf { it == SpeechRecognitionState.ACTIVATE }
            ?.run {
                // Listening restarts only if the user may use voice; a non-null result from
                // startListening is an error and goes to handleError.
                if (adtStore.user?.canDoVoice == true) {
                    speechRecognitionService.startListening()?.let { handleError(error = it) }
                }
            }

        if (haveAllCrashRequirementsBeenMet()) {
            // Any pending 30-second retry is dropped because crash detection is being started
            // right now.
            handler.removeCallbacks(retryCrashInitRunnable)
            startOrStopCrashDetectionService(true)
        }
        // Remove the location foreground service shortly after resuming, if the app is still in foreground
        postHandler.postDelayed({
            // Checked again after 1500 ms, so if the app pauses within 1.5 seconds, the service
            // started by onPause stays.
            if (viewModel.isAppForeground) {
                locationService.removeLocationForegroundService()
            }
        }, 1500)

        // Uses canDoBLEButton here, not the last _canDoBLE emission.
        viewModel.updateBLEMonitoring(viewModel.isAppForeground, adtStore.user?.canDoBLEButton ?: false)

        // On the splash screen the SOS check is queued for onLoadingDone; otherwise it runs now.
        val isSOSRegistering =
            navController?.currentDestination?.id == R.id.SplashScreen
        if (isSOSRegistering) {
            val task = PendingSoSecureTask.SOSStateCheck()
            pendingTasks.add(task)
        } else {
            checkSOSState()
        }



        viewModel.checkAndUpdateLocationPermission()

        // Runs in GlobalScope, so the report is not cancelled when this activity is destroyed.
        GlobalScope.launch {
            groupService.reportCurrentLocationIfTimeElapsed(300L)
        }
        sos.initActivityRecognizer(permissionService.isActivityRecognitionPermissionGranted())
    }

    override fun onPause() {
        super.onPause()
        deregisterBus()

        viewModel.isAppForeground = false
        appRepo.saveAppOnForeground(viewModel.isAppForeground)
        crashDetectionService.pauseModel()
        crashImpactBroadCastReceiver.isAppForeground = viewModel.isAppForeground
        eventHandler.updateAppForeground(viewModel.isAppForeground)
        pushListener.isAppOnForeGround = viewModel.isAppForeground

        // Only a logged-in user gets the location foreground service and the timer stop when the
        // app leaves the foreground.
        if (adtStore.isUserLoggedIn()) {
            createForegroundService()
            timerProvider.stopTimer()
        }

        // The widget is refreshed each time the app goes to the background.
        applicationContext?.let { AppWidget.startActionUpdateWidget(it) }
        viewModel.updateBLEMonitoring(viewModel.isAppForeground, adtStore.user?.canDoBLEButton ?: false)
    }

    /**
     * FLAG_NO_CREATE makes getActivity return null when no matching PendingIntent exists, so the
     * result tells whether one for this activity and request code is still registered.
     */
    private fun isNotificationVisible(): Boolean {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            552357,
            notificationIntent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent != null
    }

    private fun createForegroundService() {
        // A failure is logged and swallowed, so onPause still completes.
        try {
            locationService.setLocationForegroundService()
        } catch (e: Exception) {
            Timber.tag(MainActivity::class.java.simpleName).e(e)
        }
    }

    /**
     * An active or resolved SOS starts the emergency state unless the user dismissed the
     * resolution; an inactive SOS also needs a last resolution code. INACTIVE with a stored code
     * and no dismissal starts it, while a null code does not.
     */
    private fun checkSOSState() {
        when (sos.state) {
            SOSState.RESOLVED, SOSState.ACTIVE -> if (!appRepo.didUserDismissResolutionForSOS)
                viewModel.startEmergencyState()
            SOSState.INACTIVE -> if (!appRepo.didUserDismissResolutionForSOS
                && sos.lastResolvedSOSIncidentResolutionCode != null)
                viewModel.startEmergencyState()
            else -> {}
        }
    }

    private fun handlePromotionalPlanReceived(promotionalValue: String) {
        viewModel.handlePromoCode(promotionalValue)
    }

    /**
     * Called from onResume; exceptions are logged, not thrown.
     */
    fun registerBus() {
        try {
            BusProvider.getInstance().register(crashBusSubscriber)
        } catch (e: Exception) {
            Timber.tag(MainActivity::class.java.simpleName).e(e)
        }
    }

    /**
     * Called from both onPause and onDestroy, so it can run twice in a row; any exception is only
     * logged.
     */
    fun deregisterBus() {
        try {
            BusProvider.getInstance().unregister(crashBusSubscriber)
        } catch (e: Exception) {
            Timber.tag(MainActivity::class.java.simpleName).e(e)
        }
    }

    override fun onDestroy() {
        navigator.activity = null
        super.onDestroy()

        deregisterBus()
        // The crash model is stopped and destroyed here, matching createModel in onCreate.
        crashDetectionService.stopModel()
        crashDetectionService.destroyModel()

        // Callbacks that reach this activity are detached, so the store, user and video session
        // stop calling into it.
        adtStore.onUserCreated = null
        adtStore.user?.onCrashSessionChanged = null
        sos.videoSession?.onVideoSessionStateUpdated = null

        crashDetectionFlow.end()
        // When no PendingIntent for this activity exists, an active SOS, active voice listening,
        // or a starting or active track-me session keeps location in a foreground service;
        // otherwise nothing is started.
        val shouldStopTimer = !isNotificationVisible()
        if (shouldStopTimer) {
            if (sos.state != SOSState.INACTIVE || speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                locationService.setLocationForegroundService()
                timerProvider.stopTimer()
            } else {
                val trackMeState = sos.trackMeSession?.trackMeStateFlow?.value
                if (trackMeState is TrackMeSession.State.Starting || trackMeState is TrackMeSession.State.Active) {
                    locationService.setLocationForegroundService()
                    timerProvider.stopTimer()
                }
            }
        }

        // A video state that is neither null nor DISCONNECTED is disconnected, so the call does
        // not outlive the activity.
        if (videoService.state.value != VideoState.DISCONNECTED && videoService.state.value != null) {
            videoService.disconnect()
        }
        navController?.removeOnDestinationChangedListener(listener)
        viewModel.resetBleService()
        bottomSheetFeedback?.dismiss()
        // Both receivers registered in onCreate are unregistered here.
        unregisterReceiver(batteryBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(crashImpactBroadCastReceiver)

        sos.resetBlackList()
    }

    internal fun showFeedbackDialog() {
        // Replaces any earlier cancel listener with one that does nothing before showing the
        // sheet.
        val onCancelListener = DialogInterface.OnCancelListener {
        }
        bottomSheetFeedback?.setOnCancelListener(onCancelListener)
        bottomSheetFeedback?.show()
    }

    private fun updateFloatingButton() {
    }

    /**
     * Work deferred while the splash screen shows. name is the dedupe key in pendingTasks, and
     * each subtype's default name is its simple class name: GroupInvitationCode(inviteCode =
     * "A").name is "GroupInvitationCode".
     */
    @Keep
    sealed class PendingSoSecureTask {

        /**
         * Observers replace a queued task by matching this value only, not the payload that the
         * data class compares in equals.
         */
        abstract val name: String

        /**
         * Carries the session and state for a later handleCrashStateChange call.
         */
        data class CrashStateUpdate(
            override val name: String = CrashStateUpdate::class.java.simpleName,
            val session: CrashSession,
            val state: CrashState
        ) : PendingSoSecureTask()

        data class SOSStateCheck(
            override val name: String = SOSStateCheck::class.java.simpleName
        ) : PendingSoSecureTask()

        /**
         * Has no payload; the action is re-read from intentActionHandler when the task runs.
         */
        data class HandlePendingNotificationActions(
            override val name: String = HandlePendingNotificationActions::class.java.simpleName
        ) : PendingSoSecureTask()

        data class GroupInvitationCode(
            override val name: String = GroupInvitationCode::class.java.simpleName,
            var inviteCode: String
        ) : PendingSoSecureTask()

        data class OwnershipTransferredReceived(
            override val name: String = OwnershipTransferredReceived::class.java.simpleName,
            var sender: String,
            var groupName: String
        ) : PendingSoSecureTask()

        data class RemovedFromGroupReceived(
            override val name: String = RemovedFromGroupReceived::class.java.simpleName,
            var groupName: String
        ) : PendingSoSecureTask()

        data class SmartLinkEventReceived(
            override val name: String = SmartLinkEventReceived::class.java.simpleName,
            var smartLink: String
        ) : PendingSoSecureTask()

        data class PromotionalPlanReceived(
            override val name: String = PromotionalPlanReceived::class.java.simpleName,
            var value: String
        ) : PendingSoSecureTask()

        data class DeepLinkNavigation(
            override val name: String = DeepLinkNavigation::class.java.simpleName,
            var value: String
        ) : PendingSoSecureTask()
    }
}
