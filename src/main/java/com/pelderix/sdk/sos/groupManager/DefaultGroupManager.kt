/*
 * Coordinates group, spot, check-in and member-status requests between the app, the web service
 * and the cached groups in the store. Most suspend methods follow one shape: check connectivity,
 * validate arguments, call one web service endpoint, then map the ADTResult; calls that change
 * group membership re-fetch the memberships through syncGroups so the store matches the server.
 * Automatic location reporting is separate: the init block starts collectors on the location flow
 * and on the user's monitored spots. Each location passes through reportNewLocationIfNeeded, which
 * allows one send at a time, spaces sends at least five seconds apart and keeps only the newest
 * waiting location. Replies to member-status and summary requests can trigger a geofence resync,
 * start or stop active observation tracking, and update the user's preferences.
 */
package com.pelderix.sdk.sos.groupManager

import android.content.Context
import android.location.Location
import android.os.BatteryManager
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.adtsos.CrashState
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.CreateCheckInRequest
import com.pelderix.sdk.sos.model.CreateRequestCheckInRequest
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.DeviceHealthCreationModel
import com.pelderix.sdk.sos.model.DeviceSettingsCreationModel
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.Group
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.Member
import com.pelderix.sdk.sos.model.Membership
import com.pelderix.sdk.sos.model.NotificationPreferencesCreationModel
import com.pelderix.sdk.sos.model.PreferencesCreationModel
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.model.UpdateMemberRequest
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.sosAvailService.BlackListService
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.getCurrentTimeGMT
import com.pelderix.sdk.sos.utils.getCurrentTimeUTC
import com.pelderix.sdk.sos.utils.formatDate
import com.pelderix.sdk.sos.utils.isNotExpired
import com.pelderix.sdk.sos.utils.showBoundaryCrossed
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Default implementation of group management
 */
internal class DefaultGroupManager(
    private val webService: WebService,
    private val locationService: LocationService,
    private val store: ADTStore,
    private val context: Context,
    private val blackListService: BlackListService,
    internal val repository: Repository,
    private val sos: SOS
) : GroupManager, CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope. The getter pairs it with the main
     * dispatcher, so a bare launch runs on Main; the location collectors and reportNewLocation
     * pass Dispatchers.IO explicitly.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Last known battery percentage. reportBatteryLevelIfNeeded overwrites it on every call, and
     * getBatteryLevel fills it from BatteryManager only while it is still null.
     */
    private var batteryLevel: Int? = null

    /**
     * True from the start of reportNewLocation until the send fails or the five-second window
     * ends. While it is true, new locations only replace lastPendingToReportLocation and do not
     * start a request.
     */
    private var isPendingToReport = false

    /**
     * Prevents overlapping one-off reports from reportCurrentLocation. Both branches of the
     * location callback reset it.
     */
    var isPendingToReportCurrentLocation = false

    /**
     * Newest location that passed every filter in reportNewLocationIfNeeded.
     * reportNewLocationDoneAfterFiveSeconds reads it and clears it when the throttle window
     * closes.
     */
    private var lastPendingToReportLocation: Location? = null
    /**
     * Set only after a successful automatic send. It stops the same pending location from being
     * sent twice, and didLocationChangedEnough measures distance from it.
     */
    private var lastReportedLocation: Location? = null
    /**
     * Wall-clock milliseconds at which the last automatic send succeeded.
     */
    private var lastReportedLocationDate: Long? = null

    /**
     * Fetches every membership, turns each one into a Group and replaces the whole cached list. A
     * membership failure returns the error and leaves the store as it was. The photo sync result
     * is ignored, so a photo failure does not fail the group sync.
     */
    private suspend fun syncGroups(): ADTResult<List<Group>, ADTError> {

        val membershipResult: List<Membership> =
            when (val ret = webService.getMemberships()) {
                is ADTResult.Success -> ret.value
                is ADTResult.Failure -> return ADTResult.error(ret.error)
            }

        // The first Group argument is the time of this sync. Every other field is copied unchanged
        // from the membership.
        val mapper: (Membership) -> Group = {
            Group(
                Date(),
                it.created,
                it.groupId,
                it.groupMembers,
                it.groupName,
                it.memberId,
                it.ownerStatus,
                it.groupLimits
            )
        }

        val groups: List<Group> = membershipResult.map(mapper)

        // The list is replaced, not merged, so a group missing from the server response drops out
        // of the cache, for example after a delete or a removal.
        store.set(groups)

        //SYNC the photos for the members
        syncMembershipPhotos()

        return ADTResult.success(groups)
    }

    /**
     * Refreshes one cached group. The group must already be in the store, otherwise GroupNotFound
     * is returned, so a newly joined group needs a full sync first. Only the member list is
     * fetched again; name, owner status, limits and memberId come from the cached copy, and the
     * rebuilt group goes back at its original position.
     */
    private suspend fun syncGroups(groupId: String): ADTResult<Group, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        // filter collects every match, but only the first one (group[0]) is used below.
        val group: List<Group> = store.groups.filter { it.groupId == groupId }

        if (group.isEmpty()) {
            return ADTResult.error(ADTError.Validation.GroupNotFound())
        }

        val members = when (val ret = webService.getGroupMembers(groupId)) {
            is ADTResult.Success -> ret.value
            is ADTResult.Failure -> return ADTResult.error(ret.error)
        }


        val current = group[0]

        val newGroup = Group(
            Date(), current.created, current.groupId, members,
            current.groupName, current.memberId, current.ownerStatus, current.groupLimits
        )

        // The store is read again after the network call, so the index is looked up afresh rather
        // than taken from the earlier filter.
        val groups: MutableList<Group> = store.groups.toMutableList()

        val index: Int = groups.indexOfFirst { it.groupId == groupId }
        groups[index] = newGroup

        store.set(groups)

        syncMembershipPhotos()

        return ADTResult.success(newGroup)
    }

    /**
     * Public entry point for a full sync. It adds the connectivity check that the private
     * syncGroups does not perform, then re-wraps the same value or error.
     */
    override suspend fun syncAsync(): ADTResult<List<Group>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return when (val ret = syncGroups()) {
            is ADTResult.Success -> ADTResult.success(ret.value)
            is ADTResult.Failure -> ADTResult.error(ret.error)
        }
    }

    /**
     * The connectivity check happens inside syncGroups(groupId), so this wrapper only re-wraps its
     * result.
     */
    override suspend fun syncAsync(groupId: String): ADTResult<Group, ADTError> {

        return when (val ret = syncGroups(groupId)) {
            is ADTResult.Success -> ADTResult.success(ret.value)
            is ADTResult.Failure -> ADTResult.error(ret.error)
        }
    }

    /**
     * Returns only the new group's id. The store is not updated here, so the group appears in
     * store.groups only after a later sync.
     */
    override suspend fun createGroupAsync(name: String): ADTResult<String, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return when (val ret = webService.createGroup(name)) {
            is ADTResult.Success -> ADTResult.success(ret.value.id)
            is ADTResult.Failure -> ADTResult.error(ret.error)
        }
    }

    /**
     * Returns the web service result unchanged. groupId is not checked locally.
     */
    override suspend fun createInviteAsync(groupId: String): ADTResult<InviteModel, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }
        return webService.createGroupInvite(groupId)
    }

    /**
     * After a successful accept, a full sync brings the joined group into the store. The sync
     * result is ignored, so the invite is returned as a success even if that sync fails.
     */
    override suspend fun acceptInviteAsync(code: String): ADTResult<InviteModel, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        // This check runs after the connectivity check, so an empty code while offline returns
        // NoInternet instead of InvalidCode.
        if (code.isEmpty()) {
            return ADTResult.error(ADTError.Validation.InvalidCode())
        }

        val ret = when (val r = webService.acceptGroupInvite(code)) {
            is ADTResult.Success -> r.value
            is ADTResult.Failure -> return ADTResult.error(r.error)
        }
        syncGroups()

        return ADTResult.success(ret)
    }

    /**
     * Returns null on success and the first error otherwise. Checks run in this order:
     * connectivity, empty groupId, empty memberId, group present in the cache. After the transfer,
     * a full sync refreshes the owner flags; its result is ignored.
     */
    override suspend fun transferGroupOwnershipAsync(groupId: String, memberId: String): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (groupId.isEmpty()) {
            return ADTError.Validation.EmptyString("groupId")
        }

        if (memberId.isEmpty()) {
            return ADTError.Validation.EmptyString("memberId")
        }

        if (store.groups.none { it.groupId == groupId }) {
            return ADTError.Validation.GroupNotFound()
        }

        val ret = webService.transferGroup(groupId, memberId)

        if (ret is ADTResult.Failure) {
            return ret.error
        }

        //It's needed to sync the group after a new transfer is done
        syncGroups()

        return null
    }

    /**
     * webService.deleteGroup returns an error or null. On success the method returns a fresh full
     * sync, so the caller gets the group list as the server now reports it.
     */
    override suspend fun deleteGroup(groupId: String): ADTResult<List<Group>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        if (store.groups.none { it.groupId == groupId }) {
            return ADTResult.error(ADTError.Validation.GroupNotFound())
        }

        val ret = webService.deleteGroup(groupId)

        if (ret != null) {
            return ADTResult.error(ret)
        }

        return syncGroups()
    }

    /**
     * Checks permission locally before calling the server: the caller's own entry, found through
     * group.memberId, must be admin or owner. A null flag counts as false because both tests use
     * != true. On success it returns a fresh full sync.
     */
    override suspend fun renameGroup(groupId: String, name: String): ADTResult<List<Group>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        if (name.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("name"))
        }

        // Length counts UTF-16 characters: a 255-character name is accepted and a 256-character
        // name is rejected.
        if (name.length > 255) {
            return ADTResult.error(ADTError.GenericError("Max length (255) exceeded"))
        }

        val group = store.groups.firstOrNull { it.groupId == groupId }
            ?: return ADTResult.error(ADTError.Validation.GroupNotFound())

        // group.memberId identifies the current user's own membership inside this group.
        val current = group.members.firstOrNull { it.id == group.memberId }

        if (current == null ||
            (current.adminStatus != true && current.ownerStatus != true)
        ) {
            return ADTResult.error(ADTError.GenericError("No proper permissions apply change."))
        }

        val ret = webService.updateGroup(groupId, name)

        if (ret is ADTResult.Failure) {
            return ADTResult.error(ret.error)
        }

        return syncGroups()
    }

    /**
     * Validates locally before calling the server. The group and the member must be cached, and a
     * member whose ownerStatus is true is rejected with MemberCannotRemoveOrLeave. deleteMember
     * receives only memberId; groupId is used only for the local lookup. On success it returns a
     * fresh full sync.
     */
    override suspend fun removeMember(groupId: String, memberId: String): ADTResult<List<Group>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (memberId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("memberId"))
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        val group = store.groups.firstOrNull { group -> group.groupId == groupId }
            ?: return ADTResult.error(ADTError.Validation.GroupNotFound())

        val member = group.members.firstOrNull { it.id == memberId }
            ?: return ADTResult.error(ADTError.Validation.MemberNotFound())

        if (member.ownerStatus == true) {
            return ADTResult.error(ADTError.Validation.MemberCannotRemoveOrLeave())
        }

        val ret = webService.deleteMember(memberId)

        if (ret != null) {
            return ADTResult.error(ret)
        }

        return syncGroups()
    }

    /**
     * Sends a check-in stamped with the current UTC time. It then refreshes only this group
     * through syncGroups(groupId) and returns that refreshed group, not the whole list.
     */
    override suspend fun checkIn(
        groupId: String,
        latitude: Double,
        longitude: Double,
        memberId: String,
        note: String,
        members: List<String>
    ): ADTResult<Group, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (memberId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("memberId"))
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        // An empty note is sent as null, not as an empty string.
        val noteOrNull: String? = if (note.isEmpty()) null else note

        if (store.groups.none { it.groupId == groupId }) {
            return ADTResult.error(ADTError.Validation.GroupNotFound())
        }

        // Only the exact pair (0.0, 0.0) is rejected. A point such as (0.0, 12.5) passes because
        // only one coordinate is zero.
        if (latitude == 0.0 && longitude == 0.0) {
            return ADTResult.error(ADTError.GenericError("Invalid location"))
        }

        val timeStamp = getCurrentTimeUTC()

        val checkInCreationRequestModel = CreateCheckInRequest(
            groupId, latitude, longitude, members, memberId, noteOrNull, timeStamp
        )

        val ret = webService.sendCheckIn(checkInCreationRequestModel)

        if (ret is ADTResult.Failure) {
            return ADTResult.error(ret.error)
        }
        return syncGroups(groupId)
    }

    /**
     * The level is kept in memory before any early return, so later status reports use it even
     * when offline or when the change is too small to send. The level is persisted only after a
     * successful send, so a failed send is retried on the next call with the same level.
     */
    override suspend fun reportBatteryLevelIfNeeded(level: Int) {
        batteryLevel = level

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return
        }

        if (!didBatteryChangeEnough(level)) {
            return
        }

        val timestamp = getCurrentTimeUTC()

        val ret = webService.sendDeviceHealth(level, timestamp)
        ret.success { repository.saveBatteryLevel(level) }
    }

    /**
     * In order to save requests to our endpoint, we must only report if it's considered as
     * "relevantly different": the level is grouped in steps of 10% when the current battery
     * is over 50%, and in steps of 5% otherwise; a report is needed when the step changes.
     */
    private fun didBatteryChangeEnough(currentBatteryLevel: Int): Boolean {

        // Compares against the last level saved after a successful send, not against batteryLevel
        // in memory.
        val previousBatteryLevel = repository.getLastSavedBatteryLevel()

        // The branch depends only on the current level. Examples: previous 58, current 61 gives 5
        // vs 6, so a report is sent; previous 47, current 45 gives 9 vs 9, no report; previous 52,
        // current 50 uses steps of 5, giving 10 vs 10, no report.
        return if (currentBatteryLevel > 50) previousBatteryLevel / 10 != currentBatteryLevel / 10
        else previousBatteryLevel / 5 != currentBatteryLevel / 5
    }

    /**
     * Sends the permission state only when it differs from the last persisted state. On success it
     * runs ReportLocationPermissionLambda with this manager and granted. On failure nothing is
     * recorded, so the next call tries again.
     */
    override suspend fun reportLocationPermissionStatusIfNeeded(granted: Boolean) {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return
        }

        if (granted == repository.getLastLocationPermissionState()) {
            return
        }

        // Maps the boolean onto the two status values that the device settings endpoint expects.
        val status = if (granted) LocationPermissionStatus.GRANTED else LocationPermissionStatus.NOT_GRANTED
        val timestamp = getCurrentTimeUTC()

        val ret = webService.sendDeviceSettings(status, timestamp)
        ret.success { ReportLocationPermissionLambda(this, granted)(it) }
    }

    /**
     * Requires a user in the store, then updates the member on the server. On success it patches
     * the cached member to match and returns the requested flag. If the group or member is not
     * cached, the store is rewritten with the same content.
     */
    override suspend fun pauseMemberLocation(
        groupId: String,
        memberId: String,
        paused: Boolean
    ): ADTResult<Boolean, ADTError> {

        store.user ?: return ADTResult.error(ADTError.GenericError("Can't find a user yet"))

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val ret: ADTResult<Member, ADTError> =
            webService.updateMember(memberId, UpdateMemberRequest(locationPaused = paused))

        if (ret is ADTResult.Failure) {
            return ADTResult.error(ret.error)
        }

        val groups: MutableList<Group> = store.groups.toMutableList()
        val group = groups.firstOrNull { it.groupId == groupId }

        val members: MutableList<Member>? = group?.members?.toMutableList()

        val member = group?.members?.firstOrNull { it.id == memberId }

        // Removing and re-adding moves the updated member to the end of the list, so member order
        // in the cache changes after each update.
        if (member != null) {
            members?.remove(member)
            member.locationPaused = paused
            members?.add(member)
        }

        // The cached Group object gets the new member list in place and is written back at the
        // same index before the store is set.
        if (group != null && members != null) {
            group.members = members.toList()
            val index = groups.indexOfFirst { it.groupId == groupId }
            groups[index] = group
        }

        // The store is written even when the group or member was missing from the cache.
        store.set(groups)

        return ADTResult.success(paused)
    }

    /**
     * Same flow as pauseMemberLocation, but for the admin flag. admin is passed as the first
     * positional argument of UpdateMemberRequest.
     */
    override suspend fun updateMemberAdminStatus(
        groupId: String,
        memberId: String,
        admin: Boolean
    ): ADTResult<Boolean, ADTError> {

        store.user ?: return ADTResult.error(ADTError.GenericError("Can't find a user yet"))

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val ret: ADTResult<Member, ADTError> =
            webService.updateMember(memberId, UpdateMemberRequest(admin))

        if (ret is ADTResult.Failure) {
            return ADTResult.error(ret.error)
        }

        val groups: MutableList<Group> = store.groups.toMutableList()
        val group = groups.firstOrNull { it.groupId == groupId }

        val members: MutableList<Member>? = group?.members?.toMutableList()

        val member = group?.members?.firstOrNull { it.id == memberId }

        if (member != null) {
            members?.remove(member)
            member.adminStatus = admin
            members?.add(member)
        }

        if (group != null && members != null) {
            group.members = members.toList()
            val index = groups.indexOfFirst { it.groupId == groupId }
            groups[index] = group
        }

        store.set(groups)

        return ADTResult.success(admin)
    }

    /**
     * Filters automatic location reports. It skips the location when there are no groups, when the
     * fix is not newer than the last persisted report time, when SOS is active, when the video
     * session is not idle, when a track-me session is active, failing or starting, or when the
     * crash session is in any of four reporting states. A location that passes becomes pending; it
     * is sent at once only if no report is in flight.
     */
    internal fun reportNewLocationIfNeeded(location: Location) {

        val groups = store.groups

        if (groups.isEmpty()) {
            return
        }

        if (!isLocationNewer(location)) {
            return
        }

        // A null SOS state is treated the same as INACTIVE.
        if (sos.state != null &&
            sos.state != SOSState.INACTIVE
        ) {
            return
        }

        val vs = sos.videoSession
        val ts = sos.trackMeSession
        val cs = sos.crashSession

        /*
         * Check states, just in case we're already performing a session based on location.
         */
        if (vs != null &&
            vs.state != VideoSessionState.IDLE
        ) {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("Group location not sent")
            return
        }

        // With no track-me session every check is false, so reporting goes ahead.
        if ((ts?.trackMeStateFlow?.value is TrackMeSession.State.Active ||
                    ts?.trackMeStateFlow?.value is TrackMeSession.State.Failing ||
                    ts?.trackMeStateFlow?.value is TrackMeSession.State.Starting)
        ) {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("Group location not sent")
            return
        }
        Timber.tag(GroupManager::class.java.simpleName)
            .i("TrackMeSession not found")


        // Each safe-call comparison is false when cs is null, so a missing crash session takes the
        // first branch and reporting continues.
        if (!(cs?.state == CrashState.reportingCrash)
            && !(cs?.state == CrashState.reportedAndPendingUserConfirmation)
            && !(cs?.state == CrashState.processingWontAcceptUserConfirmation)
            && !(cs?.state == CrashState.erredReportingCrash)
        ) {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("crash session not found")
        } else {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("Group location not sent")
            return
        }

        // Stored even while a report is in flight, overwriting any older pending location, so only
        // the newest one waits for the window to close.
        lastPendingToReportLocation = location

        if (isPendingToReport) {
            //If it is already sending a report skip
            return
        }
        reportNewLocation(location)
    }

    /**
     * Compares the fix time with the persisted report time. An automatic send saves the wall-clock
     * send time, not the fix time. For example, if a fix is sent and its send completes at 1500
     * ms, a later fix stamped 1400 ms is rejected.
     */
    fun isLocationNewer(location: Location): Boolean {
        return location.time > repository.getLastReportedLocationTime()
    }

    /**
     * The in-flight flag is set before launching, so any call arriving meanwhile only updates the
     * pending location. The status always claims GRANTED permission, since a location was
     * received. On failure the flag is cleared at once without the five-second wait; the pending
     * location stays until the next incoming location replaces it and triggers a send.
     */
    private fun reportNewLocation(location: Location) {
        isPendingToReport = true

        // Captured before the coroutine starts, so the five-second window counts from the start of
        // the request, network time included.
        val requestSentDate = Date().time

        launch(Dispatchers.IO) {

            val batLevel = getBatteryLevel()

            val model = getGeoLocationModel(location)

            Timber.tag(GroupManager::class.java.simpleName)
                .d("GroupsManager will reportNewLocation - Start : $location")

            val model2 = StatusCreationModel(
                deviceHealth = DeviceHealthCreationModel(batLevel, getCurrentTimeUTC()),
                deviceSettings = DeviceSettingsCreationModel(
                    LocationPermissionStatus.GRANTED,
                        getCurrentTimeUTC()
                    ),
                geolocation = model
            )

            val err = sendMemberStatus(model2)

            if (err != null) {
                isPendingToReport = false
                Timber.tag(GroupManager::class.java.simpleName)
                    .w("GroupsManager will reportNewLocation - Failed with error: ${err.message} : $location")
                return@launch
            }

            Timber.tag(GroupManager::class.java.simpleName)
                .d("GroupsManager will reportNewLocation - Success : $location")

            lastReportedLocation = location
            lastReportedLocationDate = System.currentTimeMillis()

            // Persists the wall-clock time at which the send completed. isLocationNewer compares
            // later fixes against this value.
            repository.saveLastReportedLocationTime(System.currentTimeMillis())

            continueAfterFiveSecondsOfRequest(requestSentDate)
        }
    }

    /**
     * Lets a new location report go out only once at least five seconds have passed
     * since the previous request was sent.
     */
    fun continueAfterFiveSecondsOfRequest(requestSentDate: Long) {
        val current = Date().time

        // Integer division drops the fraction. Examples: a request that finished 1200 ms after it
        // was sent gives 1 second and waits another 3800 ms; 4999 ms gives 4 seconds and waits 1
        // ms; 7000 ms closes the window immediately.
        val diff = current - requestSentDate
        val seconds = diff / 1000

        if (seconds >= 5) {
            reportNewLocationDoneAfterFiveSeconds()
        } else {
            // Runs in GlobalScope, outside this class's job, so the delayed close does not belong
            // to this manager's coroutine scope.
            GlobalScope.launch(Dispatchers.IO) {
                delay(5000 - diff)
                reportNewLocationDoneAfterFiveSeconds()
            }
        }
    }

    /**
     * Closes the throttle window. It clears the in-flight flag, then takes and clears the pending
     * location. If that location differs from the last one sent, it goes through all the filters
     * again, so a pending fix older than the saved report time is dropped there.
     */
    internal fun reportNewLocationDoneAfterFiveSeconds() {

        Timber.tag(GroupManager::class.java.simpleName)
            .d("GroupsManager will reportNewLocation - DoneAfterFiveSeconds")

        isPendingToReport = false

        //Check lastPendingToReportLocation
        val last = lastPendingToReportLocation ?: return

        // Cleared before re-entering the filter, so a location that is filtered out is not retried
        // later.
        lastPendingToReportLocation = null

        //It must be different
        if (last != lastReportedLocation) {

            reportNewLocationIfNeeded(last)
        }
    }

    /**
     * Returns true when nothing has been reported yet. Otherwise it returns true only when the
     * displacement from blackListService is greater than 20, so exactly 20 counts as no change.
     */
    private fun didLocationChangedEnough(location: Location): Boolean {

        val last = lastReportedLocation ?: return true

        val distance =
            blackListService.getUserDisplacement(last, location)

        return distance > 20
    }

    /**
     * Passes the account's spots through after the connectivity check; nothing is cached.
     */
    override suspend fun syncAccountSpots(): ADTResult<List<Spot>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return webService.getSpotsFromAccount()
    }

    /**
     * Fetches one group's spots and returns them without caching.
     */
    override suspend fun syncSpots(groupId: String): ADTResult<List<Spot>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        return when (val ret = webService.getSpotsFromGroup(groupId)) {
            is ADTResult.Success -> ADTResult.success(ret.value)
            is ADTResult.Failure -> ADTResult.error(ret.error)
        }
    }

    /**
     * Creates the spot and then re-fetches the group's spot list, returning the new id with the
     * fresh list. If creation succeeds but the re-fetch fails, the error is returned even though
     * the spot now exists on the server.
     */
    override suspend fun addSpot(
        groupId: String,
        request: CreateSpotRequest
    ): ADTResult<Pair<String, List<Spot>>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        val spot = when (val ret = webService.createSpotFromGroup(groupId, request)) {
            is ADTResult.Success -> ret.value
            is ADTResult.Failure -> return ADTResult.error(ret.error)
        }

        val spots = when (val ret = syncSpots(groupId)) {
            is ADTResult.Success -> ret.value
            is ADTResult.Failure -> return ADTResult.error(ret.error)
        }

        return ADTResult.success(Pair(spot.id, spots))
    }

    /**
     * The argument named groupId is passed unchanged to webService.getSpot.
     */
    override suspend fun getSpot(groupId: String): ADTResult<Spot, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        return webService.getSpot(groupId)
    }

    /**
     * Returns null on success and the web service error otherwise.
     */
    override suspend fun deleteSpot(spotId: String): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (spotId.isEmpty()) {
            return ADTError.Validation.EmptyString("groupId")
        }

        return webService.deleteSpot(spotId)
    }

    /**
     * Only spotId is checked up front. groupId is used for the final re-fetch, so an empty groupId
     * makes syncSpots return EmptyString after the update has already been applied on the server.
     */
    override suspend fun updateSpot(
        groupId: String,
        spotId: String,
        request: UpdateSpotRequest
    ): ADTResult<List<Spot>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (spotId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("spotId"))
        }

        val ret = webService.updateSpot(spotId, request)

        if (ret is ADTResult.Failure) {
            return ADTResult.error(ret.error)
        }

        return syncSpots(groupId)
    }

    /**
     * Only spotId is sent to the web service together with the actions; the result is passed
     * through unchanged.
     */
    override suspend fun updateSpotTriggerActions(
        groupId: String,
        spotId: String,
        actions: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (spotId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("spotId"))
        }

        return webService.sendSpotActionTrigger(spotId, actions)
    }

    /**
     * Fetches the trigger actions by spotId and passes the result through.
     */
    override suspend fun getSpotTriggerActions(
        groupId: String,
        spotId: String
    ): ADTResult<List<SpotActionTrigger>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (spotId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("spotId"))
        }

        return webService.getActionTriggers(spotId)
    }

    /**
     * On the first call it persists the server timestamp and returns true. After that it returns
     * true only when the new timestamp parses to a moment strictly after the stored one.
     */
    fun isSyncForMonitoredSpotsNeeded(new: String): Boolean {

        val old = repository.getSpotMonitoringLastUpdated()

        if (old == null) {
            repository.saveSpotMonitoringLastUpdated(new)
            return true
        }

        // Six fractional-second digits followed by a literal Z, the same pattern used for
        // activeMonitoringUntil below.
        val format = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"

        val newDate = new.formatDate(format)!!
        val oldDate = old.formatDate(format)

        return newDate.after(oldDate)
    }

    /**
     * Requires a user in the store. It fetches the account's spots with the flag set to true,
     * registers the enabled ones as geofences, and stores the full list on the user as monitored
     * spots. A failure is logged and returned, and existing geofences are left untouched.
     */
    override suspend fun syncMyGeofence(): ADTResult<List<Spot>, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("Unable to sync geofence internet not working")
            return ADTResult.error(ADTError.NoInternet())
        }

        val user = store.user

        if (user == null) {
            return ADTResult.error(ADTError.GenericError("Can't find a user yet"))
        }

        Timber.tag(GroupManager::class.java.simpleName)
            .i("trying to sync geofence")

        return when (val ret = webService.getSpotsFromAccount(true)) {
            is ADTResult.Success -> {
                val group = ret.value
                Timber.tag(GroupManager::class.java.simpleName).i("geofence synced")
                updateGeoFences(group)
                //Set the geofence on the user
                user.setMonitoredSpot(group)
                ADTResult.success(ret.value)
            }
            is ADTResult.Failure -> {
                Timber.tag(GroupManager::class.java.simpleName).i("error syncing geofence")
                ADTResult.error(ret.error)
            }
        }
    }

    /**
     * Disabled spots are dropped before registration. The empty callback means the outcome of
     * createGeoFences is not checked here.
     */
    internal fun updateGeoFences(spots: List<Spot>) {


        Timber.tag(GroupManager::class.java.simpleName).i("trying to update geo fence")

        val mine = mutableListOf<Spot>()
        mine.addAll(spots.filter { !it.disabled })

        locationService.createGeoFences(mine) { }
    }

    /**
     * Reports one geofence transition. Offline events are dropped without a retry, and success or
     * failure is only logged.
     */
    override suspend fun reportGeofenceEvent(spotId: String, type: SpotActionTriggerType) {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return
        }

        val ret = webService.sendSpotAction(spotId, type)

         when (ret) {
            is ADTResult.Success -> Timber.tag(GroupManager::class.java.simpleName)
                .i("GroupsManager geofence reported for spot id: $spotId)")
            is ADTResult.Failure -> {
                Timber.tag(GroupManager::class.java.simpleName)
                    .e("GroupsManager geofence failed reporting: ${ret.error.message}, ${ret.error}")
            }
        }
    }

    /**
     * Called once from init. The first collector passes each non-null location to the report
     * filter. The second runs a geofence sync once and then, whatever its outcome, follows
     * monitoredSpotsFlow and re-registers geofences on each non-null emission. If store.user is
     * null at that moment, nothing is collected.
     */
    private fun createCollectors() {

        //Report every new location received
        launch(Dispatchers.IO) {
            locationService.location.collectLatest { location ->
                if (location != null) {
                    reportNewLocationIfNeeded(location)
                }
            }
        }

        //Sync the monitored spots, then keep the geofences up to date with them
        launch(Dispatchers.IO) {
            when (syncMyGeofence()) {
                is ADTResult.Success -> store.user?.monitoredSpotsFlow?.collectLatest { spots ->
                    spots?.let { updateGeoFences(it) }
                }
                is ADTResult.Failure -> store.user?.monitoredSpotsFlow?.collectLatest { spots ->
                    spots?.let { updateGeoFences(it) }
                }
            }
        }
    }

    /**
     * Fetches the group's limits from the server after checking for an empty groupId; nothing is
     * cached.
     */
    override suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.Validation.EmptyString("groupId"))
        }

        return webService.getGroupLimit(groupId)
    }

    /**
     * Returns null on success and an error otherwise. Checks run in this order: connectivity,
     * groupId, memberId, non-empty members list. The request is stamped with the current UTC time.
     */
    override suspend fun requestCheckIn(
        groupId: String,
        memberId: String,
        members: List<String>,
        notify: Boolean
    ): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (groupId.isEmpty()) {
            return ADTError.Validation.EmptyString("groupId")
        }

        if (memberId.isEmpty()) {
            return ADTError.Validation.EmptyString("groupId")
        }

        if (members.isEmpty()) {
            return ADTError.Validation.EmptyString("membersId")
        }

        val request = CreateRequestCheckInRequest(groupId, memberId, members, getCurrentTimeUTC(), notify)

        return when (val ret = webService.requestCheckIn(request)) {
            is ADTResult.Success -> null
            is ADTResult.Failure -> ret.error
        }
    }

    /**
     * Sends the status, then acts on the reply in order. It resyncs geofences when the
     * monitored-spots timestamp moved forward, starts or stops active observation tracking, and
     * applies the returned preferences to the user. The geofence resync result is ignored, so only
     * a send failure produces an error.
     */
    override suspend fun sendMemberStatus(model: StatusCreationModel): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        val status = when (val ret = webService.sendMemberStatus(model)) {
            is ADTResult.Success -> ret.value
            is ADTResult.Failure -> return ret.error
        }

        status.spotMonitoringLastUpdated?.let {
            if (isSyncForMonitoredSpotsNeeded(it)) {
                syncMyGeofence()
            }
        }

        // An absent activeMonitoringUntil gives a null date, which stops active observation
        // tracking.
        val date = status.activeMonitoringUntil?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")

        handleActiveObservationUntil(date)

        val user = store.user

        user?.set(status.preferences)

        return null
    }

    /**
     * Sends the preferences model with true and the computed end time. A null amount sends true
     * with no end time.
     */
    override suspend fun pauseGroupNotificationAlerts(amount: NotificationPauseTimeAmount?): ADTResult<GroupMemberAccountSummary, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val pauseUntil = getNotificationPauseTime(amount)

        val request = PreferencesCreationModel(
            notifications = NotificationPreferencesCreationModel(
                true,
                pauseUntil
            )
        )

        return webService.sendMemberPreferences(request)
    }

    /**
     * Sends false with no end time, the opposite of pauseGroupNotificationAlerts; the summary is
     * returned unchanged.
     */
    override suspend fun resumeGroupNotificationsAlerts(): ADTResult<GroupMemberAccountSummary, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val request = PreferencesCreationModel(
            notifications = NotificationPreferencesCreationModel(
                false,
                null
            )
        )

        return webService.sendMemberPreferences(request)
    }

    /**
     * Fetches the account summary and applies the same follow-ups as sendMemberStatus: a geofence
     * resync when needed, active observation tracking, then preferences. It returns the summary
     * itself.
     */
    override suspend fun requestGroupMemberSummary(): ADTResult<GroupMemberAccountSummary, ADTError> {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val res = when (val ret = webService.getGroupMemberAccountSummary()) {
            is ADTResult.Success -> ret.value
            is ADTResult.Failure -> return ADTResult.error(ret.error)
        }

        res.spotMonitoringLastUpdated?.let {
            if (isSyncForMonitoredSpotsNeeded(it)) {
                syncMyGeofence()
            }
        }

        val date = res.activeMonitoringUntil?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")

        handleActiveObservationUntil(date)

        val user = store.user

        user?.set(res.preferences)

        return ADTResult.success(res)
    }

    /**
     * Returns null for a null amount. Otherwise it adds 24 hours, 72 hours or 7 days to the
     * current UTC time and formats the result with six fractional digits.
     */
    private fun getNotificationPauseTime(amount: NotificationPauseTimeAmount?): String? {

        if (amount == null) {
            return null
        }

        val timeZone = TimeZone.getTimeZone("UTC")
        val timestamp = Calendar.getInstance(timeZone)
        // SimpleDateFormat treats S as milliseconds, so six S letters zero-pad the millisecond
        // value; 123 ms is written as 000123.
        val timestampFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
        timestampFormatter.timeZone = timeZone
        val timeReport = when (amount) {
            NotificationPauseTimeAmount.H24 -> {
                timestamp.add(Calendar.HOUR_OF_DAY, 24)
                timestampFormatter.format(timestamp.time)
            }
            NotificationPauseTimeAmount.H72 -> {
                timestamp.add(Calendar.HOUR_OF_DAY, 72)
                timestampFormatter.format(timestamp.time)
            }
            NotificationPauseTimeAmount.W1 -> {
                // Calendar.add with DAY_OF_WEEK advances by days, so 7 moves the time forward one
                // week.
                timestamp.add(Calendar.DAY_OF_WEEK, 7)
                timestampFormatter.format(timestamp.time)
            }
        }

        Timber.tag(GroupManager::class.java.simpleName).d("TIME CALCULATED FOR PAUSE NOTIFICATION: $timeReport")

        return timeReport
    }

    /**
     * Returns the cached level if there is one. Otherwise it reads the capacity percentage once
     * and caches it; after that, only reportBatteryLevelIfNeeded changes the value.
     */
    private fun getBatteryLevel(): Int {
        if (batteryLevel != null) {
            return batteryLevel!!
        }
        val batteryManager: BatteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        val lvl = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        batteryLevel = lvl

        return lvl
    }

    /**
     * Bearing comes from the location service's current bearing value, not from the Location. The
     * timestamp is the time the model is built, not location.time.
     */
    private fun getGeoLocationModel(location: Location): GeolocationCreationModel {
        return GeolocationCreationModel(
            location.accuracy,
            locationService.bearing.value,
            location.latitude,
            location.longitude,
            location.speed,
            getCurrentTimeUTC()
        )
    }

    /**
     * Sends a one-off status with the latest location. A permission failure instead sends a status
     * with NOT_GRANTED and no geolocation; other failures are only logged. On success the fix time
     * is persisted.
     */
    override suspend fun reportCurrentLocation() {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return
        }

        if (isPendingToReportCurrentLocation) {
            Timber.tag(GroupManager::class.java.simpleName)
                .i("reportCurrentLocation - ignore cuz a report is already pending")
            return
        }
        isPendingToReportCurrentLocation = true

        locationService.getLatestLocation {
            when (it) {
                is ADTResult.Failure -> {

                    val error = it.error
                    val batLevel = getBatteryLevel()

                    // Cleared before the NOT_GRANTED status is sent, so another report can start
                    // while that send is still in flight.
                    isPendingToReportCurrentLocation = false

                    if (error is ADTError.PermissionsError) {
                        GlobalScope.launch(Dispatchers.IO) {
                            sendMemberStatus(
                                StatusCreationModel(
                                    deviceHealth = DeviceHealthCreationModel(batLevel, getCurrentTimeUTC()),
                                    deviceSettings = DeviceSettingsCreationModel(LocationPermissionStatus.NOT_GRANTED, getCurrentTimeUTC()),
                                    geolocation = null
                                )
                            )
                        }

                        return@getLatestLocation
                    }

                    Timber.tag(GroupManager::class.java.simpleName).i(error.message)
                }
                is ADTResult.Success -> {

                    val location = it.value
                    val batLevel = getBatteryLevel()
                    val model = getGeoLocationModel(location)

                    val model2 = StatusCreationModel(
                        deviceHealth = DeviceHealthCreationModel(batLevel, getCurrentTimeUTC()),
                        deviceSettings = DeviceSettingsCreationModel(LocationPermissionStatus.GRANTED, getCurrentTimeUTC()),
                        geolocation = model
                    )

                    val err = sendMemberStatus(model2)

                    if (err != null) {
                        Timber.tag(GroupManager::class.java.simpleName).i(err.message)
                    } else {
                        // Saves location.time here, whereas automatic reports save the send time.
                        // isLocationNewer compares against whichever was saved last.
                        repository.saveLastReportedLocationTime(location.time)
                    }

                    isPendingToReportCurrentLocation = false
                }
            }
        }
    }

    /**
     * The threshold is in seconds. Example: with a threshold of 300 and a report 200 s ago, 200000
     * ms < 300000 ms, so nothing is sent; at exactly 300 s a report is sent.
     */
    override suspend fun reportCurrentLocationIfTimeElapsed(thresholdSeconds: Long) {
        val lastTime = repository.getLastReportedLocationTime()
        val elapsed = System.currentTimeMillis() - lastTime

        if (elapsed < thresholdSeconds * 1000) {
            return
        }

        reportCurrentLocation()
    }

    /**
     * Requires a user in the store. The GMT date string is taken before the request, so the saved
     * date marks when a successful photo sync started. The returned photos are placed on the user.
     */
    override suspend fun syncMembershipPhotos(): ADTResult<List<ProfilePhoto>, ADTError> {

        val currentUser = store.user ?: return ADTResult.error(ADTError.GenericError("Can't find a user yet"))

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val today = getCurrentTimeGMT("EEE, d MMM yyyy HH:mm:ss z")

        return when (val ret = webService.syncMembershipPhotos()) {
            is ADTResult.Success -> {

                val photos= ret.value

                //Store the last time the photos update was done
                repository.saveMembershipPhotosLastUpdatedDate(today)
                currentUser.setMembershipPhotos(photos)

                ADTResult.success(photos)
            }
            is ADTResult.Failure -> ADTResult.error(ret.error)
        }
    }

    /**
     * A null or expired date stops active observation tracking. Otherwise tracking starts with the
     * date passed as its end.
     */
    override fun handleActiveObservationUntil(date: Date?) {

        Timber.tag("GroupManager").d("handleActiveObservationUntil() called with date = $date")

        if (date == null || !date.isNotExpired()) {
            locationService.stopActiveUserObservationTracking()
        } else {
            locationService.startActiveUserObservationTracking(date)
        }
    }

    /**
     * Returns null or the web service error, after the connectivity check.
     */
    override suspend fun muteActionTriggerAsync(actionId: String): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        return webService.muteActionTrigger(actionId)
    }

    /**
     * Mirror of muteActionTriggerAsync for unmuting.
     */
    override suspend fun unMuteActionTriggerAsync(actionId: String): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        return webService.unMuteActionTrigger(actionId)
    }

    companion object {
        private const val TAG = "GroupManager"
    }

    /**
     * Runs at construction, so location reporting and the first geofence sync start as soon as the
     * manager exists. It also installs the geofence handler. event.first holds the triggered
     * geofences and event.second the transition type.
     */
    init {
        createCollectors()

        //Add geofences event handler
        locationService.geoFenceAction = { event ->
            for (geofence in event.first) {
                // A geofence whose requestId matches no monitored spot id is skipped, so neither a
                // notification nor a report is sent for it.
                val spot = store.user?.getMonitoredSpots()
                    ?.firstOrNull { it.id == geofence.requestId } ?: continue

                if (ADTConfiguration.shouldShowDebugNotifications) {
                    showBoundaryCrossed(context, event.second, spot)
                }

                // Each matched geofence is reported in its own GlobalScope coroutine, independent
                // of this manager's job.
                GlobalScope.launch(Dispatchers.IO) {
                    reportGeofenceEvent(geofence.requestId, event.second)
                }
            }
        }
    }
}
