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
import java.util.ArrayList

/**
 * Interface representing a comprehensive web service for the ADT SDK.
 * It includes methods for interacting with various aspects of the ADT ecosystem,
 * such as user management, vehicle management, SOS events, Spot, Group, and more.
 */
interface WebService {
    /**
     * Flag indicating if an error occurred during the current session.
     */
    val errorOnThisSession: Boolean

    /**
     * Sends a device token to the server for registration.
     *
     * @param token The device token to register.
     * @return An [ADTError] if the registration fails, or null if successful.
     */
    suspend fun register(token: String): ADTError?

    /**
     * Verifies a user using a PIN.
     *
     * @param userId The ID of the user to verify.
     * @param code The verification code (PIN).
     * @return An [ADTResult] containing [DeviceVerificationResponse] on success or an [ADTError] on failure.
     */
    suspend fun verifyUser(userId: String, code: String): ADTResult<DeviceVerificationResponse, ADTError>

    /**
     * Fetches the current user's email address.
     *
     * @return An [ADTResult] containing [EmailSyncModel] or an [ADTError].
     */
    suspend fun fetchUserEmail(): ADTResult<EmailSyncModel, ADTError>
    
    /**
     * Updates the user's email address.
     *
     * @param email The NEW email address.
     * @return An [ADTResult] containing [EmailSyncModel] or an [ADTError].
     */
    suspend fun updateUserEmail(email: String): ADTResult<EmailSyncModel, ADTError>

    /**
     * Clears the user's email address.
     *
     * @return An [ADTError] if the operation fails, or null if successful.
     */
    suspend fun clearUserEmail(): ADTError?

    /**
     * Clears the user's PIN.
     *
     * @return An [ADTError] if the operation fails, or null if successful.
     */
    suspend fun clearUserPin(): ADTError?

    /**
     * Validates a user's email address.
     *
     * @param info An [EmailValidationRequestModel] containing the validation details.
     * @return An [ADTResult] with [EmailSyncModel] or [ADTError].
     */
    suspend fun validateUserEmail(info: EmailValidationRequestModel): ADTResult<EmailSyncModel, ADTError>

    /**
     * Initiates the email recovery process.
     *
     * @param email The email address associated with the account.
     * @return An [ADTError] if initiation fails, or null.
     */
    suspend fun initiateEmailRecovery(email: String): ADTError?

    /**
     * Verifies email recovery and retrieves a device token.
     *
     * @param email The email address.
     * @param code The verification code.
     * @return An [ADTResult] containing the token string or [ADTError].
     */
    suspend fun verifyEmailRecoveryAndGetDeviceToken(email: String, code: String): ADTResult<String, ADTError>
    
    /**
     * Verifies PIN recovery and retrieves a device token.
     *
     * @param userId The user's ID.
     * @param pin The PIN.
     * @return An [ADTResult] containing the token string or [ADTError].
     */
    suspend fun verifyPINRecoveryAndGetDeviceToken(userId: String, pin: String): ADTResult<String, ADTError>

    /**
     * Retrieves the list of vehicles associated with the account.
     *
     * @return An [ADTResult] containing a list of [VehicleModel] or an [ADTError].
     */
    suspend fun getVehicles(): ADTResult<ArrayList<VehicleModel>, ADTError>

    /**
     * Retrieves available vehicle options.
     *
     * @return An [ADTResult] containing [VehicleOption] or an [ADTError].
     */
    suspend fun getVehicleOptions(): ADTResult<VehicleOption, ADTError>

    /**
     * Retrieves the application configuration.
     *
     * @return An [ADTResult] containing [AppConfigurationModel] or an [ADTError].
     */
    suspend fun getAppConfiguration(
        osName: String,
        osVersion: String
    ): ADTResult<AppConfigurationModel, ADTError>

    /**
     * Updates the user's profile information.
     *
     * @param userProfile The [UserProfile] object with updated information.
     * @return An [ADTError] if the update fails, or null if successful.
     */
    suspend fun updateUserProfile(userProfile: UserProfile): ADTError?

    /**
     * Updates the user's profile picture.
     *
     * @param file The image file to set as the new profile picture.
     * @return An [ADTError] if the update fails, or null if successful.
     */
    suspend fun updateUserProfilePicture(file: File): ADTError?

    /**
     * Associates a new vehicle with the user's account.
     *
     * @param info A [VehicleCreationModel] containing the details of the vehicle to associate.
     * @return An [ADTResult] containing [VehicleId] or an [ADTError].
     */
    suspend fun associateVehicleToAccount(info: VehicleCreationModel): ADTResult<VehicleId, ADTError>

    /**
     * Sends geolocation and retrieves event status.
     *
     * @param eventId The event ID.
     * @param location The geolocation data.
     * @return An [ADTResult] containing [EventStatusModel] or [ADTError].
     */
    suspend fun sendEventGeoLocationAndGetSOSStatus(
        eventId: String,
        location: GeolocationCreationModel
    ): ADTResult<EventStatusModel, ADTError>

    /**
     * Cancels an ongoing event.
     *
     * @param eventId The ID of the event to cancel.
     * @return An [ADTError] if the cancellation fails, or null if successful.
     */
    suspend fun sendEventCancel(eventId: String): ADTError?

    /**
     * Retrieves all memberships associated with the user.
     *
     * @return An [ADTResult] containing a list of [Membership] or an [ADTError].
     */
    suspend fun getMemberships(): ADTResult<List<Membership>, ADTError>

    /**
     * Starts a new "Track Me" session.
     *
     * @param model A [BeginTrackingSessionRequestModel] with session details.
     * @return An [ADTResult] containing the [TrackMeResult] or an [ADTError].
     */
    suspend fun startTrackMe(model: BeginTrackingSessionRequestModel): ADTResult<TrackMeResult, ADTError>

    /**
     * Ends the current "Track Me" session.
     *
     * @return An [ADTError] if ending the session fails, or null if successful.
     */
    suspend fun endTrackMe(): ADTError?

    /**
     * Registers for push notifications.
     *
     * @param pushToken The device's push token.
     * @return An [ADTError] if registration fails, or null if successful.
     */
    suspend fun registerForNotifications(pushToken: String): ADTError?

    /**
     * Checks if an account is registered with the given ID.
     *
     * @param userAccountId The user's account ID.
     * @return An [ADTResult] containing [AccountStatusResponse] or an [ADTError].
     */
    suspend fun getAccountStatus(userAccountId: AccountStatusRequestModel): ADTResult<AccountStatusResponse, ADTError>

    /**
     * Fetches subscription options available in the app.
     *
     * @return An [ADTResult] containing a list of [SubscriptionOption] or an [ADTError].
     */
    suspend fun getSubscriptionOptions(): ADTResult<ArrayList<SubscriptionOption>, ADTError>

    /**
     * Subscribes the user to a plan.
     *
     * @param subscriptionRequestModel The subscription request details.
     * @return An [ADTResult] containing [SubscriptionsSummaryResponseModel] or an [ADTError].
     */
    suspend fun purchaseSubscription(subscriptionRequestModel: SubscriptionRequestModel): ADTResult<SubscriptionsSummaryResponseModel, ADTError>

    /**
     * Sends a special offer code for subscriptions.
     *
     * @param code The special offer code.
     * @return An [ADTError] if sending fails, or null if successful.
     */
    suspend fun sendSpecialOfferCode(code: String): ADTError?

    /**
     * Retrieves subscription option group information.
     *
     * @return An [ADTResult] containing [SubscriptionOptionGroupResponse] or an [ADTError].
     */
    suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError>

    /**
     * Fetches the subscription summary for the user.
     *
     * @return An [ADTResult] containing [SubscriptionsSummaryResponseModel] or an [ADTError].
     */
    suspend fun getSubscriptionSummary(): ADTResult<SubscriptionsSummaryResponseModel, ADTError>


    /**
     * Sends event mobile SOS.
     * @param eventType The event type.
     * @param eventContext The event context (optional).
     * @param isSilent If silent.
     * @param chatType The chat type (optional).
     * @return An [ADTResult] containing the event ID or an [ADTError].
     */
    suspend fun sendEventMobileSOS(
        eventType: EventType,
        eventContext: EventContext? = null,
        isSilent: Boolean = false,
        chatType: IncidentChatType? = null
    ): ADTResult<String, ADTError>

    /**
     * Sends geolocation event.
     *
     * @param incidentId The incident ID.
     * @param geolocation The geolocation data.
     * @return An [ADTResult] containing success message or an [ADTError].
     */
    suspend fun sendGeolocationEvent(
        incidentId: String,
        geolocation: GeolocationCreationModel
    ): ADTResult<String, ADTError>

    /**
     * Takes the resolution code first and the incident ID second. sendGeolocationEvent takes the
     * ID first, so named arguments help avoid a swap. Returns null on success and an ADTError
     * otherwise, like the other ADTError? methods here.
     */
    suspend fun sendResolveIncident(
        incidentResolutionCode: IncidentResolutionCode,
        incidentId: String
    ): ADTError?

    /**
     * Acknowledges a push notification.
     *
     * @param notificationId The ID of the notification.
     * @return An [ADTError] if acknowledgement fails, or null if successful.
     */
    suspend fun postNotificationAcknowledgement(notificationId: String): ADTError?

    /**
     * Apply a user pin when sending the pin to the backend
     *
     * @param newPin The user's new pin
     * @param currentPin The user's current pin, or null when none has been set
     * @return An [ADTError] if there are any issues, or null if no errors have occurred.
     */
    suspend fun sendUserPin(newPin: String, currentPin: String?): ADTError?

    /**
     * Validates a voice activation phrase.
     *
     * @param accountId The ID of the account.
     * @return An [ADTError] if validation fails, or null if successful.
     */
    suspend fun validateVoiceActivationPhrase(accountId: String): ADTError?

    /**
     * Retrieves recent geolocation data for a group member.
     *
     * @param groupMemberId The ID of the group member.
     * @return An [ADTResult] containing a list of [Geolocation] or an [ADTError].
     */
    suspend fun getMemberRecentLocation(
        groupMemberId: String
    ): ADTResult<List<Geolocation>, ADTError>
    /**
     * Success yields a GroupMemberAccountSummary built from the sent status, or an ADTError.
     */
    suspend fun sendMemberStatus(statusModel: StatusCreationModel):ADTResult<GroupMemberAccountSummary, ADTError>

    /**
     * Same contract as sendMemberStatus, but it carries a PreferencesCreationModel.
     */
    suspend fun sendMemberPreferences(preferencesCreationModel: PreferencesCreationModel):ADTResult<GroupMemberAccountSummary, ADTError>

    /**
     * deviceHealth is a bare Int, and the type enforces no range on it. Success yields a
     * GroupMemberAccountSummary, not a null error.
     */
    suspend fun sendDeviceHealth(deviceHealth: Int, accountId: String):ADTResult<GroupMemberAccountSummary, ADTError>

    /**
     * Reports the location permission state for the given account. Like the other member senders,
     * it returns a GroupMemberAccountSummary on success.
     */
    suspend fun sendDeviceSettings(
        locationPermissionStatus: LocationPermissionStatus,
        accountId: String
    ):ADTResult<GroupMemberAccountSummary, ADTError>

    /**
     * Returns the same VideoConferenceToken type as getVideoConferenceToken. It is keyed by a
     * plain sessionId rather than a groupSessionId.
     */
    suspend fun getTestVideoConferenceToken(
        sessionId: String
    ): ADTResult<VideoConferenceToken, ADTError>

    /**
     * Get a Token for an Agent Participant for the Group
     */
    suspend fun getVideoConferenceToken(
        groupSessionId: String
    ): ADTResult<VideoConferenceToken, ADTError>


    /**
     * Get a Token for a Chat Participant for the Group
     */
    suspend fun fetchInAppChatSessionToken(
        groupSessionId: String
    ): ADTResult<ConversationTokenModel, ADTError>

    /**
     * Posts a crash detection confirmation.
     *
     * @param id The ID of the crash detection alert.
     */
    suspend fun postCrashDetectionAlert(id: String, crashDetectionConfirmation: CrashDetectionConfirmation): ADTResult<Unit, ADTError>

    /**
     * Overload of postCrashDetectionAlert. The other one takes an existing alert ID plus a
     * confirmation and returns Unit. This one takes a whole CrashAlertRequest and returns a
     * CreatedResponseId, so callers pick the overload by the arguments they pass.
     */
    suspend fun postCrashDetectionAlert(alertRequest: CrashAlertRequest) : ADTResult<CreatedResponseId, ADTError>

    /**
     * Get Crash Detection Authorization Information
     */
    suspend fun postCrashAuthorization() : ADTResult<CrashDetectionAuthorizationInformation, ADTError>

    /**
     * Sets the Advertising identifier information on the backend
     * @param kochavaMetadataModel The metaData going to the backend
     * @return ADTResult<CreatedResponseId, ADTError>
     **/
    suspend fun setKochavaAdvertisingInfo(kochavaMetadataModel: KochavaMetadataModel): ADTResult<CreatedResponseId, ADTError>

    /**
     * Sends group member location to backend
     * @param geoLocation the current user location and caller location if applicable
     * @return ADTResult<GroupMemberAccountSummary, ADTError>
     **/
    suspend fun sendGroupMemberGeoLocation(
        geoLocation: GeolocationCreationModel
    ): ADTResult<GroupMemberAccountSummary, ADTError>


    /**
     * Gets the API Token from the backend
     * @return ADTResult<String>
     **/
    suspend fun getApiToken(): ADTResult<String, ADTError>

    /**
     * Gets the Analytics Account ID used for Analytics
     * @param accountId the account ID to request the analyticsId for
     * @return ADTResult<LocalyticsResponse?>
     **/
    suspend fun getAnalyticsAccountID(accountId: String): ADTResult<LocalyticsResponse?, ADTError>

    /**
     * Retrieves the check-ins.
     *
     * @return An [ADTResult] containing a list of [CheckIn] or an [ADTError].
     */
    suspend fun getCheckIns(): ADTResult<List<CheckIn>, ADTError>
    /**
     * Fetches a single check-in by its ID. getCheckIns returns the full list.
     */
    suspend fun getCheckIn(checkInID: String): ADTResult<CheckIn, ADTError>
    /**
     * The parameter named checkInID carries a full CreateCheckInRequest, not an ID string. On
     * success the resulting CheckIn is returned.
     */
    suspend fun sendCheckIn(checkInID: CreateCheckInRequest): ADTResult<CheckIn, ADTError>

    /**
     * Check-in requests are returned as CheckIn objects, the same type used by getCheckIns.
     */
    suspend fun getCheckInRequests(): ADTResult<List<CheckIn>, ADTError>
    /**
     * The parameter named checkInID carries a CreateRequestCheckInRequest body. The result uses
     * the same CheckIn type as an ordinary check-in.
     */
    suspend fun requestCheckIn(checkInID: CreateRequestCheckInRequest): ADTResult<CheckIn, ADTError>
    /**
     * Fetches one check-in request by ID and returns it as a CheckIn.
     */
    suspend fun getCheckInRequest(checkInID: String): ADTResult<CheckIn, ADTError>

    /**
     * Sends every trigger request for one spot in a single call. A list of SpotActionTrigger comes
     * back, so callers get one result list for the whole batch.
     */
    suspend fun sendSpotActionTrigger(
        spotId: String,
        spotActionTriggerRequests: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError>

    /**
     * Lists the triggers attached to one spot. The trigger IDs it yields are what the mute, unmute
     * and delete calls below take.
     */
    suspend fun getActionTriggers(spotId: String): ADTResult<List<SpotActionTrigger>, ADTError>
    /**
     * Mute, unmute and delete act on a trigger ID, not a spot ID. Each returns null on success.
     */
    suspend fun muteActionTrigger(triggerId: String): ADTError?
    suspend fun unMuteActionTrigger(triggerId: String): ADTError?
    suspend fun deleteActionTrigger(triggerId: String): ADTError?

    suspend fun getSpotActions(spotId: String): ADTResult<List<SpotAction>, ADTError>

    /**
     * Keyed by a trigger ID and trigger type rather than a spot ID. Returns the resulting
     * SpotAction.
     */
    suspend fun sendSpotAction(
        spotActionTriggerId: String,
        spotActionTriggerType: SpotActionTriggerType
    ): ADTResult<SpotAction, ADTError>

    /**
     * Latitude comes before longitude. Both are plain Doubles, so swapped arguments still compile.
     */
    suspend fun getServiceAvailability(
        latitude: Double,
        longitude: Double
    ): ADTResult<ServiceAvailabilityResponse, ADTError>

    /**
     * filter defaults to null, so callers may leave it out. Null, true and false are three
     * distinct values at the type level, so passing false is not the same call as passing nothing.
     */
    suspend fun getSpotsFromAccount(filter: Boolean? = null): ADTResult<List<Spot>, ADTError>

    /**
     * Lists spots scoped to one group. getSpotsFromAccount covers the whole account instead.
     */
    suspend fun getSpotsFromGroup(groupId: String): ADTResult<List<Spot>, ADTError>
    /**
     * Creates the spot under the given group and returns the created Spot.
     */
    suspend fun createSpotFromGroup(groupId: String, createSpotRequest: CreateSpotRequest): ADTResult<Spot, ADTError>

    /**
     * Fetches, deletes and updates a single spot by its ID. Delete returns null on success.
     */
    suspend fun getSpot(spotId: String): ADTResult<Spot, ADTError>
    suspend fun deleteSpot(spotId: String): ADTError?
    suspend fun updateSpot(spotId: String, updateSpotRequest: UpdateSpotRequest): ADTResult<Spot, ADTError>

    /**
     * Lists every group visible to the account.
     */
    suspend fun getGroups(): ADTResult<List<GroupModel>, ADTError>
    /**
     * Returns the GroupLimits for one group.
     */
    suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError>
    /**
     * Only a name is needed to create a group. The returned GroupModel is what later group calls
     * are keyed from.
     */
    suspend fun createGroup(groupName: String): ADTResult<GroupModel, ADTError>
    /**
     * Fetches one group by its ID.
     */
    suspend fun getGroup(groupId: String): ADTResult<GroupModel, ADTError>
    /**
     * Returns null on success.
     */
    suspend fun deleteGroup(groupId: String): ADTError?
    suspend fun updateGroup(groupId: String, groupName: String): ADTResult<GroupModel, ADTError>
    /**
     * Takes the group ID first and the target user ID second. Returns the GroupModel after the
     * transfer.
     */
    suspend fun transferGroup(groupId: String, userId: String): ADTResult<GroupModel, ADTError>
    /**
     * Members are listed per group, but getMember, deleteMember and updateMember below take only a
     * member ID.
     */
    suspend fun getGroupMembers(groupId: String): ADTResult<List<Member>, ADTError>
    /**
     * Fetches one member by its ID with no group ID.
     */
    suspend fun getMember(memberId: String): ADTResult<Member, ADTError>
    /**
     * Returns null on success.
     */
    suspend fun deleteMember(memberId: String): ADTError?
    suspend fun updateMember(memberId: String, updatedMemberRequest: UpdateMemberRequest): ADTResult<Member, ADTError>
    /**
     * Creates an invite for the given group and returns it as an InviteModel.
     */
    suspend fun createGroupInvite(groupId: String): ADTResult<InviteModel, ADTError>

    /**
     * Keyed by an invite ID rather than a group ID. The accepted invite comes back as an
     * InviteModel.
     */
    suspend fun acceptGroupInvite(inviteId: String): ADTResult<InviteModel, ADTError>

    /**
     * Takes no arguments and returns the same summary type the member senders above return.
     */
    suspend fun getGroupMemberAccountSummary(): ADTResult<GroupMemberAccountSummary, ADTError>

    /**
     * The sync calls take no arguments and return the current server-side values.
     */
    suspend fun syncProfileDetails():ADTResult<ProfileDetails, ADTError>
    /**
     * Returns a list of ProfilePhoto, which may be empty.
     */
    suspend fun syncMembershipPhotos():ADTResult<List<ProfilePhoto>, ADTError>

    /**
     * Returns the profile photo as a String, unlike syncMembershipPhotos which returns
     * ProfilePhoto objects.
     */
    suspend fun syncProfilePhoto(): ADTResult<String, ADTError>

    /**
     * The parameter named vehicleId is a VehiclePreferredCreationModel, not a String ID. Returns
     * null on success.
     */
    suspend fun setPreferredVehicle(vehicleId: VehiclePreferredCreationModel): ADTError?

    suspend fun updateEmergencyContacts(contacts: List<Contact>): ADTResult<List<Contact>, ADTError>

    /**
     * Takes no contact list, unlike updateEmergencyContacts. Returns null on success.
     */
    suspend fun deleteEmergencyContacts() : ADTError?


    /** Get the contact for extra service calls
     */
    suspend fun getRoadSideAssistanceContactNumbers():
            ADTResult<RoadsideFeatureContactResponse, ADTError>

    /** Get the Roadside Assistance Request Details for the Id passed in
     */
    suspend fun getRoadSideAssistanceRequestDetails(
        requestId: String):
            ADTResult<RoadsideAssistanceDetails, ADTError>

    /**
     * Send the remaining information needed to fill out the Request for Roadside Assistance
     */
    suspend fun requestRoadsideAssistance(
        roadsideAssistanceRequest: RoadsideAssistanceRequest):
            ADTResult<RoadsideAssistanceResponse, ADTError>

    /**
     * Takes the vehicle ID as a String, whereas associateVehicleToAccount returns a VehicleId.
     * Returns null on success.
     */
    suspend fun deleteVehicle(vehicleId: String): ADTError?

    /**
     * Calls the device reverification endpoint
     * @param userAccountId the account trying to reverify
     * @return ADTResult<DeviceVerificationResponse, ADTError>
     */
    suspend fun resetAccount(userAccountId: String): ADTResult<DeviceVerificationResponse, ADTError>

    /**
     * Takes no arguments. Returns null on success, otherwise an ADTError.
     */
    suspend fun sendAccountDeletionRequest(): ADTError?
    suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError>


}
