/*
 * Declares the group-feature contract that screens use to read and change groups, spots, members,
 * alerts and check-ins. Groups and spots are exposed as StateFlows for observers, with plain
 * snapshot accessors beside them. Lookups and permission checks are synchronous, while every
 * server-facing operation is a suspend function. Failures come back in one of three shapes: a
 * nullable ADTError, an ADTResult, or an Either. Group ticking is driven by a startGroupTick and
 * stopTick pair, and spotSelectedLatLng is a mutable value shared by everyone holding the service.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel
import com.pelderix.juno.model.Either
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.sdk.sos.groupManager.NotificationPauseTimeAmount
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.RadiusUnits
import com.pelderix.sdk.sos.model.SpotCategoryName
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.StateFlow

interface GroupService {

    /**
     * As a StateFlow, this hands new collectors the current group list at once and then each later
     * change.
     */
    val groups: StateFlow<List<AppGroup>>

    suspend fun sync(groupId: String): ADTResult<AppGroup, ADTError>
    /**
     * Same map shape as spots below: this one can be collected, while spots is a read of the
     * current contents.
     */
    val spotsFlow: StateFlow<Map<String, List<AppSpot>>>
    val spots:Map<String, List<AppSpot>>
    /**
     * These lookups are not suspend functions and return nullable types, so callers must handle a
     * missing group, spot or member themselves.
     */
    fun findGroup(id:String): AppGroup?
    fun findSpots(fromGroupId: String): List<AppSpot>?
    fun findSpot(fromGroupId: String, spotId:String): AppSpot?

    fun findMember(fromGroupId: String, memberId:String): AppMember?

    fun groupsOwned() : Int

    /**
     * Sets name, radius with its units, category and location together; category may be null. The
     * changeSpotLocation, changeSpotName and changeSpotRadius methods each take a single field
     * instead.
     */
    suspend fun updateSpot( groupId: String,
                            spotId: String,
                            name:String ,
                            radius:Int ,radiusUnits: RadiusUnits,
                            category: SpotCategoryName?,
                            location: LatLng):ADTError?
    suspend fun changeSpotLocation( groupId: String,
                                    spotId: String,
                                    location: LatLng): ADTError?

    suspend fun changeSpotName(groupId: String, spotId: String, name:String): ADTError?
    suspend fun deleteSpot(groupId: String, spotId: String): ADTError?

    suspend fun pauseMemberLocation(groupId: String, memberId: String, paused: Boolean):ADTResult<Boolean, ADTError>
    /**
     * Takes a bare Int radius with no RadiusUnits argument, unlike updateSpot.
     */
    suspend fun changeSpotRadius(groupId: String, spotId: String, radius: Int): ADTError?

    fun startGroupTick(groupId: String, onError: ((ADTError) -> Unit)? = null)
    fun stopTick()
    suspend fun updateSpotActions(
        automatedGroupId: String,
        automatedWorkSpotId: String,
        spotActionList: List<SpotAlert>
    ): ADTError?

    suspend fun requestMemberLocation(
        groupId: String,
        memberId: String,
        memberIds: List<String>
    ): ADTError?


    suspend fun requestCheckIn(
        groupId: String,
        spotId: String,
        memberIds: List<String>
    ): ADTError?


    suspend fun getSpotAlerts(groupId: String, spotId: String): ADTResult<List<SpotAlert>, ADTError>
    /**
     * Returns the same GroupAlertsState type that pauseGroupAlerts and resumeGroupAlerts return.
     */
    suspend fun getGroupAlertsState(): ADTResult<GroupAlertsState, ADTError>

    suspend fun addGroup(
        groupName: String
    ): ADTResult<String, ADTError>


    suspend fun verifyInviteCode(inviteCode:String): ADTResult<String, ADTError>

    suspend fun leaveGroup(groupId: String) : ADTError?

    suspend fun checkIn(
        groupId: String,
        location: LatLng,
        name: String,
        memberDescription: String,
        memberIds: List<String> = emptyList()
    ): ADTError?


    suspend fun saveGroupsOrder(newOrderList: List<AppGroup>)

    /**
     * Uses Either rather than ADTResult, as getSpotLimit does too. The LimitContainer it carries
     * may itself hold a null limit.
     */
    suspend fun getMemberLimit(groupId: String): Either<LimitContainer, ADTError>

    suspend fun addSpot(spot: AppSpot, groupId: String): ADTResult<String, ADTError>

    suspend fun transferGroupOwnership(groupId: String, spotId: String): ADTError?
    suspend fun requestInviteCode(groupId: String): ADTResult<InviteModel, ADTError>
    suspend fun deleteGroup(groupId: String):ADTError?
    suspend fun reportCurrentLocation()
    fun getProfilePicture(memberName: String, memberId: String): String?
    suspend fun reportCurrentLocationIfTimeElapsed(time: Long): Unit?
    fun onCheckInReceived(checkInNotificationModel: CheckInNotificationModel)
    /**
     * sendPermissionStatus and sendBatteryLevel are synchronous and return nothing, so callers get
     * no error back.
     */
    fun sendPermissionStatus(isPermissionGranted: Boolean)
    fun sendBatteryLevel(level: Int)
    fun getCheckInName(memberId: String, checkId: String): String?
    fun checkIfMemberIsInSpot(spotId: String, memberId: String): String?

    suspend fun removeMember(groupId: String, memberId: String): ADTError?
    suspend fun unMuteActionTrigger(automatedGroupId: String, automatedWorkSpotId: String): ADTError?
    suspend fun muteActionTrigger(automatedGroupId: String, automatedWorkSpotId: String): ADTError?
    suspend fun renameGroup(groupId: String, groupName: String): ADTError?
    fun getGroupAlertsFormattedText1(value: String?):String
    fun getGroupAlertsFormattedText2(value: String?):String
    suspend fun updateMemberAdminStatus(
        groupId: String,
        memberId: String,
        isSelected: Boolean
    ): ADTResult<Boolean, ADTError>
    suspend fun resolveGroupOwnerPlan(groupId: String): ADTResult<GroupOwnerPlan, ADTError>

    /**
     * The pause amount is nullable. Both pause and resume return the resulting alert state, not
     * just success or failure.
     */
    suspend fun pauseGroupAlerts(time: NotificationPauseTimeAmount?): ADTResult<GroupAlertsState, ADTError>
    suspend fun resumeGroupAlerts(): ADTResult<GroupAlertsState, ADTError>
    /**
     * The canCurrentUser… and isCurrentUser… checks are synchronous, so they can only answer from
     * state the service already holds.
     */
    fun canCurrentUserManageSpot(groupId: String, spotId: String): Boolean
    fun canCurrentUserManageMember(groupId: String, memberId: String): Boolean
    suspend fun getGroupLimits(groupId: String): ADTResult<GroupLimits, ADTError>
    fun isCurrentUserSpotCreator(groupId: String, spotId: String):Boolean
    suspend fun getSpotLimit(groupId: String): Either<LimitContainer, ADTError>
    /**
     * Returns a nullable copy object for the given group and spot limit.
     */
    suspend fun spotsFullCopy(groupId: String, spotLimit:Int):SpotFullViewModel.SpotFullCopy?
    fun isCurrentUserTheOwner(groupId: String): Boolean
    fun isCurrentUserAdmin(groupId: String): Boolean

    val allSpotIcons: List<SpotIcon>

    /**
     * The only var in the interface, so any holder of the service can read or overwrite this
     * selected position.
     */
    var spotSelectedLatLng: LatLng?
    suspend fun syncSpotForGroup(groupId: String): ADTError?
}
