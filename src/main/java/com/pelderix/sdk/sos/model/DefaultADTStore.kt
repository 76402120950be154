/*
 * Keeps the SDK's in-memory session state: the user, subscription options and group, app
 * configuration, vehicle option, roadside phone numbers and groups. Each setter updates its field
 * and may then push the value to a LiveData through postValue or to a StateFlow through a
 * GlobalScope IO coroutine. Most setters also call onEventUpdated. The login flag is read from and
 * written to the repository, and the groups are loaded from and saved back to it.
 */
package com.pelderix.sdk.sos.model

import androidx.lifecycle.MutableLiveData
import com.pelderix.sdk.sos.model.FeaturesType.*
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.formatDate
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DefaultADTStore(private var repository: Repository) : ADTStore {
    override var crashPhoneNumber: String? = null
    override var roadSideAssistancePhoneNumber: String? = null
    override var subscriptionsOption: ArrayList<SubscriptionOption>? = null
    private var _subscriptionOptionGroup: SubscriptionOptionGroupResponse? = null
    override var vehicleOption: VehicleOption? = null
    override var appConfiguration: AppConfigurationModel? = null
    override val userFlow: MutableStateFlow<ADTUser?> = MutableStateFlow(null)
    override var onUserCreated: ((ADTUser) -> Unit)? = null
    override var onEventUpdated: (() -> Unit)? = null
    override val liveAppConfiguration = MutableLiveData<AppConfigurationModel>()
    override val liveVehicleOption = MutableLiveData<VehicleOption>(null)
    /**
     * Groups are read from the repository once, at construction, and groupsFlow starts with that
     * same list.
     */
    private var _groups = repository.getGroups()
    override val groupsFlow: MutableStateFlow<List<Group>> = MutableStateFlow(_groups)
    private var _liveSubscriptionOptionGroup = MutableLiveData<SubscriptionOptionGroupResponse?>(null)

    /**
     * Null assignments are ignored. A new user that differs from the old one by equals runs
     * onUserCreated synchronously, and then emits to userFlow on an IO coroutine, so the setter
     * never suspends.
     */
    override var user: ADTUser? by Delegates.observable(null) { _, old, new ->
        new?.run {
            if (old != new) {
                onUserCreated?.invoke(new)
                GlobalScope.launch(Dispatchers.IO) {
                    userFlow.emit(new)
                }
            }
        }
    }

    init {
        // onUserCreated is still null at this point, so only the userFlow emission happens. This
        // user gets no onUserEvent callback, and because user is non-null from here on, the branch
        // in createOrSetUser only runs if user is later set to null.
        user = DefaultADTUser(repository)
    }

    override fun isUserLoggedIn(): Boolean {
        return repository.isUserLoggedIn()
    }

    /**
     * The repository is written only when the flag changes, but onEventUpdated fires on every
     * call.
     */
    override fun set(value: Boolean) {
        if (isUserLoggedIn() != value) {
            repository.setUserLoggedIn(value)
        }
        onEventUpdated?.invoke()
    }

    override fun set(value: ArrayList<SubscriptionOption>?) {
        if (subscriptionsOption != value) {
            subscriptionsOption = value
        }
        onEventUpdated?.invoke()
    }

    private fun onUserEvent() {
        onEventUpdated?.invoke()
    }

    override fun createOrSetUser(userProfile: UserProfile) {
        if (user == null) {
            user = DefaultADTUser(repository, ::onUserEvent)
        }
        user?.set(userProfile)
        onEventUpdated?.invoke()
    }

    override fun set(appConfigurationModel: AppConfigurationModel) {
        this.appConfiguration = appConfigurationModel
        // postValue allows calls from any thread. Several posts made before the main thread runs
        // deliver only the last value.
        this.liveAppConfiguration.postValue(appConfigurationModel)
        onEventUpdated?.invoke()
    }

    /**
     * Unlike the other set overloads shown, this one does not call onEventUpdated.
     */
    override fun set(vehicleOption: VehicleOption) {
        this.vehicleOption = vehicleOption
        this.liveVehicleOption.postValue(vehicleOption)
    }

    override fun set(roadsideFeatureContactResponse: RoadsideFeatureContactResponse) {
        // If either number differs, both are replaced together.
        if (roadsideFeatureContactResponse.crashDetectionOutbound != crashPhoneNumber || roadsideFeatureContactResponse.roadsideAssistance != roadSideAssistancePhoneNumber) {
            crashPhoneNumber = roadsideFeatureContactResponse.crashDetectionOutbound
            roadSideAssistancePhoneNumber = roadsideFeatureContactResponse.roadsideAssistance
        }
    }

    override fun set(subscriptionOptionGroup: SubscriptionOptionGroupResponse) {
        if (subscriptionOptionGroup != _subscriptionOptionGroup) {
            _subscriptionOptionGroup = subscriptionOptionGroup
            _liveSubscriptionOptionGroup.postValue(subscriptionOptionGroup)
        }
    }

    override val groups: List<Group>
        get() = _groups

    override fun set(groups: List<Group>) {
        // compareValues is called with o2 first, so the order is descending. Groups whose created
        // is null rank lowest and end up after every dated group.
        if (groups != _groups) {
            // Newest groups first, by creation date
            val sortedGroup =
                groups.sortedWith { o1, o2 ->
                    compareValues(
                        o2.created?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
                        o1.created?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                    )
                }
            _groups = sortedGroup
            // saveGroup reads groups, which returns _groups, so it must run after the assignment
            // above for the sorted list to be persisted.
            saveGroup()
            GlobalScope.launch(Dispatchers.IO) {
                // toList gives collectors their own list to hold.
                groupsFlow.emit(sortedGroup.toList())
            }
        }
    }

    fun saveGroup() {
        repository.saveGroup(groups)
    }

    override val subscriptionOptionGroupResponse: SubscriptionOptionGroupResponse?
        get() = _subscriptionOptionGroup

    override val liveSubscriptionOptionGroup: MutableLiveData<SubscriptionOptionGroupResponse?>
        get() = _liveSubscriptionOptionGroup

    override val features: ArrayList<FeaturesType>
        get() {
        // A new list is built on every read. Six features are always present, and roadside then
        // crash detection are appended, in that order, according to the flags at the moment of the
        // read.
        val data = arrayListOf<FeaturesType>(
            REASSURANCE,
            TRACK_ME,
            VOICE_ACTIVATION,
            MOBILE_SOS,
            EMERGENCY_CONTACTS_ALERT,
            CHAT_REQUEST
        )
        if (ADTFeatureFlags.roadside) {
            data.add(ROADSIDE_ASSISTANCE)
        }
        if (ADTFeatureFlags.crashDetection) {
            data.add(CRASH_DETECTION)
        }
        return data
    }
}
