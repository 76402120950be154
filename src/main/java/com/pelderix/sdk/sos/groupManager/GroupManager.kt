/*
 * Declares the group-level operations of the SDK: reporting battery, location, geofence and
 * permission state, pausing and resuming group alerts, invites, creating, renaming, deleting and
 * syncing groups, member roles and check-ins, and managing spots and spot action triggers. Every
 * member except handleActiveObservationUntil is a suspend function, so callers need a coroutine.
 * Results come back in one of three forms: an ADTResult that carries either a success value or an
 * ADTError, a bare nullable ADTError, or Unit. The report calls return Unit and give the caller no
 * outcome at all.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.Group
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.utils.ADTResult

import java.util.Date

interface GroupManager {

    suspend fun reportBatteryLevelIfNeeded(batteryLevel: Int)

    suspend fun reportCurrentLocationIfTimeElapsed(intervalInSeconds: Long)

    /**
     * DefaultLocationService.onGeoFenceAction produces ARRIVES or LEAVES together with geofences
     * whose request ids are spot ids, which matches the two arguments here.
     */
    suspend fun reportGeofenceEvent(spotId: String, spotActionTriggerType: SpotActionTriggerType)

    suspend fun reportCurrentLocation()

    /**
     * The pause length may be null. Both pause and resume answer with a GroupMemberAccountSummary
     * rather than a bare flag.
     */
    suspend fun pauseGroupNotificationAlerts(notificationPauseTimeAmount: NotificationPauseTimeAmount?): ADTResult<GroupMemberAccountSummary, ADTError>

    suspend fun resumeGroupNotificationsAlerts(): ADTResult<GroupMemberAccountSummary, ADTError>

    suspend fun createInviteAsync(groupId: String): ADTResult<InviteModel, ADTError>

    suspend fun acceptInviteAsync(inviteCode: String): ADTResult<InviteModel, ADTError>

    suspend fun createGroupAsync(name: String): ADTResult<String, ADTError>

    /**
     * This is the only member that is not suspend, so it can be called from ordinary callbacks.
     * The Date may be null.
     */
    fun handleActiveObservationUntil(observationUntil: Date?)

    /**
     * The member pause and admin changes return ADTResult<Boolean>, while removeMember,
     * renameGroup and deleteGroup return a List<Group>.
     */
    suspend fun pauseMemberLocation(groupId: String, memberId: String, pause: Boolean): ADTResult<Boolean, ADTError>

    suspend fun updateMemberAdminStatus(groupId: String, memberId: String, admin: Boolean): ADTResult<Boolean, ADTError>

    /**
     * transferGroupOwnershipAsync, sendMemberStatus, deleteSpot, the mute and unmute calls and
     * requestCheckIn return only a nullable ADTError and carry no success value.
     */
    suspend fun transferGroupOwnershipAsync(groupId: String, memberId: String): ADTError?

    suspend fun removeMember(groupId: String, memberId: String): ADTResult<List<Group>, ADTError>

    suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError>

    suspend fun checkIn(
        groupId: String,
        lat: Double,
        lng: Double,
        spotId: String,
        note: String,
        tags: List<String>
    ): ADTResult<Group, ADTError>

    suspend fun renameGroup(groupId: String, newName: String): ADTResult<List<Group>, ADTError>

    suspend fun deleteGroup(groupId: String): ADTResult<List<Group>, ADTError>

    suspend fun sendMemberStatus(request: StatusCreationModel): ADTError?

    suspend fun addSpot(
        groupId: String,
        spot: CreateSpotRequest,
    ): ADTResult<Pair<String, List<Spot>>, ADTError>

    /**
     * addSpot returns a Pair of a String and a spot list, but updateSpot returns only the spot
     * list. It also takes an enclosureId in addition to the groupId.
     */
    suspend fun updateSpot(
        groupId: String,
        enclosureId: String,
        spot: UpdateSpotRequest,
    ): ADTResult<List<Spot>, ADTError>

    suspend fun syncMembershipPhotos(): ADTResult<List<ProfilePhoto>, ADTError>

    suspend fun requestGroupMemberSummary(): ADTResult<GroupMemberAccountSummary, ADTError>

    suspend fun syncAccountSpots(): ADTResult<List<Spot>, ADTError>

    suspend fun syncMyGeofence(): ADTResult<List<Spot>, ADTError>

    suspend fun deleteSpot(spotId: String): ADTError?

    suspend fun getSpot(spotId: String): ADTResult<Spot, ADTError>

    suspend fun syncSpots(groupId: String): ADTResult<List<Spot>, ADTError>

    suspend fun getSpotTriggerActions(spotId: String, actionId: String): ADTResult<List<SpotActionTrigger>, ADTError>

    suspend fun updateSpotTriggerActions(
        spotId: String,
        memberId: String,
        actionTrigger: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError>

    suspend fun muteActionTriggerAsync(triggerId: String): ADTError?
    suspend fun unMuteActionTriggerAsync(triggerId: String): ADTError?

    suspend fun reportLocationPermissionStatusIfNeeded(isAuthorized: Boolean)

    /**
     * This is overloaded: without an argument the result is a list of groups, and with a groupId
     * it is a single Group.
     */
    suspend fun syncAsync(): ADTResult<List<Group>, ADTError>

    suspend fun syncAsync(groupId: String): ADTResult<Group, ADTError>

    /**
     * sendPush defaults to true. Kotlin lets implementations inherit this default but not declare
     * one of their own.
     */
    suspend fun requestCheckIn(
        groupId: String,
        targetMemberId: String,
        tags: List<String>,
        sendPush: Boolean = true
    ): ADTError?
}
