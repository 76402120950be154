/*
 * Keeps all group data in memory and implements GroupService on top of it. Groups live in a
 * MutableStateFlow: addGroup, renameGroup, leaveGroup, deleteGroup and removeMember each copy the
 * current list, change the copy and emit it. Spots live in a plain map that addGroup overwrites.
 * addGroup builds a group from randomly picked entries of a fixed member list, adds the current
 * user when the store has a name, and pairs the group with a fixed spot list. The lookup and
 * permission checks read back from these two structures, so they only find what addGroup created,
 * and most remote operations return success, null or fixed values without side effects.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel
import com.pelderix.juno.model.Either
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.sdk.sos.groupManager.NotificationPauseTimeAmount
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.ErrorModel
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.RadiusUnits
import com.pelderix.sdk.sos.model.SpotCategoryName
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random

/**
 * The store is used only to read the current user's name, and the location service only to place
 * that user in addGroup.
 */
class MockGroupService(private val adtStore: ADTStore, private val locationService: LocationService) : GroupService {
    /**
     * Held for callers; nothing in this class reads or writes it.
     */
    override var spotSelectedLatLng: LatLng? = null
    /**
     * Starts empty. Every change replaces the whole list with a new one, and StateFlow notifies
     * collectors only when the new list differs by equals from the current value.
     */
    override val groups: MutableStateFlow<List<AppGroup>> = MutableStateFlow(emptyList())

    /**
     * Keyed by group id. addGroup replaces the whole map with a single entry, so after a second
     * addGroup the earlier group's spots are no longer found by findSpot or findSpots.
     */
    override var spots: Map<String, List<AppSpot>> = emptyMap()

    /**
     * Built once per instance. Each spot gets a fresh id and creator id from randomID, so ids
     * differ between instances and nothing checks them for duplicates. All entries share the same
     * address line, coordinates and radius value 30.
     */
    val mockSpots = listOf(
        AppSpot(
            id = randomID(),
            name = "Home",
            "At 10 Maple Court, Springfield",
            LatLng(44.5, -89.5),
            30,
            false,
            spotCreatorId = randomID(),
            categoryName = SpotCategoryName.GENERIC,
            mutedActionTriggers = false
        ),
        AppSpot(
            id = randomID(),
            name = "Grocery Store",
            "At 10 Maple Court, Springfield",
            LatLng(44.5, -89.5),
            30,
            false,
            spotCreatorId = randomID(),
            categoryName = SpotCategoryName.GENERIC,
            mutedActionTriggers = false
        ),
        AppSpot(
            id = randomID(),
            name = "Gym",
            "At 10 Maple Court, Springfield",
            LatLng(44.5, -89.5),
            30,
            false,
            spotCreatorId = randomID(),
            categoryName = SpotCategoryName.GENERIC,
            mutedActionTriggers = false
        ),
        AppSpot(
            id = randomID(),
            name = "Gym",
            "At 10 Maple Court, Springfield",
            LatLng(44.5, -89.5),
            30,
            false,
            spotCreatorId = randomID(),
            categoryName = SpotCategoryName.GENERIC,
            mutedActionTriggers = false
        )
    )
    /**
     * Pool that getNewRandomMember draws from: 37 entries with ids "1" to "37", all with groupId
     * null. Entries 1 to 21 have ServiceStatus.NORMAL, 22 to 29 have LOCATION_PERMISSION_OFF and
     * 30 to 37 have NO_NETWORK, so a random group can mix statuses.
     */
    val mockMembers = listOf(
        AppMember(
            "1",
            "jessica jones",
            LatLng(44.5, -89.5),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "2",
            "matt murdock",
            LatLng(39.0, -80.5),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "3",
            "Peter Parker",
            LatLng(44.0, -72.699997),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "4",
            "Scoot Summers",
            LatLng(31.0, -100.0),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "5",
            "Luke Cage",
            LatLng(44.5, -100.0),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "6",
            "Clint Barton",
            LatLng(41.700001, -71.5),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "7",
            "Hal Jordan",
            LatLng(44.0, -120.5),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "8",
            "Oliver Queen",
            LatLng(43.0, -75.0),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "9",
            "Selina Kyle",
            LatLng(44.0, -71.5),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "10",
            "King T'Challa",
            LatLng(41.5, -100.0),
            "At 10 Maple Court, Springfield ",
            10,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "11",
            "Barry Allen",
            LatLng(40.0, -89.0),
            "At 10 Maple Court, Springfield ",
            25,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "12",
            "Barbara Gordon",
            LatLng(38.573936, -92.603760),
            "At 10 Maple Court, Springfield ",
            25,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "13",
            "Bart Allen",
            LatLng(45.367584, -68.972168),
            "At 10 Maple Court, Springfield ",
            25,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "14",
            "Wally West",
            LatLng(44.182205, -84.506836),
            "At 10 Maple Court, Springfield ",
            25,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "15",
            "Tony Stark",
            LatLng(35.860119, -86.660156),
            "At 10 Maple Court, Springfield ",
            25,
            "Just now",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "16",
            "Dick Grayson",
            LatLng(39.833851, -74.871826),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "17",
            "Janet Van Dyne",
            LatLng(39.113014, -105.358887),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "18",
            "Billy Batson",
            LatLng(40.367474, -82.996216),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "19",
            "Bruce Banner",
            LatLng(33.836082, -81.163727),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "20",
            "Carol Danvers",
            LatLng(34.048927, -111.093735),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "21",
            "Diana Prince",
            LatLng(42.407211, -71.382439),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.NORMAL,
            groupId = null
        ),
        AppMember(
            "22",
            "Bruce Wayne",
            LatLng(43.075970, -107.290283),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "23",
            "Clark Kent",
            LatLng(35.782169, -80.793457),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "24",
            "Connor Kent",
            LatLng(36.778259, -119.417931),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "25",
            "Louis lane",
            LatLng(26.000107, -80.245755),
            "Near Starbucks",
            100,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "26",
            "Wade Wilson",
            LatLng(25.986691, -80.253920),
            "Near Starbucks",
            50,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "27",
            "Slade Wilson",
            LatLng(26.234029, -80.240830),
            "Near Starbucks",
            50,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "28",
            "Steven Strange",
            LatLng(28.471412, -81.275583),
            "Near Starbucks",
            50,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "29",
            "Bobbi Morse",
            LatLng(28.038059, -82.453774),
            "Near Starbucks",
            50,
            "4h ago",
            false,
            false,
            ServiceStatus.LOCATION_PERMISSION_OFF,
            groupId = null
        ),
        AppMember(
            "30",
            "Pietro Maximoff",
            LatLng(28.032248, -82.477242),
            "Near Starbucks",
            50,
            "4h ago",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "31",
            "Wanda Maximoff",
            LatLng(30.281201, -81.587507),
            "Near Starbucks",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "32",
            "Peter Quill",
            LatLng(30.375569, -84.150377),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "33",
            "Thor Odinson",
            LatLng(30.594640, -84.206300),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "34",
            "Nora Vale",
            LatLng(18.477371, -69.934831),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "35",
            "Tessa Vale",
            LatLng(20.387917, -76.519551),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "36",
            "Milo Hart",
            LatLng(21.937109, -78.985382),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        ),
        AppMember(
            "37",
            "James Rhodes",
            LatLng(29.802626, -103.878679),
            "At Work",
            75,
            "Since Aug 18 ",
            false,
            false,
            ServiceStatus.NO_NETWORK,
            groupId = null
        )
    )

    /**
     * Each read builds and returns a new flow that holds an empty map.
     */
    override val spotsFlow: MutableStateFlow<Map<String, List<AppSpot>>>
        get() = MutableStateFlow(mapOf())
    /**
     * Read from adtStore on every access, so it follows changes of the logged-in user. It is null
     * when there is no user or no profile, and addGroup then adds no member for the current user.
     */
    val currentUser: String?
        get() = adtStore.user?.userProfile?.name

    override suspend fun addGroup(groupName: String): ADTResult<String, ADTError> {
        // until excludes 10, so memberCount is 2 to 9, and the loop below runs memberCount - 1
        // times, giving 1 to 8 random members. For example, memberCount 4 adds 3 random members,
        // plus the current user when known.
        val memberCount = (2 until 10).random()
        val groupMembers = mutableListOf<AppMember>().apply {
            for (i in 1 until memberCount) {
                // Passing the list under construction (this) lets getNewRandomMember skip members
                // already picked, so no pool entry appears twice in one group.
                add(getNewRandomMember(this))
            }
        }
        // A copy is changed and emitted so the StateFlow receives a new list instance instead of a
        // mutated current value.
        val mutableGroup = groups.value.toMutableList()
        // Null while the location service has no fix, and the current user's member then has no
        // location.
        val location = locationService.location.value?.let { LatLng(it.latitude, it.longitude) }
        // Skipped entirely when currentUser is null, which leaves a group of random members only.
        // When present, the current user is appended after them with an empty id.
        currentUser?.let {
            groupMembers.add(
                AppMember(
                    "",
                    it,
                    location,
                    "",
                    100,
                    "",
                    true,
                    true,
                    ServiceStatus.NORMAL,
                    true,
                    groupId = null,
                    profilePhotoId = null
                )
            )
        }
        val groupId = randomID()
        val group = AppGroup(groupId, groupName, groupMembers, "", null)
        mutableGroup.add(group)
        // emit on a MutableStateFlow sets its value without suspending, so collectors see the new
        // group at once.
        groups.emit(mutableGroup)

        // Replaces rather than merges, so only this group keeps spots afterwards. The same
        // mockSpots instances, with the same ids, are reused for every group.
        spots = mapOf(groupId to mockSpots)
        return ADTResult.success(group.id)
    }

    /**
     * Waits one second, then returns an invite whose first field is a fresh random code and whose
     * other fields are empty. groupId is not used.
     */
    override suspend fun requestInviteCode(groupId: String): ADTResult<InviteModel, ADTError> {
        delay(1000L)
        return ADTResult.success(InviteModel(randomID(), "", "", "", "", ""))
    }

    override suspend fun verifyInviteCode(inviteCode: String): ADTResult<String, ADTError> {
        // Waits two seconds on every path before answering; on success the returned string is
        // empty.
        delay(2000L)
        // Only this mock code is accepted; any other code reports a full group
        return if (inviteCode == "1A2B3C")
            ADTResult.success("")
        else {
            ADTResult.error(
                ADTError.ADTServerErrors.GroupFull(
                    ErrorModel(
                        "500", "Group Full"
                    )
                )
            )
        }
    }

    override suspend fun renameGroup(groupId: String, name: String): ADTError? {
        // groupId must be in groups. For an unknown id, indexOfFirst returns -1 and removeAt(-1)
        // throws IndexOutOfBoundsException. Removing and reinserting at the same index keeps the
        // group's position in the list.
        val index = groups.value.indexOfFirst { it.id == groupId }
        val currentGroups = groups.value.toMutableList()
        val group = currentGroups.removeAt(index)
        // Rebuilds the group with the new name and copies members, lastTimeUpdated and limits from
        // the old one.
        currentGroups.add(index, AppGroup(groupId, name, group.members, group.lastTimeUpdated, group.limits))
        groups.emit(currentGroups)
        return null
    }

    override suspend fun leaveGroup(groupId: String): ADTError? {
        // Drops the group from the list but leaves any entry for it in spots. For an unknown id,
        // firstOrNull gives null and remove finds nothing. The emitted copy then equals the
        // current list, so collectors are not notified.
        val currentGroups = groups.value.toMutableList()
        currentGroups.remove(currentGroups.firstOrNull { it.id == groupId })
        groups.emit(currentGroups)
        return null
    }

    override suspend fun deleteGroup(groupId: String): ADTError? {
        // Same removal as leaveGroup, with the same handling of an unknown id.
        val currentGroups = groups.value.toMutableList()
        currentGroups.remove(currentGroups.firstOrNull { it.id == groupId })
        groups.emit(currentGroups)
        return null
    }

    override suspend fun removeMember(groupId: String, memberId: String): ADTError? {
        val currentGroups = groups.value.toMutableList()
        // groupId must exist, because an index of -1 makes currentGroups[index] throw
        // IndexOutOfBoundsException. An unknown memberId leaves the member list as it was, but a
        // rebuilt group is still stored and emitted.
        val index = currentGroups.indexOfFirst { it.id == groupId }
        val group = currentGroups[index]
        val members = group.members.toMutableList()
        members.remove(members.firstOrNull { it.id == memberId })
        // Replaces the group in place with a copy that carries the reduced member list, so other
        // groups and their order are untouched.
        currentGroups[index] = AppGroup(group.id, group.name, members, group.lastTimeUpdated, group.limits)
        groups.emit(currentGroups)
        return null
    }

    override suspend fun sync(groupId: String): ADTResult<AppGroup, ADTError> {
        // Ignores groupId and never touches groups. It always succeeds with a group that has an
        // empty id, an empty name and no members.
        return ADTResult.success(AppGroup("", "", emptyList(), "", null))
    }

    override suspend fun pauseMemberLocation(
        groupId: String,
        pauseTimeAmount: String,
        requestCurrentLocation: Boolean,
    ): ADTResult<Boolean, ADTError> {
        // Succeeds with true for any arguments and changes no member's state.
        return ADTResult.success(true)
    }

    override suspend fun requestMemberLocation(
        groupId: String,
        memberId: String,
        labels: List<String>,
    ): ADTError? {
        // Reports success with null and does not change any member's location.
        return null
    }

    /**
     * Does nothing, so the order of the groups in the flow stays as it is.
     */
    override suspend fun saveGroupsOrder(groups: List<AppGroup>) {

    }

    override fun isCurrentUserTheOwner(groupId: String): Boolean {
        // True only when some member of the group is both owner and current user. For an unknown
        // group, findGroup returns null and the elvis gives false.
        return findGroup(groupId)?.members?.any {
            it.isOwner && it.isCurrentUser
        } ?: false
    }

    override fun isCurrentUserAdmin(groupId: String): Boolean {
        // Same lookup as isCurrentUserTheOwner but tests the admin flag; false for unknown groups.
        return findGroup(groupId)?.members?.any {
            it.isAdmin && it.isCurrentUser
        } ?: false
    }

    override fun isCurrentUserSpotCreator(groupId: String, spotId: String): Boolean {
        // Compares the id of the group's current user, found through AppGroup.findCurrentUser,
        // with the spot's spotCreatorId from findSpot.
        return findGroup(groupId)?.findCurrentUser()?.id ==
                findSpot(groupId, spotId)?.spotCreatorId
    }

    override fun canCurrentUserManageSpot(groupId: String, spotId: String): Boolean {
        // The owner may manage any spot in the group; any other user may manage only spots whose
        // creator id matches their own id.
        return isCurrentUserTheOwner(groupId) ||
                isCurrentUserSpotCreator(groupId, spotId)
    }

    override fun canCurrentUserManageMember(groupId: String, memberId: String): Boolean {
        // member must be found, because member?.isCurrentUser == false is false for null. Once
        // that test passes, member is smart-cast to non-null, so !member.isOwner compiles. An
        // admin may therefore manage other members, but not the owner and not themselves.
        val member = findMember(groupId, memberId)

        return isCurrentUserAdmin(groupId) && member?.isCurrentUser == false && !member.isOwner
    }

    override suspend fun syncSpotForGroup(groupId: String): ADTError? {
        return null
    }

    override suspend fun addSpot(spot: AppSpot, groupId: String): ADTResult<String, ADTError> {
        // Succeeds with an empty id and stores nothing, so findSpot will not find the spot
        // afterwards.
        return ADTResult.success("")
    }

    override suspend fun changeSpotLocation(
        spotId: String,
        groupId: String,
        latLng: LatLng,
    ): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun changeSpotName(spotId: String, groupId: String, name: String): ADTError? {
        // Reports success with null and leaves spots unchanged.
        return null
    }

    override suspend fun updateSpot(
        groupId: String,
        spotId: String,
        name: String,
        radius: Int,
        unit: RadiusUnits,
        category: SpotCategoryName?,
        latLng: LatLng,
    ): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun changeSpotRadius(
        spotId: String,
        groupId: String,
        radius: Int,
    ): ADTError? {
        // Reports success with null; the radius of the stored spots stays as it was.
        return null
    }

    override suspend fun updateSpotActions(
        groupId: String,
        spotId: String,
        spotAlerts: List<SpotAlert>,
    ): ADTError? {
        // Reports success with null; the alerts are not stored, so getSpotAlerts still returns the
        // group defaults.
        return null
    }

    override suspend fun muteActionTrigger(groupId: String, spotId: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun unMuteActionTrigger(groupId: String, spotId: String): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun deleteSpot(spotId: String, groupId: String): ADTError? {
        // Reports success with null, and the spot can still be found through findSpot.
        return null
    }

    override suspend fun checkIn(
        groupId: String,
        latLng: LatLng,
        memberId: String,
        spotId: String,
        recipients: List<String>,
    ): ADTError? {
        // Reports success without sending anything and without using any of its arguments.
        return null
    }

    override fun getGroupAlertsFormattedText1(text: String?): String {
        TODO("Not yet implemented")
    }

    override fun getGroupAlertsFormattedText2(text: String?): String {
        TODO("Not yet implemented")
    }

    override val allSpotIcons: List<SpotIcon> get() {
        // Builds a new list on every read, with one icon per listed category. Only the GENERIC
        // entry has its boolean argument set to true.
        return listOf(
            SpotIcon(R.drawable.ic_spot_icon_1, true, SpotCategoryName.GENERIC),
            SpotIcon(R.drawable.ic_spot_icon_2, false, SpotCategoryName.HOME),
            SpotIcon(R.drawable.ic_spot_icon_3, false, SpotCategoryName.GYM),
            SpotIcon(R.drawable.ic_spot_icon_4, false, SpotCategoryName.GROCERIES),
            SpotIcon(R.drawable.ic_spot_icon_5, false, SpotCategoryName.SCHOOL),
            SpotIcon(R.drawable.ic_spot_icon_6, false, SpotCategoryName.WORK)
        )
    }

    override fun groupsOwned(): Int {
        // Always 0, whatever groups holds.
        return 0
    }

    /**
     * Discards the level.
     */
    override fun sendBatteryLevel(level: Int) {

    }

    /**
     * Discards the permission state.
     */
    override fun sendPermissionStatus(granted: Boolean) {

    }

    /**
     * Starts nothing and never invokes callback, so callers get no errors through it.
     */
    override fun startGroupTick(groupId: String,callback: ((ADTError) -> Unit)?) {

    }

    /**
     * There is nothing running to stop.
     */
    override fun stopTick() {

    }

    override fun onCheckInReceived(checkInNotificationModel: CheckInNotificationModel) {
        TODO("Not yet implemented")
    }

    override fun checkIfMemberIsInSpot(groupId: String, memberId: String): String? {
        TODO("Not yet implemented")
    }

    override fun getCheckInName(groupId: String, memberId: String): String? {
        TODO("Not yet implemented")
    }

    override fun getProfilePicture(groupId: String, memberId: String): String? {
        TODO("Not yet implemented")
    }

    override suspend fun requestCheckIn(
        groupId: String,
        memberId: String,
        recipients: List<String>,
    ): ADTError? {
        TODO("Not yet implemented")
    }

    override suspend fun updateMemberAdminStatus(
        groupId: String,
        memberId: String,
        isAdmin: Boolean,
    ): ADTResult<Boolean, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun getGroupAlertsState(): ADTResult<GroupAlertsState, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun resumeGroupAlerts(): ADTResult<GroupAlertsState, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun pauseGroupAlerts(duration: NotificationPauseTimeAmount?): ADTResult<GroupAlertsState, ADTError> {
        TODO("Not yet implemented")
    }

    override suspend fun transferGroupOwnership(
        groupId: String,
        newOwnerId: String,
    ): ADTError? {
        // Reports success with null and leaves every member's owner flag as it was.
        return null
    }

    override fun findGroup(groupId: String): AppGroup? {
        // Linear search over the current snapshot of groups; the first match wins, and the result
        // is null when there is none.
        return groups.value.firstOrNull { it.id == groupId }
    }

    override fun findMember(groupId: String, memberId: String): AppMember? {
        // Null when the group is missing; otherwise the member lookup is delegated to
        // AppGroup.findMember.
        return findGroup(groupId)?.findMember(memberId)
    }

    override fun findSpot(groupId: String, spotId: String): AppSpot? {
        // Looks only in spots, which holds at most one group's entry. The result is null for any
        // other group and for unknown spot ids.
        return spots[groupId]?.firstOrNull {
            it.id == spotId
        }
    }

    override fun findSpots(groupId: String): List<AppSpot>? {
        // Returns null, not an empty list, for any group that has no entry in spots.
        return spots[groupId]
    }

    override suspend fun getSpotAlerts(
        groupId: String,
        spotId: String,
    ): ADTResult<List<SpotAlert>, ADTError> {
        // spotId is ignored. Every spot gets the group's defaultSpotAlerts, or an empty list when
        // the group is unknown.
        return ADTResult.success(
            findGroup(groupId)?.defaultSpotAlerts ?: emptyList()
        )
    }

    override suspend fun getGroupLimits(groupId: String): ADTResult<GroupLimits, ADTError> {
        // Returns empty limit lists for any group id.
        return ADTResult.success(GroupLimits(emptyList(), emptyList()))
    }

    override suspend fun getSpotLimit(groupId: String): Either<LimitContainer, ADTError> {
        // Fixed spot limit of 10 for every group, regardless of how many spots it has.
        return Either.success(LimitContainer(10))
    }

    override suspend fun getMemberLimit(groupId: String): Either<LimitContainer, ADTError> {
        // Fixed member limit of 10 for every group, regardless of its member count.
        return Either.success(LimitContainer(10))
    }

    override suspend fun spotsFullCopy(
        groupId: String,
        spotLimit: Int,
    ): SpotFullViewModel.SpotFullCopy? {
        // Always REACHED_SPOT_LIMIT, whatever spotLimit is and however many spots the group has.
        return SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT
    }

    /**
     * Does nothing; no location is sent.
     */
    override suspend fun reportCurrentLocation() = Unit

    override suspend fun resolveGroupOwnerPlan(groupId: String): ADTResult<GroupOwnerPlan, ADTError> {
        // Succeeds for any group with a plan built from an empty string, an empty list and true.
        return ADTResult.Companion.success(GroupOwnerPlan("", emptyList(),true))
    }

    /**
     * interval is ignored and nothing is reported.
     */
    override suspend fun reportCurrentLocationIfTimeElapsed(interval: Long) = Unit

    /**
     * Draws 6 characters uniformly from a pool of 36 (26 letters plus 10 digits). nextInt's upper
     * bound is exclusive, so the indices run from 0 to 35. That gives 36^6 = 2,176,782,336
     * possible ids, with no check against ids already in use.
     */
    private fun randomID(): String {
        val charPool: List<Char> = ('A'..'Z') + ('0'..'9')
        return (1..6)
            .map { Random.nextInt(0, charPool.size).let { charPool[it] } }
            .joinToString("")
    }

    private fun getNewRandomMember(currentMembers: List<AppMember>): AppMember {
        // filterNot removes members already in the given list, so a group never repeats a pool
        // entry. random() throws NoSuchElementException on an empty pool, but addGroup draws at
        // most 8 of the 37 entries.
        return mockMembers.filterNot { currentMembers.contains(it) }.random()
    }
}
