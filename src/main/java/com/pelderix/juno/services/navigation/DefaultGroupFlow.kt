/*
 * Routes group-related user actions to Navigator screens, mostly by passing arguments straight
 * through. When the group flow ends or a group is joined, it also writes the dashboard step to
 * FlowRepository. Its only in-memory state is a pending check-in flag, set by checkInRequested and
 * read or reset through its accessors. shouldRequestPhysicalActivity combines the
 * activity-recognition permission, the OS version and a stored flag to decide whether opening
 * group details should prompt for physical activity access.
 */
package com.pelderix.juno.services.navigation

import android.os.Build
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.util.firstWord
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.gms.maps.model.LatLng

class DefaultGroupFlow(
    private val navigator: Navigator,
    private val flowRepository: FlowRepository,
    private val adtStore: ADTStore,
    private val permissionsService: PermissionsService,
    private val appRepo: AppContext
) : GroupFlow {

    /**
     * No setup is needed, so the other methods work without a prior call to start.
     */
    override fun start() {
        // Nothing to do
    }

    override fun create(isJoiningGroup: Boolean) {
        navigator.showCreateGroup(isJoiningGroup)
    }

    override fun invite(groupId: String, isCaregiver: Boolean, isUserOwner: Boolean) {
        navigator.showInviteMemberToGroup(
            groupId,
            isCaregiver,
            isUserOwner
        )
    }

    override fun shareInviteCode(code: String, expiration: String) {
        navigator.showShareInviteCode(code, expiration)
    }

    override fun groupDetails(groupId: String) {
        // The member id is null here; the third argument comes from shouldRequestPhysicalActivity,
        // which also resets the never-ask-again flag when the permission is granted.
        navigator.showGroupDetails(groupId,null, shouldRequestPhysicalActivity())
    }

    override fun checkInRequested(groupId: String) {
        // Set before navigating; it stays true until setUserCheckingInPending(false) is called,
        // and it lives only in this object's memory.
        userCheckingInPending = true
        navigator.showGroupDetails(groupId,null, shouldRequestPhysicalActivity())
    }

    override fun editSpot(groupId: String, spotId: String) {
        navigator.showAddSpotLocation(groupId, spotId, null)
    }

    override fun addSpotIcon(groupId: String, spot: AppSpot) {
        navigator.showAddSpotIcon(groupId,spot)
    }

    override fun inviteMembersToCheckIn(groupId: String) {
        navigator.showInviteMemberToCheckIn(groupId)
    }

    override fun groupDetailsMember(groupId: String, memberId: String) {
        // Opening a member's details never asks for physical activity access.
        navigator.showGroupDetails(groupId, memberId, false)
    }

    override fun manageGroup(groupId: String, memberId: String) {
        navigator.onShowManageGroup(groupId, memberId)
    }

    override fun renameGroup(groupId: String) {
        navigator.showRenameGroup(groupId)
    }

    override fun leaveGroup(groupId: String, memberId: String) {
        navigator.showLeaveGroup(groupId, memberId)
    }

    override fun deleteGroup(groupId: String, memberId: String) {
        navigator.showDeleteGroup(groupId, memberId)
    }

    override fun manageMember(groupId: String, memberId: String) {
        navigator.showManageMember(groupId, memberId)
    }

    override fun checkIn(groupId: String, memberId: String) {
        navigator.showCheckIn(groupId, memberId)
    }

    override fun locationPermissionOff(groupId: String, memberId: String) {
        navigator.showLocationPermissionsOff(groupId, memberId)
    }

    override fun groupFull(memberLimit: String) {
        navigator.showGroupFull(memberLimit)
    }

    override fun addSpotLocation(groupId: String, lng: LatLng?) {
        // Passes an empty spot id where editSpot passes an existing one, so the same screen serves
        // for adding a spot.
        navigator.showAddSpotLocation(groupId, "", lng)
    }

    override fun addSpotName(groupId: String, spot: AppSpot) {
        navigator.showAddSpotName(groupId, spot)
    }

    override fun deleteSpot(groupId: String, spotId: String) {
        navigator.showDeleteSpot(groupId, spotId)
    }

    override fun popUpToGroupDetails() {
        navigator.popBackStack(ScreenData(R.id.PodDetails, R.id.nav_host_fragment),false)
    }

    override fun updateSpotAlerts(groupId: String, spot: AppSpot) {
        // Uses the same screen as addSpotAlerts; the only difference is true here versus false
        // there.
        navigator.showSpotAlerts(groupId, spot, true)
    }

    override fun addSpotRadius(groupId: String, spot: AppSpot) {
        // Shares showSpotRadius with updateSpotRadius, which passes true instead of false.
        navigator.showSpotRadius(groupId, spot, false)
    }

    override fun updateSpotRadius(groupId: String, spot: AppSpot) {
        navigator.showSpotRadius(groupId, spot, true)
    }

    override fun searchPlace(groupId: String) {
        navigator.showSearchPlace(groupId)
    }

    override fun groupDeleted(groupName: String) {
        navigator.showGroupDeleted(groupName)
    }

    override fun spotsFull(spotFullsCopy: String, groupName: String) {
        navigator.showSpotsFull(spotFullsCopy, groupName)
    }

    override fun askOwnerToUpgrade(groupName: String) {
        // Passes the first word of the current user's profile name, or an empty string if the
        // user, profile or name is null.
        navigator.showAskOwnerToUpgrade(adtStore.user?.userProfile?.name?.firstWord()?:"", groupName)
    }

    override fun requestSOS() {
        navigator.showRequestSOS()
    }

    override fun planDetails(groupId: String) {
        navigator.showGroupPlanDetails(groupId)
    }

    override fun spotLocked() {
        navigator.showSpotLocked()
    }

    override fun addSpotAlerts(groupId: String, spot: AppSpot) {
        navigator.showSpotAlerts(groupId,spot,false)
    }

    private var userCheckingInPending = false
    override fun isUserCheckingInPending() = userCheckingInPending
    override fun setUserCheckingInPending(isCheckInPending: Boolean) { userCheckingInPending = isCheckInPending }

    override fun join(code: String?) {
        navigator.showJoinGroup(code)
    }

    override fun physicalActivityRequest() {
        navigator.showPhysicalActivityRequest()
    }
    override fun end() {
        // DASHBOARD_FLOW/HOME is recorded first; it falls into the repository's default branch, so
        // the step is both kept in memory and persisted.
        flowRepository.updateNavigationFlow(
            FlowStep(Flows.DASHBOARD_FLOW,Steps.HOME)
        )
        navigator.showDashboard()
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled() = navigator.isBackEnabled
    override fun setBackEnabled(isBackEnabled: Boolean) {
            // Writes straight to the navigator, so the setting is shared with any other flow that
            // uses the same navigator.
            navigator.isBackEnabled = isBackEnabled
        }

    override fun shouldRequestPhysicalActivity(): Boolean {

        // Example: on API 33 with the permission denied and the request never displayed, the
        // result is true. On API 28 the result is false whatever the permission. A granted
        // permission gives false and also clears the stored never-ask-again flag.
        val hasPermission = permissionsService.isActivityRecognitionPermissionGranted()
        if (hasPermission) appRepo.saveNeverAskAgainActivityRecognitionPermission(false)
        return (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !hasPermission
                        && !appRepo.wasPhysicalActivityRequestDisplayed
                )
    }

    override fun joinedGroup(dataResultType: Int) {
        flowRepository.updateNavigationFlow(
            FlowStep(Flows.DASHBOARD_FLOW, Steps.HOME)
        )

        // Because && short-circuits, a nonzero dataResultType skips shouldRequestPhysicalActivity
        // entirely, so its flag reset does not run.
        navigator.showDashboardAfterJoiningGroup((dataResultType==0) && shouldRequestPhysicalActivity())
    }

    override fun transferGroupOwnership(groupId: String) {
        navigator.showTransferGroupOwnership(groupId)
    }

    override fun allGroups() {
        navigator.showAllGroups()
    }

    override fun reorderGroups() {
        navigator.showReorderGroups()
    }

    override fun sendSMSToTurnOnLocation(code: Int, msg: String?) {
        navigator.sendSMSToTurnOnLocation(code, msg)
    }
}
