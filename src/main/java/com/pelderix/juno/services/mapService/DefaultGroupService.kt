/*
 * Adapts the SDK's group manager, session manager and store to the app's group, member, spot,
 * alert and plan models, and keeps two caches that the UI observes: the groups flow and the
 * per-group spot map with its flow. A sync fetches the group, builds members through getMembers,
 * then refreshes that group's spots, and each spot write goes through updateSpots so the map and
 * spotsFlow change together. A polling loop is started by startGroupTick and ended by stopTick: a
 * runnable on the main looper launches the sync on the IO dispatcher, and handleTickResult posts
 * the next run five seconds later. Many write calls share one error mapping: an unknown network
 * error with code 404 becomes a not-found error with a localized message, and any other error goes
 * through getGroupGenericErrors. Check-ins and spot names already looked up are kept in appRepo,
 * so they outlive this object and are read back while members are built.
 */
package com.pelderix.juno.services.mapService

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.Either
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.repository.ReceivedCheckInContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.juno.util.Ordering
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.groupManager.NotificationPauseTimeAmount
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.FeatureAttributeType
import com.pelderix.sdk.sos.model.FeatureAttributes
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.Group
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.PlanFeature
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.RadiusUnits
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.SpotCategoryName
import com.pelderix.sdk.sos.model.UpdateSpotCategoryName
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.model.getCategory
import com.pelderix.sdk.sos.model.getSubscriptionOption
import com.pelderix.sdk.sos.model.isDefaultSubscription
import com.pelderix.sdk.sos.model.memberLimit
import com.pelderix.sdk.sos.model.sortByFeatures
import com.pelderix.sdk.sos.model.spotLimit
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.format
import com.pelderix.sdk.sos.utils.formatDate
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The main-looper handler, the tick flags and the spot cache below are shared between main-thread
 * callers and coroutines on the IO dispatcher, so any change to the tick methods must keep the
 * generation and done-flag checks in step.
 */
@SuppressLint("LogNotTimber")
class DefaultGroupService(
    private val adtStore: ADTStore,
    private val groupManager: GroupManager,
    internal val context: Context,
    internal val colorProvider: ColorProvider,
    private val subscriptionsRepo: SubscriptionRepo,
    private val loadingService: LoadingService,
    private val sessionManager: SessionManager,
    private val appRepo: AppContext,
    internal val ordering: Ordering,
) : GroupService {
    /**
     * Starts null; this class never reads or sets it, so it only holds what callers store through
     * the interface.
     */
    override var spotSelectedLatLng: LatLng? = null
    /**
     * Every lookup here (findGroup, the owner and admin checks, groupsOwned) reads its current
     * value through groups; in this class it is emitted to only by saveGroupsOrder.
     */
    internal val _groups = MutableStateFlow<List<AppGroup>>(emptyList())
    /**
     * The map is keyed by group id. A group that was never synced has no entry, which is different
     * from an empty list. This is the live backing map, exposed through the interface only as a
     * read-only type. Writes go through updateSpots so the flow stays in step with it.
     */
    override val spots = mutableMapOf<String, List<AppSpot>>()
    /**
     * Seeded with an empty copy of spots; each later value is a new copy made by updateSpots, so
     * collectors hold a snapshot that later map writes cannot change, and a copy equal to the last
     * one is dropped by StateFlow.
     */
    override val spotsFlow = MutableStateFlow(spots.toMap())
    /**
     * Passed with appRepo to getAddress for both spot and member addresses; the device's default
     * locale at construction time is used for every lookup.
     */
    private val geoCoder = Geocoder(context, Locale.getDefault())
    /**
     * Runs groupRunnable on the main thread; the sync itself is moved to the IO dispatcher inside
     * the runnable.
     */
    private val groupHandler = Handler(Looper.getMainLooper())
    /**
     * Group polled by the tick loop; set by startGroupTick and cleared by stopTick, and while it
     * is null a run of the runnable does no sync and posts no next run.
     */
    internal var currentGroupId: String? = null
    /**
     * Set by stopTick and cleared by startTick; handleTickResult checks it, so a sync that
     * finishes after stopTick does not post another run.
     */
    private var isTickDone: Boolean = false
    /**
     * Incremented by each startTick; marked volatile because it is changed on the main thread and
     * compared again inside the IO coroutine.
     */
    @Volatile
    private var tickGeneration: Int = 0
    /**
     * Set by startGroupTick and cleared by stopTick; called once for each failed tick sync.
     */
    private var onGroupErrorCallback: ((ADTError) -> Unit)? = null

    /**
     * One run of the loop: it notes the generation when the main looper runs it, syncs on IO, and
     * passes the result to handleTickResult only if no startTick came in between; the Keep
     * annotation stops shrinking tools from removing the field.
     */
    @Keep
    private val groupRunnable = Runnable {
        val generation = tickGeneration
        GlobalScope.launch(Dispatchers.IO) {
            val groupId = currentGroupId
            if (groupId != null) {
                val result = sync(groupId)
                // Example: a run reads generation 3 and starts a sync; startGroupTick is then
                // called for another group, raising the generation to 4 and posting a new run.
                // When the old sync returns, 3 differs from 4, so it posts nothing and only the
                // new chain keeps polling.
                if (generation == tickGeneration) {
                    handleTickResult(result)
                }
            }
        }
    }

    init {
        // Keep the app groups in step with the groups held by the store
        GlobalScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished publishGroups call when the store sends a newer
            // list, so only the latest list is fully handled; the collection is started in
            // GlobalScope and this class never cancels it.
            adtStore.groupsFlow.collectLatest { groups ->
                publishGroups(groups)
            }
        }
    }

    /**
     * Read from appRepo on every access, so each use sees what saveReceivedCheckIn last stored and
     * no copy is kept here.
     */
    private val receivedCheckIns: List<ReceivedCheckInContainer>
        get() = appRepo.receivedCheckIn

    /**
     * Hands out the same backing flow, typed as read-only so callers cannot emit into it.
     */
    override val groups: StateFlow<List<AppGroup>> get() {
        return _groups
    }

    /**
     * The map is written before the copy is emitted, so the emitted snapshot already holds the new
     * list; sync, add, update, delete and mute paths all write spots through here.
     */
    private suspend fun updateSpots(groupId: String, spots: List<AppSpot>) {
        this@DefaultGroupService.spots[groupId] = spots
        spotsFlow.emit(this@DefaultGroupService.spots.toMap())
    }

    /**
     * Rewraps the manager's result without touching the local caches; the success value is the
     * String the manager returns.
     */
    override suspend fun addGroup(name: String): ADTResult<String, ADTError> {
        return when (val result = groupManager.createGroupAsync(name)) {
            is ADTResult.Success -> ADTResult.success(result.value)
            is ADTResult.Failure -> ADTResult.error(result.error)
        }
    }

    /**
     * Converts seconds to milliseconds for the handler: tick(5) posts the runnable 5000 ms later,
     * and tick(0) queues it to run as soon as the main looper gets to it.
     */
    private fun tick(seconds: Long) {
        groupHandler.postDelayed(groupRunnable, seconds * 1000)
    }

    /**
     * Replaces any previous callback and group, then restarts the loop; calling it again for
     * another group moves the polling to that group, and startTick's generation bump keeps only
     * one loop alive.
     */
    override fun startGroupTick(groupId: String, onGroupErrorCallback: ((ADTError) -> Unit)?) {
        this.onGroupErrorCallback = onGroupErrorCallback
        currentGroupId = groupId
        startTick()
    }

    /**
     * Called from the IO coroutine; posting to the main-looper handler from there is allowed.
     * Success and failure both post the next run after 5 s, so while syncs keep failing the error
     * callback fires once every 5 s until stopTick.
     */
    internal fun handleTickResult(result: ADTResult<AppGroup, ADTError>) {
        if (isTickDone) {
            return
        }
        when (result) {
            is ADTResult.Success -> {
                tick(5)
            }

            is ADTResult.Failure -> {
                this.onGroupErrorCallback?.invoke(result.error)
                tick(5)
            }
        }
    }

    /**
     * Launched without waiting, so the caller gets no result or error from the report.
     */
    override fun sendBatteryLevel(level: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            groupManager.reportBatteryLevelIfNeeded(level)
        }
    }

    /**
     * Null both when the group was never synced and when the group has no spot with that id.
     */
    override fun findSpot(groupId: String, spotId: String): AppSpot? {
        return this.spots[groupId]?.firstOrNull { it.id == spotId }
    }

    /**
     * Null means the group was never synced, which callers can tell apart from a synced group with
     * no spots.
     */
    override fun findSpots(groupId: String): List<AppSpot>? {
        return this.spots[groupId]
    }

    /**
     * When the server returns no trigger actions, the group's default alerts are returned (an
     * empty list if the group is not cached). Otherwise one alert is built for each member other
     * than the current user, and its arrive and leave flags are true only when an action matches
     * both that member's id and that type. Example: actions [m2 ARRIVES] with members me, m2 and
     * m3 give m2 with arrives on and leaves off, m3 with both off, and no entry for me.
     */
    override suspend fun getSpotAlerts(
        groupId: String,
        spotId: String,
    ): ADTResult<List<SpotAlert>, ADTError> {
        when (val result = groupManager.getSpotTriggerActions(
            groupId,
            spotId
        )) {
            is ADTResult.Success -> {
                val defaultActions = result.value
                if (defaultActions.isEmpty()) {
                     return ADTResult.success(findGroup(groupId)?.defaultSpotAlerts ?: listOf())
                }
                val spotAlerts = mutableListOf<SpotAlert>()
                val group = findGroup(groupId)
                val members = group?.members
                if (group != null && members != null) {
                    spotAlerts.addAll(members
                        .filter { member -> !member.isCurrentUser }
                        .map { member ->
                            SpotAlert(
                                memberId = member.id,
                                memberName = member.name,
                                isActionArrives = defaultActions.any { action ->
                                    action.memberId == member.id && action.actionType == SpotActionTriggerType.ARRIVES
                                },
                                isActionLeaves = defaultActions.any { action ->
                                    action.memberId == member.id && action.actionType == SpotActionTriggerType.LEAVES
                                },
                                colorItem = member.colorItem,
                                profilePhotoId = member.profilePhotoId,
                                groupId = member.groupId,
                                isCurrentUser = member.isCurrentUser
                            )
                        })
                } else {
                    // The group or its members are not cached, so the defaults are used in place
                    // of per-member alerts.
                    spotAlerts.addAll(findGroup(groupId)?.defaultSpotAlerts ?: listOf())
                }
                return ADTResult.success(spotAlerts)
            }
            is ADTResult.Failure -> {
                return ADTResult.error(result.error)
            }
        }
    }

    /**
     * Each alert yields zero, one or two trigger requests: an alert with both flags set gives an
     * ARRIVES and a LEAVES request for that member, and one with neither flag gives none. The list
     * sent replaces the spot's actions on the server; null means success.
     */
    override suspend fun updateSpotActions(
        groupId: String,
        spotId: String,
        spotAlerts: List<SpotAlert>,
    ): ADTError? {
        val actions = mutableListOf<SpotActionTriggerRequest>()
        for (spotAlert in spotAlerts) {
            if (spotAlert.isActionArrives) {
                actions.add(
                    SpotActionTriggerRequest(
                        actionType = SpotActionTriggerType.ARRIVES,
                        memberId = spotAlert.memberId
                    )
                )
            }

            if (spotAlert.isActionLeaves) {
                actions.add(
                    SpotActionTriggerRequest(
                        actionType = SpotActionTriggerType.LEAVES,
                        memberId = spotAlert.memberId
                    )
                )
            }
        }

        return when (val result = groupManager.updateSpotTriggerActions(
            groupId,
            spotId,
            actions
        )) {
            is ADTResult.Success -> {
                null
            }
            is ADTResult.Failure -> {
                val error = result.error
                // Only an unknown network error is checked for a code; 404 gets the spot-not-found
                // message here, while the group-level calls below use group_not_found for the same
                // code.
                if (error is ADTError.Network.Unknown) {
                    when (error.code) {
                        404 -> ADTError.Network.Server.GroupNotFound(
                            message = context.getString(R.string.error_spot_not_found),
                            code = error.code
                        )

                        else -> error.getGroupGenericErrors(context)
                    }
                } else {
                    error.getGroupGenericErrors(context)
                }
            }
        }
    }

    /**
     * Launched without waiting, so the caller learns nothing about the result of the report.
     */
    override fun sendPermissionStatus(isGranted: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            groupManager.reportLocationPermissionStatusIfNeeded(isGranted)
        }
    }

    /**
     * Flags are cleared before the handler is emptied. removeCallbacksAndMessages(null) drops
     * every queued post on this handler; a sync already running on IO still finishes, but
     * handleTickResult then sees isTickDone and posts nothing more.
     */
    override fun stopTick() {
        isTickDone = true
        currentGroupId = null
        onGroupErrorCallback = null
        groupHandler.removeCallbacksAndMessages(null)
        groupHandler.removeCallbacks(groupRunnable)
    }

    /**
     * Order matters: the done flag is cleared and the generation bumped before the pending post is
     * removed and a new one queued, so a sync already in flight from the old chain is dropped by
     * the generation check.
     */
    private fun startTick() {
        isTickDone = false
        tickGeneration++
        groupHandler.removeCallbacks(groupRunnable)
        tick(0)
    }

    /**
     * An empty id is rejected locally with no network call; any other id is sent as is and the
     * manager's result is returned unchanged.
     */
    override suspend fun requestInviteCode(groupId: String): ADTResult<InviteModel, ADTError> {
        if (groupId.isEmpty()) {
            return ADTResult.error(ADTError.GenericError(context.getString(R.string.error_group_not_found)))
        }

        return groupManager.createInviteAsync(groupId)
    }

    /**
     * Only the group id of the accepted invite is kept from the success value.
     */
    override suspend fun verifyInviteCode(code: String): ADTResult<String, ADTError> {
        return when (val result = groupManager.acceptInviteAsync(code)) {
            is ADTResult.Success -> ADTResult.success(result.value.groupId)
            is ADTResult.Failure -> ADTResult.error(result.error)
        }
    }

    /**
     * Both names are trimmed and compared ignoring case, so renaming "Family " to "family" makes
     * no request and returns null. A group missing from the cache has a null old name, which never
     * equals the new one, so the request is still sent. The trimmed name is what is sent.
     */
    override suspend fun renameGroup(groupId: String, name: String): ADTError? {
        val oldName = findGroup(groupId)?.name?.trim()
        if (!oldName.equals(name.trim(), ignoreCase = true)) {
            return when (val result = groupManager.renameGroup(
                groupId = groupId,
                newName = name.trim()
            )) {
                is ADTResult.Success -> {
                    null
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    if (error is ADTError.Network.Unknown) {
                        when (error.code) {
                            404 -> ADTError.Network.Server.GroupNotFound(
                                message = context.getString(R.string.group_not_found),
                                code = error.code
                            )

                            else -> error.getGroupGenericErrors(context)
                        }
                    } else {
                        error.getGroupGenericErrors(context)
                    }
                }
            }
        }
        return null
    }

    /**
     * The member id comes from the store's group entry, not from the app groups, and leaving is
     * done by removing that member, so the error handling is removeMember's. A group the store
     * does not hold gives a validation error with no network call.
     */
    override suspend fun leaveGroup(groupId: String): ADTError? {
        val group = adtStore.groups.firstOrNull { it.groupId == groupId }
        val memberId = group?.memberId

        return if (group != null && memberId != null) {
            return removeMember(groupId, memberId)
        } else {
            ADTError.Validation.GroupNotFound()
        }
    }

    /**
     * Null on success; a failure is mapped to a not-found or a generic group error, as in
     * updateSpotActions.
     */
    override suspend fun deleteGroup(groupId: String): ADTError? {
        return when (val result = groupManager.deleteGroup(groupId = groupId)) {
            is ADTResult.Success -> {
                return null
            }

            is ADTResult.Failure -> {
                val error = result.error
                if (error is ADTError.Network.Unknown) {
                    when (error.code) {
                        404 -> ADTError.Network.Server.GroupNotFound(
                            message = context.getString(R.string.group_not_found),
                            code = error.code
                        )

                        else -> error.getGroupGenericErrors(context)
                    }
                } else {
                    error.getGroupGenericErrors(context)
                }
            }
        }
    }

    /**
     * Also used by leaveGroup with the current user's own member id.
     */
    override suspend fun removeMember(groupId: String, memberId: String): ADTError? {
        return when (val result = groupManager.removeMember(groupId = groupId, memberId = memberId)) {
            is ADTResult.Success -> {
                return null
            }

            is ADTResult.Failure -> {
                val error = result.error
                if (error is ADTError.Network.Unknown) {
                    when (error.code) {
                        404 -> ADTError.Network.Server.GroupNotFound(
                            message = context.getString(R.string.group_not_found),
                            code = error.code
                        )

                        else -> error.getGroupGenericErrors(context)
                    }
                } else {
                    error.getGroupGenericErrors(context)
                }
            }
        }
    }

    /**
     * True only when one member is both the owner and the current user; false for a group that is
     * not in the flow.
     */
    override fun isCurrentUserTheOwner(groupId: String): Boolean {
        val group = groups.value.firstOrNull { it.id == groupId }
        val owner = group?.members?.firstOrNull { it.isOwner && it.isCurrentUser }
        return owner != null
    }

    /**
     * Same lookup as the owner check but on the admin flag, so an owner who is not marked admin
     * returns false here.
     */
    override fun isCurrentUserAdmin(groupId: String): Boolean {
        val group = groups.value.firstOrNull { it.id == groupId }
        val admin = group?.members?.firstOrNull { it.isAdmin && it.isCurrentUser }
        return admin != null
    }

    /**
     * Compares the current user's member id with the id of the member that created the spot.
     */
    override fun isCurrentUserSpotCreator(groupId: String, spotId: String): Boolean {
        val group = findGroup(groupId)
        val currentUserId = group?.findCurrentUser()?.id
        val spot = findSpot(groupId = groupId, spotId = spotId)
        return currentUserId == spot?.spotCreatorId
    }

    override fun findGroup(groupId: String): AppGroup? {
        return groups.value.firstOrNull { it.id == groupId }
    }

    override fun findMember(groupId: String, memberId: String): AppMember? {
        return this.findGroup(groupId)?.findMember(memberId)
    }

    /**
     * Example: a 100 m radius becomes 328 (328.084 truncated); radii in any other unit are kept as
     * given, which is why the rest of the class treats cached radii as feet.
     */
    private fun generateRadius(radius: Int, units: RadiusUnits): Int {
        return when (units) {
            RadiusUnits.M -> (radius * 3.28084).toInt()
            else -> radius
        }
    }

    /**
     * Each SDK spot becomes an AppSpot with a geocoded address, a category, its radius in feet and
     * its mute flag, and the new list replaces the group's whole cached list. On failure the cache
     * is left as it was and the error is returned.
     */
    override suspend fun syncSpotForGroup(groupId: String): ADTError? {
        return when (val result = groupManager.syncSpots(groupId = groupId)) {
            is ADTResult.Success -> {
                val resultSpots = result.value
                val spots: MutableList<AppSpot> = mutableListOf()
                for (it in resultSpots) {
                    spots.add(
                        AppSpot(
                            id = it.id,
                            name = it.name,
                            address = LatLng(it.latitude, it.longitude).getAddress(geoCoder, appRepo),
                            latLng = LatLng(it.latitude, it.longitude),
                            categoryName = it.getCategory(),
                            radius = generateRadius(it.radius, it.radiusUnits),
                            disabled = it.disabled,
                            spotCreatorId = it.memberId,
                            mutedActionTriggers = it.mutedActionTriggers
                        )
                    )
                }
                updateSpots(groupId = groupId, spots = spots)
                null
            }
            is ADTResult.Failure -> {
                result.error
            }
        }
    }

    /**
     * The name is trimmed and the radius sent in feet, as cached radii are. The success value is a
     * pair: its first part (the String returned to the caller) and its second, the group's full
     * spot list, which replaces the cache.
     */
    override suspend fun addSpot(
        spot: AppSpot,
        groupId: String
    ): ADTResult<String, ADTError> {
        val spotBody = CreateSpotRequest(
            latitude = spot.latLng.latitude,
            longitude = spot.latLng.longitude,
            name = spot.name.trim(),
            radius = spot.radius,
            radiusUnit = RadiusUnits.FT,
            category = spot.categoryName.formattedName
        )
        return when (val result = groupManager.addSpot(groupId = groupId, spot = spotBody)) {
            is ADTResult.Success -> {
                val resultSpots = result.value.second
                val spots: MutableList<AppSpot> = mutableListOf()
                for (it in resultSpots) {
                    spots.add(
                        AppSpot(
                            id = it.id,
                            name = it.name,
                            address = LatLng(it.latitude, it.longitude).getAddress(geoCoder, appRepo),
                            categoryName = it.getCategory(),
                            latLng = LatLng(it.latitude, it.longitude),
                            radius = generateRadius(it.radius, it.radiusUnits),
                            disabled = it.disabled,
                            spotCreatorId = it.memberId,
                            mutedActionTriggers = it.mutedActionTriggers
                        )
                    )
                }
                updateSpots(groupId = groupId, spots = spots)
                ADTResult.success(result.value.first)
            }
            is ADTResult.Failure -> ADTResult.error(result.error)
        }
    }

    /**
     * Name and radius are sent as given, with no trimming or minimum check; those checks live in
     * the change methods below. On success the returned spot list replaces the group's cache.
     */
    override suspend fun updateSpot(
        groupId: String,
        spotId: String,
        name: String,
        radius: Int,
        units: RadiusUnits,
        category: SpotCategoryName?,
        location: LatLng,
    ): ADTError? {
        val spotBody = UpdateSpotRequest(
            name = name,
            radius = radius,
            radiusUnits = units,
            updateSpotCategoryName = UpdateSpotCategoryName(category?.formattedName),
            latitude = location.latitude,
            longitude = location.longitude,
        )
        // Result is handled in both branches with explicit returns, so the when is a statement
        // here.
        when (val result = groupManager.updateSpot(
            groupId = groupId,
            enclosureId = spotId,
            spot = spotBody
        )) {
            is ADTResult.Success -> {
                val resultSpots = result.value
                val spots: MutableList<AppSpot> = mutableListOf()
                for (it in resultSpots) {
                    spots.add(
                        AppSpot(
                            id = it.id,
                            name = it.name,
                            address = LatLng(it.latitude, it.longitude).getAddress(geoCoder, appRepo),
                            categoryName = it.getCategory(),
                            latLng = LatLng(it.latitude, it.longitude),
                            radius = generateRadius(it.radius, it.radiusUnits),
                            disabled = it.disabled,
                            spotCreatorId = it.memberId,
                            mutedActionTriggers = it.mutedActionTriggers
                        )
                    )
                }
                updateSpots(groupId = groupId, spots = spots)
                return null
            }
            is ADTResult.Failure -> {
                val error = result.error
                return if (error is ADTError.Network.Unknown) {
                    when (error.code) {
                        404 -> ADTError.Network.Server.GroupNotFound(
                            message = context.getString(R.string.error_spot_not_found),
                            code = error.code
                        )

                        else -> error.getGroupGenericErrors(context)
                    }
                } else {
                    error.getGroupGenericErrors(context)
                }
            }
        }
    }

    /**
     * Checks run in order: unknown spot, then empty name, then the case-insensitive, trimmed
     * comparison. Example: renaming "Home" to "home" sends nothing and returns null. Other fields
     * are taken from the cached spot, and units are FT because cached radii are in feet.
     */
    override suspend fun changeSpotName(
        groupId: String,
        spotId: String,
        name: String,
    ): ADTError? {
        val spot = spots[groupId]?.find { it.id == spotId }
        return if (spot == null) {
            ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        } else if (name.isEmpty()) {
            ADTError.Validation.EmptyString(fieldName = "name")
        } else {
            if (!spot.name.trim().equals(name.trim(), ignoreCase = true)) {
                updateSpot(
                    groupId = groupId,
                    spotId = spotId,
                    name = name.trim(),
                    radius = spot.radius,
                    units = RadiusUnits.FT,
                    category = spot.categoryName,
                    location = spot.latLng,
                )
            } else {
                null
            }
        }
    }

    /**
     * Unlike the name change, there is no equality check, so the request is sent even when the
     * location is unchanged.
     */
    override suspend fun changeSpotLocation(
        groupId: String,
        spotId: String,
        location: LatLng,
    ): ADTError? {
        val spot = spots[groupId]?.find { it.id == spotId }
        return if (spot == null) {
            ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        } else {
            updateSpot(
                groupId = groupId,
                spotId = spotId,
                name = spot.name,
                radius = spot.radius,
                units = RadiusUnits.FT,
                category = spot.categoryName,
                location = location
            )
        }
    }

    /**
     * The radius is in feet, like the cache. Example: 200 is below MINIMUM_RADIUS and returns an
     * error whose message includes 250, while 250 is accepted and sent.
     */
    override suspend fun changeSpotRadius(
        groupId: String,
        spotId: String,
        radius: Int,
    ): ADTError? {
        val spot = spots[groupId]?.find { it.id == spotId }
        return if (spot == null) {
            ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        } else if (radius < MINIMUM_RADIUS) {
            ADTError.GenericError(context.getString(R.string.error_minimum_radius, MINIMUM_RADIUS))
        } else {
            updateSpot(
                groupId = groupId,
                spotId = spotId,
                name = spot.name,
                radius = radius,
                units = RadiusUnits.FT,
                category = spot.categoryName,
                location = spot.latLng
            )
        }
    }

    /**
     * The deletion result is tested for being an ADTError; any other result counts as success. The
     * spot is then dropped from a copy of the cached list and the copy stored, and a group never
     * synced gets no new cache entry.
     */
    override suspend fun deleteSpot(groupId: String, spotId: String): ADTError? {
        when (val result = groupManager.deleteSpot(spotId = spotId)) {
            is ADTError -> {
                return result
            }

            else -> {
                val mutableSpots = spots[groupId]?.toMutableList()
                mutableSpots?.removeAll { it.id == spotId }
                mutableSpots?.let {
                    updateSpots(groupId = groupId, spots = it)
                }
            }

        }
        return null
    }

    /**
     * The arguments are passed straight through; success gives null and failure gives the
     * manager's error unchanged.
     */
    override suspend fun checkIn(
        groupId: String,
        latLng: LatLng,
        checkInContext: String,
        pushToken: String,
        members: List<String>,
    ): ADTError? {
        when (val result = groupManager.checkIn(
            groupId,
            latLng.latitude,
            latLng.longitude,
            pushToken,
            checkInContext,
            members
        )) {
            is ADTResult.Failure -> return result.error
            is ADTResult.Success -> return null
        }
    }

    /**
     * Pass-through; whether anything is reported is decided by the group manager.
     */
    override suspend fun reportCurrentLocation() {
        groupManager.reportCurrentLocation()
    }

    /**
     * The interval is passed unchanged to the manager, which decides whether enough time has
     * passed.
     */
    override suspend fun reportCurrentLocationIfTimeElapsed(interval: Long) {
        groupManager.reportCurrentLocationIfTimeElapsed(interval)
    }

    /**
     * Members are built before the spots are refreshed, so each member's possibleSpot is worked
     * out against the spots cached by the previous sync. The spot sync's error is dropped: the
     * group result is still a success. This method does not write the groups flow itself.
     */
    override suspend fun sync(
        groupId: String,
    ): ADTResult<AppGroup, ADTError> {
        return when (val result = groupManager.syncAsync(groupId)) {
            is ADTResult.Success -> {
                val resultGroup = result.value
                val group = AppGroup(
                    id = resultGroup.groupId,
                    name = resultGroup.groupName,
                    members = getMembers(resultGroup),
                    lastTimeUpdated = resultGroup.updatedAt.format(context),
                    limits = resultGroup.groupLimits
                )
                syncSpotForGroup(groupId)
                ADTResult.success(group)
            }

            is ADTResult.Failure -> {
                ADTResult.error(result.error)
            }
        }
    }

    /**
     * Pass-through to the manager with the caller's member list.
     */
    override suspend fun requestMemberLocation(
        groupId: String,
        memberId: String,
        members: List<String>,
    ): ADTError? {
        return groupManager.requestCheckIn(memberId, groupId, members)
    }

    /**
     * Same manager call as requestMemberLocation, with an extra false argument.
     */
    override suspend fun requestCheckIn(
        memberId: String,
        groupId: String,
        members: List<String>,
    ): ADTError? {
        return groupManager.requestCheckIn(groupId, memberId, members, false)
    }

    /**
     * Pass-through; the two limit methods below are built on it.
     */
    override suspend fun getGroupLimits(groupId: String): ADTResult<GroupLimits, ADTError> {
        return groupManager.getGroupLimit(groupId = groupId)
    }

    /**
     * Only the spot limit is kept from the group limits, in the Either type callers of this method
     * expect.
     */
    override suspend fun getSpotLimit(groupId: String): Either<LimitContainer, ADTError> {
        return when (val result = getGroupLimits(groupId = groupId)) {
            is ADTResult.Success -> {
                Either.success(
                    LimitContainer(
                        limit = result.value.spotLimit
                    )
                )
            }
            is ADTResult.Failure -> {
                Either.error(result.error)
            }
        }
    }

    /**
     * Same as getSpotLimit but keeps the member limit.
     */
    override suspend fun getMemberLimit(groupId: String): Either<LimitContainer, ADTError> {
        return when (val result = getGroupLimits(groupId = groupId)) {
            is ADTResult.Success -> {
                Either.success(
                    LimitContainer(
                        limit = result.value.memberLimit
                    )
                )
            }
            is ADTResult.Failure -> {
                Either.error(result.error)
            }
        }
    }

    /**
     * Both values keep their defaults (false and 0) if the subscription options cannot be loaded.
     * The premium plan is the last after sortByFeatures, and the current plan counts as premium
     * only when its name matches. Owner on premium gives REACHED_SPOT_LIMIT. Other cases except an
     * owner on a non-premium plan compare numOfSpots with the premium spot limit: with limit 10,
     * 10 spots give REACHED_SPOT_LIMIT_NOT_OWNER and 7 give ASK_OWNER_TO_UPGRADE_TO_PREMIUM. An
     * owner not on premium gets UPGRADE_TO_PREMIUM only when loadStoreSubscriptionDetails returns
     * null.
     */
    override suspend fun spotsFullCopy(groupId: String, numOfSpots: Int): SpotFullViewModel.SpotFullCopy? {
        var isCurrentPlanPremium = false
        var spotLimitForGroup = 0
        when (val result = sessionManager.getSubscriptionOptionGroupAsync(appVersion = "4.4.2.3490")) {
            is ADTResult.Success -> {
                val subscriptions = result.value

                val currentStorePlan = subscriptionsRepo.resolveCurrentStorePlan()
                val premiumPlan = subscriptions.subscriptionOptionGroups.sortByFeatures().last()

                isCurrentPlanPremium = if (currentStorePlan == null) false else premiumPlan.name == currentStorePlan.name
                // The limit is read from the premium plan, not from the user's current plan, and 0
                // is used when that plan has no spots attribute.
                spotLimitForGroup = premiumPlan.planFeatureAttributes.find { it.type == FeatureAttributeType.SPOTS.name }?.limit ?: 0
            }
            is ADTResult.Failure -> {
                Timber.tag(TAG).e("Failed resolving is current plan is Premium: ${result.error.message}")
            }
        }

        return when {
            (isCurrentUserTheOwner(groupId) && isCurrentPlanPremium) -> SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT

            ((!isCurrentUserTheOwner(groupId)) || isCurrentPlanPremium) -> {
                if (numOfSpots == spotLimitForGroup) {
                    SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT_NOT_OWNER
                } else {
                    SpotFullViewModel.SpotFullCopy.ASK_OWNER_TO_UPGRADE_TO_PREMIUM
                }
            }

            else -> {
                if (loadingService.loadStoreSubscriptionDetails() == null) {
                    SpotFullViewModel.SpotFullCopy.UPGRADE_TO_PREMIUM
                } else {
                    null
                }
            }
        }
    }

    /**
     * Admins can manage any spot; other members only the spots they created.
     */
    override fun canCurrentUserManageSpot(groupId: String, spotId: String): Boolean {
        return isCurrentUserAdmin(groupId) || isCurrentUserSpotCreator(groupId, spotId)
    }

    /**
     * Example: an admin may manage another plain member or another admin, but never themselves or
     * the owner; non-admins can manage no one, and an unknown member gives false.
     */
    override fun canCurrentUserManageMember(groupId: String, memberId: String): Boolean {
        val member = findMember(groupId, memberId)
        return isCurrentUserAdmin(groupId) &&
            member != null &&
            !member.isCurrentUser &&
            !member.isOwner
    }

    /**
     * The current user always gets the fixed main-user marker colours; everyone else gets what
     * colorProvider returns for their name.
     */
    private fun getColorItem(name: String, isCurrentUser: Boolean): ColorItem {
        return if (isCurrentUser) ColorItem(
            background = MarkerColor.MAIN_USER,
            text = MarkerTextColor.WHITE
        ) else {
            colorProvider.get(
                name = name
            )
        }
    }

    /**
     * Pass-through; the return type is whatever the manager returns.
     */
    override suspend fun pauseMemberLocation(groupId: String, memberId: String, toPause: Boolean) =
        groupManager.pauseMemberLocation(groupId, memberId, toPause)

    /**
     * Same 404 mapping as the other group calls, wrapped in an ADTResult so the success value (the
     * Boolean from the manager) can be returned too.
     */
    override suspend fun updateMemberAdminStatus(
        groupId: String,
        memberId: String,
        isAdmin: Boolean,
    ): ADTResult<Boolean, ADTError> {
        return when (val result = groupManager.updateMemberAdminStatus(
            groupId = groupId,
            memberId = memberId,
            admin = isAdmin
        )) {
            is ADTResult.Success -> {
                ADTResult.success(result.value)
            }
            is ADTResult.Failure -> {
                val error = result.error
                if (error is ADTError.Network.Unknown) {
                    ADTResult.error(
                        when (error.code) {
                            404 -> ADTError.Network.Server.GroupNotFound(
                                message = context.getString(R.string.group_not_found),
                                code = error.code
                            )

                            else -> error.getGroupGenericErrors(context)
                        }
                    )
                } else {
                    ADTResult.error(error.getGroupGenericErrors(context))
                }
            }
        }
    }
    /**
     * Missing preferences read as not paused with no end time, and the same mapping is used by the
     * resume and pause calls below.
     */
    override suspend fun getGroupAlertsState(): ADTResult<GroupAlertsState, ADTError> {
        return when (val result = groupManager.requestGroupMemberSummary()) {
            is ADTResult.Success -> {
                val preferences = result.value.preferences
                val groupAlertsState = GroupAlertsState(
                    isPaused = preferences?.notificationsMuted ?: false,
                    isPausedUntil = getFormattedAlertMutedUntilDate(preferences?.notificationsMutedUntil)
                )
                ADTResult.success(groupAlertsState)
            }

            is ADTResult.Failure -> {
                // The failure carries its error on unchanged.
                ADTResult.error(result.error)
            }
        }
    }

    /**
     * The state returned is built from the preferences in the server's reply.
     */
    override suspend fun resumeGroupAlerts(): ADTResult<GroupAlertsState, ADTError> {
        return when (val result = groupManager.resumeGroupNotificationsAlerts()) {
            is ADTResult.Success -> {
                val preferences = result.value.preferences
                val groupAlertsState = GroupAlertsState(
                    isPaused = preferences?.notificationsMuted ?: false,
                    isPausedUntil = getFormattedAlertMutedUntilDate(preferences?.notificationsMutedUntil)
                )
                ADTResult.success(groupAlertsState)
            }

            is ADTResult.Failure -> {
                ADTResult.error(result.error)
            }
        }
    }

    /**
     * The amount is passed to the manager as given, null included.
     */
    override suspend fun pauseGroupAlerts(amount: NotificationPauseTimeAmount?): ADTResult<GroupAlertsState, ADTError> {
        return when (val result = groupManager.pauseGroupNotificationAlerts(amount)) {
            is ADTResult.Success -> {
                val preferences = result.value.preferences
                val groupAlertsState = GroupAlertsState(
                    isPaused = preferences?.notificationsMuted ?: false,
                    isPausedUntil = getFormattedAlertMutedUntilDate(preferences?.notificationsMutedUntil)
                )
                ADTResult.success(groupAlertsState)
            }

            is ADTResult.Failure -> {
                ADTResult.error(result.error)
            }
        }
    }

    /**
     * Null and empty are returned unchanged, which keeps the three cases the text methods below
     * tell apart. Other values must match the pattern with six fractional-second digits and a
     * literal Z; if formatDate yields null the result is null, which the text methods then show as
     * indefinite.
     */
    private fun getFormattedAlertMutedUntilDate(notificationsMutedUntil: String?): String? {
        return if (notificationsMutedUntil.isNullOrEmpty()) {
            notificationsMutedUntil
        } else {
            notificationsMutedUntil
                .formatDate(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                ?.format("MMM dd, h:mm aaa")
        }

    }

    /**
     * Three cases: null reads as snoozed with no end, empty gives no text, and any other value is
     * put into the until message.
     */
    override fun getGroupAlertsFormattedText1(muteUntil: String?): String {
        return if (muteUntil == null) {
            context.getString(R.string.alerts_snoozed_indefinitely)
        } else if (muteUntil.isEmpty()) {
            ""
        } else {
            context.getString(R.string.alerts_snoozed_until, muteUntil)
        }
    }

    /**
     * Same three cases as getGroupAlertsFormattedText1, with the shorter strings.
     */
    override fun getGroupAlertsFormattedText2(muteUntil: String?): String {
        return when {
            muteUntil == null -> context.getString(R.string.snooze_indefinitely)
            muteUntil.isEmpty() -> ""
            else -> context.getString(R.string.until, muteUntil)
        }
    }

    /**
     * A new list is built on every read, so no list or icon instance is shared between callers;
     * only GENERIC starts selected.
     */
    override val allSpotIcons: List<SpotIcon> get() {
        return listOf(
            SpotIcon(icon = R.drawable.ic_spot_icon_1, isSelected = true, SpotCategoryName.GENERIC),
            SpotIcon(icon = R.drawable.ic_spot_icon_2, isSelected = false, SpotCategoryName.HOME),
            SpotIcon(icon = R.drawable.ic_spot_icon_3, isSelected = false, SpotCategoryName.GYM),
            SpotIcon(icon = R.drawable.ic_spot_icon_4, isSelected = false, SpotCategoryName.GROCERIES),
            SpotIcon(icon = R.drawable.ic_spot_icon_5, isSelected = false, SpotCategoryName.SCHOOL),
            SpotIcon(icon = R.drawable.ic_spot_icon_6, isSelected = false, SpotCategoryName.WORK)
        )
    }

    /**
     * Ignored when the notification has no member id or the member is not in the cached group. The
     * stored list keeps at most one check-in per member, newest first: with [B, A] stored and a
     * new one from A, the result is [A new, B]. A group sync is then launched without waiting, so
     * member data picks up the check-in.
     */
    override fun onCheckInReceived(checkInNotificationModel: CheckInNotificationModel) {
        val memberId = checkInNotificationModel.memberId ?: return
        val group = findGroup(checkInNotificationModel.groupId)
        val receiver = group?.findMember(memberId = memberId) ?: return

        val mutableList = receivedCheckIns.toMutableList()

        // If a previous received check-in came from the same member, remove it
        val previousCheckIn = receivedCheckIns.find { it.memberId == memberId }
        previousCheckIn?.let {
            mutableList.remove(previousCheckIn)
        }

        val newReceivedCheckIns = mutableListOf(
            ReceivedCheckInContainer(
                memberId = memberId,
                checkInNotificationModel = checkInNotificationModel
            )
        )
        newReceivedCheckIns.addAll(mutableList)
        appRepo.saveReceivedCheckIn(newReceivedCheckIns)

        GlobalScope.launch(Dispatchers.IO) {
            this@DefaultGroupService.sync(checkInNotificationModel.groupId)
        }

    }

    /**
     * Returns a name only while the member's current location is within 200 metres of the stored
     * check-in point; any missing piece in the chain gives null, and any exception while measuring
     * gives null too. Called from getMembers, so a sync can remove stored check-ins.
     */
    override fun getCheckInName(groupId: String, memberId: String): String? {
        val checkInContainer = receivedCheckIns.find { it.memberId == memberId } ?: return null
        val group = findGroup(groupId) ?: return null
        val receiver = group.findMember(memberId = memberId) ?: return null
        val currentLocation = receiver.location ?: return null
        val receiverLocation = currentLocation.toLocation() ?: return null

        try {
            val receivedCheckInLocation = LatLng(
                checkInContainer.checkInNotificationModel.latitude,
                checkInContainer.checkInNotificationModel.longitude
            ).toLocation()

            val distance = receiverLocation.distanceTo(receivedCheckInLocation)
            // Drop the stored check-in once the member is more than 200 m away from it
            if (distance > 200) {
                appRepo.saveReceivedCheckIn(receivedCheckIns.filter { it.memberId != checkInContainer.memberId })
                return null
            }

            checkInContainer.checkInNotificationModel.name?.let {
                return context.getString(R.string.member_address, it)
            }
        } catch (ex: Exception) {

            // Do nothing
        }

        return null
    }

    /**
     * Counts groups in the flow where the current user is the owner.
     */
    override fun groupsOwned(): Int {
        return groups.value.filter { appGroup ->
            appGroup.members.find { it.isOwner && it.isCurrentUser } != null
        }.size
    }

    /**
     * Plans are tried in order: the default plan when the first plan id is the default
     * subscription, otherwise a plan for sale on Android, then one for sale on iOS, then the
     * legacy plan. The legacy step never returns null, so the error below can only come from the
     * default-plan branch when the store has no default subscription.
     */
    override suspend fun resolveGroupOwnerPlan(groupId: String): ADTResult<GroupOwnerPlan, ADTError> {
        val plan: GroupOwnerPlan?
        when (val result = getGroupLimits(groupId)) {
            is ADTResult.Failure -> {
                return ADTResult.error(result.error)
            }
            is ADTResult.Success -> {
                val planIds = result.value.planIds
                plan = if (isBasicPlan(planIds)) {
                    getBasicGroupOwnerPlan()
                } else {
                    getPlanForSaleOnAndroid(planIds)
                        ?: getPlanForSaleOnIOS(planIds)
                        ?: groupOwnerPlanIsLegacy(result.value)
                }
            }
        }

        return if (plan != null) {
            ADTResult.success(plan)
        } else {
            ADTResult.error(ADTError.GenericError(context.getString(R.string.error_owner_plan_null)))
        }
    }

    /**
     * Plan details are fetched one id at a time until one whose product id appears among the
     * store's options; failed fetches are skipped, so every id may cost a network call.
     */
    private suspend fun getPlanForSaleOnIOS(planIds: List<String>): GroupOwnerPlan? {
        for (planId in planIds) {
            when (val result = sessionManager.getPlanDetails(planId)) {
                is ADTResult.Success -> {
                    if (isPlanForSale(result.value)) {
                        with(result.value) {
                            return GroupOwnerPlan(
                                name = name ?: "",
                                features = subscriptionsRepo
                                    .getAppPlanFeatures(planFeatures, planFeatureAttributes),
                                isForSale = true
                            )
                        }
                    }
                }
                is ADTResult.Failure -> {
                    // Keep processing other plans
                }
            }
        }
        return null
    }

    /**
     * False when the store holds no option groups; otherwise true if any option in any group has
     * the plan's product id.
     */
    private fun isPlanForSale(planModel: PlanModel): Boolean {
        return adtStore.subscriptionOptionGroupResponse?.subscriptionOptionGroups
            ?.firstNotNullOfOrNull { group ->
                group.options?.find { it.productId == planModel.productId }
            }
            ?.let { true } ?: false
    }

    /**
     * Null when the store has no default subscription; its versioned features are turned into plan
     * features before mapping.
     */
    private fun getBasicGroupOwnerPlan(): GroupOwnerPlan? {
        val defaultPlan = adtStore.subscriptionOptionGroupResponse?.defaultSubscription
        if (defaultPlan != null) {
            return GroupOwnerPlan(
                name = defaultPlan.name ?: "",
                features = subscriptionsRepo.getAppPlanFeatures(
                    planFeatures = defaultPlan.versionedFeatures.map {
                        PlanFeature(
                            feature = it.feature,
                            releasedAppVersion = it.releasedAppVersion
                        )
                    },
                    featureAttributes = defaultPlan.featureAttributes
                ),
                isForSale = true
            )
        }
        return null
    }

    /**
     * Builds one GROUPS feature from the group limits, leaving out the PODS, MEMBERS and
     * LOCATION_HISTORY attributes, and marks the plan as not for sale.
     */
    private fun groupOwnerPlanIsLegacy(limits: GroupLimits): GroupOwnerPlan {
        return GroupOwnerPlan(
            name = context.getString(R.string.current_plan),
            features = listOf(
                SubscriptionPlansViewModel.AppPlanFeature(
                    feature = PlanFeature(
                        feature = FeaturesType.GROUPS.name,
                        releasedAppVersion = "4.0.0"
                    ),
                    featureAttributes = limits.limits.map {
                        FeatureAttributes(
                            FeaturesType.GROUPS.name,
                            it.limit,
                            it.type
                        )
                    }.filter {
                        it.type != FeatureAttributeType.PODS.name &&
                            it.type != FeatureAttributeType.MEMBERS.name &&
                            it.type != FeatureAttributeType.LOCATION_HISTORY.name
                    }
                )
            ),
            isForSale = false
        )
    }

    /**
     * Every id is looked up before the first match is taken, so the plan comes from the earliest
     * id that the store knows as an option.
     */
    private fun getPlanForSaleOnAndroid(planIds: List<String>): GroupOwnerPlan? {
        planIds.map {
            adtStore.subscriptionOptionGroupResponse?.getSubscriptionOption(it)
        }.firstOrNull { it != null }?.let {
            return GroupOwnerPlan(
                name = it.name ?: "",
                features = subscriptionsRepo.getAppPlanFeatures(it),
                isForSale = true
            )
        }
        return null
    }

    /**
     * Only the first plan id is tested: [default, x] is basic, [x, default] is not, and an empty
     * list is not.
     */
    private fun isBasicPlan(planIds: List<String>): Boolean {
        return planIds.map { adtStore.subscriptionOptionGroupResponse?.isDefaultSubscription(it) }
            .firstOrNull() == true
    }

    /**
     * Null when the member is unknown or has no photo id; otherwise the store's user builds the
     * value from that id.
     */
    override fun getProfilePicture(groupId: String, memberId: String): String? {
        val member = findMember(groupId, memberId)
        return if (member != null &&
            member.profilePhotoId != null
        ) {
            adtStore.user?.getMembershipPhoto(member.profilePhotoId)
        } else {
            null
        }
    }

    /**
     * Null on success. A network error with code 404 gets the transfer-specific not-found message;
     * every other error is replaced by the generic transfer message, so its own text is not passed
     * on.
     */
    override suspend fun transferGroupOwnership(groupId: String, memberId: String): ADTError? {
        val error = groupManager.transferGroupOwnershipAsync(groupId, memberId)
        return if (error == null) {
            error
        } else {
            if (error is ADTError.Network && error.code == 404) {
                ADTError.Network.Server.GroupNotFound(
                    context.getString(R.string.not_found_error_transfer_ownership),
                    error.code
                )
            } else {
                ADTError.GenericError(context.getString(R.string.generic_error_transfer_ownership))
            }
        }
    }

    /**
     * The new order is emitted before it is saved, so observers see it even if saving takes
     * longer.
     */
    override suspend fun saveGroupsOrder(groups: List<AppGroup>) {
        _groups.emit(groups)
        ordering.saveGroupsOrder(groups)
    }

    override fun checkIfMemberIsInSpot(groupId: String, memberId: String): String? {
        this.findMember(groupId = groupId, memberId = memberId)?.let { member ->
            val location = member.location ?: return null
            // spot names already resolved for a member at a location are cached in appRepo
            val spotName = appRepo.spotNameLookedUpTable[(memberId to location)]
            // when the name is cached we build the UI string from it,
            // otherwise we look for the closest spot whose radius contains the member
            return when (spotName) {
                // The radius is in feet and divided by 3.281 to compare with distances in metres:
                // a 328 ft spot matches a member within about 100 m. If the member is inside
                // several spots, the one with the nearest centre wins, and no match gives null.
                null -> {
                    val matchingSpots = this
                        .spots[groupId]
                        ?.filter { spot ->
                            spot.latLng.toLocation().distanceTo(location.toLocation()) <= spot.radius / 3.281
                        }
                    val closestSpot = matchingSpots?.minByOrNull { spot ->
                        spot.latLng.toLocation().distanceTo(location.toLocation())
                    }
                    // Keyed by member id and the exact location, so any move misses the cache; a
                    // cached name stays as it was when looked up, even if the spot is renamed
                    // later.
                    closestSpot?.let { spot ->
                        // cache
                        val newStringLevel = appRepo.spotNameLookedUpTable.toMutableMap()
                        newStringLevel.put((memberId to location), spot.name)
                        appRepo.saveSpotNameLookedUpTable(newStringLevel)
                        return "At ${spot.name}"
                    }
                }
                else -> {
                    return "At $spotName"
                }
            }
        }

        return null
    }

    /**
     * Both the group's cache and the spot must exist before the request is made. On success the
     * spot is replaced at the same index with a copy whose mute flag is set, its address looked up
     * again, and the list stored through updateSpots; the manager's error is returned as is.
     */
    override suspend fun muteActionTrigger(groupId: String, spotId: String): ADTError? {
        val spots = spots[groupId]?.toMutableList() ?: return ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        val spot = spots.find { it.id == spotId } ?: return ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        val error = groupManager.muteActionTriggerAsync(spotId)
        if (error == null) {
            val indexOf = spots.indexOf(spot)
            spots.remove(spot)
            val updatedSpot = AppSpot(
                id = spot.id,
                name = spot.name,
                address = spot.latLng.getAddress(geoCoder, appRepo),
                latLng = spot.latLng,
                radius = spot.radius,
                disabled = spot.disabled,
                spotCreatorId = spot.spotCreatorId,
                categoryName = spot.categoryName,
                mutedActionTriggers = true
            )
            spots.add(indexOf, updatedSpot)
            updateSpots(groupId, spots)
        }
        return error
    }

    /**
     * Mirror of muteActionTrigger with the mute flag cleared; the cache changes only when the
     * manager returns no error.
     */
    override suspend fun unMuteActionTrigger(groupId: String, spotId: String): ADTError? {
        val spots = spots[groupId]?.toMutableList() ?: return ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        val spot = spots.find { it.id == spotId } ?: return ADTError.GenericError(context.getString(R.string.error_spot_not_found))
        val error = groupManager.unMuteActionTriggerAsync(spotId)
        if (error == null) {
            val indexOf = spots.indexOf(spot)
            spots.remove(spot)
            val updatedSpot = AppSpot(
                id = spot.id,
                name = spot.name,
                address = spot.latLng.getAddress(geoCoder, appRepo),
                latLng = spot.latLng,
                radius = spot.radius,
                disabled = spot.disabled,
                spotCreatorId = spot.spotCreatorId,
                categoryName = spot.categoryName,
                mutedActionTriggers = false
            )
            spots.add(indexOf, updatedSpot)
            updateSpots(groupId, spots)
        }
        return error
    }

    /**
     * Missing ids become empty strings and missing names the unknown_error string. The address is
     * null when there is no geolocation or the lookup finds none, and the update time is empty
     * when nothing was observed. A member is the current user when their id equals the group's own
     * member id. possibleSpot and checkInLocationName read the spot cache and appRepo, and both
     * may write to appRepo.
     */
    internal fun getMembers(group: Group): List<AppMember> {
        return group.members.map { member ->
            val address = if (member.geolocation != null) {
                member.geolocation!!.getAddress(geoCoder, appRepo)?.let {
                    context.getString(R.string.member_address, it)
                }
            } else {
                null
            }
            AppMember(
                id = member.id ?: "",
                name = member.name ?: context.getString(R.string.unknown_error),
                location = if (member.geolocation != null) member.geolocation!!.getLatLong() else null,
                address = address,
                batteryLevel = member.deviceHealth?.batteryLife,
                lastTimeUpdated = if (member.geolocation?.observed != null) {
                    member.geolocation?.observed?.formatDate(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                        ?.format(context) ?: ""
                } else {
                    ""
                },
                isCurrentUser = member.id == group.memberId,
                isOwner = member.ownerStatus == true,
                isAdmin = member.adminStatus == true,
                serviceStatus = member.getServiceStatus(),
                colorItem = getColorItem(
                    name = member.name ?: context.getString(R.string.unknown_error),
                    isCurrentUser = member.id == group.memberId
                ),
                accuracy = member.geolocation?.accuracy ?: 0.0,
                profilePhotoId = member.profilePhotoId,
                groupId = member.groupId,
                possibleSpot = checkIfMemberIsInSpot(groupId = member.groupId ?: "", memberId = member.id ?: ""),
                locationPaused = member.locationPaused,
                checkInLocationName = this.getCheckInName(group.groupId, member.id ?: ""),
                locationPermissionState = member.deviceSettings?.locationPermissionStatus
            )
        }
    }

    /**
     * MINIMUM_RADIUS is in feet, the unit of cached spot radii, and is checked in
     * changeSpotRadius; TAG labels the Timber error log in spotsFullCopy.
     */
    companion object {
        private const val TAG = "GroupService"
        private const val MINIMUM_RADIUS = 250
    }
}
