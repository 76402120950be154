/*
 * Implements AppContext as a key-value store over one SharedPreferences instance. Each save method
 * opens an editor, writes or removes one key and calls apply(); the matching read property fetches
 * that key with a fixed default, so a key that was never written still reads cleanly. Values that
 * are not primitives are turned into strings first (enum names, Gson JSON, or semicolon-joined
 * lists) and decoded again on read. The listening state is also mirrored into a LiveData, and two
 * lookup tables are held only in memory. apply() updates the in-memory preferences at once and
 * writes to disk in the background, so a read right after a save already sees the new value.
 */
package com.pelderix.juno.repository

import android.content.SharedPreferences
import android.location.Address
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotificationGenerator
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.features.widget.AppWidget
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * sharedPreferences is the single backing store for every persisted member, and the injected gson
 * encodes the JSON-backed members that use it.
 */
class DefaultAppContext(private var sharedPreferences: SharedPreferences, private val gson: Gson): AppContext {
    /**
     * Each string here names one stored entry. Changing a value orphans data already saved under
     * the old string, and two constants sharing a value would make their members overwrite each
     * other.
     */
    companion object {
        private const val MIN_TRACKER_TIME_KEY = "MIN_TRACKER_TIME_KEY"
        private const val RECEIVED_CHECK_IN = "RECEIVED_CHECK_IN_CONTAINER"
        private const val USER_SET_DASHBOARD_VIDEO = "USER_SET_DASHBOARD_VIDEO"
        private const val DID_USER_JOIN_A_ROOM = "DID_USER_JOIN_A_ROOM"
        private const val USER_SET_DASHBOARD = "USER_SET_DASHBOARD"
        private const val NEW_FEATURE_STATUS = "NEW_FEATURE_STATUS"
        private const val VIDEO_NEW_FEATURE_STATUS = "VIDEO_NEW_FEATURE_STATUS"
        private const val MUTE_STATE = "MUTE_STATE"
        private const val LISTENING_MODE_STATE = "LISTENING_MODE_STATE"
        private const val FEATURE_LIST_DOWNLOAD_TIME = "FEATURE_LIST_DOWNLOAD_TIME"

        private const val NEVER_ASK_AGAIN_EXTERNAL_STORAGE = "NeverAskAgainExternalStorage"
        private const val NEVER_ASK_AGAIN_READ_CONTACTS = "NeverAskAgainReadContacts"
        private const val NEVER_ASK_AGAIN_RECORD_AUDIO = "NeverAskAgainRecordAudio"

        private const val NEVER_ASK_AGAIN_LOCATION = "NEVER_ASK_AGAIN_LOCATION"
        private const val NEVER_ASK_AGAIN_CAMERA = "NEVER_ASK_AGAIN_CAMERA_PERMISSION"
        private const val NEVER_ASK_AGAIN_ACTIVITY_RECOGNITION = "NEVER_ASK_AGAIN_ACTIVITY_RECOGNITION"

        private const val ROADSIDE_REQUIREMENT_DISPLAYED = "ROADSIDE_REQUIREMENT_DISPLAYED"

        private const val WHATS_NEW_DISPLAYED = "WHATS_NEW_DISPLAYED"
        private const val NEVER_ASK_AGAIN_RATE_MY_APP = "NEVER_ASK_AGAIN_RATE_MY_APP"
        private const val APP_SESSION_COUNTER = "APP_SESSION_COUNTER"
        private const val TRACK_ME_SESSION_COUNTER = "TRACK_ME_SESSION_COUNTER"
        private const val VOICE_ACTIVATION_SESSION_COUNTER = "VOICE_ACTIVATION_SESSION_COUNTER"
        private const val RATE_MY_APP_FIRST_TIME_DISPLAYED_SESSION = "RATE_MY_APP_FIRST_TIME_DISPLAYED_SESSION"
        private const val DISMISSED_BANNER_NOTIFICATIONS = "DISMISSED_BANNER_NOTIFICATIONS"
        private const val ROADSIDE_ADD_CONTACT_SKIPPED = "ROADSIDE_ADD_CONTACT_SKIPPED"
        private const val PENDING_INVITE_CODE = "PENDING_INVITE_CODE_KEY"
        private const val TUTORIAL_COMPONENT_VISIBILITY = "TUTORIAL_COMPONENT_VISIBILITY"
        private const val EVENT_ID = "EVENT_ID"
        private const val LAST_TRACKER_SETTINGS = "LAST_TRACKER_SETTINGS"
        private const val MAP_MEMBER_NAME_TO_COLOR_KEY = "MAP_MEMBER_NAME_TO_COLOR_ENUM_KEY"
        private const val SERVER_MODE_KEY = "SERVER_MODE_KEY"
        private const val LEGAL_CHECKED_EVENT_SENT = "LEGAL_CHECKED_EVENT_SENT"
        private const val USER_DEBUG_NOTIFICATION = "USER_DEBUG_NOTIFICATION"
        private const val APP_ON_FOREGROUND = "APP_ON_FOREGROUND"
        private const val WIDGET_STATE = "WIDGET_STATE"
        private const val PHYSICAL_ACTIVITY_REQUEST_DISPLAYED = "PHYSICAL_ACTIVITY_REQUEST_DISPLAYED"
        private const val ORDERED_GROUP_IDS = "ORDERED_GROUP_IDS"
        private const val ORDERED_SAFETY_FEATURE_IDS = "ORDERED_SAFETY_FEATURE_IDS"
        private const val LOCATION_SHARING_CONFIRMATION_DISPLAYED =
            "LOCATION_SHARING_CONFIRMATION_DISPLAYED"
        private const val SELECTED_MAP_TYPE = "SELECTED_MAP_TYPE"
        private const val HIBERNATION_NOTIFICATION_SHOULD_BE_DISPLAYED = "HIBERNATION_NOTIFICATION_SHOULD_BE_DISPLAYED"
        private const val PENDING_SMART_LINK = "PENDING_SMART_LINK"
        private const val SHOULD_SHOW_PROMO = "SHOULD_SHOW_PROMO"
        private const val FIRST_LAUNCH = "FIRST_LAUNCH"
    }

    override fun saveMinTrackerTime(minutes: Int) {
        // Non-positive input is stored as 1: saving -5 or 0 stores 1, while saving 20 stores 20.
        if (minutes <= 0) {
            sharedPreferences.edit().putInt(MIN_TRACKER_TIME_KEY, 1).apply()
        } else {
            sharedPreferences.edit().putInt(MIN_TRACKER_TIME_KEY, minutes).apply()
        }
    }

    override val minTrackerTime: Int get() {
        // Returned until saveMinTrackerTime has been called once.
        val defaultValue = 15
        return sharedPreferences.getInt(MIN_TRACKER_TIME_KEY, defaultValue)
    }

    /**
     * Reads true on a fresh install or after removeAll, until saveFirstLaunchStatus(false) is
     * called.
     */
    override val isFirstLaunch: Boolean get() {
       return sharedPreferences.getBoolean(FIRST_LAUNCH, true)
    }

    override fun saveFirstLaunchStatus(value: Boolean) {
        sharedPreferences.edit().putBoolean(FIRST_LAUNCH, value).apply()
    }

    /**
     * Defaults to true, so the feature counts as new until a caller saves false.
     */
    override val isRoadsideAndCrashNewFeature: Boolean get() {
        return sharedPreferences.getBoolean(NEW_FEATURE_STATUS, true)
    }

    override fun saveRoadsideAndCrashNewFeatureStatus(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEW_FEATURE_STATUS, value).apply()
    }

    override fun saveVideoNewFeatureStatus(value: Boolean) {
        sharedPreferences.edit().putBoolean(VIDEO_NEW_FEATURE_STATUS, value).apply()
    }

    /**
     * Same default-true pattern as the roadside flag, under its own key.
     */
    override val isVideoNewFeature: Boolean get() {
        return sharedPreferences.getBoolean(VIDEO_NEW_FEATURE_STATUS, true)
    }

    override val listeningModeState: SpeechRecognitionState get() {
        // The empty-string default and a missing key are treated alike by the isNullOrEmpty check
        // below.
        val savedState: String? = sharedPreferences.getString(LISTENING_MODE_STATE, "")

        // Any other stored text must be the exact name of a SpeechRecognitionState constant, as
        // written by saveListeningState; valueOf throws IllegalArgumentException for a name that
        // matches no constant.
        return if (savedState.isNullOrEmpty()) SpeechRecognitionState.INACTIVE
        else SpeechRecognitionState.valueOf(savedState)
    }

    /**
     * This initializer reads listeningModeState while the object is still being built. It
     * works because sharedPreferences is a constructor property and already set. Anything that
     * method reads must be declared above this line.
     */
    override val liveListeningState = MutableLiveData<SpeechRecognitionState>(listeningModeState)

    override fun saveListeningState(status: SpeechRecognitionState) {
        // The preference is written before postValue, so a reader triggered by the LiveData finds
        // the same value in storage. postValue can be called from any thread and delivers to
        // observers later on the main thread.
        sharedPreferences.edit().putString(LISTENING_MODE_STATE, status.name).apply()
        liveListeningState.postValue(status)
    }

    /**
     * save last (today's) time when feature list was downloaded
     */
    override fun saveFeaturesListDownloadTime(timeMillis: Long) {
        // A timestamp from another day is ignored and the earlier stored value stays. isToday
        // compares against the current date in the device's local time zone.
        if (!DateUtils.isToday(timeMillis))
            return

        sharedPreferences.edit().putLong(FEATURE_LIST_DOWNLOAD_TIME, timeMillis).apply()
    }

    override val wasFeatureListDownloadedToday: Boolean get() {
        // 0 marks "never downloaded", since no value was saved and the default comes back.
        val timestamp = sharedPreferences.getLong(FEATURE_LIST_DOWNLOAD_TIME, 0L)
        if (timestamp == 0L)
            return false
        // A time stored yesterday at 23:50 turns this false once the clock passes midnight,
        // without any write.
        return DateUtils.isToday(timestamp)
    }

    override val isRecognitionMuted: Boolean get() {
        return sharedPreferences.getBoolean(MUTE_STATE, false)
    }

    override fun saveRecognitionMuteState(value: Boolean) {
        sharedPreferences.edit().putBoolean(MUTE_STATE, value).apply()
    }

    override fun saveNeverAskAgainLocationPermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_LOCATION, value).apply()
    }

    override val isNeverAskAgainLocationPermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_LOCATION, false)
    }

    override fun saveNeverAskAgainReadContactsPermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_READ_CONTACTS, value).apply()
    }

    override val isNeverAskAgainReadContactsPermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_READ_CONTACTS, false)
    }

    override fun saveNeverAskAgainActivityRecognitionPermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_ACTIVITY_RECOGNITION, value).apply()
    }

    override val isNeverAskAgainActivityRecognitionPermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_ACTIVITY_RECOGNITION, false)
    }

    override fun saveVehicleSetupDisplayed(value: Boolean) {
        sharedPreferences.edit().putBoolean(ROADSIDE_REQUIREMENT_DISPLAYED, value).apply()
    }

    /**
     * Writes true and takes no argument; no method here sets it back to false, so only removeAll
     * clears it.
     */
    override fun saveNeverAskAgainRateMyApp() {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_RATE_MY_APP, true).apply()
    }

    override val isNeverAskAgainRateMyApp: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_RATE_MY_APP, false)
    }

    /**
     * Counters are stored as given; the caller reads, increments and saves. Each reads 0 when
     * absent.
     */
    override fun saveAppSessionCounter(value: Int) {
        sharedPreferences.edit().putInt(APP_SESSION_COUNTER, value).apply()
    }

    override val appSessionCounter: Int get() {
        return sharedPreferences.getInt(APP_SESSION_COUNTER, 0)
    }

    override fun saveTrackMeSessionCounter(value: Int) {
        sharedPreferences.edit().putInt(TRACK_ME_SESSION_COUNTER, value).apply()
    }

    override val trackMeSessionCounter: Int get() {
        return sharedPreferences.getInt(TRACK_ME_SESSION_COUNTER, 0)
    }

    override fun saveVoiceActivationSessionCounter(value: Int) {
        sharedPreferences.edit().putInt(VOICE_ACTIVATION_SESSION_COUNTER, value).apply()
    }

    override val voiceActivationSessionCounter: Int get() {
        return sharedPreferences.getInt(VOICE_ACTIVATION_SESSION_COUNTER, 0)
    }

    override fun saveRateMyAppFirstTimeDisplayedSession(value: Int) {
        sharedPreferences.edit().putInt(RATE_MY_APP_FIRST_TIME_DISPLAYED_SESSION, value).apply()
    }

    override val rateMyAppFirstTimeDisplayedSession: Int get() {
        return sharedPreferences.getInt(RATE_MY_APP_FIRST_TIME_DISPLAYED_SESSION, 0)
    }

    override val wasVehicleSetupDisplayed: Boolean get() {
        return sharedPreferences.getBoolean(ROADSIDE_REQUIREMENT_DISPLAYED, false)
    }

    override fun saveDismissedBannerNotifications(dismissedBannerNotifications: Map<NotificationType, BannerNotificationGenerator.DismissInformation>) {
        // Encoded with a new Gson instance rather than the injected one, and read back the same
        // way below.
        sharedPreferences.edit().putString(DISMISSED_BANNER_NOTIFICATIONS, Gson().toJson(dismissedBannerNotifications)).apply()
    }

    override val dismissedBannerNotifications: Map<NotificationType, BannerNotificationGenerator.DismissInformation> get() {
        // Null when nothing was saved. Gson returns null for a null JSON string, and the elvis
        // below turns that into an empty map.
        val json = sharedPreferences.getString(DISMISSED_BANNER_NOTIFICATIONS, null)
        // The anonymous TypeToken subclass keeps the generic key and value types that erasure
        // would otherwise drop, so Gson can rebuild NotificationType keys and DismissInformation
        // values.
        val gsonSerializedType = object : TypeToken<Map<NotificationType, BannerNotificationGenerator.DismissInformation>?>() {}.type
        return Gson().fromJson(json, gsonSerializedType) ?: emptyMap()
    }

    override fun saveRoadsideAddContactSkipped(value: Boolean) {
        sharedPreferences.edit().putBoolean(ROADSIDE_ADD_CONTACT_SKIPPED, value).apply()
    }

    override val wasRoadsideAddContactSkipped: Boolean get() {
        // Defaults to true, so the step counts as skipped until false is saved.
        return sharedPreferences.getBoolean(ROADSIDE_ADD_CONTACT_SKIPPED, true)
    }

    override fun saveNeverAskAgainCameraPermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_CAMERA, value).apply()
    }

    override val isNeverAskAgainCameraPermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_CAMERA, false)
    }

    override fun saveNeverAskAgainExternalStoragePermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_EXTERNAL_STORAGE, value).apply()
    }

    override val isNeverAskAgainExternalStoragePermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_EXTERNAL_STORAGE, false)
    }

    override fun saveNeverAskAgainRecordAudioPermission(value: Boolean) {
        sharedPreferences.edit().putBoolean(NEVER_ASK_AGAIN_RECORD_AUDIO, value).apply()
    }

    override val isNeverAskAgainRecordAudioPermission: Boolean get() {
        return sharedPreferences.getBoolean(NEVER_ASK_AGAIN_RECORD_AUDIO, false)
    }

    override fun saveVisibilityForTutorialComponent(value: Boolean) {
        sharedPreferences.edit().putBoolean(TUTORIAL_COMPONENT_VISIBILITY, value).apply()
    }

    override fun isTutorialComponentVisible(): Boolean {
        // Defaults to true: the tutorial component is visible until a caller saves false.
        return sharedPreferences.getBoolean(TUTORIAL_COMPONENT_VISIBILITY, true)
    }

    override val eventId: String?
        get() {
            return sharedPreferences.getString(EVENT_ID, null)
        }

    override fun saveEventId(eventId: String?) {
        // A null id removes the key instead of storing an empty string, so eventId then reads null
        // again.
        if (eventId == null) {
            sharedPreferences.edit().remove(EVENT_ID).apply()
        } else {
            sharedPreferences.edit().putString(EVENT_ID, eventId).apply()
        }
    }

    override fun saveUserDismissedResolutionForVideo(value: Boolean) {
        sharedPreferences.edit().putBoolean(USER_SET_DASHBOARD_VIDEO, value).apply()
    }

    override val didUserDismissResolutionForVideo: Boolean get() {
      return sharedPreferences.getBoolean(USER_SET_DASHBOARD_VIDEO, false)
    }

    override fun saveUserDismissedResolutionForTrackMe(value: Boolean) {
        // This pair uses a literal key rather than a companion constant; the reader below must use
        // the identical string.
        sharedPreferences.edit().putBoolean("USER_SET_DASHBOARD_FOR_TRACK", value).apply()
    }

    override val didUserDismissResolutionForTrackMe: Boolean get() {
       return sharedPreferences.getBoolean("USER_SET_DASHBOARD_FOR_TRACK", false)
    }

    override fun saveLastDismissedExpiredTrackMeSessionId(sessionId: String){
        sharedPreferences.edit().putString("LAST_DISMISSED_EXPIRED_TRACK_ME_SESSION", sessionId).apply()
    }

    override val lastDismissedExpiredTrackMeSessionId: String get() {
        // Returns "" when no session id was saved, so callers compare against "" rather than null.
        return sharedPreferences.getString("LAST_DISMISSED_EXPIRED_TRACK_ME_SESSION", "") ?: ""
    }

    override fun saveLastTrackMeSettings(parameters: TrackerParameters?) {
        // gson.toJson(null) yields the text "null", which decodes back to null in
        // lastTrackMeSettings, so saving null reads back as null.
        sharedPreferences.edit().putString(LAST_TRACKER_SETTINGS, gson.toJson(parameters)).apply()
    }

    override val lastTrackMeSettings: TrackerParameters? get() {
        val rawValue = sharedPreferences.getString(LAST_TRACKER_SETTINGS, null)
        // Decoded with a new Gson instance, not the injected gson used to encode. A missing key
        // gives a null string, and fromJson then returns null.
        return Gson().fromJson(rawValue, TrackerParameters::class.java)
    }

    override fun saveUserDismissedResolutionForSOS(value: Boolean) {
        sharedPreferences.edit().putBoolean(USER_SET_DASHBOARD, value).apply()
    }

    override val didUserDismissResolutionForSOS: Boolean get() {
       return sharedPreferences.getBoolean(USER_SET_DASHBOARD, false)
    }

    override fun saveDidUserConnectedToRoom(value: Boolean) {
        sharedPreferences.edit().putBoolean(DID_USER_JOIN_A_ROOM, value).apply()
    }

    override val didUserJoinARoom: Boolean get() {
        return sharedPreferences.getBoolean(DID_USER_JOIN_A_ROOM, false)
    }

    override fun saveAppOnForeground(value: Boolean) {
        sharedPreferences.edit().putBoolean(APP_ON_FOREGROUND, value).apply()
    }

    override val isAppOnForeground: Boolean get() {
        return sharedPreferences.getBoolean(APP_ON_FOREGROUND, false)
    }

    override fun saveWidgetState(widgetState: AppWidget.WidgetState) {
        sharedPreferences.edit().putString(WIDGET_STATE, widgetState.name).apply()
    }

    override val widgetState: AppWidget.WidgetState get() {
        // The non-null default LOCKED.name means a missing key reads as LOCKED, so the !! does not
        // throw in that case.
        val name = sharedPreferences.getString(WIDGET_STATE, AppWidget.WidgetState.LOCKED.name)!!
        // valueOf throws for a stored name that matches no WidgetState constant.
        return AppWidget.WidgetState.valueOf(name)
    }

    override fun saveLegalCheckedEventSent(value: Boolean) {
        sharedPreferences.edit().putBoolean(LEGAL_CHECKED_EVENT_SENT, true).apply()
    }

    /**
     * Removing the key makes didLegalCheckedEventSent read its default false again.
     */
    override fun removeLegalCheckedEventSent() {
        sharedPreferences.edit().remove(LEGAL_CHECKED_EVENT_SENT).apply()
    }

    override val didLegalCheckedEventSent: Boolean get() {
        return sharedPreferences.getBoolean(LEGAL_CHECKED_EVENT_SENT, false)
    }

    override fun saveServerModeKey(key: String) {
        sharedPreferences.edit().putString(SERVER_MODE_KEY, key).apply()
    }

    override val serverModeKey: String? get() {
        // Null until saveServerModeKey has run.
        return sharedPreferences.getString(SERVER_MODE_KEY, null)
    }

    override fun removeAll() {
        // clear() drops every key in this preferences file, including the literal-key entries. The
        // in-memory lookup tables and liveListeningState keep their current values.
        sharedPreferences.edit().clear().apply()
    }

    override fun getColorProviderCache(): ColorProviderCache {
        // With nothing saved, a fresh cache with an empty ordered map and 0 is returned instead of
        // null, and nothing is written.
        val rawValue= sharedPreferences.getString(MAP_MEMBER_NAME_TO_COLOR_KEY, null) ?: return ColorProviderCache(linkedMapOf(), 0)
        val result = gson.fromJson(rawValue, ColorProviderCache::class.java)
        return result
    }

    override fun saveColorProviderCache(cache: ColorProviderCache) {
        sharedPreferences.edit().putString(MAP_MEMBER_NAME_TO_COLOR_KEY, gson.toJson(cache)).apply()
    }

    override val isUserDebuggingNotifications: Boolean get() {
        return sharedPreferences.getBoolean(USER_DEBUG_NOTIFICATION, false)
    }

    override fun saveUserDebuggingNotifications(value: Boolean) {
        sharedPreferences.edit().putBoolean(USER_DEBUG_NOTIFICATION, value).apply()
    }

    override val pendingInviteCode: String? get() {
       return sharedPreferences.getString(PENDING_INVITE_CODE, null)
    }

    override fun savePendingInviteCode(inviteCode: String?) {
        if (inviteCode == null) sharedPreferences.edit().remove(PENDING_INVITE_CODE).apply()
        else sharedPreferences.edit().putString(PENDING_INVITE_CODE, inviteCode).apply()
    }

    /**
     * The two lookup tables below are plain fields, never written to preferences, so they start
     * empty in each new process and removeAll does not reset them.
     */
    override val addressedLookedUpTable: Map<LatLng, Address> get() {
        return _addressedLookedUpTable
    }

    /**
     * The getter above reads this field only when called, after construction, so declaring it
     * below the getter is fine.
     */
    private var _addressedLookedUpTable: Map<LatLng, Address> = emptyMap()

    override fun saveAddressLookUpTable(addressTable: Map<LatLng, Address>) {
        // Replaces the whole table by reference rather than merging, so callers pass the full
        // updated map each time.
        _addressedLookedUpTable = addressTable
    }

    override val spotNameLookedUpTable: Map<Pair<String, LatLng>, String> get() {
        return _spotNameLookedUpTable
    }

    private var _spotNameLookedUpTable: Map<Pair<String, LatLng>, String> = emptyMap()

    override fun saveSpotNameLookedUpTable(addressTable: Map<Pair<String, LatLng>, String>) {
        // Same replace-by-reference rule as the address table; keys pair a String with a LatLng.
        _spotNameLookedUpTable = addressTable
    }

    override fun savePhysicalActivityRequestDisplayed(value: Boolean) {
        sharedPreferences.edit().putBoolean(PHYSICAL_ACTIVITY_REQUEST_DISPLAYED, value).apply()
    }

    override val wasPhysicalActivityRequestDisplayed: Boolean get() {
        return sharedPreferences.getBoolean(PHYSICAL_ACTIVITY_REQUEST_DISPLAYED, false)
    }

    override fun saveOrderedGroupIds(orderedGroupIds: List<String>) {
        // Ids are joined with ";", so an id must not contain ";". For example ["a", "b"] is stored
        // as "a;b" and read back as ["a", "b"].
        sharedPreferences.edit().putString(ORDERED_GROUP_IDS, orderedGroupIds.joinToString(";")).apply()
    }

    override val orderedGroupIds: List<String> get() {
        // A missing key reads as an empty list, but a saved empty list was stored as "", and
        // "".split(";") yields [""], one empty id.
        return sharedPreferences.getString(ORDERED_GROUP_IDS, null)?.split(";") ?: emptyList()
    }

    override fun saveOrderedSafetyFeaturesIds(orderedSafetyFeatures: List<String>) {
        // Same ";" encoding and rules as the group ids, under a separate key.
        sharedPreferences.edit()
            .putString(ORDERED_SAFETY_FEATURE_IDS, orderedSafetyFeatures.joinToString(";"))
            .apply()
    }

    override val orderedSafetyFeaturesIds: List<String> get() {
        return sharedPreferences.getString(ORDERED_SAFETY_FEATURE_IDS, null)?.split(";")
            ?: emptyList()
    }

    override val wasLocationSharingConfirmationDisplayed: Boolean get() {
        // Default false; the matching save method only ever writes true, so once shown it stays
        // true until removeAll.
        return sharedPreferences.getBoolean(LOCATION_SHARING_CONFIRMATION_DISPLAYED, false)
    }

    override fun saveLocationSharingConfirmationDisplayed() {
        sharedPreferences.edit().putBoolean(LOCATION_SHARING_CONFIRMATION_DISPLAYED, true).apply()
    }

    override val mapType: Int get() {
        // Falls back to GoogleMap.MAP_TYPE_NORMAL, and saveMapType stores whatever Int it is given
        // without range checks.
        return sharedPreferences.getInt(SELECTED_MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL)
    }

    override fun saveMapType(mapType: Int) {
        sharedPreferences.edit().putInt(SELECTED_MAP_TYPE, mapType).apply()
    }

    override val receivedCheckIn: List<ReceivedCheckInContainer> get() {
        // A missing key gives an empty list without calling Gson.
        val rawValue = sharedPreferences.getString(RECEIVED_CHECK_IN, null) ?: return emptyList()
        // The list is wrapped in ReceivedCheckInContainers, so decoding can use a plain class
        // token instead of a TypeToken for the generic list.
        return gson.fromJson(rawValue, ReceivedCheckInContainers::class.java).receivedCheckInContainers
    }

    override fun saveReceivedCheckIn(receivedCheckInContainers: List<ReceivedCheckInContainer>) {
        // Always written inside the wrapper object, matching the shape the reader above expects.
        sharedPreferences.edit().putString(RECEIVED_CHECK_IN, gson.toJson(ReceivedCheckInContainers(receivedCheckInContainers))).apply()
    }

    override val wasWhatsNewDisplayed: Boolean get() {
       return sharedPreferences.getBoolean(WHATS_NEW_DISPLAYED, false)
    }

    override fun saveWhatsNewDisplayed(value: Boolean) {
        sharedPreferences.edit().putBoolean(WHATS_NEW_DISPLAYED, value).apply()
    }

    override val hibernationNotificationShouldBeDisplayed: Boolean get() {
        // Defaults to true: the hibernation notice is due until a caller saves false.
        return sharedPreferences.getBoolean(HIBERNATION_NOTIFICATION_SHOULD_BE_DISPLAYED, true)
    }

    override fun saveHibernationNotificationsShouldBeDisplayed(value: Boolean) {
        sharedPreferences.edit().putBoolean(HIBERNATION_NOTIFICATION_SHOULD_BE_DISPLAYED, value).apply()
    }

    override val pendingSmartLink: String? get() {
        return sharedPreferences.getString(PENDING_SMART_LINK, null)
    }

    override fun savePendingSmartLink(smartLink: String?) {
        // Both null and "" remove the key, so pendingSmartLink yields either null or a non-empty
        // link.
        if (smartLink.isNullOrEmpty()) {
            sharedPreferences.edit().remove(PENDING_SMART_LINK).apply()
        } else {
            sharedPreferences.edit().putString(PENDING_SMART_LINK, smartLink).apply()
        }
    }

    /**
     * This setter has no save prefix; it pairs with displayPromo, which reads false until true is
     * saved here.
     */
    override fun shouldDisplayPromo(value: Boolean) {
        sharedPreferences.edit().putBoolean(SHOULD_SHOW_PROMO, value).apply()
    }

    override val displayPromo: Boolean get() {
        return sharedPreferences.getBoolean(SHOULD_SHOW_PROMO, false)
    }


}
