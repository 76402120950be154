/*
 * Defines the account store contract. It exposes the user, features, groups, vehicle, subscription
 * and app configuration as plain values, as LiveData and as StateFlow. A set overload replaces
 * each piece. The onEventUpdated and onUserCreated callbacks let callers react to changes.
 */
package com.pelderix.sdk.sos.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

public interface ADTStore {

    /**
     * Both callbacks are nullable, so implementations must allow for no listener being registered.
     */
    var onEventUpdated: (() -> Unit)?
    var onUserCreated: ((user: ADTUser) -> Unit)?

    //Store account configuration data
    val user: ADTUser?
    val features: ArrayList<FeaturesType>
    val groups: List<Group>
    val vehicleOption: VehicleOption?
    val subscriptionsOption: ArrayList<SubscriptionOption>?
    val subscriptionOptionGroupResponse: SubscriptionOptionGroupResponse?
    fun isUserLoggedIn(): Boolean
    fun createOrSetUser(user: UserProfile)

    val liveVehicleOption: LiveData<VehicleOption>
    /**
     * This is exposed as MutableLiveData, unlike the other LiveData members, so callers can post
     * values to it directly.
     */
    val liveSubscriptionOptionGroup: MutableLiveData<SubscriptionOptionGroupResponse?>
    val liveAppConfiguration: LiveData<AppConfigurationModel>
    val appConfiguration: AppConfigurationModel?
    val groupsFlow: MutableStateFlow<List<Group>>
    /**
     * A mutable StateFlow lets collectors observe the current user, and null stands for having no
     * user.
     */
    val userFlow: MutableStateFlow<ADTUser?>
    val roadSideAssistancePhoneNumber: String?
    val crashPhoneNumber: String?

    //Set account configuration data
    fun set(vehicleOption: VehicleOption)
    fun set(subscriptionOptionGroupResponse: SubscriptionOptionGroupResponse)
    fun set(groups: List<Group>)
    /**
     * This overload accepts null, unlike the other set overloads.
     */
    fun set(subscriptionOptions: ArrayList<SubscriptionOption>?)
    fun set(options: AppConfigurationModel)
    fun set(roadsideFeatureContactResponse: RoadsideFeatureContactResponse)

    /**
     * Overloads are chosen by argument type, so a Boolean argument always resolves here.
     */
    fun set(carOnboardingOn: Boolean)
}
