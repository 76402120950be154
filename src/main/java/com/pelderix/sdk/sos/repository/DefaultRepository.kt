/*
 * Persists the SDK's cached session data in one SharedPreferences file, with each getter and
 * setter pair bound to a single key named after a RepositoryKeys constant. Simple values are
 * stored as primitives, enums as their constant name, and models as JSON from one shared Gson
 * instance; lists are wrapped in a holder object first. Setters given null (and, for IDs and
 * lists, also empty input) remove the key, so the matching getter falls back to null, zero, false,
 * an enum default or an empty list. The Live getters pass the same keys to extension functions, so
 * what a setter writes is what those observers follow, and clearRepo wipes every key at once.
 */
package com.pelderix.sdk.sos.repository

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.pelderix.sdk.sos.adtsos.CrashState
import com.pelderix.sdk.sos.adtsos.InAppChatSessionState
import com.pelderix.sdk.sos.adtsos.TrackMeSessionInfo
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.ChatSessionStatusModel
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ContactCreationRequestModel
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionStatusResponse
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.Group
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentStatus
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VideoConferenceStatusModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.utils.appConfigurationModelLiveData
import com.pelderix.sdk.sos.utils.contactsLiveData
import com.pelderix.sdk.sos.utils.decodeSampledBitmapFromResource
import com.pelderix.sdk.sos.utils.emailSyncModel
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.utils.incidentStatusLiveData
import com.pelderix.sdk.sos.utils.profileLiveData
import com.pelderix.sdk.sos.utils.profilePictureLiveData
import com.pelderix.sdk.sos.utils.sosStateLiveDate
import com.pelderix.sdk.sos.utils.string
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.Date

/**
 * The default implementation of Repository which will handle cached data
 *
 * @param sharedPreferences - Android SharedPreferences class which will allow us to store/retrieve values
 *
 */
@Keep
class DefaultRepository(private var sharedPreferences: SharedPreferences) : Repository {

    /**
     * One Gson instance serves every JSON read and write here; each getter parses with the same
     * class its setter serialised, which is what lets a model round-trip through its string key.
     */
    private val gson: Gson = Gson()

    /**
     * Returns null until saveDeviceToken has run, and again after clearRepo.
     */
    override fun getDeviceToken(): String? {
        return sharedPreferences.getString(RepositoryKeys.DEVICE_TOKEN.name, null)
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getter
     * called right after this already sees the new value; the same holds for every setter in this
     * class.
     */
    override fun saveDeviceToken(deviceToken: String) {
        sharedPreferences.edit().putString(RepositoryKeys.DEVICE_TOKEN.name, deviceToken)
            .apply()
    }

    /**
     * Null until saveApiToken runs; saveApiToken takes a non-null value and has no removal path,
     * so only clearRepo empties this key.
     */
    override fun getApiToken(): String? {
        return sharedPreferences.getString(RepositoryKeys.API_TOKEN.name, null)
    }

    override fun saveApiToken(apiToken: String) {
        sharedPreferences.edit().putString(RepositoryKeys.API_TOKEN.name, apiToken)
            .apply()
    }

    /**
     * Returns null when no picture is stored; otherwise the stored text is trimmed and handed to
     * decodeSampledBitmapFromResource with 104 and 104 as the requested width and height.
     */
    override fun getProfilePicture(): Bitmap? {
        val imgString = sharedPreferences.getString(RepositoryKeys.PROFILE_PICTURE.name, null)
        if (imgString != null) {
            // Drops everything up to and including the first comma, e.g. a stored
            // 'data:image/jpeg;base64,AAAA' leaves 'AAAA'; with no comma indexOf gives -1, so
            // substring(0) keeps the whole string, which is the case for text written by
            // saveProfilePicture because Base64 output contains no comma.
            val pureBase64Encoded = imgString.substring(imgString.indexOf(",") + 1)
            val decodedBytes = pureBase64Encoded.toByteArray()
            return decodeSampledBitmapFromResource(
                decodedBytes,
                104,
                104
            )
        }
        return null;
    }

    /**
     * Observes the same PROFILE_PICTURE key that saveProfilePicture writes.
     */
    override fun getLiveProfilePicture(): LiveData<Bitmap> {
        return sharedPreferences.profilePictureLiveData(RepositoryKeys.PROFILE_PICTURE.name)
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then as Base64 text so it fits in a string
     * preference.
     */
    override fun saveProfilePicture(profilePicture: Bitmap?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // With a null bitmap nothing is written to the stream, so zero bytes are encoded and
        // stored; unlike the other nullable setters, the key is not removed.
        profilePicture?.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val imgAsBytes = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT inserts line breaks into long output; the text is stored exactly as
        // produced.
        val theImage = Base64.encodeToString(imgAsBytes, Base64.DEFAULT)
        sharedPreferences.edit().putString(RepositoryKeys.PROFILE_PICTURE.name, theImage).apply()
    }

    /**
     * Parses the JSON written by saveUserProfile and returns null when nothing was saved; Gson
     * throws if the stored text is not valid JSON.
     */
    override fun getUserProfile(): UserProfile? {
        val userProfile = sharedPreferences.getString(RepositoryKeys.USER_PROFILE.name, null)
        return userProfile?.let {
            gson.fromJson(userProfile, UserProfile::class.java)
        }
    }

    override fun getLiveUserProfile(): LiveData<UserProfile> {
        return sharedPreferences.profileLiveData(RepositoryKeys.USER_PROFILE.name)
    }

    /**
     * Stores the whole profile as JSON, replacing any earlier one; there is no null path, so
     * clearRepo is the only way to drop it.
     */
    override fun saveUserProfile(userProfile: UserProfile) {
        val userProfileJson = gson.toJson(userProfile)
        sharedPreferences.edit().putString(RepositoryKeys.USER_PROFILE.name, userProfileJson)
            .apply()
    }

    /**
     * Null when no SOS event is active, because saveSOSEventId removes the key for null or empty
     * input.
     */
    override fun getActiveSOSEventId(): String? {
        return sharedPreferences.getString(RepositoryKeys.ACTIVE_SOS_EVENT_ID.name, null)
    }

    override fun saveSOSEventId(sosEventId: String?) {
        // Null and the empty string both remove the key, so an empty ID from this setter is never
        // kept and readers need only test for null.
        if (sosEventId.isNullOrEmpty()) {
            sharedPreferences.edit().remove(RepositoryKeys.ACTIVE_SOS_EVENT_ID.name)
                .apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.ACTIVE_SOS_EVENT_ID.name, sosEventId).apply()
        }
    }

    /**
     * Null when no video event is active; saveVideoEventId removes the key for null or empty
     * input.
     */
    override fun getActiveVideoEventId(): String? {
        return sharedPreferences.getString(
            RepositoryKeys.ACTIVE_VIDEO_EVENT_ID.name,
            null
        )
    }

    /**
     * Same rule as saveSOSEventId: null or empty removes the key, any other value replaces it.
     */
    override fun saveVideoEventId(videoEventId: String?) {
        if (videoEventId.isNullOrEmpty()) {
            sharedPreferences.edit().remove(
                RepositoryKeys.ACTIVE_VIDEO_EVENT_ID.name
            ).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.ACTIVE_VIDEO_EVENT_ID.name,
                videoEventId
            ).apply()
        }
    }

    /**
     * Null when no in-app chat event is active.
     */
    override fun getActiveInAppChatEventId(): String? {
        return sharedPreferences.getString(
            RepositoryKeys.ACTIVE_IN_APP_CHAT_EVENT_ID.name,
            null
        )
    }

    /**
     * Same rule as the other event ID setters: null or empty removes the key, anything else
     * replaces it.
     */
    override fun saveInAppChatEventId(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            sharedPreferences.edit().remove(
                RepositoryKeys.ACTIVE_IN_APP_CHAT_EVENT_ID.name
            ).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.ACTIVE_IN_APP_CHAT_EVENT_ID.name,
                eventId
            ).apply()
        }
    }

    /**
     * Contacts are stored wrapped in a ContactCreationRequestModel, so they are parsed back as
     * that model and unwrapped; the result is null when the key is absent, which includes after an
     * empty list was saved.
     */
    override fun getEmergencyContacts(): List<Contact>? {
        val emergencyContacts =
            sharedPreferences.getString(RepositoryKeys.EMERGENCY_CONTACTS.name, null)
        return emergencyContacts?.let {
            gson.fromJson(
                emergencyContacts,
                ContactCreationRequestModel::class.java
            ).contacts
        }
    }

    /**
     * Observes the EMERGENCY_CONTACTS key that saveEmergencyContacts writes as wrapped JSON.
     */
    override fun getLiveEmergencyContacts(): LiveData<List<Contact>> {
        return sharedPreferences.contactsLiveData(RepositoryKeys.EMERGENCY_CONTACTS.name)
    }

    override fun saveEmergencyContacts(contactList: List<Contact>?) {
        // An empty list removes the key instead of storing an empty wrapper, so
        // getEmergencyContacts then returns null rather than an empty list.
        if (contactList.isNullOrEmpty()) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.EMERGENCY_CONTACTS.name).apply()
        } else {
            // Wrapping in the request model is what getEmergencyContacts expects when it reads
            // .contacts back out.
            val contactsRequestModel = ContactCreationRequestModel(contactList)
            val contactsJson = gson.toJson(contactsRequestModel)
            sharedPreferences.edit().putString(RepositoryKeys.EMERGENCY_CONTACTS.name, contactsJson)
                .apply()
        }
    }

    /**
     * False until setUserLoggedIn(true) runs, and again after clearRepo.
     */
    override fun isUserLoggedIn(): Boolean {
        return sharedPreferences.getBoolean(RepositoryKeys.IS_USER_LOGGED_IN.name, false)
    }

    override fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        sharedPreferences.edit().putBoolean(RepositoryKeys.IS_USER_LOGGED_IN.name, isUserLoggedIn)
            .apply()
    }

    /**
     * The USER_PIN key holds only this boolean flag, never a PIN value; false when never set.
     */
    override fun getHasPinBeenCreated(): Boolean {
        return sharedPreferences.getBoolean(RepositoryKeys.USER_PIN.name, false)
    }

    override fun setHasPinBeenCreated(hasPin: Boolean) {
        sharedPreferences.edit().putBoolean(RepositoryKeys.USER_PIN.name, hasPin).apply()
    }

    /**
     * Reads the stored state name and maps it to SOSState; returns null only when no state is
     * stored.
     */
    override fun getSosState(): SOSState? {
        val sosStateString = sharedPreferences.getString(RepositoryKeys.SOS_STATE.name, null)
            ?: return null
        // Mixed-case names are translated and written back under the enum's own name, so the next
        // read goes straight to valueOf; e.g. 'NotDisposition' returns ACTIVE and is re-stored as
        // 'ACTIVE'. Any other text must match a SOSState constant exactly, since valueOf throws
        // IllegalArgumentException otherwise.
        return when (sosStateString) {
            "Inactive" -> {
                val sosState = SOSState.INACTIVE
                saveSOSState(sosState)
                sosState
            }
            "NotDisposition" -> {
                val sosState = SOSState.ACTIVE
                saveSOSState(sosState)
                sosState
            }
            "Emergency", "Resolved", "Error", "EmergencyDone" -> {
                val sosState = SOSState.RESOLVED
                saveSOSState(sosState)
                sosState
            }
            else -> SOSState.valueOf(sosStateString)
        }
    }

    /**
     * Stores the enum's name, the exact text getSosState's valueOf branch parses; null removes the
     * key so getSosState returns null.
     */
    override fun saveSOSState(sosState: SOSState?) {
        if (sosState == null) {
            sharedPreferences.edit().remove(
                RepositoryKeys.SOS_STATE.name
            ).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.SOS_STATE.name, sosState.name)
                .apply()
        }
    }

    /**
     * Returns 0 when setSosTimeStamp has never run or the repo was cleared.
     */
    override fun getSosTimeStamp(): Long {
        return sharedPreferences.getLong(RepositoryKeys.SOS_TIME_STAMP.name, 0)
    }

    override fun setSosTimeStamp(timeStamp: Long) {
        sharedPreferences.edit().putLong(RepositoryKeys.SOS_TIME_STAMP.name, timeStamp).apply()
    }

    /**
     * Observes the SOS_STATE key; the rewrite done inside getSosState also goes through this key,
     * so observers can see a change caused by a read.
     */
    override fun getLiveSOSState(): LiveData<SOSState> {
        return sharedPreferences.sosStateLiveDate(RepositoryKeys.SOS_STATE.name)
    }

    /**
     * Null when no registration ID is stored.
     */
    override fun getPushNotificationRegistrationID(): String? {
        return sharedPreferences.getString(
            RepositoryKeys.PUSH_NOTIFICATION_REGISTRATION_ID.name,
            null
        )
    }

    /**
     * Null or empty removes the key, so an empty ID from this setter is never kept.
     */
    override fun savePushNotificationRegistrationID(notificationRegistrationID: String?) {
        if (notificationRegistrationID.isNullOrEmpty()) {
            sharedPreferences.edit().remove(
                RepositoryKeys.PUSH_NOTIFICATION_REGISTRATION_ID.name
            ).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.PUSH_NOTIFICATION_REGISTRATION_ID.name,
                    notificationRegistrationID
                )
                .apply()
        }
    }

    /**
     * Only null removes the key; an empty string is stored as given, unlike the event ID setters.
     */
    override fun saveUserEmail(email: String?) {
        if (email == null) {
            sharedPreferences.edit().remove(RepositoryKeys.USER_EMAIL.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.USER_EMAIL.name, email).apply()
        }
    }

    /**
     * Stored as a plain string without parsing; null removes the key.
     */
    override fun saveUserEmailVerificationDate(emailVerificationDate: String?) {
        if (emailVerificationDate == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.USER_EMAIL_VERIFICATION_DATE.name).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.USER_EMAIL_VERIFICATION_DATE.name,
                emailVerificationDate
            ).apply()
        }
    }

    /**
     * Only null removes the key; any other string, empty included, replaces the stored pending
     * email.
     */
    override fun savePendingEmail(pendingEmail: String?) {
        if (pendingEmail == null) {
            sharedPreferences.edit().remove(RepositoryKeys.PENDING_EMAIL.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.PENDING_EMAIL.name, pendingEmail)
                .apply()
        }
    }

    /**
     * Stored as JSON under EMAIL_SYNC_MODEL, the key both getEmailSyncModel and
     * getLiveEmailSyncModel read.
     */
    override fun saveEmailSyncModel(emailSyncModel: EmailSyncModel?) {
        if (emailSyncModel == null) {
            sharedPreferences.edit().remove(RepositoryKeys.EMAIL_SYNC_MODEL.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.EMAIL_SYNC_MODEL.name, gson.toJson(emailSyncModel))
                .apply()
        }
    }

    /**
     * Parses the JSON written by saveTrackMeSessionInfo; null when nothing is stored.
     */
    override fun getTrackMeInfo(): TrackMeSessionInfo? {
        val trackMeSessionInfo =
            sharedPreferences.getString(RepositoryKeys.TRACK_ME_INFO.name, null)
        return trackMeSessionInfo?.let {
            gson.fromJson(trackMeSessionInfo, TrackMeSessionInfo::class.java)
        }
    }

    /**
     * Null removes the session info entirely; otherwise the whole object replaces the earlier one.
     */
    override fun saveTrackMeSessionInfo(trackMeSessionInfo: TrackMeSessionInfo?) {
        if (trackMeSessionInfo == null) {
            sharedPreferences.edit().remove(RepositoryKeys.TRACK_ME_INFO.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.TRACK_ME_INFO.name, gson.toJson(trackMeSessionInfo))
                .apply()
        }
    }

    /**
     * Parses the JSON written by saveEmailSyncModel; null when the key is absent.
     */
    override fun getEmailSyncModel(): EmailSyncModel? {
        val emailSyncModel =
            sharedPreferences.getString(RepositoryKeys.EMAIL_SYNC_MODEL.name, null)
        return emailSyncModel?.let { gson.fromJson(it, EmailSyncModel::class.java) }
    }

    override fun getLiveEmailSyncModel(): LiveData<EmailSyncModel> {
        return sharedPreferences.emailSyncModel(RepositoryKeys.EMAIL_SYNC_MODEL.name)
    }

    override fun getUserEmail(): String? {
        return sharedPreferences.getString(RepositoryKeys.USER_EMAIL.name, null)
    }

    override fun getUserEmailVerificationDate(): String? {
        return sharedPreferences.getString(RepositoryKeys.USER_EMAIL_VERIFICATION_DATE.name, null)
    }

    override fun getPendingEmail(): String? {
        return sharedPreferences.getString(RepositoryKeys.PENDING_EMAIL.name, null)
    }

    /**
     * Follows the USER_EMAIL key written by saveUserEmail.
     */
    override fun getLiveEmail(): LiveData<String> {
        return sharedPreferences.string(RepositoryKeys.USER_EMAIL.name)
    }

    override fun getLiveEmailVerificationDate(): LiveData<String> {
        return sharedPreferences.string(RepositoryKeys.USER_EMAIL_VERIFICATION_DATE.name)
    }

    override fun getLivePendingEmail(): LiveData<String> {
        return sharedPreferences.string(RepositoryKeys.PENDING_EMAIL.name)
    }

    /**
     * Returns 0 when no date is stored, including after saveLastResolvedSOSDate(null) removed it.
     */
    override fun getLastResolvedSOSDate(): Long {
        return sharedPreferences.getLong(RepositoryKeys.LAST_RESOLVED_SOS_DATE.name, 0L)
    }

    override fun saveLastResolvedSOSDate(date: Long?) {
        if (date == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_RESOLVED_SOS_DATE.name).apply()
        } else {
            sharedPreferences.edit().putLong(RepositoryKeys.LAST_RESOLVED_SOS_DATE.name, date)
                .apply()
        }
    }

    /**
     * Returns 0 when no date is stored, including after a null save.
     */
    override fun getLastResolvedVideoIncidentDate(): Long {
        return sharedPreferences.getLong(RepositoryKeys.LAST_RESOLVED_VIDEO_DATE.name, 0L)
    }

    override fun saveLastResolvedVideoIncidentDate(date: Long?) {
        if (date == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_RESOLVED_VIDEO_DATE.name).apply()
        } else {
            sharedPreferences.edit().putLong(RepositoryKeys.LAST_RESOLVED_VIDEO_DATE.name, date)
                .apply()
        }
    }

    /**
     * getLong with a default of 0 yields 0, not null, when the key is absent, despite the nullable
     * return type.
     */
    override fun getLastResolvedInAppChatIncidentDate(): Long? {
        return sharedPreferences.getLong(RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_DATE.name, 0L)
    }

    override fun saveLastResolvedInAppChatIncidentDate(date: Long?) {
        if (date == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_DATE.name)
                .apply()
        } else {
            sharedPreferences.edit()
                .putLong(RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_DATE.name, date).apply()
        }
    }

    /**
     * Stored as the enum constant's name; null is returned only when the key is absent, and
     * valueOf throws IllegalArgumentException if the text matches no IncidentResolutionCode
     * constant.
     */
    override fun getLastResolvedSOSIncidentResolutionCode(): IncidentResolutionCode? {
        val resolutionStr =
            sharedPreferences.getString(
                RepositoryKeys.LAST_RESOLVED_SOS_INCIDENT_RESOLUTION_CODE.name,
                null
            ) ?: return null
        return IncidentResolutionCode.valueOf(resolutionStr)
    }

    /**
     * Writes resolutionCode.name, the exact text the getter passes to valueOf; null removes the
     * key.
     */
    override fun saveLastResolvedSOSIncidentResolutionCode(resolutionCode: IncidentResolutionCode?) {
        if (resolutionCode == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.LAST_RESOLVED_SOS_INCIDENT_RESOLUTION_CODE.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_RESOLVED_SOS_INCIDENT_RESOLUTION_CODE.name,
                    resolutionCode.name
                ).apply()
        }
    }

    /**
     * Same name-based scheme as the SOS resolution code, under a separate key for video sessions.
     */
    override fun getLastResolvedVideoSessionIncidentResolutionCode(): IncidentResolutionCode? {
        val resolutionStr =
            sharedPreferences.getString(
                RepositoryKeys.LAST_RESOLVED_VIDEO_INCIDENT_RESOLUTION_CODE.name,
                null
            ) ?: return null
        return IncidentResolutionCode.valueOf(resolutionStr)
    }

    override fun saveLastResolvedVideoSessionIncidentResolutionCode(resolutionCode: IncidentResolutionCode?) {
        if (resolutionCode == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.LAST_RESOLVED_VIDEO_INCIDENT_RESOLUTION_CODE.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_RESOLVED_VIDEO_INCIDENT_RESOLUTION_CODE.name,
                    resolutionCode.name
                ).apply()
        }
    }

    /**
     * Same name-based scheme, under the in-app chat key; an unknown stored name makes valueOf
     * throw.
     */
    override fun getLastResolvedInAppChatResolutionCode(): IncidentResolutionCode? {
        val resolutionStr =
            sharedPreferences.getString(
                RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_INCIDENT_RESOLUTION_CODE.name,
                null
            ) ?: return null
        return IncidentResolutionCode.valueOf(resolutionStr)
    }

    override fun saveLastResolvedInAppChatIncidentResolutionCode(resolutionCode: IncidentResolutionCode?) {
        if (resolutionCode == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_INCIDENT_RESOLUTION_CODE.name)
                .apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_RESOLVED_IN_APP_CHAT_INCIDENT_RESOLUTION_CODE.name,
                    resolutionCode.name
                ).apply()
        }
    }

    /**
     * Same name-based enum storage; null when absent, and an unknown stored name makes valueOf
     * throw.
     */
    override fun getLastEventType(): EventType? {
        val eventTypeStr =
            sharedPreferences.getString(RepositoryKeys.LAST_EVENT_TYPE.name, null) ?: return null
        return EventType.valueOf(eventTypeStr)
    }

    override fun setLastEventType(eventType: EventType?) {
        if (eventType == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_EVENT_TYPE.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.LAST_EVENT_TYPE.name, eventType.name).apply()
        }
    }

    /**
     * Removes every key in this SharedPreferences file, including membership photos stored under
     * raw photo IDs; afterwards booleans, longs and ints read back as their defaults and enum
     * getters with defaults return those defaults.
     */
    override fun clearRepo() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Parses the string saved by saveTrackMeStartDate with a pattern expecting six
     * fractional-second digits and a literal Z; null when no date is stored.
     */
    override fun getTrackMeStartDate(): Date? {
        val dateStr =
            sharedPreferences.getString(RepositoryKeys.TRACK_ME_START_DATE.name, null)
                ?: return null
        return dateStr.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
    }

    /**
     * Stores the raw string without checking it against the pattern getTrackMeStartDate later
     * uses.
     */
    override fun saveTrackMeStartDate(startDate: String?) {
        if (startDate == null) {
            sharedPreferences.edit().remove(RepositoryKeys.TRACK_ME_START_DATE.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.TRACK_ME_START_DATE.name, startDate)
                .apply()
        }
    }

    /**
     * False when never set.
     */
    override fun getSendTrackMeGeoLocation(): Boolean {
        return sharedPreferences.getBoolean(RepositoryKeys.SEND_TRACK_ME_GEO.name, false)
    }

    override fun saveTrackMeSendGeoLocation(sendGeoLocation: Boolean) {
        sharedPreferences.edit()
            .putBoolean(RepositoryKeys.SEND_TRACK_ME_GEO.name, sendGeoLocation).apply()
    }

    override fun getTrackMeSessionLastStatus(): TrackMeStatus? {
        // An unknown stored value yields null instead of failing
        return try {
            sharedPreferences.getString(
                RepositoryKeys.TRACK_ME_SESSION_LAST_STATUS.name,
                null
            )?.let { TrackMeStatus.valueOf(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stores the constant name that getTrackMeSessionLastStatus parses; null removes the key.
     */
    override fun saveTrackMeSessionLastStatus(status: TrackMeStatus?) {
        if (status == null) {
            sharedPreferences.edit().remove(
                RepositoryKeys.TRACK_ME_SESSION_LAST_STATUS.name
            ).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.TRACK_ME_SESSION_LAST_STATUS.name, status.name
            ).apply()
        }
    }

    /**
     * Returns 0 when never saved; saveInvalidCodeAttempts takes the full count, so any increment
     * happens in the caller.
     */
    override fun getInvalidCodeAttempts(): Int {
        return sharedPreferences.getInt(RepositoryKeys.INVALID_CODE_ATTEMPTS.name, 0)
    }

    override fun saveInvalidCodeAttempts(attempts: Int) {
        sharedPreferences.edit().putInt(RepositoryKeys.INVALID_CODE_ATTEMPTS.name, attempts).apply()
    }

    /**
     * Parses the JSON written by saveIncidentStatus; null when the key is absent.
     */
    override fun getIncidentStatus(): IncidentStatus? {
        val status = sharedPreferences.getString(
            RepositoryKeys.INCIDENT_STATUS.name, null
        )
        return status?.let { gson.fromJson(status, IncidentStatus::class.java) }
    }

    /**
     * Observes the INCIDENT_STATUS key written as JSON by saveIncidentStatus.
     */
    override fun getLiveIncidentStatus(): LiveData<IncidentStatus> {
        return sharedPreferences.incidentStatusLiveData(RepositoryKeys.INCIDENT_STATUS.name)
    }

    override fun saveIncidentStatus(incidentStatus: IncidentStatus?) {
        if (incidentStatus == null) {
            sharedPreferences.edit().remove(RepositoryKeys.INCIDENT_STATUS.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.INCIDENT_STATUS.name, gson.toJson(incidentStatus)).apply()
        }
    }

    /**
     * Parses AppConfigurationModel JSON; null when no configuration is stored.
     */
    override fun getAppConfiguration(): AppConfigurationModel? {
        val appConfig = sharedPreferences.getString(
            RepositoryKeys.APP_CONFIG.name, null
        ) ?: return null
        return gson.fromJson(appConfig, AppConfigurationModel::class.java)
    }

    /**
     * Observes the APP_CONFIG key that saveAppConfiguration writes.
     */
    override fun getLiveAppConfiguration(): LiveData<AppConfigurationModel> {
        return sharedPreferences.appConfigurationModelLiveData(RepositoryKeys.APP_CONFIG.name)
    }

    override fun saveAppConfiguration(appConfiguration: AppConfigurationModel?) {
        if (appConfiguration == null) {
            sharedPreferences.edit().remove(RepositoryKeys.APP_CONFIG.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.APP_CONFIG.name, gson.toJson(appConfiguration)).apply()
        }
    }

    /**
     * Kept under the LOCALYTICS_ACCOUNT_ID key, which getAnalyticsAccountID and
     * getLiveAnalyticsAccountID also read; null removes it.
     */
    override fun saveAnalyticsAccountID(accountID: String?) {
        if (accountID == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LOCALYTICS_ACCOUNT_ID.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.LOCALYTICS_ACCOUNT_ID.name, accountID)
                .apply()
        }
    }

    override fun getAnalyticsAccountID(): String? {
        return sharedPreferences.getString(RepositoryKeys.LOCALYTICS_ACCOUNT_ID.name, null)
    }

    override fun getLiveAnalyticsAccountID(): LiveData<String> {
        return sharedPreferences.string(RepositoryKeys.LOCALYTICS_ACCOUNT_ID.name)
    }

    /**
     * Falls back to CrashState.idle when the key is absent, so after saveLastCrashState(null) or
     * clearRepo this returns idle rather than null; an unknown stored name makes valueOf throw.
     */
    override fun getLastCrashState(): CrashState? {
        val crashState = sharedPreferences.getString(
            RepositoryKeys.LAST_CRASH_ALERT_STATE.name, CrashState.idle.name
        ) ?: return null
        return CrashState.valueOf(crashState)
    }

    override fun saveLastCrashState(crashState: CrashState?) {
        if (crashState == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_CRASH_ALERT_STATE.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.LAST_CRASH_ALERT_STATE.name, crashState.name).apply()
        }
    }

    /**
     * Parses the crash status JSON saved by saveLastCrashStatus; null when absent.
     */
    override fun getLastCrashStatus(): CrashDetectionStatusResponse? {
        val crashStatusResponseJson = sharedPreferences.getString(
            RepositoryKeys.LAST_CRASH_ALERT_STATUS.name, null
        ) ?: return null

        return gson.fromJson(
            crashStatusResponseJson, CrashDetectionStatusResponse::class.java
        )
    }

    override fun saveLastCrashStatus(crashStatusResponse: CrashDetectionStatusResponse?) {
        if (crashStatusResponse == null) {
            sharedPreferences.edit().remove(
                RepositoryKeys.LAST_CRASH_ALERT_STATUS.name
            ).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_CRASH_ALERT_STATUS.name,
                    gson.toJson(crashStatusResponse)
                ).apply()
        }
    }

    /**
     * Parses the crash alert request JSON; null when none is stored.
     */
    override fun getLastCrashAlertRequest(): CrashAlertRequest? {
        val crashAlertRequest = sharedPreferences.getString(
            RepositoryKeys.LAST_CRASH_ALERT_REQUEST.name, null
        ) ?: return null
        return gson.fromJson(crashAlertRequest, CrashAlertRequest::class.java)
    }

    override fun saveLastCrashAlertRequest(crashAlertRequest: CrashAlertRequest?) {
        if (crashAlertRequest == null) {
            sharedPreferences.edit().remove(
                RepositoryKeys.LAST_CRASH_ALERT_REQUEST.name
            ).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.LAST_CRASH_ALERT_REQUEST.name, gson.toJson(crashAlertRequest)
            ).apply()
        }
    }

    /**
     * Null until saveLastReportedCrashId stores an ID, and after it is given null.
     */
    override fun getLastReportedCrashId(): String? {
        return sharedPreferences.getString(RepositoryKeys.LAST_CRASH_ALERT_ID.name, null)
    }

    override fun saveLastReportedCrashId(id: String?) {
        if (id == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_CRASH_ALERT_ID.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.LAST_CRASH_ALERT_ID.name, id).apply()
        }
    }

    /**
     * Parses the stored advertisement metadata JSON; null when none is stored.
     */
    override fun getKochavaAdvertisementData(): KochavaMetadataModel? {
        val kochavaData =
            sharedPreferences.getString(RepositoryKeys.KOCHAVA_AD_INFO.name, null) ?: return null
        return gson.fromJson(kochavaData, KochavaMetadataModel::class.java)
    }

    override fun saveKochavaAdvertisementData(kochavaAdvertisementData: KochavaMetadataModel?) {
        if (kochavaAdvertisementData == null) {
            sharedPreferences.edit().remove(RepositoryKeys.KOCHAVA_AD_INFO.name).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.KOCHAVA_AD_INFO.name,
                gson.toJson(kochavaAdvertisementData)
            ).apply()
        }
    }

    /**
     * Null when no ID is stored; saveKochavaId(null) removes it.
     */
    override fun getKochavaId(): String? {
        return sharedPreferences.getString(RepositoryKeys.KOCHAVA_ID.name, null)
    }

    override fun saveKochavaId(kochavaId: String?) {
        if (kochavaId == null) {
            sharedPreferences.edit().remove(RepositoryKeys.KOCHAVA_ID.name).apply()
        } else {
            sharedPreferences.edit().putString(RepositoryKeys.KOCHAVA_ID.name, kochavaId).apply()
        }
    }

    /**
     * The return inside let exits the function with the parsed list; the elvis supplies an empty
     * list only when the key is absent.
     */
    override fun getGroups(): List<Group> {
        return sharedPreferences.getString(RepositoryKeys.GROUPS_KEY.name, null)?.let {
            return gson.fromJson(it, GroupsCache::class.java).groups
        } ?: emptyList()
    }

    /**
     * An empty list removes the key, so getGroups returns an empty list either way; non-empty
     * lists are wrapped in GroupsCache before serialising, matching the class getGroups parses.
     */
    override fun saveGroup(groups: List<Group>) {
        if (groups.isEmpty()) {
            sharedPreferences.edit().remove(
                RepositoryKeys.GROUPS_KEY.name
            ).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.GROUPS_KEY.name, gson.toJson(GroupsCache(groups)))
                .apply()
        }
    }

    /**
     * Returns 0 when no level has been saved.
     */
    override fun getLastSavedBatteryLevel(): Int {
        return sharedPreferences.getInt(RepositoryKeys.LAST_KNOWN_BATTERY_LEVEL.name, 0)
    }

    override fun saveBatteryLevel(level: Int) {
        sharedPreferences.edit().putInt(RepositoryKeys.LAST_KNOWN_BATTERY_LEVEL.name, level).apply()
    }

    /**
     * False when never saved, so a cleared repo reads as permission not granted.
     */
    override fun getLastLocationPermissionState(): Boolean {
        return sharedPreferences.getBoolean(RepositoryKeys.LAST_KNOWN_LOC_PERMISSION_STATE.name, false)
    }

    override fun saveLastLocationPermissionState(isGranted: Boolean) {
        sharedPreferences.edit().putBoolean(RepositoryKeys.LAST_KNOWN_LOC_PERMISSION_STATE.name, isGranted).apply()
    }

    /**
     * Defaults to VideoSessionState.IDLE when the key is absent, so a null save reads back as
     * IDLE; an unknown stored name makes valueOf throw.
     */
    override fun getVideoSessionState(): VideoSessionState? {
        val videoSessionState = sharedPreferences.getString(
            RepositoryKeys.LAST_VIDEO_SESSION_STATE.name,
            VideoSessionState.IDLE.name
        ) ?: return null
        return VideoSessionState.valueOf(videoSessionState)
    }

    override fun saveLastVideoSessionState(videoSessionState: VideoSessionState?) {
        if (videoSessionState == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_VIDEO_SESSION_STATE.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.LAST_VIDEO_SESSION_STATE.name, videoSessionState.name)
                .apply()
        }
    }

    /**
     * Defaults to InAppChatSessionState.IDLE when the key is absent, so a null save reads back as
     * IDLE; an unknown stored name makes valueOf throw.
     */
    override fun getInAppChatSessionState(): InAppChatSessionState? {
        val inAppChatSessionState = sharedPreferences.getString(
            RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATE.name,
            InAppChatSessionState.IDLE.name
        ) ?: return null
        return InAppChatSessionState.valueOf(inAppChatSessionState)
    }

    override fun saveLastInAppChatSessionState(sessionState: InAppChatSessionState?) {
        if (sessionState == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATE.name)
                .apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATE.name, sessionState.name)
                .apply()
        }
    }

    /**
     * Parses VideoConferenceStatusModel JSON; null when absent.
     */
    override fun getLastVideoSessionStatus(): VideoConferenceStatusModel? {
        val videoSessionStatus = sharedPreferences.getString(
            RepositoryKeys.LAST_VIDEO_SESSION_STATUS.name,
            null
        ) ?: return null
        return gson.fromJson(videoSessionStatus, VideoConferenceStatusModel::class.java)
    }

    override fun saveVideoSessionStatus(videoConferenceStatusModel: VideoConferenceStatusModel?) {
        if (videoConferenceStatusModel == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_VIDEO_SESSION_STATUS.name).apply()
        } else {
            sharedPreferences.edit().putString(
                RepositoryKeys.LAST_VIDEO_SESSION_STATUS.name, gson.toJson(
                    videoConferenceStatusModel
                )
            ).apply()
        }
    }

    /**
     * Parses ChatSessionStatusModel JSON saved by saveInAppChatStatus; null when absent.
     */
    override fun getLastInAppChatSessionStatus(): ChatSessionStatusModel? {
        val chatSessionStatus = sharedPreferences.getString(
            RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATUS.name,
            null
        ) ?: return null
        return gson.fromJson(chatSessionStatus, ChatSessionStatusModel::class.java)
    }

    override fun saveInAppChatStatus(chatSessionStatus: ChatSessionStatusModel?) {
        if (chatSessionStatus == null) {
            sharedPreferences.edit().remove(RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATUS.name)
                .apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_IN_APP_CHAT_SESSION_STATUS.name, gson.toJson(
                        chatSessionStatus
                    )
                ).apply()
        }
    }

    /**
     * Parses the stored VideoConferenceToken JSON; null when absent.
     */
    override fun getLastVideoSessionToken(): VideoConferenceToken? {
        val token = sharedPreferences.getString(
            RepositoryKeys.LAST_VIDEO_SESSION_TOKEN.name,
            null
        ) ?: return null
        return gson.fromJson(token, VideoConferenceToken::class.java)
    }

    override fun saveLastVideoSessionToken(videoConferenceToken: VideoConferenceToken?) {
        if (videoConferenceToken == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.LAST_VIDEO_SESSION_TOKEN.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_VIDEO_SESSION_TOKEN.name, gson.toJson(videoConferenceToken)
                )
                .apply()
        }
    }

    /**
     * Parses the stored ConversationTokenModel JSON; null when absent.
     */
    override fun getLastInAppChatSessionToken(): ConversationTokenModel? {
        val conversationToken = sharedPreferences.getString(
            RepositoryKeys.LAST_IN_APP_CHAT_SESSION_TOKEN.name,
            null
        ) ?: return null
        return gson.fromJson(conversationToken, ConversationTokenModel::class.java)
    }

    override fun saveLastInAppChatSessionToken(conversationTokenModelResponse: ConversationTokenModel?) {
        if (conversationTokenModelResponse == null) {
            sharedPreferences.edit()
                .remove(RepositoryKeys.LAST_IN_APP_CHAT_SESSION_TOKEN.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(
                    RepositoryKeys.LAST_IN_APP_CHAT_SESSION_TOKEN.name, gson.toJson(
                        conversationTokenModelResponse
                    )
                )
                .apply()
        }
    }

    /**
     * Returns the string exactly as saved; this class never parses it.
     */
    override fun getSpotMonitoringLastUpdated(): String? {
        return sharedPreferences.getString(RepositoryKeys.SPOT_MONITORED_LAST_UPDATED.name, null)
    }

    override fun saveSpotMonitoringLastUpdated(lastUpdated: String) {
        sharedPreferences.edit().putString(RepositoryKeys.SPOT_MONITORED_LAST_UPDATED.name, lastUpdated).apply()
    }

    /**
     * Same pattern as getGroups: the inner return yields the parsed spots, and an absent key
     * yields an empty list.
     */
    override fun getMonitoredSpots(): List<Spot> {
        return sharedPreferences.getString(RepositoryKeys.SPOT_MONITORED.name, null)?.let {
            return gson.fromJson(it, MonitoredSpotsContainer::class.java).spots
        } ?: emptyList()
    }

    /**
     * Empty input removes the key; otherwise the list is wrapped in MonitoredSpotsContainer, the
     * class getMonitoredSpots parses.
     */
    override fun saveMonitoredSpots(monitoredSpots: List<Spot>) {
        if (monitoredSpots.isEmpty()) {
            sharedPreferences.edit().remove(RepositoryKeys.SPOT_MONITORED.name).apply()
        } else {
            sharedPreferences.edit()
                .putString(RepositoryKeys.SPOT_MONITORED.name, gson.toJson(MonitoredSpotsContainer(monitoredSpots)))
                .apply()
        }
    }

    /**
     * Returns 0 when no time has been saved.
     */
    override fun getLastReportedLocationTime(): Long {
        return sharedPreferences.getLong(RepositoryKeys.LAST_REPORTED_LOCATION_TIME.name, 0L)
    }

    override fun saveLastReportedLocationTime(lastTimeStamp: Long) {
        sharedPreferences.edit().putLong(RepositoryKeys.LAST_REPORTED_LOCATION_TIME.name, lastTimeStamp).apply()
    }

    /**
     * Returned as stored, without parsing; null when never saved.
     */
    override fun getProfilePictureLastUpdatedDate(): String? {
        return sharedPreferences.getString(RepositoryKeys.NEW_PROFILE_PICTURE_LAST_UPDATED_DATE.name, null)
    }

    override fun saveProfilePictureLastUpdatedDate(lastUpdated: String) {
        sharedPreferences.edit().putString(RepositoryKeys.NEW_PROFILE_PICTURE_LAST_UPDATED_DATE.name, lastUpdated).apply()
    }

    /**
     * Returned as stored, without parsing; null when never saved.
     */
    override fun getMembershipPhotosLastUpdatedDate(): String? {
        return sharedPreferences.getString(RepositoryKeys.NEW_MEMBERSHIP_PICTURE_LAST_UPDATED_DATE.name, null)
    }

    override fun saveMembershipPhotosLastUpdatedDate(lastUpdated: String) {
        sharedPreferences.edit().putString(RepositoryKeys.NEW_MEMBERSHIP_PICTURE_LAST_UPDATED_DATE.name, lastUpdated).apply()
    }

    /**
     * Reads a preference whose key is the photo ID itself rather than a RepositoryKeys name.
     */
    override fun getMembershipPhoto(photoId: String): String? {
        return sharedPreferences.getString(photoId, null)
    }

    /**
     * Each photo gets its own edit and apply; a photo with null data has its entry removed, others
     * are stored or replaced, and IDs missing from the list keep whatever was stored before.
     */
    override fun saveMembershipPhotos(membershipPhotos: List<ProfilePhoto>) {
        membershipPhotos.forEach { profilePhoto ->
            if(profilePhoto.data != null){
                sharedPreferences.edit().putString(profilePhoto.photoId, profilePhoto.data).apply()
            } else {
                sharedPreferences.edit().remove(profilePhoto.photoId).apply()
            }
        }
    }

    /**
     * Holder that lets a group list serialise as a JSON object with a groups field; saveGroup
     * writes it and getGroups reads it back.
     */
    @Keep
    data class GroupsCache(var groups:List<Group>)
}
