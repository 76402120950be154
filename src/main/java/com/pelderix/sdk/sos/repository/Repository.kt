/*
 * Declares the storage contract for the SDK's state: SOS, in-app chat and video sessions, crash
 * detection, track-me, battery and location, user profile, email, contacts, tokens, photos and app
 * configuration. Most values have a save method and a get method of matching type, and some also
 * have a LiveData getter that observers can watch beside a one-shot snapshot getter. Most save
 * methods take nullable values, so null can be passed to them. No implementation is part of this
 * contract, so storage format and defaults belong to the implementing class.
 */
package com.pelderix.sdk.sos.repository

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.pelderix.sdk.sos.adtsos.CrashState
import com.pelderix.sdk.sos.adtsos.InAppChatSessionState
import com.pelderix.sdk.sos.adtsos.TrackMeSessionInfo
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.ChatSessionStatusModel
import com.pelderix.sdk.sos.model.Contact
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
import java.util.Date

interface Repository {

    /**
     * The SOS state is written by saveSOSState and can be read here as a nullable snapshot or
     * through getLiveSOSState as LiveData.
     */
    fun getSosState(): SOSState?
    fun getSosTimeStamp(): Long
    fun setSosTimeStamp(timeStamp: Long)

    /**
     * Stored by saveLastReportedLocationTime as a non-null Long.
     */
    fun getLastReportedLocationTime(): Long
    /**
     * SOS, chat and video each keep their own resolution code and resolution date; the SOS and
     * video dates are saved as Long? but read back as non-null Long, while the chat date is Long?
     * both ways.
     */
    fun getLastResolvedSOSIncidentResolutionCode(): IncidentResolutionCode?
    fun getLastResolvedSOSDate(): Long
    fun getAnalyticsAccountID(): String?
    fun getActiveSOSEventId(): String?
    fun getActiveInAppChatEventId(): String?
    fun getActiveVideoEventId(): String?
    fun getUserProfile(): UserProfile?
    fun getLiveUserProfile(): LiveData<UserProfile>
    /**
     * The profile picture is saved as a nullable Bitmap and can be read either live or as a
     * snapshot.
     */
    fun getLiveProfilePicture(): LiveData<Bitmap>
    fun getProfilePicture(): Bitmap?
    fun getLiveIncidentStatus(): LiveData<IncidentStatus>
    fun getIncidentStatus(): IncidentStatus?
    fun getLastResolvedInAppChatIncidentDate(): Long?
    fun getLastResolvedInAppChatResolutionCode(): IncidentResolutionCode?
    fun getDeviceToken(): String?
    fun getApiToken(): String?
    fun getGroups(): List<Group>
    fun getProfilePictureLastUpdatedDate(): String? // when the user profile photo was last updated

    fun getMembershipPhotosLastUpdatedDate(): String? // when the membership photos were last updated

    fun getMonitoredSpots(): List<Spot>
    fun getSpotMonitoringLastUpdated(): String?

    fun getLiveAppConfiguration(): LiveData<AppConfigurationModel>
    /**
     * Like sosTimeStamp, hasPinBeenCreated and lastEventType, this is set through its setter, as there
     * is no save function for it.
     */
    fun isUserLoggedIn(): Boolean
    fun setUserLoggedIn(isUserLoggedIn: Boolean)
    fun getPushNotificationRegistrationID(): String?
    fun getUserEmailVerificationDate(): String?
    fun getUserEmail(): String?
    fun getPendingEmail(): String?
    fun getLiveEmail(): LiveData<String>
    /**
     * The email sync model, like contacts and several other values, comes as a LiveData getter
     * plus a nullable snapshot getter.
     */
    fun getLiveEmailSyncModel(): LiveData<EmailSyncModel>
    fun getEmailSyncModel(): EmailSyncModel?
    fun getLiveEmergencyContacts(): LiveData<List<Contact>>
    fun getEmergencyContacts(): List<Contact>?
    fun getLiveSOSState(): LiveData<SOSState>
    fun getLiveEmailVerificationDate(): LiveData<String>
    fun getLiveAnalyticsAccountID(): LiveData<String>

    fun getLivePendingEmail(): LiveData<String>
    /**
     * saveInvalidCodeAttempts takes a whole count rather than a step, so any incrementing is done
     * by the caller from the value read here.
     */
    fun getInvalidCodeAttempts(): Int
    fun getHasPinBeenCreated(): Boolean
    fun setHasPinBeenCreated(hasPin: Boolean)

    /**
     * Crash detection keeps four separate values: status response, alert request, crash state and
     * reported crash id, each with its own save method.
     */
    fun getLastCrashStatus(): CrashDetectionStatusResponse?
    fun getLastCrashAlertRequest(): CrashAlertRequest?
    fun getLastCrashState(): CrashState?
    fun getLastReportedCrashId(): String?

    fun getAppConfiguration(): AppConfigurationModel?

    fun getLastSavedBatteryLevel(): Int

    /**
     * The in-app chat session is stored as three parts: status, state and conversation token.
     */
    fun getLastInAppChatSessionStatus(): ChatSessionStatusModel?
    fun getInAppChatSessionState(): InAppChatSessionState?
    fun getLastInAppChatSessionToken(): ConversationTokenModel?

    fun getLastEventType(): EventType?

    fun setLastEventType(eventType: EventType?)

    /**
     * The video session mirrors the chat group with state, token and status.
     */
    fun getVideoSessionState(): VideoSessionState?

    fun getLastVideoSessionToken(): VideoConferenceToken?
    fun getLastVideoSessionStatus(): VideoConferenceStatusModel?
    fun getLastResolvedVideoIncidentDate(): Long
    fun getLastResolvedVideoSessionIncidentResolutionCode(): IncidentResolutionCode?

    fun getSendTrackMeGeoLocation(): Boolean
    fun getLastLocationPermissionState(): Boolean
    /**
     * The Kochava id and its advertisement metadata are saved and read separately.
     */
    fun getKochavaId(): String?
    fun getKochavaAdvertisementData(): KochavaMetadataModel?
    fun getTrackMeInfo(): TrackMeSessionInfo?
    fun getTrackMeSessionLastStatus(): TrackMeStatus?
    fun getTrackMeStartDate(): Date?
    fun saveUserProfile(user: UserProfile)
    fun saveGroup(group: List<Group>)
    fun saveSOSState(sosState: SOSState?)
    fun saveSOSEventId(id: String?)
    fun saveInAppChatEventId(id: String?)
    fun saveVideoEventId(id: String?)

    fun saveAnalyticsAccountID(analyticsAccountID: String?)
    fun saveIncidentStatus(incidentStatus: IncidentStatus?)
    /**
     * Both tokens must be non-null strings when saved.
     */
    fun saveDeviceToken(token: String)
    fun saveApiToken(token:String)
    fun saveProfilePicture(bitmap: Bitmap?)
    /**
     * Last-updated dates for the picture, membership photos and spots are passed as strings, not
     * Date or Long values.
     */
    fun saveProfilePictureLastUpdatedDate(date: String)
    fun saveMembershipPhotos(photos: List<ProfilePhoto>)
    fun saveMembershipPhotosLastUpdatedDate(date: String)
    fun saveMonitoredSpots(spots: List<Spot>)
    fun saveSpotMonitoringLastUpdated(date: String)
    fun saveAppConfiguration(config: AppConfigurationModel?)
    fun saveUserEmailVerificationDate(date: String?)
    fun saveUserEmail(email: String?)
    fun savePendingEmail(email: String?)
    fun saveEmailSyncModel(emailSyncModel: EmailSyncModel?)
    fun saveEmergencyContacts(contacts: List<Contact>?)
    fun savePushNotificationRegistrationID(registrationID: String?)
    fun saveInvalidCodeAttempts(attempt: Int)
    fun saveLastReportedLocationTime(time: Long)
    fun saveLastResolvedSOSIncidentResolutionCode(code: IncidentResolutionCode?)
    fun saveLastResolvedSOSDate(date:Long?)
    fun saveLastResolvedInAppChatIncidentResolutionCode(code: IncidentResolutionCode?)
    fun saveLastResolvedInAppChatIncidentDate(date:Long?)
    /**
     * Looks up a single membership photo entry by key and returns a nullable String, even though
     * saveMembershipPhotos stores a whole list of ProfilePhoto.
     */
    fun getMembershipPhoto(objKey: String): String?
    fun saveLastCrashStatus(status: CrashDetectionStatusResponse?)
    fun saveLastCrashAlertRequest(request: CrashAlertRequest?)
    fun saveLastCrashState(state: CrashState?)

    /**
     * Saving null is allowed for the crash id, as for most crash and session values below.
     */
    fun saveLastReportedCrashId(crashId: String?)
    fun saveBatteryLevel(batteryLevel: Int)
    fun saveInAppChatStatus(status: ChatSessionStatusModel?)
    fun saveLastInAppChatSessionState(state: InAppChatSessionState?)
    fun saveLastInAppChatSessionToken(state: ConversationTokenModel?)
    fun saveLastVideoSessionState(state: VideoSessionState?)
    fun saveLastVideoSessionToken(token: VideoConferenceToken?)
    fun saveVideoSessionStatus(status: VideoConferenceStatusModel?)
    fun saveLastResolvedVideoIncidentDate(date:Long?)
    fun saveLastResolvedVideoSessionIncidentResolutionCode(code: IncidentResolutionCode?)
    /**
     * Track-me values are stored as three parts: whether to send geolocation, session info, and
     * last status.
     */
    fun saveTrackMeSendGeoLocation(sendGeoLocation: Boolean)
    fun saveLastLocationPermissionState(locationPermissionState: Boolean)
    fun saveKochavaId(kochavaId: String?)
    fun saveKochavaAdvertisementData(advertisementData: KochavaMetadataModel?)
    fun saveTrackMeSessionInfo(trackMeSessionInfo: TrackMeSessionInfo?)
    fun saveTrackMeSessionLastStatus(status: TrackMeStatus?)
    fun saveTrackMeStartDate(date: String?)

    /**
     * Takes no arguments and returns nothing.
     */
    fun clearRepo()
}
