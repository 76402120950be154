/*
 * Declares the suspending HTTP calls the SDK makes to its gateway service as a Retrofit interface,
 * which a Retrofit instance turns into a working client at runtime. Each method binds one verb and
 * relative path to a typed JSON body, path segments or query values. Each one returns the whole
 * Response, so callers check isSuccessful(), code() and errorBody() themselves; only network or
 * conversion failures surface as exceptions. Every method takes a caller-built header map. On top
 * of that map, calls carry one of three sets of fixed timeout headers: 10000, 60000, or none at
 * all.
 */
package com.pelderix.sdk.sos.remoteApi

import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.BeginTrackingSessionRequestModel
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ContactCreationRequestModel
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CreateCheckInRequest
import com.pelderix.sdk.sos.model.CreateGroupRequestModel
import com.pelderix.sdk.sos.model.CreateRequestCheckInRequest
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.CreatedResponseId
import com.pelderix.sdk.sos.model.DeviceHealthCreationModel
import com.pelderix.sdk.sos.model.DeviceSettingsCreationModel
import com.pelderix.sdk.sos.model.EmailCreationModel
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.model.EventModel
import com.pelderix.sdk.sos.model.EventResult
import com.pelderix.sdk.sos.model.EventStatusModel
import com.pelderix.sdk.sos.model.EventStatusRequestModel
import com.pelderix.sdk.sos.model.Geolocation
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.GroupModel
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.LocalyticsRequest
import com.pelderix.sdk.sos.model.LocalyticsResponse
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
import com.pelderix.sdk.sos.model.SetPinRequestModel
import com.pelderix.sdk.sos.model.SpecialOfferAccountRegistrationRequest
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotAction
import com.pelderix.sdk.sos.model.SpotActionRequest
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequests
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.TrackMeResult
import com.pelderix.sdk.sos.model.TransferGroupRequest
import com.pelderix.sdk.sos.model.UpdateGroupRequest
import com.pelderix.sdk.sos.model.UpdateMemberRequest
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleId
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.model.VideoConferenceToken

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit requires the base URL to end with a slash. No path below has a leading slash, so each
 * one is appended under the base URL's path instead of replacing it. For example, a base path of
 * /api/ plus "emails" resolves to /api/emails, while "/emails" would resolve to /emails.
 */
interface GatewayAPI {

    @Headers("CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000")
    @POST("crash-detection/authorization")
    suspend fun getCrashDetectionAccount(@HeaderMap header: Map<String, String>): Response<CrashDetectionAuthorizationInformation>

    /**
     * Carries no fixed timeout headers. This call gets whatever timeouts the client uses when
     * those headers are absent, unless the caller puts them in the header map.
     */
    @GET("emails")
    suspend fun fetchUserEmail(@HeaderMap header: Map<String, String>): Response<EmailSyncModel>

    /**
     * Returns the same EmailSyncModel type as fetchUserEmail and validateUserEmail, so the three
     * results can be handled by one code path.
     */
    @PUT("emails")
    suspend fun sendUserEmail(
        @HeaderMap header: Map<String, String>,
        @Body body: EmailCreationModel
    ): Response<EmailSyncModel>

    /**
     * With Response<Void>, Retrofit reads no body and body() is always null. Success has to be
     * judged from isSuccessful() or code().
     */
    @DELETE("emails")
    suspend fun clearUserEmail(@HeaderMap header: Map<String, String>): Response<Void>

    /**
     * A value the server rejects comes back as a non-2xx Response with errorBody() set, not as a
     * thrown exception.
     */
    @POST("emails/validate")
    suspend fun validateUserEmail(
        @HeaderMap header: Map<String, String>,
        @Body body: EmailValidationRequestModel
    ): Response<EmailSyncModel>

    /**
     * Shares the "pins" path with clearPin; only the verb separates setting the pin from removing
     * it.
     */
    @PUT("pins")
    suspend fun setUserPin(
        @HeaderMap header: Map<String, String>,
        @Body body: SetPinRequestModel
    ): Response<Void>

    @DELETE("pins")
    suspend fun clearPin(@HeaderMap header: Map<String, String>): Response<Void>

    /**
     * The reply is converted to a Boolean. A null body() therefore means an error status or an
     * empty reply, and a false body can still arrive with a 2xx status.
     */
    @PUT("profiles")
    suspend fun uploadUserProfile(
        @HeaderMap header: Map<String, String>,
        @Body profile: UserProfile
    ): Response<Boolean>

    /**
     * Uses 60000 in each timeout header, six times the 10000 used by most calls here. The three
     * photo calls that follow use the same 60000 values.
     */
    @GET("profile-details")
    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    suspend fun getProfileDetails(@HeaderMap header: Map<String, String>): Response<ProfileDetails>

    @PUT("photos")
    @Multipart
    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    suspend fun uploadUserProfilePicture(
        @HeaderMap header: Map<String, String>,
        @Part profileImage: MultipartBody.Part
    ): Response<Unit>

    @GET("photos")
    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    suspend fun getProfilePhoto(@HeaderMap header: Map<String, String>): Response<ResponseBody>

    /**
     * One call returns all photos as a list. A non-2xx status leaves body() null rather than
     * giving an empty list, so callers must tell "no photos" apart from "request failed".
     */
    @GET("memberships/photos")
    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    suspend fun getMembershipsPhotos(@HeaderMap header: Map<String, String>): Response<List<ProfilePhoto>>

    /**
     * Uses the 10000 timeout set, the same as most calls below.
     */
    @GET("roadside/contact-numbers")
    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    suspend fun getRoadSideAssistanceContactNumbers(@HeaderMap header: Map<String, String>): Response<RoadsideFeatureContactResponse>

    /**
     * No fixed timeout headers. Retrofit turns appStoreType into query text with its string
     * converter, which falls back to toString(). For an enum, that is the constant's name unless
     * toString() is overridden or a converter factory supplies its own string conversion.
     */
    @GET("accounts/subscriptions/options")
    suspend fun getSubscriptionOptions(
        @HeaderMap header: Map<String, String>,
        @Query("appStoreType") appStoreType: AppStoreType
    ): Response<ArrayList<SubscriptionOption>>

    /**
     * Query values are appended in parameter order and URL-encoded, for example
     * ?appStoreType=X&appVersion=1.2. A version string containing & or spaces therefore stays
     * inside its own parameter.
     */
    @GET("accounts/subscriptions/option-groups")
    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    suspend fun getSubscriptionOptionsGroup(
        @HeaderMap header: Map<String, String>,
        @Query("appStoreType") appStoreType: AppStoreType,
        @Query("appVersion") appVersion: String
    ): Response<SubscriptionOptionGroupResponse>

    @GET("accounts/subscriptions/summary")
    suspend fun getSubscriptionSummary(@HeaderMap header: Map<String, String>): Response<SubscriptionsSummaryResponseModel>

    /**
     * No fixed timeout headers. The reply has the same type as getSubscriptionSummary, so both
     * results can be handled alike.
     */
    @POST("accounts/subscriptions")
    suspend fun purchaseSubscription(
        @HeaderMap header: Map<String, String>,
        @Body body: SubscriptionRequestModel
    ): Response<SubscriptionsSummaryResponseModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("accounts/localytics")
    suspend fun getAnalyticsAccountID(
        @HeaderMap header: Map<String, String>,
        @Body body: LocalyticsRequest
    ): Response<LocalyticsResponse>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Posts to the same "vehicles" path that getVehicles reads with GET; the verb alone separates
     * creating from listing.
     */
    @POST("vehicles")
    suspend fun associateVehicleToAccount(
        @HeaderMap header: Map<String, String>,
        @Body vehicleCreationModel: VehicleCreationModel
    ): Response<VehicleId>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * The parameter is named vehicleId but is sent whole as the JSON body; nothing from it goes
     * into the URL.
     */
    @POST("vehicles/preferred")
    suspend fun setPreferredVehicle(
        @HeaderMap header: Map<String, String>,
        @Body vehicleId: VehiclePreferredCreationModel
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("vehicles")
    suspend fun getVehicles(@HeaderMap header: Map<String, String>): Response<ArrayList<VehicleModel>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * vehicleId is percent-encoded into a single path segment, so a "/" in the value becomes %2F
     * instead of adding a segment. Retrofit throws IllegalArgumentException for a value of "." or
     * "..".
     */
    @DELETE("vehicles/{vehicleId}")
    suspend fun deleteVehicle(
        @HeaderMap header: Map<String, String>,
        @Path("vehicleId") vehicleId: String
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @DELETE("action-triggers/{spotActionTriggerId}")
    suspend fun deleteActionTriggers(
        @HeaderMap header: Map<String, String>,
        @Path("spotActionTriggerId") triggerId: String
    ): Response<Void>

    /**
     * No fixed timeout headers, and Retrofit sends an empty body with this bodiless POST. Mute and
     * unmute are separate endpoints rather than one call with a flag, so each request names the
     * state it sets.
     */
    @POST("spots/{spotId}/mute-action-triggers")
    suspend fun postMuteActionTrigger(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<Void>

    @POST("spots/{spotId}/unmute-action-triggers")
    suspend fun postUnMuteActionTrigger(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * getGroupMemberAccountSummary, the group-member posts that follow, postMemberPreferences and
     * the two device posts all return GroupMemberAccountSummary. Each update therefore hands back
     * the same type this GET reads.
     */
    @GET("group-member/account-summary")
    suspend fun getGroupMemberAccountSummary(@HeaderMap header: Map<String, String>): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Posts under group-member/ with no id in the path, so the member is not named in the URL;
     * only the header map and body go with it.
     */
    @POST("group-member/geolocations")
    suspend fun postGroupMemberDeviceGeoLocation(
        @HeaderMap header: Map<String, String>,
        @Body body: GeolocationCreationModel
    ): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("group-member/status")
    suspend fun postMemberStatus(
        @HeaderMap header: Map<String, String>,
        @Body body: StatusCreationModel
    ): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Plain check-ins and request check-ins both come back as CheckIn. A caller must keep track of
     * which endpoint an object came from to choose getCheckIn or getRequestCheckIn when refetching
     * it.
     */
    @GET("check-ins")
    suspend fun getCheckIns(@HeaderMap header: Map<String, String>): Response<List<CheckIn>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("check-ins/{checkInId}")
    suspend fun getCheckIn(
        @HeaderMap header: Map<String, String>,
        @Path("checkInId") checkInId: String
    ): Response<CheckIn>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * postCheckIns and postRequestCheckIns take different request types but return the same
     * CheckIn type.
     */
    @POST("check-ins")
    suspend fun postCheckIns(
        @HeaderMap header: Map<String, String>,
        @Body body: CreateCheckInRequest
    ): Response<CheckIn>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("request-check-ins")
    suspend fun getRequestCheckIns(@HeaderMap header: Map<String, String>): Response<List<CheckIn>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("request-check-ins/{requestCheckInId}")
    suspend fun getRequestCheckIn(
        @HeaderMap header: Map<String, String>,
        @Path("requestCheckInId") requestCheckInId: String
    ): Response<CheckIn>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("request-check-ins")
    suspend fun postRequestCheckIns(
        @HeaderMap header: Map<String, String>,
        @Body body: CreateRequestCheckInRequest
    ): Response<CheckIn>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Shares its GET path with getMonitoredSpotsFromAccount. This call sends no monitored
     * parameter at all, which is a different request from monitored=false.
     */
    @GET("spots")
    suspend fun getSpotsFromAccount(@HeaderMap header: Map<String, String>): Response<List<Spot>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("spots/{spotId}")
    suspend fun getSpot(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<Spot>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @DELETE("spots/{spotId}")
    suspend fun deleteSpot(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Spots are listed and created under a group path, but a single spot is read, patched and
     * deleted through spots/{spotId}, where the group is not named.
     */
    @GET("groups/{groupId}/spots")
    suspend fun getSpotsFromGroup(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<List<Spot>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("groups/{groupId}/spots")
    suspend fun postSpotFromGroup(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String,
        @Body body: CreateSpotRequest
    ): Response<Spot>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * PATCH sends UpdateSpotRequest as the body. Which spot fields change depends on how the
     * converter writes unset fields, such as whether nulls are serialized.
     */
    @PATCH("spots/{spotId}")
    suspend fun updateSpot(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String,
        @Body body: UpdateSpotRequest
    ): Response<Spot>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("spots/{spotId}/action-triggers")
    suspend fun getActionTriggers(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<List<SpotActionTrigger>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * One call posts a batch of trigger requests and returns a list of triggers. Each trigger is
     * removed individually through deleteActionTriggers, not under the spot path.
     */
    @POST("spots/{spotId}/action-triggers")
    suspend fun postActionTriggers(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String,
        @Body body: SpotActionTriggerRequests
    ): Response<List<SpotActionTrigger>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("spots/{spotId}/actions")
    suspend fun getActions(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String
    ): Response<List<SpotAction>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("spots/{spotId}/actions")
    suspend fun postAction(
        @HeaderMap header: Map<String, String>,
        @Path("spotId") spotId: String,
        @Body body: SpotActionRequest
    ): Response<SpotAction>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * postEvent sends an EventModel to "events". The later event calls name an event by the id
     * path segment.
     */
    @POST("events")
    suspend fun postEvent(
        @HeaderMap header: Map<String, String>,
        @Body body: EventModel
    ): Response<EventResult>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Posts a bare GeolocationCreationModel and gets EventResult back. The next call posts to the
     * same event but wraps its data in EventStatusRequestModel and returns EventStatusModel.
     */
    @POST("events/{id}/geolocations")
    suspend fun postEventLocation(
        @HeaderMap header: Map<String, String>,
        @Path("id") id: String,
        @Body body: GeolocationCreationModel
    ): Response<EventResult>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("events/{id}/status")
    suspend fun postGeoLocationAndGetEventStatus(
        @HeaderMap header: Map<String, String>,
        @Path("id") id: String,
        @Body body: EventStatusRequestModel
    ): Response<EventStatusModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("roadside-assistance/{roadsideAssistanceId}")
    suspend fun getRoadSideAssistanceRequestDetails(
        @HeaderMap header: Map<String, String>,
        @Path("roadsideAssistanceId") roadsideAssistanceId: String
    ): Response<RoadsideAssistanceDetails>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Creates a roadside assistance request; getRoadSideAssistanceRequestDetails reads one by its
     * id under the same base path.
     */
    @POST("roadside-assistance")
    suspend fun requestRoadsideAssistance(
        @HeaderMap header: Map<String, String>,
        @Body body: RoadsideAssistanceRequest
    ): Response<RoadsideAssistanceResponse>

    /**
     * No fixed timeout headers. Both coordinates go out as Double.toString() text: 40.0 is sent as
     * latitude=40.0, but 0.0001 is sent in exponent form as 1.0E-4.
     */
    @GET("service-available")
    suspend fun getServiceAvailability(
        @HeaderMap header: Map<String, String>,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<ServiceAvailabilityResponse>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * The chat session id is percent-encoded into the path, and the token comes back as a
     * ConversationTokenModel.
     */
    @GET("chat-sessions/{chatSessionId}/token")
    suspend fun fetchInAppChatSessionToken(
        @HeaderMap header: Map<String, String>,
        @Path("chatSessionId") chatSessionId: String
    ): Response<ConversationTokenModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("groups")
    suspend fun getGroups(@HeaderMap header: Map<String, String>): Response<List<GroupModel>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * The header map parameter is named headers here but header elsewhere; Retrofit ignores
     * parameter names, so this changes nothing.
     */
    @GET("groups/{groupId}")
    suspend fun getGroup(
        @HeaderMap headers: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("groups/{groupId}/limits")
    suspend fun getGroupLimit(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<GroupLimits>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("groups")
    suspend fun postCreateGroup(
        @HeaderMap header: Map<String, String>,
        @Body body: CreateGroupRequestModel
    ): Response<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @PATCH("groups/{groupId}")
    suspend fun updateGroup(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String,
        @Body body: UpdateGroupRequest
    ): Response<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @DELETE("groups/{groupId}")
    suspend fun deleteGroup(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * POSTs a TransferGroupRequest and returns the GroupModel.
     */
    @POST("groups/{groupId}/transfer")
    suspend fun postTransferGroup(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String,
        @Body body: TransferGroupRequest
    ): Response<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("groups/{groupId}/members")
    suspend fun getGroupMembers(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<List<Member>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Retrofit sends an empty body with this bodiless POST; the group is named only by its path.
     */
    @POST("groups/{groupId}/create-invite")
    suspend fun postCreateGroupInvite(
        @HeaderMap header: Map<String, String>,
        @Path("groupId") groupId: String
    ): Response<InviteModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * accept-invite sits at the top level, not under groups/, so the code is the only value in the
     * URL that ties the request to a group. The code is percent-encoded into the path.
     */
    @POST("accept-invite/{code}")
    suspend fun postAcceptGroupInvite(
        @HeaderMap header: Map<String, String>,
        @Path("code") code: String
    ): Response<InviteModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("members/{memberId}")
    suspend fun getMember(
        @HeaderMap header: Map<String, String>,
        @Path("memberId") memberId: String
    ): Response<Member>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @PATCH("members/{memberId}")
    suspend fun updateMember(
        @HeaderMap header: Map<String, String>,
        @Path("memberId") memberId: String,
        @Body body: UpdateMemberRequest
    ): Response<Member>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @DELETE("members/{memberId}")
    suspend fun deleteMember(
        @HeaderMap header: Map<String, String>,
        @Path("memberId") memberId: String
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Returns a list of Geolocation for one member. A non-2xx status leaves body() null rather
     * than giving an empty list.
     */
    @GET("members/{memberId}/geolocation-history")
    suspend fun getMembersRecentLocation(
        @HeaderMap header: Map<String, String>,
        @Path("memberId") memberId: String
    ): Response<List<Geolocation>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("memberships")
    suspend fun getMemberships(@HeaderMap header: Map<String, String>): Response<List<Membership>>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("plans/{planId}")
    suspend fun getPlanDetails(
        @HeaderMap header: Map<String, String>,
        @Path("planId") planId: String
    ): Response<PlanModel>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("group-member/preferences")
    suspend fun postMemberPreferences(
        @HeaderMap header: Map<String, String>,
        @Body body: PreferencesCreationModel
    ): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Two methods share the name postCrashDetectionAlert. Kotlin picks one by its argument list,
     * and Retrofit parses each overload as its own Method. This one creates an alert and returns
     * CreatedResponseId.
     */
    @POST("crash-detection/crash-alerts")
    suspend fun postCrashDetectionAlert(
        @HeaderMap header: Map<String, String>,
        @Body body: CrashAlertRequest
    ): Response<CreatedResponseId>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * This overload adds a crashAlertId path value and posts a CrashDetectionConfirmation under
     * that alert. Status is its only result, since the body is Void.
     */
    @POST("crash-detection/crash-alerts/{crashAlertId}/confirmation")
    suspend fun postCrashDetectionAlert(
        @HeaderMap header: Map<String, String>,
        @Path("crashAlertId") crashAlertId: String,
        @Body body: CrashDetectionConfirmation
    ): Response<Void>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Retrofit sends an empty body with this bodiless POST. Response<Unit> discards any reply
     * body, so the outcome is read from the status code.
     */
    @POST("data-purge/account-delete-request")
    suspend fun postDeleteAccountRequest(@HeaderMap header: Map<String, String>): Response<Unit>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("group-member/device-health")
    suspend fun postDeviceHealth(
        @HeaderMap header: Map<String, String>,
        @Body body: DeviceHealthCreationModel
    ): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Device settings and device health post to sibling group-member paths and return the same
     * summary type.
     */
    @POST("group-member/device-settings")
    suspend fun postDeviceSettings(
        @HeaderMap header: Map<String, String>,
        @Body body: DeviceSettingsCreationModel
    ): Response<GroupMemberAccountSummary>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @GET("video-conferences/{videoConferenceId}/token")
    suspend fun getVideoConferenceToken(
        @HeaderMap header: Map<String, String>,
        @Path("videoConferenceId") videoConferenceId: String
    ): Response<VideoConferenceToken>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    @POST("accounts/special-offer")
    suspend fun postSpecialOfferCode(
        @HeaderMap header: Map<String, String>,
        @Body body: SpecialOfferAccountRegistrationRequest
    ): Response<Unit>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * A POST that both sends the AccountStatusRequestModel and returns an AccountStatusResponse in
     * the same round trip.
     */
    @POST("accounts/status")
    suspend fun sendLocationAndGetAccountStatus(
        @HeaderMap header: Map<String, String>,
        @Body body: AccountStatusRequestModel
    ): Response<AccountStatusResponse>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Returns CreatedResponseId, the same type the crash-alert creation call returns.
     */
    @POST("accounts/kochava")
    suspend fun postKochavaAdvertisingInfo(
        @HeaderMap header: Map<String, String>,
        @Body body: KochavaMetadataModel
    ): Response<CreatedResponseId>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * startTrackMeSession sends a BeginTrackingSessionRequestModel and returns a TrackMeResult.
     */
    @POST("tracking/start-session")
    suspend fun startTrackMeSession(
        @HeaderMap header: Map<String, String>,
        @Body body: BeginTrackingSessionRequestModel
    ): Response<TrackMeResult>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Names no session in its path or body, so only the header map and the empty POST body go with
     * it.
     */
    @POST("tracking/end-session")
    suspend fun endTrackMeSession(@HeaderMap header: Map<String, String>): Response<Void>

    /**
     * No fixed timeout headers. The phrase travels URL-encoded in the query string, so a space
     * becomes %20. The result is read from the status alone, since the body is Void.
     */
    @GET("validate-voice-activation-phrase")
    suspend fun validateVoiceActivationPhrase(
        @HeaderMap header: Map<String, String>,
        @Query("voiceActivationPhrase") voiceActivationPhrase: String
    ): Response<Void>

    /**
     * No fixed timeout headers. PUT sends the whole ContactCreationRequestModel and returns the
     * resulting contact list, while the DELETE below on the same path removes them.
     */
    @PUT("contacts")
    suspend fun updateEmergencyContacts(
        @HeaderMap header: Map<String, String>,
        @Body body: ContactCreationRequestModel
    ): Response<ArrayList<Contact>>

    @DELETE("contacts")
    suspend fun removeEmergencyContacts(
        @HeaderMap header: Map<String, String>
    ): Response<Unit>

    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000",
    )
    /**
     * Shares the "spots" path with getSpotsFromAccount. A Boolean is sent as its toString() text,
     * so passing true yields ?monitored=true and passing false yields ?monitored=false.
     */
    @GET("spots")
    suspend fun getMonitoredSpotsFromAccount(
        @HeaderMap header: Map<String, String>,
        @Query("monitored") monitored: Boolean
    ): Response<List<Spot>>

}
