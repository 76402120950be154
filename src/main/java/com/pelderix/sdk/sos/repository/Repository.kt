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

/**
 * Storage contract for SDK state: most values have a getter and a matching save function, and some
 * also have LiveData for observers.
 */
interface Repository {

    val sosState: SOSState?
    var sosTimeStamp: Long

    val lastReportedLocationTime: Long
    val lastResolvedSOSIncidentResolutionCode: IncidentResolutionCode?
    val lastResolvedSOSDate: Long?
    val analyticsAccountID: String?
    val activeSOSEventId: String?
    val activeInAppChatEventId: String?
    val activeVideoEventId: String?
    val userProfile: UserProfile?
    val liveUserProfile: LiveData<UserProfile>
    val liveProfilePicture: LiveData<Bitmap>
    val profilePicture: Bitmap?
    val liveIncidentStatus: LiveData<IncidentStatus>
    val incidentStatus: IncidentStatus?
    val lastResolvedInAppChatIncidentDate: Long?
    val lastResolvedInAppChatResolutionCode: IncidentResolutionCode?
    val deviceToken: String?
    val apiToken: String?
    val groups: List<Group>
    val profilePictureLastUpdatedDate: String? // when the user profile photo was last updated

    val membershipPhotosLastUpdatedDate: String? // when the membership photos were last updated

    val monitoredSpots: List<Spot>
    val spotMonitoringLastUpdated: String?

    val liveAppConfiguration: LiveData<AppConfigurationModel>
    /**
     * Like sosTimeStamp, hasPinBeenCreated and lastEventType, this is set by assignment, as there
     * is no save function for it.
     */
    var isUserLoggedIn: Boolean
    val pushNotificationRegistrationID: String?
    val userEmailVerificationDate: String?
    val userEmail: String?
    val pendingEmail: String?
    val liveEmail: LiveData<String>
    val liveEmailSyncModel: LiveData<EmailSyncModel>
    val emailSyncModel: EmailSyncModel?
    val liveEmergencyContacts: LiveData<List<Contact>>
    val emergencyContacts: List<Contact>?
    val liveSOSState: LiveData<SOSState>
    val liveEmailVerificationDate: LiveData<String>
    val liveAnalyticsAccountID: LiveData<String>

    val livePendingEmail: LiveData<String>
    val invalidCodeAttempts: Int
    var hasPinBeenCreated: Boolean

    val lastCrashStatus: CrashDetectionStatusResponse?
    val lastCrashAlertRequest: CrashAlertRequest?
    val lastCrashState: CrashState?
    val lastReportedCrashId: String?

    val appConfiguration: AppConfigurationModel?

    val lastSavedBatteryLevel: Int

    /**
     * Written by saveInAppChatStatus; the getter and the saver have different names.
     */
    val lastInAppChatSessionStatus: ChatSessionStatusModel?
    val inAppChatSessionState: InAppChatSessionState?
    val lastInAppChatSessionToken: ConversationTokenModel?

    var lastEventType: EventType?

    val videoSessionState: VideoSessionState?

    val lastVideoSessionToken: VideoConferenceToken?
    val lastVideoSessionStatus: VideoConferenceStatusModel?
    val lastResolvedVideoIncidentDate: Long?
    val lastResolvedVideoSessionIncidentResolutionCode: IncidentResolutionCode?

    val sendTrackMeGeoLocation: Boolean
    val lastLocationPermissionState: Boolean
    val kochavaId: String?
    val kochavaAdvertisementData: KochavaMetadataModel?
    val trackMeInfo: TrackMeSessionInfo?
    val trackMeSessionLastStatus: TrackMeStatus?
    val trackMeStartDate: Date?
    fun saveUserProfile(user: UserProfile)
    fun saveGroup(group: List<Group>)
    fun saveSOSState(sosState: SOSState?)
    fun saveSOSEventId(id: String?)
    fun saveInAppChatEventId(id: String?)
    fun saveVideoEventId(id: String?)

    fun saveAnalyticsAccountID(analyticsAccountID: String?)
    fun saveIncidentStatus(incidentStatus: IncidentStatus?)
    /**
     * Takes a non-null token although deviceToken is nullable, so this call cannot store null;
     * saveApiToken behaves the same way.
     */
    fun saveDeviceToken(token: String)
    fun saveApiToken(token:String)
    fun saveProfilePicture(bitmap: Bitmap?)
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
    /**
     * Resolution dates are Long values, while the photo and spot update dates are Strings; keep
     * each getter and saver pair on the same type.
     */
    fun saveLastResolvedSOSDate(date:Long?)
    fun saveLastResolvedInAppChatIncidentResolutionCode(code: IncidentResolutionCode?)
    fun saveLastResolvedInAppChatIncidentDate(date:Long?)
    /**
     * The result is nullable, so callers must handle a key that gives no photo value.
     */
    fun getMembershipPhoto(objKey: String): String?
    fun saveLastCrashStatus(status: CrashDetectionStatusResponse?)
    fun saveLastCrashAlertRequest(request: CrashAlertRequest?)
    fun saveLastCrashState(state: CrashState?)

    fun saveLastReportedCrashId(crashId: String?)
    /**
     * Read back through lastSavedBatteryLevel, an Int with no null state.
     */
    fun saveBatteryLevel(batteryLevel: Int)
    fun saveInAppChatStatus(status: ChatSessionStatusModel?)
    fun saveLastInAppChatSessionState(state: InAppChatSessionState?)
    fun saveLastInAppChatSessionToken(state: ConversationTokenModel?)
    fun saveLastVideoSessionState(state: VideoSessionState?)
    fun saveLastVideoSessionToken(token: VideoConferenceToken?)
    /**
     * Read back through lastVideoSessionStatus.
     */
    fun saveVideoSessionStatus(status: VideoConferenceStatusModel?)
    fun saveLastResolvedVideoIncidentDate(date:Long?)
    fun saveLastResolvedVideoSessionIncidentResolutionCode(code: IncidentResolutionCode?)
    /**
     * Read back through sendTrackMeGeoLocation.
     */
    fun saveTrackMeSendGeoLocation(sendGeoLocation: Boolean)
    fun saveLastLocationPermissionState(locationPermissionState: Boolean)
    fun saveKochavaId(kochavaId: String?)
    fun saveKochavaAdvertisementData(advertisementData: KochavaMetadataModel?)
    fun saveTrackMeSessionInfo(trackMeSessionInfo: TrackMeSessionInfo?)
    fun saveTrackMeSessionLastStatus(status: TrackMeStatus?)
    /**
     * Takes a String, but trackMeStartDate reads back as a Date, so the writer and reader must
     * agree on the text format.
     */
    fun saveTrackMeStartDate(date: String?)

    fun clearRepo()
}
