/*
 * Declares the navigation steps of the group feature: creating, joining and inviting into groups,
 * building spots, managing members and ownership, check-ins, place search and an SOS request. A
 * spot is added through separate name, location, radius, icon and alert steps, each given the
 * group id. Most of these steps carry the spot being built, while the location step takes a
 * nullable coordinate. The check-in pending flag has both a setter and a getter, so
 * implementations hold that state between calls.
 */
package com.pelderix.juno.services.navigation

import com.pelderix.juno.services.mapService.AppSpot
import com.google.android.gms.maps.model.LatLng

interface GroupFlow : Flow {

    fun joinedGroup(currentPos: Int)

    /**
     * Returns a Boolean that callers can check before calling physicalActivityRequest.
     */
    fun shouldRequestPhysicalActivity() : Boolean
    fun physicalActivityRequest()

    /**
     * Treats the caller as a non-owner when the argument is left out.
     */
    fun create(isOwner: Boolean = false)
    fun addSpotName(groupId: String, spot: AppSpot)
    fun addSpotLocation(groupId: String, location: LatLng?)
    fun addSpotRadius(groupId: String, spot: AppSpot)
    fun addSpotIcon(groupId: String, spot: AppSpot)
    fun addSpotAlerts(groupId: String, spot: AppSpot)
    fun reorderGroups()
    fun allGroups()
    /**
     * The group id defaults to null, so join can be opened without a known group.
     */
    fun join(groupId: String? = null)
    fun invite(groupId: String, isShowMap: Boolean, showBusinessOptions: Boolean)
    fun locationPermissionOff(groupId: String, memberId: String)
    fun planDetails(groupId: String)
    fun groupDetails(groupId: String)
    fun groupFull(groupId: String)
    fun groupDeleted(groupId: String)
    fun groupDetailsMember(groupId: String, memberId: String)
    fun manageGroup(groupId: String, tab: String)

    fun transferGroupOwnership(groupId: String)

    fun shareInviteCode(groupId: String, code: String)
    fun inviteMembersToCheckIn(groupId: String)
    /**
     * Takes an Int code and a nullable phone number, not a group id.
     */
    fun sendSMSToTurnOnLocation(code: Int, phoneNumber: String?)
    fun checkIn(groupId: String, memberId: String)

    /**
     * Pairs with isUserCheckingInPending below.
     */
    fun setUserCheckingInPending(isCheckInPending: Boolean)

    fun updateSpotAlerts(groupId: String, spot: AppSpot)
    fun updateSpotRadius(groupId: String, spot: AppSpot)

    fun editSpot(groupId: String, spotId: String)
    fun deleteSpot(groupId: String, spotId: String)

    fun spotsFull(groupId: String, message: String)
    fun spotLocked()

    fun deleteGroup(groupId: String, message: String)
    fun leaveGroup(groupId: String, message: String)
    fun manageMember(groupId: String, memberId: String)

    fun renameGroup(groupId: String)

    fun askOwnerToUpgrade(groupId: String)

    fun isUserCheckingInPending(): Boolean

    fun checkInRequested(groupId: String)

    fun searchPlace(query: String)

    fun requestSOS()

    fun popUpToGroupDetails()
}
