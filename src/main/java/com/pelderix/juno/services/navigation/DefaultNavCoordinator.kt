/*
 * Routes the app between its feature flows, both at launch and when SOS, video, track-me, crash,
 * subscription, voice and group events arrive. Each screen change is handed to the Navigator or to
 * one of the injected flow objects. start() picks a destination in priority order: an open SOS or
 * track-me session, then a pending video session, then a forced upgrade, and finally the FlowStep
 * persisted in FlowRepository. Many entry points write that FlowStep before delegating, so a later
 * start() resumes in the same flow. A few in-memory flags are set by one event and cleared when
 * read. Notification-driven navigation is skipped while an SOS, video or track-me screen should
 * take priority.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.model.Event
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.CancelSOSCountdown
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.adtsos.VideoSession
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlin.Unit

/**
 * Root implementation of NavCoordinator. It owns no screen of its own and routes to the feature
 * flows, so end() on it is treated as an error.
 */
@SuppressLint("LogNotTimber")
@Keep
class DefaultNavCoordinator(
        private val navigator: Navigator,
        private val sos: SOS,
        private val flowRepository: FlowRepository,
        private val registrationFlow: RegistrationFlow,
        private val loginFlow: LoginFlow,
        private val dashboardFlow: DashboardFlow,
        private val recoverAccountFlow: RecoverAccountFlow,
        private val settingsFlow: SettingsFlow,
        private val sosFlow: SOSFlow,
        private val adtStore: ADTStore,
        private val accountRecoveryFlow: AccountRecoveryFlow,
        private val notificationsFlow: NotificationsFlow,
        private val permissionsService: PermissionsService,
        private val crashDetectionFlow: CrashDetectionFlow,
        private val appRepo: AppContext,
        private val videoFlow: VideoFlow,
        private val welcomeFlow: WelcomeFlow,
        private val localNotificationsScheduler: LocalNotificationsScheduler,
        private val voiceActivationFlow: VoiceActivationFlow,
        private val trackMeFlow: TrackMeFlow,
        private val speechRecognitionService: SpeechRecognitionService,
        private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
        private val analyticsService: AnalyticsServiceContainer,
        private val groupFlow: GroupFlow,
        private val sessionManager: SessionManager,
) : NavCoordinator {

    companion object {
        private const val TAG = "NavCoordinator"
        /**
         * Message of the IllegalStateException thrown by end().
         */
        private const val endExceptionMessage = "NavCoordinator is not supposed to end."
    }

    /**
     * One-shot flags: events set them to true, and the matching getter below returns the value
     * once and then resets it to false.
     */
    private var showFeedback: Boolean = false
    private var _showRoadsideAndCrashAllSetDialog = false
    private var _showRoadsideAndCrashRequirementsFragment = false
    /**
     * Kept only in memory, so a new coordinator instance can show the rate prompt again. It stops
     * the delayed prompt in rateMyApp from appearing twice in one session.
     */
    private var rateMyAppDialogWasDisplayedInThisSession = false

    override val crashError: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Read when the delayed rateMyApp check fires, not when it is scheduled.
     */
    override var isHomeFragmentActive: Boolean = false

    override var photoForCroppingScreen : MutableLiveData<Uri?> = MutableLiveData()

    /**
     * observeForever has no lifecycle owner, so every non-null Uri posted at any time reaches
     * cropPicture.
     */
    init {
        // Open the cropping screen as soon as a photo is provided
        photoForCroppingScreen.observeForever { uri ->
            if (uri != null) {
                cropPicture()
            }
        }
    }

    /**
     * Called after start() each time loadingFinished runs; isLoadingDone then stays true.
     */
    override var onLoadingDone: (() -> Unit)? = null
    override var isLoadingDone: Boolean = false

    override fun isBackEnabled(): Boolean {
        return navigator.isBackEnabled
    }

    override fun setBackEnabled(enabled: Boolean) {
        navigator.isBackEnabled = enabled
    }

    /**
     * Read-and-clear: the first read after sosCanceled sets the flag returns true, and any later
     * read returns false until it is set again.
     */
    override val showFeedbackDialog: Boolean get() {
        val res = showFeedback
        showFeedback = false
        return res
    }

    /**
     * Set by vehicleSetupDone when allSet is true outside settings. It is returned once and then
     * reset.
     */
    override val showRoadsideAndCrashAllSetDialog: Boolean get() {
        val res = this._showRoadsideAndCrashAllSetDialog
        this._showRoadsideAndCrashAllSetDialog = false
        return res
    }

    /**
     * Set by vehicleSetupDone when showRequirements is true and allSet is false. It is returned
     * once and then reset.
     */
    override val showRoadsideAndCrashRequirementsFragment: Boolean get() {
        val res = this._showRoadsideAndCrashRequirementsFragment
        this._showRoadsideAndCrashRequirementsFragment = false
        return res
    }

    /**
     * Routing happens first, so the callback and isLoadingDone only see loading as done once
     * start() has chosen a destination.
     */
    override fun loadingFinished() {
        start()
        onLoadingDone?.invoke()
        isLoadingDone = true
    }

    /**
     * The persisted FlowStep. It is null after clearFlow, for example after logOut, and start()
     * then falls through to the welcome flow.
     */
    override fun getCurrentFlow(): FlowStep? = flowRepository.navigationFlow

    /**
     * RESOLVED still counts as active until the user dismisses its resolution. Example: RESOLVED
     * with the dismissed flag false gives true, RESOLVED with it true gives false, and ACTIVE
     * gives true.
     */
    private fun shouldGoToSOS(sosState: SOSState) : Boolean {
        return if (sosState == SOSState.RESOLVED) !appRepo.didUserDismissResolutionForSOS else sosState != SOSState.INACTIVE
    }

    /**
     * Kotlin binds && tighter than ||, so this reads as (status not COMPLETED and no resolution
     * code) or resolution not dismissed. While the dismissed flag is false it returns true for any
     * session, even one that is COMPLETED.
     */
    override fun shouldGoToVideo(videoSession: VideoSession) : Boolean {
        return videoSession.let { returnedVideoSession ->
            returnedVideoSession.status?.status != VideoConferenceStatus.COMPLETED
                    &&
                    returnedVideoSession.lastVideoConferenceResolutionCode == null
                    ||
                    !appRepo.didUserDismissResolutionForVideo
        }
    }

    /**
     * RESOLVED leads to the dashboard only once its resolution is dismissed; any other state opens
     * the SOS flow.
     */
    private fun resolveSOSActiveNavigation(sosState: SOSState) {
        if (sosState == SOSState.RESOLVED) {
            if(appRepo.didUserDismissResolutionForSOS) {
                startDashboard()
            } else {
                sosFlow.start()
            }
        } else {
            sosFlow.start()
        }
    }

    /**
     * With no track-me session this is false; otherwise the session decides, using the dismiss
     * flags in appRepo.
     */
    private fun shouldGotoTrackMe() : Boolean {
        return sos.trackMeSession?.let { trackMeSession ->
            trackMeSession.shouldGoToTrackMe(appRepo)
        } ?: false
    }

    /**
     * Back is re-enabled first, because screens such as web views and permission prompts can leave
     * it in either state.
     */
    override fun start() {
        setBackEnabled(true)
        val sosState = sos.state
        val videoSession = sos.videoSession
        val minimumVersion = adtStore.appConfiguration?.minimumVersion
        // An SOS that coexists with track-me goes to SOS while shouldGoToSOS holds, and otherwise
        // to track-me. Example: a RESOLVED SOS that has been dismissed, with a live tracker, opens
        // trackMeFlow.
        if (sosState != SOSState.INACTIVE && sosState != null && shouldGotoTrackMe()) {
            if(shouldGoToSOS(sosState)) {
                resolveSOSActiveNavigation(sosState)
            } else {
                trackMeFlow.start()
            }
        } else if (sosState != SOSState.INACTIVE && sosState != null && shouldGoToSOS(sosState)) {
            resolveSOSActiveNavigation(sosState)
        } else if(videoSession != null && shouldGoToVideo(videoSession)) {
            // A resolution code on the last video conference shows its result screen. Categories
            // other than the three handled do nothing.
            val code = videoSession.lastVideoConferenceResolutionCode?.mapToIncidentResolutionCodeCategory()
            if (code != null) {
                when(code) {
                    IncidentResolutionCodeCategory.UserIsOk -> {
                        videoFlow.everythingIsOk()
                    }
                    IncidentResolutionCodeCategory.EmergencyContacted -> {
                        videoFlow.sendHelp()
                    }
                    IncidentResolutionCodeCategory.Error -> {
                        videoFlow.serviceNotAvailable()
                    }
                    else -> {}
                }
            } else {
                // Once a room was joined and no resolution code exists, the call is treated as
                // disconnected, whatever its status.
                if (appRepo.didUserJoinARoom) {
                    videoFlow.callDisconnected()
                } else {
                    // REQUESTED and CREATED mean credentials are still pending, so the loading
                    // screen is shown and the disconnect screen below is skipped.
                    when(videoSession.status?.status) {
                        VideoConferenceStatus.REQUESTED,
                        VideoConferenceStatus.CREATED -> {
                            videoFlow.loadingVideoCredentials(true)
                            return
                        }
                        // These terminal states and a missing status fall through to
                        // callDisconnected; any other status returns without navigating.
                        VideoConferenceStatus.COMPLETED,
                        VideoConferenceStatus.RESOLVED,
                        VideoConferenceStatus.FAILED,
                        null -> {}
                        else -> return
                    }
                    videoFlow.callDisconnected()
                }
            }
        } else if (shouldGotoTrackMe()) {
            trackMeFlow.start()
        } else if (minimumVersion != null && compareVersionNames(minimumVersion, "4.4.2.3490") > 0 && !adtStore.isUserLoggedIn()) {
            navigator.showForceUpgrade()
        } else {
            // No session needs attention, so the persisted flow decides.
            completeNavCoordinatorStart()
        }
    }

    /**
     * The phone number is stored and the RECOVERY_FLOW step persisted before the tutorial opens,
     * so a restart resumes through startAccountRecovery.
     */
    override fun startAccountRecoveryFromLogin(phoneNumber: String) {
        flowRepository.saveTempAccount(TempRecoveryUserAccount(phoneNumber = phoneNumber))
        flowRepository.updateNavigationFlow(FlowStep(Flows.RECOVERY_FLOW, Steps.TUTORIAL, SubStep.COLLECT_NAME))
        accountRecoveryFlow.tutorial()
    }

    override fun startAccountRecoveryFromCreateAccount() {
        accountRecoveryFlow.tutorial()
    }

    override fun showAndroid11Permission() {
        navigator.showLocationPermissionNeeded()
    }

    /**
     * The persisted flow maps to its entry point. WELCOME_FLOW and null open welcome, and flows
     * not listed here, such as CRASH_DETECTION_FLOW or SETTINGS_FLOW, fall back to the dashboard.
     */
    private fun completeNavCoordinatorStart(){
        when(getCurrentFlow()?.flow) {
            Flows.WELCOME_FLOW,
            null -> startWelcome()
            Flows.REGISTRATION_FLOW -> startRegistration()
            Flows.LOGIN_FLOW -> startLogin()
            Flows.DASHBOARD_FLOW -> startDashboard()
            Flows.SOS_FLOW -> checkForLastResolution()
            Flows.RECOVERY_FLOW -> startAccountRecovery()
            else -> startDashboard()
        }
    }

    override fun showTutorialDetails(position: Int) {
        navigator.showTutorialDetails(position)
    }

    /**
     * Precondition: a current flow must exist, otherwise the !! throws. Its flow is kept and the
     * step changed so settingUpPhraseDone knows where to return.
     */
    override fun setUpVoiceActivationPhrase() {
        val currentFlow = getCurrentFlow()
        currentFlow!!
        flowRepository.updateNavigationFlow(FlowStep(currentFlow.flow, Steps.SET_UP_VOICE_PHRASE))
        settingVoiceActivationPhrase()
    }

    override fun requestRoadsideAssistance(showVehicleSetup: Boolean) {
        crashDetectionFlow.requestRoadsideAssistance(showVehicleSetup)
    }

    override fun vehicleSetup(showRoadSide: Boolean, showCrashDetection: Boolean) {
        crashDetectionFlow.vehicleSetup(showRoadSide, showCrashDetection)
    }

    override fun pickVehicle() {
        crashDetectionFlow.pickVehicle()
    }

    /**
     * In settings the setup screen is just popped. Elsewhere the dashboard opens, with at most one
     * one-shot flag set; allSet wins over showRequirements.
     */
    override fun vehicleSetupDone(allSet: Boolean, showRequirements: Boolean) {
        if(getCurrentFlow()?.flow == Flows.SETTINGS_FLOW) {
            back()
        } else if (allSet) {
            _showRoadsideAndCrashAllSetDialog = true
            dashboardFlow.showDashboard()
        } else if (showRequirements) {
            _showRoadsideAndCrashRequirementsFragment = true
            dashboardFlow.showDashboard()
        } else {
            dashboardFlow.showDashboard()
        }
    }

    /**
     * The persisted step is null here. Because completeNavCoordinatorStart has no
     * CRASH_DETECTION_FLOW case, a restart at this point lands on the dashboard.
     */
    override fun vehicleInfoRequired(showRoadSide: Boolean) {
        flowRepository.updateNavigationFlow(FlowStep(Flows.CRASH_DETECTION_FLOW, null))
        crashDetectionFlow.vehicleInfoRequired(showRoadSide)
    }

    override fun tryUpdateApp() {
        navigator.showAppOnPlayStore()
    }

    override fun forceUpdate() {
        navigator.showForceUpgrade()
    }

    override fun startNotifications() {
        notificationsFlow.start()
    }

    /**
     * Notifications open only for a logged-in user with no track-me, SOS or video screen pending;
     * a null SOS state counts as INACTIVE.
     */
    override fun tryToStartNotifications() {
        val sosState = sos.state
        val currentSOSState = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession

        if (adtStore.isUserLoggedIn()&&
                !shouldGotoTrackMe() &&
                !shouldGoToSOS(currentSOSState) &&
                (videoSession == null || !shouldGoToVideo(videoSession))
        ) {
            startNotifications()
        }
    }

    override fun startAccountRecovery() {
        accountRecoveryFlow.start()
    }

    /**
     * The two conditions reduce to "permission not granted and the never-ask-again flag set".
     * Example: not granted but the flag unset still goes to setUpPhrase, where the permission can
     * be requested.
     */
    override fun settingVoiceActivationPhrase() {
        val recordAudioPermission = appRepo.isNeverAskAgainRecordAudioPermission
        val hasPermission = permissionsService.isRecordAudioPermissionGranted()
        if (!hasPermission && (hasPermission || recordAudioPermission)) {
            voiceActivationFlow.recordAudioPermissionDenied()
        } else {
            voiceActivationFlow.setUpPhrase()
        }
    }

    /**
     * The permission prompt is popped first, so the next screen replaces it instead of stacking on
     * it.
     */
    override fun recordAudioPermissionDenied() {
        navigator.popBackStack(true)
        voiceActivationFlow.recordAudioPermissionDenied()
    }

    override fun recordAudioPermissionGranted() {
        navigator.popBackStack(true)
        voiceActivationFlow.setUpPhrase()
    }

    override fun testVoiceActivationPhrase(voiceActivationPhrase: String) {
        navigator.showTestVoiceActivationPhrase(voiceActivationPhrase)
    }

    override fun startRecoveryFlow() {
        recoverAccountFlow.start()
    }

    /**
     * The REGISTRATION_FLOW step is persisted before the tutorial, so start() resumes registration
     * after a restart.
     */
    override fun completeUserRegistration() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.REGISTRATION_FLOW, Steps.TUTORIAL, SubStep.COLLECT_NAME))
        registrationFlow.tutorial()
    }

    /**
     * From the tracker the tracker reopens. From the dashboard an active track-me reopens the
     * tracker; otherwise the feedback flag is set for one read and the PIN dialog closes. Other
     * origins do nothing.
     */
    override fun sosCanceled(origin: OriginModel) {
        when(origin) {
            OriginModel.TRACKER -> {
                trackMeFlow.startTracker()
            }
            OriginModel.DASHBOARD -> {
                if (shouldGotoTrackMe()) {
                    trackMeFlow.startTracker()
                } else {
                    showFeedback = true
                    navigator.dismissCancelSOSWithPin()
                }
            }
            else -> {}
        }
    }

    /**
     * A tracker-origin cancel drops the tracking-expiring notification. The cancel countdown
     * starts before the dashboard flow handles the cancel.
     */
    override fun cancelSOS(origin: OriginModel) {
        if(origin == OriginModel.TRACKER) {
            localNotificationsScheduler.cancelTrackingExpiring()
        }
        CancelSOSCountdown.start()
        dashboardFlow.cancelSOS(origin)
    }

    /**
     * Used when the persisted flow is SOS_FLOW: a stored resolution code reopens the SOS flow to
     * show it, and no code means the dashboard.
     */
    private fun checkForLastResolution() {
        sos.lastResolvedSOSIncidentResolutionCode ?.let {
            sosFlow.start()
        } ?: run {
            startDashboard()
            return
        }
    }

    /**
     * Each tryStart method has the same pattern. A null entitlement, either no user or an unknown
     * flag, shows a connection error for the feature; true starts it; false opens the upsell.
     */
    override fun tryStartActivityTracker() {
        when(adtStore.user?.canDoTrackMe) {
            null -> {
                dashboardFlow.alertConnectionError(FeaturesType.TRACK_ME)
            }
            true -> {
                trackMeFlow.selectGuardianContact()
            }
            false -> {
                startUpgrade(FeaturesType.TRACK_ME)
            }
        }
    }

    override fun tryStartVoiceActivation() {
        when(adtStore.user?.canDoVoice) {
            null -> {
                dashboardFlow.alertConnectionError(FeaturesType.VOICE_ACTIVATION)
            }
            true -> {
                voiceActivationFlow.switchVoiceState()
            }
            false -> {
                startUpgrade(FeaturesType.VOICE_ACTIVATION)
            }
        }
    }

    override fun tryStartRoadsideAssistance() {
        when(adtStore.user?.canDoRoadSide) {
            null -> {
                dashboardFlow.alertConnectionError(FeaturesType.ROADSIDE_ASSISTANCE)
            }
            true -> {
                requestRoadsideAssistance(false)
            }
            // Only this locked feature also sends an analytics event before the upsell.
            false -> {
                analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.UNLOCK_ROADSIDE_CRASH))
                startUpgrade(FeaturesType.ROADSIDE_ASSISTANCE)
            }
        }
    }

    override fun tryStartVideo() {
        when(adtStore.user?.canDoVideo) {
            null -> {
                dashboardFlow.alertConnectionError(FeaturesType.VIDEO_CONFERENCE)
            }
            true -> {
                videoFlow.startVideo()
            }
            false -> {
                startUpgrade(FeaturesType.VIDEO_CONFERENCE)
            }
        }
    }

    /**
     * Skipped while track-me, SOS or a video session should take the screen, so a group
     * notification cannot cover them; a null SOS state counts as INACTIVE.
     */
    override fun memberCheckedIn(groupId: String, memberId: String) {
        val sosState = sos.state
        val sosStateCurrent = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession
        if (shouldGotoTrackMe()) return
        if(shouldGoToSOS(sosStateCurrent)) return
        if(videoSession != null && shouldGoToVideo(videoSession)) return
        groupFlow.groupDetailsMember(groupId, memberId)
    }

    /**
     * Same priority guard as memberCheckedIn before the check-in request opens.
     */
    override fun checkInRequested(groupId: String) {
        val sosState = sos.state
        val sosStateCurrent = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession
        if (shouldGotoTrackMe()) return
        if(shouldGoToSOS(sosStateCurrent)) return
        if(videoSession != null && shouldGoToVideo(videoSession)) return
        groupFlow.checkInRequested(groupId)
    }

    /**
     * Same priority guard as memberCheckedIn before the group details open.
     */
    override fun groupDetailsIfPossible(groupId: String) {
        val sosState = sos.state
        val sosStateCurrent = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession
        if (shouldGotoTrackMe()) return
        if(shouldGoToSOS(sosStateCurrent)) return
        if(videoSession != null && shouldGoToVideo(videoSession)) return
        groupFlow.groupDetails(groupId)
    }

    override fun notificationPreferences(isFromAlertBanner: Boolean) {
        settingsFlow.notificationPreferences(isFromAlertBanner)
    }

    override fun whatsNew() {
        settingsFlow.whatsNew()
    }

    /**
     * Same priority guard. With backStackPop the current screen is popped first, so the promo
     * replaces it.
     */
    override fun premiumPromo(backStackPop: Boolean) {
        val sosState = sos.state
        val sosStateCurrent = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession
        if (shouldGotoTrackMe()) return
        if(shouldGoToSOS(sosStateCurrent)) return
        if(videoSession != null && shouldGoToVideo(videoSession)) return
        if(backStackPop) {
            navigator.popBackStack(true)
        }
        navigator.showPremiumPromo()
    }

    override fun manageSubscriptions() {
        settingsFlow.allSubscriptions()
    }

    override fun premiumPromoDone() {
        back()
    }

    override fun allGroups() {
        groupFlow.allGroups()
    }

    override fun featureAttributes(
        plans: List<SubscriptionPlansViewModel.Plan>,
        position: Int,
        featureRow: Row.FeatureRow
    ) {
        navigator.showFeatureAttributes(plans, position, featureRow)
    }

    /**
     * The flow is set to DASHBOARD_FLOW before start(), so when no session takes priority,
     * completeNavCoordinatorStart opens the dashboard.
     */
    override fun initializationEnded() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.DASHBOARD_FLOW, null))
        start()
    }

    override fun cropPicture() {
        navigator.showImageCropping()
    }

    override fun startDashboard() {
        dashboardFlow.start()
    }

    /**
     * The startSOS, startChat and startSilentAlertEmergency methods all cancel the
     * tracking-expiring notification and persist an SOS_FLOW step. sosFlow reads the current step,
     * and after a restart start() routes through checkForLastResolution.
     */
    override fun startSOS() {
        localNotificationsScheduler.cancelTrackingExpiring()
        flowRepository.updateNavigationFlow(FlowStep(Flows.SOS_FLOW, Steps.SOS_STARTED))
        sosFlow.start()
    }

    override fun startChat() {
        localNotificationsScheduler.cancelTrackingExpiring()
        flowRepository.updateNavigationFlow(FlowStep(Flows.SOS_FLOW, Steps.SOS_CHAT))
        sosFlow.start()
    }

    override fun startSilentAlertEmergency() {
        localNotificationsScheduler.cancelTrackingExpiring()
        flowRepository.updateNavigationFlow(FlowStep(Flows.SOS_FLOW, Steps.SILENT_ALERT_STARTED))
        sosFlow.start()
    }

    /**
     * Precondition: a current flow must exist. The sub-step is cleared while flow and step are
     * kept, then control returns to settings, the tracker or the dashboard according to the flow
     * that started the setup.
     */
    override fun settingUpPhraseDone() {
        val step = getCurrentFlow()
        flowRepository.updateNavigationFlow(FlowStep(step!!.flow, step.steps, null))
        when(step.flow) {
            Flows.SETTINGS_FLOW -> {
                settingsFlow.end()
            }
            Flows.TRACK_ME_FLOW -> {
                trackMeFlow.startTracker()
            }
            else -> {
                startDashboard()
            }
        }
    }

    /**
     * Precondition: a current flow must exist. The flow is kept with a reset step, mirroring
     * setUpVoiceActivationPhrase.
     */
    override fun voiceActivationSettings() {
        val currentFlow = getCurrentFlow()
        currentFlow!!
        flowRepository.updateNavigationFlow(FlowStep(currentFlow.flow, Steps.RESET_VOICE_PHRASE))
        voiceActivationFlow.resetPhrase()
    }

    /**
     * Navigation data is cleared before the splash, so the next start() finds no flow and opens
     * welcome.
     */
    override fun logOut(showSplash: Boolean) {
        clearNavigationData()
        showSplash(showSplash)
    }

    override fun clearNavigationData() {
        appRepo.removeLegalCheckedEventSent()
        flowRepository.clearFlow()
    }

    override fun showSplash(showSplash: Boolean) {
        navigator.showSplash(showSplash)
    }

    override fun startWelcome() {
        welcomeFlow.start()
    }

    override fun startRegistration() {
        registrationFlow.start()
    }

    override fun startSettings() {
        settingsFlow.start()
    }

    override fun startLogin() {
        loginFlow.start()
    }

    override fun loginFromCreateAccount() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.LOGIN))
        loginFlow.verifyPhoneNumber()
    }

    override fun verifyUserFromCreateAccount() {
        flowRepository.updateNavigationFlow(FlowStep(Flows.LOGIN_FLOW, Steps.LOGIN))
        loginFlow.verifyUser()
    }

    override fun recoverAccount() {
        recoverAccountFlow.start()
    }

    /**
     * Precondition: a current flow must exist. CRASH_LEVEL_1 is recorded as the sub-step on the
     * current flow and step before the prompt, and both callbacks are passed through unchanged.
     */
    override fun crashLevelOneTwoDetected(
        onYesClicked: () -> Unit,
        onNoClicked: () -> Unit
    ) {
        val currentFlow = getCurrentFlow()
        currentFlow!!
        flowRepository.updateNavigationFlow(FlowStep(currentFlow.flow, currentFlow.steps, SubStep.CRASH_LEVEL_1))
        crashDetectionFlow.possibleCrashDetected(onYesClicked, onNoClicked)
    }

    /**
     * Precondition: a current flow must exist. It works like crashLevelOneTwoDetected but records
     * CRASH_LEVEL_3 and shows the high-intensity screen.
     */
    override fun crashLevelThreeDetected() {
        val currentFlow = getCurrentFlow()
        currentFlow!!
        flowRepository.updateNavigationFlow(FlowStep(currentFlow.flow, currentFlow.steps, SubStep.CRASH_LEVEL_3))
        crashDetectionFlow.highIntensityCrashDetected()
    }

    override fun startSubscriptions(subscriptionPlanName: String, backPop: Boolean) {
        if(backPop){
            navigator.popBackStack(true)
        }
        navigator.showStartSubscriptions(subscriptionPlanName)
    }

    override fun startUpgrade(featureType: FeaturesType) {
        navigator.showUpsell(featureType)
    }

    /**
     * A null interval shows the prompt at once, without the checks below. Otherwise the interval
     * is in seconds (5 gives 5000 ms), and every condition is tested when the delay ends, not when
     * it is scheduled.
     */
    override fun rateMyApp(interval: Int?) {
        if(interval == null) {
            showRateMyApp()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                if (
                        !rateMyAppDialogWasDisplayedInThisSession  &&
                        isHomeFragmentActive &&
                        permissionsService.isLocationPermissionGranted() &&
                        !sessionManager.errorOnThisSession()
                ) {
                    showRateMyApp()
                }
            }, interval * 1000L)
        }
    }

    override fun showSubscriptions() {
        navigator.showSubscriptions(null)
    }

    override fun startVoiceActivationSetup() {
        voiceActivationFlow.upgradeVoiceSuccess()
    }

    /**
     * The first-display session is recorded only while the stored value is 0, so later prompts
     * keep the original session number.
     */
    private fun showRateMyApp() {
        if(appRepo.rateMyAppFirstTimeDisplayedSession == 0){
            appRepo.saveRateMyAppFirstTimeDisplayedSession(appRepo.appSessionCounter)
        }
        navigator.showRateMyApp()
        rateMyAppDialogWasDisplayedInThisSession = true
    }

    /**
     * Only LOGIN opens login; every other step opens registration.
     */
    override fun startOnBoardingFlow(steps: Steps) {
        when(steps) {
            Steps.LOGIN -> startLogin()
            else -> startRegistration()
        }
    }

    /**
     * Always throws, because nothing sits above this coordinator to return to.
     */
    override fun end() {
        throw IllegalStateException(endExceptionMessage)
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun compareSubscriptionsPlans(plans: List<SubscriptionPlansViewModel.Plan>, initialPage: Int) {
        navigator.showSubscriptionsPlansComparison(plans, initialPage)
    }

    /**
     * Back is enabled so the user can always leave the web view.
     */
    override fun webView(urlString: String) {
        setBackEnabled(true)
        navigator.showWebView(urlString)
    }

    override fun successfulSubscription(planName: String) {
        navigator.showSuccessfulSubscription(planName)
    }

    override fun trackerSummary(trackerParameters: TrackerParameters, reachedLastStep: Boolean) {
        trackMeFlow.trackerSummary(trackerParameters, reachedLastStep)
    }

    override fun startTracker() {
        trackMeFlow.startTracker()
    }

    /**
     * The SOS resolution is marked dismissed first, so shouldGoToSOS becomes false for a RESOLVED
     * state. Speech recognition is changed only when it is PAUSED: it restarts for UserIsOk or
     * Error and stops for EmergencyContacted.
     */
    override fun sosEnded() {
        appRepo.saveUserDismissedResolutionForSOS(true)
        val code = sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
        when(speechRecognitionService.getState()) {
            SpeechRecognitionState.PAUSED -> {
                when(code) {
                    IncidentResolutionCodeCategory.UserIsOk -> {
                        speechRecognitionService.startListening()
                    }
                    IncidentResolutionCodeCategory.EmergencyContacted -> {
                        speechRecognitionService.stopListening()
                    }
                    IncidentResolutionCodeCategory.Error -> {
                        speechRecognitionService.startListening()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        // An expired tracker is marked dismissed by session id and the SOS flow ends. After a
        // UserIsOk resolution a live tracker gets its expiring notification rescheduled and
        // reopens instead, without ending sosFlow.
        sos.trackMeSession?.let {
            if(it.shouldGoToTrackMe(appRepo) && it.trackMeStatusFlow.value == TrackMeStatus.EXPIRED) {
                appRepo.saveUserDismissedResolutionForTrackMe(true)
                appRepo.saveLastDismissedExpiredTrackMeSessionId(it.info.id)
                sosFlow.end()
                return
            } else if(it.shouldGoToTrackMe(appRepo) && code == IncidentResolutionCodeCategory.UserIsOk) {
                sos.trackMeSession?.info?.durationInMinutes ?.let { duration ->
                    localNotificationsScheduler.attemptToScheduleTrackingExpiring(duration)
                }
                startTracker()
                return
            }
        }
        sosFlow.end()
    }

    /**
     * Marks the track-me resolution dismissed, and also the SOS resolution when SOS is INACTIVE,
     * so start() will not route back to either.
     */
    override fun trackMeExpiredEnded(isFurtherProcessingRequired: Boolean) {
        appRepo.saveUserDismissedResolutionForTrackMe(true)
        val trackMeSessionId = sos.trackMeSession?.info?.id ?: ""
        appRepo.saveLastDismissedExpiredTrackMeSessionId(trackMeSessionId)
        if (sos.state == SOSState.INACTIVE && !appRepo.didUserDismissResolutionForSOS) {
            appRepo.saveUserDismissedResolutionForSOS(true)
        }
        resumeSpeechRecognition(isFurtherProcessingRequired)
        trackMeFlow.end()
    }

    /**
     * Without further processing, listening stops; otherwise it resumes only from PAUSED and any
     * other state is left unchanged.
     */
    private fun resumeSpeechRecognition(isFurtherProcessingRequired: Boolean) {
        if(!isFurtherProcessingRequired) speechRecognitionService.stopListening()
        else if(speechRecognitionService.getState() == SpeechRecognitionState.PAUSED) speechRecognitionService.startListening()
    }

    /**
     * A code lets sosFlow show the resolution; null goes straight to sosEnded.
     */
    override fun sosResolutionCode(sosIncidentResolutionCode: IncidentResolutionCode?) {
        if (sosIncidentResolutionCode != null) {
            sosFlow.resolveIncident(sosIncidentResolutionCode)
        } else {
            sosEnded()
        }
    }

    /**
     * Both RESOLVED and INACTIVE pass the last stored resolution code, which may be null, to
     * sosResolutionCode.
     */
    override fun sosStateUpdated(newSOSState: SOSState?) {
        when(newSOSState) {
            SOSState.RESOLVED, SOSState.INACTIVE -> {
                sosResolutionCode(sos.lastResolvedSOSIncidentResolutionCode)
            }
            SOSState.ACTIVE -> {
                "sosStateUpdated() called newSOSState = $newSOSState"
            }
            else -> {}
        }
    }

    override fun remoteDeviceMandatoryUpdate(origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin) {
        remoteSOSDeviceFlow.updateConfirmation(origin = origin, isMandatory = true)
    }

    override fun remoteDeviceOptionalUpdate(origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin) {
        remoteSOSDeviceFlow.updateConfirmation(origin = origin, isMandatory = false)
    }

    /**
     * The two remote-device update types are handled here with the matching isMandatory value;
     * every other type runs the caller's onClicked.
     */
    override fun alerterNotificationClicked(
        type: AlerterNotificationType,
        origin: DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin,
        onClicked: () -> Unit
    ) {
        when (type) {
            AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE -> {
                remoteDeviceMandatoryUpdate(origin)
            }
            AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE -> {
                remoteDeviceOptionalUpdate(origin)
            }
            else -> {
                onClicked.invoke()
            }
        }
    }

    override fun addEmergencyAssistanceToPhoneContacts(contactNumber: String) {
        navigator.addEmergencyAssistanceToPhoneContacts(contactNumber)
    }

    override fun roadsideAndCrashAllSet() {
        navigator.showRoadsideAndCrashAllSet()
    }

    override fun openAppSettings() {
        navigator.showAppSettings()
    }

    override fun openAirplaneModeAppSettings() {
        navigator.showAirplaneModeAppSettings()
    }

    /**
     * When nothing blocks navigation the invite is joined and the pending code cleared. Otherwise
     * the code is saved as pending instead of being dropped.
     */
    override fun tryToOpenGroupInviteCode(inviteCode: String) {
        val sosState = sos.state
        val sosStateCurrent = sosState ?: SOSState.INACTIVE
        val videoSession = sos.videoSession
        if (adtStore.isUserLoggedIn() &&
                !shouldGotoTrackMe() &&
                !shouldGoToSOS(sosStateCurrent) &&
                (videoSession == null || !shouldGoToVideo(videoSession)) ) {
            groupFlow.join(inviteCode)
            appRepo.savePendingInviteCode(null)
        } else {
            appRepo.savePendingInviteCode(inviteCode)
        }
    }

    override fun openBluetoothSettings() {
        navigator.showBluetoothSettings()
    }

    override fun referToAFriend() {
        navigator.showReferToAFriend()
    }

    /**
     * A session that shouldGoToVideo still claims resumes by loading its credentials. No session,
     * or one that is finished and dismissed, starts a new request.
     */
    override fun videoPermissionsGranted(isOnboarding: Boolean) {
        sos.videoSession ?.let {
            if(shouldGoToVideo(it)) {
                videoFlow.loadingVideoCredentials(isOnboarding)
            } else {
                videoFlow.createVideoRequest(isOnboarding)
            }
        } ?: run {
            videoFlow.createVideoRequest(isOnboarding)
        }
    }

}
