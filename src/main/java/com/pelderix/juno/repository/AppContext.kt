/*
 * Declares the contract for app-wide settings and state: flags, counters, lookup tables,
 * permission never-ask-again choices, banner dismissals, ordering lists and cached objects. Most
 * values come as a save function plus a read property or function of the same type, so a caller
 * writes through one and reads back through the other; how and where values are held is left to
 * implementations. A few members break that pair shape: some setters take no argument, the
 * listening state is also offered as LiveData, and the feature-list download time is saved as a
 * Long but read back only as a yes-or-no for today. removeAll takes no arguments and returns
 * nothing, so what it clears is up to the implementation.
 */
package com.pelderix.juno.repository

import android.location.Address

import androidx.lifecycle.LiveData

import com.pelderix.juno.features.dashBoard.ui.util.BannerNotificationGenerator
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.features.widget.AppWidget
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.google.android.gms.maps.model.LatLng

import kotlin.Pair

interface AppContext {
    fun saveUserDebuggingNotifications(userDebuggingNotifications: Boolean)

    val isUserDebuggingNotifications: Boolean

    fun saveFirstLaunchStatus(firstLaunchStatus: Boolean)

    val isFirstLaunch: Boolean

    /**
     * Keys are a Pair of String and LatLng, so a lookup hits only when both the string and the
     * exact coordinates are equal; the same point stored under another string is a separate entry.
     */
    fun saveSpotNameLookedUpTable(spotNameLookedUpTable: Map<Pair<String, LatLng>, String>)

    val spotNameLookedUpTable: Map<Pair<String, LatLng>, String>

    fun saveAddressLookUpTable(addressLookUpTable: Map<LatLng, Address>)

    /**
     * Read side of saveAddressLookUpTable, keyed by LatLng alone, so one Address is held per exact
     * coordinate.
     */
    val addressedLookedUpTable: Map<LatLng, Address>

    fun saveServerModeKey(serverModeKey: String)

    /**
     * Takes null, matching the nullable lastTrackMeSettings property, so absence of settings can
     * be stored.
     */
    fun saveLastTrackMeSettings(lastTrackMeSettings: TrackerParameters?)

    fun saveTrackMeSessionCounter(trackMeSessionCounter: Int)

    fun saveAppSessionCounter(appSessionCounter: Int)

    fun saveVoiceActivationSessionCounter(voiceActivationSessionCounter: Int)

    /**
     * Nullable although saveServerModeKey takes a non-null String, so readers must handle null.
     */
    val serverModeKey: String?

    val lastTrackMeSettings: TrackerParameters?

    val trackMeSessionCounter: Int

    val appSessionCounter: Int

    val isAppOnForeground: Boolean

    fun saveAppOnForeground(appOnForeground: Boolean)

    val voiceActivationSessionCounter: Int

    fun savePhysicalActivityRequestDisplayed(physicalActivityRequestDisplayed: Boolean)

    val wasPhysicalActivityRequestDisplayed: Boolean

    val isRecognitionMuted: Boolean

    fun saveRecognitionMuteState(recognitionMuteState: Boolean)

    val listeningModeState: SpeechRecognitionState

    fun saveListeningState(listeningState: SpeechRecognitionState)

    /**
     * Observable form of the listening state; listeningModeState gives the current value without
     * registering an observer.
     */
    val liveListeningState: LiveData<SpeechRecognitionState>

    fun removeAll()

    fun saveWhatsNewDisplayed(whatsNewDisplayed: Boolean)

    val wasWhatsNewDisplayed: Boolean
    fun saveNeverAskAgainCameraPermission(neverAskAgain: Boolean)
    fun saveNeverAskAgainExternalStoragePermission(neverAskAgain: Boolean)
    fun saveNeverAskAgainLocationPermission(neverAskAgain: Boolean)
    fun saveNeverAskAgainReadContactsPermission(neverAskAgain: Boolean)
    fun saveNeverAskAgainActivityRecognitionPermission(neverAskAgain: Boolean)
    fun saveNeverAskAgainRecordAudioPermission(neverAskAgain: Boolean)

    val isNeverAskAgainCameraPermission: Boolean

    val isNeverAskAgainActivityRecognitionPermission: Boolean
    val isNeverAskAgainRecordAudioPermission: Boolean

    val isNeverAskAgainExternalStoragePermission: Boolean

    val isNeverAskAgainLocationPermission: Boolean

    val isNeverAskAgainReadContactsPermission: Boolean

    fun saveUserDismissedResolutionForTrackMe(userDismissedResolutionForTrackMe: Boolean)

    val didUserDismissResolutionForTrackMe: Boolean

    fun saveUserDismissedResolutionForSOS(userDismissedResolutionForTrackMe: Boolean)

    val didUserDismissResolutionForSOS: Boolean

    fun saveUserDismissedResolutionForVideo(userDismissedResolutionForTrackMe: Boolean)

    val didUserDismissResolutionForVideo: Boolean


    fun saveWidgetState(widgetState: AppWidget.WidgetState)

    val widgetState: AppWidget.WidgetState

    fun saveMapType(mapType: Int)

    val mapType: Int

    fun saveRateMyAppFirstTimeDisplayedSession(rateMyAppFirstTimeDisplayedSession: Int)

    val rateMyAppFirstTimeDisplayedSession: Int

    /**
     * Takes no argument, so this call can only set the flag; no per-flag clearing call is
     * declared.
     */
    fun saveNeverAskAgainRateMyApp()
    val isNeverAskAgainRateMyApp: Boolean

    /**
     * Also argument-free; its value is read through wasLocationSharingConfirmationDisplayed.
     */
    fun saveLocationSharingConfirmationDisplayed()

    fun saveVehicleSetupDisplayed(vehicleSetupDisplayed: Boolean)

    val wasVehicleSetupDisplayed: Boolean

    val wasLocationSharingConfirmationDisplayed: Boolean

    fun saveMinTrackerTime(minTrackerTime: Int)

    val minTrackerTime: Int

    /**
     * Map keys are unique, so at most one DismissInformation is held per NotificationType.
     */
    fun saveDismissedBannerNotifications(dismissedBannerNotifications: Map<NotificationType, BannerNotificationGenerator.DismissInformation>)

    val dismissedBannerNotifications: Map<NotificationType, BannerNotificationGenerator.DismissInformation>

    fun saveLastDismissedExpiredTrackMeSessionId(lastDismissedExpiredTrackMeSessionId: String)

    val lastDismissedExpiredTrackMeSessionId: String

    fun saveRoadsideAddContactSkipped(roadsideAddContactSkipped: Boolean)

    val wasRoadsideAddContactSkipped: Boolean

    fun saveRoadsideAndCrashNewFeatureStatus(roadsideAndCrashNewFeatureStatus: Boolean)

    val isRoadsideAndCrashNewFeature: Boolean

    /**
     * Accepts null, so a caller can store that no link is pending.
     */
    fun savePendingSmartLink(pendingSmartLink: String?)

    val pendingSmartLink: String?

    fun savePendingInviteCode(pendingInviteCode: String?)

    val pendingInviteCode: String?

    val didUserJoinARoom: Boolean
    fun saveDidUserConnectedToRoom(didUserConnectedToRoom: Boolean)

    fun saveVideoNewFeatureStatus(videoNewFeatureStatus: Boolean)

    val isVideoNewFeature: Boolean

    fun saveEventId(eventId: String?)
    /**
     * A setter despite its name; the value comes back through displayPromo.
     */
    fun shouldDisplayPromo(displayPromo: Boolean)
    fun saveLegalCheckedEventSent(legalCheckedEventSent: Boolean)

    val didLegalCheckedEventSent: Boolean
    val displayPromo: Boolean
    /**
     * The only call here that removes a single value instead of saving one.
     */
    fun removeLegalCheckedEventSent()
    val eventId: String?
    val orderedGroupIds: List<String>
    fun saveOrderedGroupIds(orderedGroups: List<String>)

    fun saveHibernationNotificationsShouldBeDisplayed(
        hibernationNotificationsShouldBeDisplayed: Boolean
    )

    val hibernationNotificationShouldBeDisplayed: Boolean

    fun saveOrderedSafetyFeaturesIds(orderedSafetyFeaturesIds: List<String>)
    val orderedSafetyFeaturesIds: List<String>

    fun saveReceivedCheckIn(receivedCheckIns: List<ReceivedCheckInContainer>)
    val receivedCheckIn: List<ReceivedCheckInContainer>

    /**
     * A function rather than a property, paired with saveVisibilityForTutorialComponent.
     */
    fun isTutorialComponentVisible(): Boolean
    fun saveVisibilityForTutorialComponent(visibility: Boolean)

    fun saveFeaturesListDownloadTime(time: Long)
    /**
     * Answers from the Long passed to saveFeaturesListDownloadTime; the time unit and what counts
     * as today are decided by the implementation, not here.
     */
    val wasFeatureListDownloadedToday: Boolean

    fun saveColorProviderCache(colorProviderCache: ColorProviderCache)
    /**
     * Function-form read side of saveColorProviderCache.
     */
    fun getColorProviderCache(): ColorProviderCache
}
