/*
 * Answers the WebService calls with canned in-memory replies and no network access: most calls
 * ignore their arguments and return a fixed success value, or null to mean no error.
 * updateEmergencyContacts and updateUserEmail copy parts of their input into the reply. Only two
 * calls have an outcome that depends on input or state: sendEventCancel waits two seconds and then
 * checks the PIN against a fixed value, and sendEventGeoLocationAndGetSOSStatus changes its
 * sendGeolocation flag once a counter passes a limit. Nothing sent through an update, send, clear
 * or delete call is kept, so later fetch calls return the same fixed data whatever was sent
 * before. The public counter mockSOSStatusCalls is the only mutable state, and a caller can set it
 * before a run to choose how many status polls report true.
 */
package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.BeginTrackingSessionRequestModel
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CreateCheckInRequest
import com.pelderix.sdk.sos.model.CreateRequestCheckInRequest
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.CreatedResponseId
import com.pelderix.sdk.sos.model.DeviceVerificationResponse
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.model.EventContext
import com.pelderix.sdk.sos.model.EventStatusModel
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.Geolocation
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.GroupModel
import com.pelderix.sdk.sos.model.IncidentChatType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.LocalyticsResponse
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.Member
import com.pelderix.sdk.sos.model.Membership
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.PreferencesCreationModel
import com.pelderix.sdk.sos.model.ProfileDetails
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.model.RoadsideAssistanceRequest
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotAction
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.TrackMeResult
import com.pelderix.sdk.sos.model.UpdateMemberRequest
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleId
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.utils.ADTResult

import java.io.File

import kotlinx.coroutines.delay

/**
 * Each instance has its own mockSOSStatusCalls counter, so two instances count status polls
 * separately.
 */
class MockWebService: WebService {

    /**
     * Fixed at false for the life of the object; no method here changes it.
     */
    override val errorOnThisSession = false

    /**
     * Read only by fetchUserEmail, which places it in both email positions of its reply.
     */
    private val testEmail = "test@email.com"

    /**
     * Read by updateUserEmail and validateUserEmail, so their first email field is this value
     * whatever the caller passed.
     */
    private val mockEmail = "mock@test.com"

    /**
     * Returns a success result holding an empty string at once, with no delay and no stored state.
     */
    override suspend fun getApiToken(): ADTResult<String, ADTError> {
        return ADTResult.success("")
    }

    /**
     * Builds a new list with one entry per input contact, in the same order. Each entry keeps the
     * name and phoneNumber, and the third constructor argument is always the literal text shown.
     * An empty input gives an empty success list, duplicates stay duplicated, and the call never
     * returns a failure. The list is not stored anywhere, so deleteEmergencyContacts has nothing
     * to remove.
     */
    override suspend fun updateEmergencyContacts(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        val updatedContacts = mutableListOf<Contact>()
        for (contact in contacts) {
            updatedContacts.add(Contact(contact.name, contact.phoneNumber, "random String"))
        }
        return ADTResult.success(updatedContacts)
    }

    override suspend fun sendEventMobileSOS(
        type: EventType,
        context: EventContext?,
        skipSMS: Boolean,
        chatType: IncidentChatType?
    ): ADTResult<String, ADTError> {
       TODO("Not yet implemented")
    }

    /**
     * Null means the cancel succeeded. Only an exact match with the hard-coded PIN succeeds. A
     * string with extra digits, spaces or different digits gets InvalidPin. The PIN given to
     * sendUserPin has no effect on this check.
     */
    override suspend fun sendEventCancel(pin: String): ADTError? {
        // Suspends the calling coroutine for 2000 ms before any check, so a wrong PIN and a right
        // PIN both take two seconds. If the caller is cancelled during the wait, kotlinx delay
        // throws CancellationException and no result is returned.
        delay(2000)
        return if (pin != "1234") {
            ADTError.Validation.InvalidPin()
        } else null
    }

    /**
     * Neither eventId nor model is read. Both branches return the same fixed eventId with
     * incidentOpen true, so sendGeolocation is the only field that tells the two replies apart.
     */
    override suspend fun sendEventGeoLocationAndGetSOSStatus(eventId: String, model: GeolocationCreationModel): ADTResult<EventStatusModel, ADTError> {
        // Each call made while the counter is 5 or less raises it by one and returns
        // sendGeolocation = true. Once it passes 5, every later call returns false. From the start
        // value of 5, the first call reports true and all later calls do not. Resetting the counter
        // to 3 gives three true replies (at 3, 4 and 5) before the switch.
        if (mockSOSStatusCalls <= 5) {
            mockSOSStatusCalls++
            return  ADTResult.success(EventStatusModel(eventId = "5555555555", incidentOpen = true, sendGeolocation = true))
        } else {
            return  ADTResult.success(EventStatusModel(eventId = "5555555555", incidentOpen = true, sendGeolocation = false))
        }
    }

    /**
     * Public and mutable so a caller can reset it between runs. The only code here that changes it
     * is the increment in sendEventGeoLocationAndGetSOSStatus. Any value above 5 makes every later
     * poll report false until the counter is set again.
     */
    var mockSOSStatusCalls: Int = 5

    /**
     * Returns the same fixed id string that the status call puts in its eventId, whatever eventId
     * and model are passed.
     */
    override suspend fun sendGeolocationEvent(
        eventId: String,
        model: GeolocationCreationModel
    ): ADTResult<String, ADTError> {
        return ADTResult.success("5555555555")
    }

    /**
     * Reports AVAILABLE with a null second field for any latitude and longitude, including
     * out-of-range values.
     */
    override suspend fun getServiceAvailability(latitude: Double, longitude: Double): ADTResult<ServiceAvailabilityResponse, ADTError> {
        return ADTResult.success(
            ServiceAvailabilityResponse(
                ServiceStatus.AVAILABLE,
                null
            )
        )
    }

    /**
     * The id is neither checked nor stored, so register can be called any number of times and in
     * any order with the other calls.
     */
    override suspend fun register(id: String): ADTError? {
        return null
    }

    /**
     * The token is discarded, and no later call can observe what was registered.
     */
    override suspend fun registerForNotifications(token: String): ADTError? {
        return null
    }

    override suspend fun updateUserEmail(email: String): ADTResult<EmailSyncModel, ADTError>{
        return ADTResult.success(EmailSyncModel(mockEmail, "", email))
    }

    /**
     * Always gives testEmail in the first and third positions and a fixed placeholder text in the
     * second, regardless of earlier update, validate or clear calls.
     */
    override suspend fun fetchUserEmail(): ADTResult<EmailSyncModel, ADTError> {
        return ADTResult.success(EmailSyncModel(testEmail, "here goes a fake date.", testEmail))
    }

    /**
     * Nothing is cleared, because nothing is held; fetchUserEmail still returns testEmail after
     * this call.
     */
    override suspend fun clearUserEmail(): ADTError? {
        return null
    }

    /**
     * The model is ignored, and mockEmail fills both email positions.
     */
    override suspend fun validateUserEmail(model: EmailValidationRequestModel): ADTResult<EmailSyncModel, ADTError> {
        return ADTResult.success(EmailSyncModel(mockEmail, "", mockEmail))
    }

    /**
     * Reports success; sendEventCancel keeps accepting its fixed PIN after this call.
     */
    override suspend fun clearUserPin(): ADTError? {
        return null
    }

    /**
     * Neither pin nor oldPin is checked or stored; a null oldPin is accepted the same as any other
     * value.
     */
    override suspend fun sendUserPin(pin: String, oldPin: String?): ADTError? {
        return null
    }

    /**
     * Any recoveryId and pin pair succeeds and yields the same fixed token string.
     */
    override suspend fun verifyPINRecoveryAndGetDeviceToken(
        recoveryId: String,
        pin: String
    ): ADTResult<String, ADTError> {
        return ADTResult.success("tsts")
    }

    /**
     * Same fixed token as the PIN path, so callers cannot tell from the reply which recovery route
     * was used.
     */
    override suspend fun verifyEmailRecoveryAndGetDeviceToken(
        recoveryId: String,
        code: String
    ): ADTResult<String, ADTError> {
        return ADTResult.success("tsts")
    }

    /**
     * No message is produced for the email, and the address is not validated.
     */
    override suspend fun initiateEmailRecovery(email: String): ADTError? {
        return null
    }

    /**
     * Always returns a photo, so a missing photo is never reported.
     */
    override suspend fun syncProfilePhoto(): ADTResult<String, ADTError> {
        return ADTResult.success("Test")
    }

    /**
     * The file is not opened or read, so a missing or unreadable file still reports success, and
     * syncProfilePhoto keeps its fixed reply.
     */
    override suspend fun updateUserProfilePicture(file: File): ADTError? {
        return null
    }

    /**
     * Returns one fixed profile: the first two ProfileDetails fields are null, and the UserProfile
     * carries a fixed name text, a fixed number string and nulls. updateUserProfile does not
     * change what this returns.
     */
    override suspend fun syncProfileDetails(): ADTResult<ProfileDetails, ADTError> {
        return ADTResult.success(ProfileDetails(null, null, UserProfile(" test person", null, "5555555555", null)))
    }

    /**
     * The profile is discarded, so a later syncProfileDetails call does not reflect it.
     */
    override suspend fun updateUserProfile(profile: UserProfile): ADTError? {
        return null
    }

    /**
     * Succeeds whether or not updateEmergencyContacts was ever called.
     */
    override suspend fun deleteEmergencyContacts(): ADTError? {
        return null
    }

    /**
     * Accepts any code and incidentId. mockSOSStatusCalls is not reset, and the status call keeps
     * reporting incidentOpen true after a resolve.
     */
    override suspend fun sendResolveIncident(code: IncidentResolutionCode, incidentId: String): ADTError? {
        return null
    }

    override suspend fun purchaseSubscription(model: SubscriptionRequestModel): ADTResult<SubscriptionsSummaryResponseModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSubscriptionOptions(): ADTResult<ArrayList<SubscriptionOption>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSubscriptionSummary(): ADTResult<SubscriptionsSummaryResponseModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getAccountStatus(model: AccountStatusRequestModel): ADTResult<AccountStatusResponse, ADTError> {
        TODO()
    }

    /**
     * Wraps a TrackMeResult built from an empty string, whatever the model holds. No session is
     * recorded.
     */
    override suspend fun startTrackMe(model: BeginTrackingSessionRequestModel): ADTResult<TrackMeResult, ADTError> {
        return ADTResult.success(TrackMeResult(""))
    }

    override suspend fun verifyUser (
        username: String,
        password: String
    ): ADTResult<DeviceVerificationResponse, ADTError> {
        TODO("not implemented")
    }

    override suspend fun getAppConfiguration(
        appVersion: String,
        platform: String
    ): ADTResult<AppConfigurationModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun resetAccount(id: String): ADTResult<DeviceVerificationResponse, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getAnalyticsAccountID(id: String): ADTResult<LocalyticsResponse, ADTError> {
        TODO("Not yet implemented")
    }

    /**
     * Succeeds even if startTrackMe was never called, so no start-then-end order is enforced.
     */
    override suspend fun endTrackMe(): ADTError? {
        return null
    }

    override suspend fun validateVoiceActivationPhrase(phrase: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun getVehicleOptions(): ADTResult<VehicleOption, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getVehicles(): ADTResult<ArrayList<VehicleModel>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun associateVehicleToAccount(model: VehicleCreationModel): ADTResult<VehicleId, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun setPreferredVehicle(model: VehiclePreferredCreationModel): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun deleteVehicle(vehicleId: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun requestRoadsideAssistance(request: RoadsideAssistanceRequest): ADTResult<RoadsideAssistanceResponse, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getRoadSideAssistanceRequestDetails(requestId: String): ADTResult<RoadsideAssistanceDetails, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getRoadSideAssistanceContactNumbers(): ADTResult<RoadsideFeatureContactResponse, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun postCrashDetectionAlert(request: CrashAlertRequest): ADTResult<CreatedResponseId, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun postCrashAuthorization(): ADTResult<CrashDetectionAuthorizationInformation, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun postCrashDetectionAlert(
        id: String,
        confirmation: CrashDetectionConfirmation
    ): ADTResult<Unit, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun setKochavaAdvertisingInfo(model: KochavaMetadataModel): ADTResult<CreatedResponseId, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getVideoConferenceToken(id: String): ADTResult<VideoConferenceToken, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getTestVideoConferenceToken(id: String): ADTResult<VideoConferenceToken, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun postNotificationAcknowledgement(id: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun createGroupInvite(groupId: String): ADTResult<InviteModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun acceptGroupInvite(id: String): ADTResult<InviteModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroups(): ADTResult<List<GroupModel>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroup(id: String): ADTResult<GroupModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun createGroup(name: String): ADTResult<GroupModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun updateGroup(groupId: String, name: String): ADTResult<GroupModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun transferGroup(
        groupId: String,
        memberId: String
    ): ADTResult<GroupModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getCheckIns(): ADTResult<List<CheckIn>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getCheckIn(id: String): ADTResult<CheckIn, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendCheckIn(request: CreateCheckInRequest): ADTResult<CheckIn, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroupMembers(groupId: String): ADTResult<List<Member>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getMember(id: String): ADTResult<Member, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteMember(memberId: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun deleteGroup(groupId: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun updateMember(
        memberId: String,
        request: UpdateMemberRequest
    ): ADTResult<Member, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getMemberRecentLocation(memberId: String): ADTResult<List<Geolocation>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroupMemberAccountSummary(): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendDeviceSettings(
        status: LocationPermissionStatus,
        deviceId: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendDeviceHealth(
        level: Int,
        deviceId: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendGroupMemberGeoLocation(model: GeolocationCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getMemberships(): ADTResult<List<Membership>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSpotsFromAccount(filter: Boolean?): ADTResult<List<Spot>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSpotsFromGroup(groupId: String): ADTResult<List<Spot>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun createSpotFromGroup(
        groupId: String,
        request: CreateSpotRequest
    ): ADTResult<Spot, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSpot(id: String): ADTResult<Spot, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteSpot(id: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun updateSpot(
        spotId: String,
        request: UpdateSpotRequest
    ): ADTResult<Spot, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSpotActions(spotId: String): ADTResult<List<SpotAction>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteActionTrigger(id: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun getActionTriggers(spotId: String): ADTResult<List<SpotActionTrigger>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendSpotAction(
        spotId: String,
        type: SpotActionTriggerType
    ): ADTResult<SpotAction, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendSpotActionTrigger(
        spotId: String,
        requests: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getCheckInRequests(): ADTResult<List<CheckIn>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getCheckInRequest(id: String): ADTResult<CheckIn, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun requestCheckIn(request: CreateRequestCheckInRequest): ADTResult<CheckIn, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendMemberStatus(model: StatusCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun syncMembershipPhotos(): ADTResult<List<ProfilePhoto>, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendMemberPreferences(model: PreferencesCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun muteActionTrigger(id: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun unMuteActionTrigger(id: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun sendSpecialOfferCode(offerCode: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun fetchInAppChatSessionToken(id: String): ADTResult<ConversationTokenModel, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun sendAccountDeletionRequest(): ADTError? {
        TODO("Not yet implemented")
    }
}
