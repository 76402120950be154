/*
 * Declares the loading and syncing contract as suspend functions: loading store subscription
 * details, fetching remote configuration keys, setting up the app, and syncing user, group,
 * subscription, purchase history and phone-number data, plus logging out. Errors come back as a
 * nullable ADTError, an ADTResult, or an Either passed to a callback.
 */
package com.pelderix.juno.services.loadingService

import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Either
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.firebaseService.ADTRemoteConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.utils.ADTResult

interface LoadingService {
    /**
     * Errors are wrapped in Event and exposed through MutableLiveData, so observers and
     * implementers share the same holder.
     */
    val pendingSyncingError: MutableLiveData<Event<ADTError>>
    /**
     * The type is nested in DefaultLoadingService, so this interface depends on that class.
     */
    val roadsideAndCrashPhoneNumbers: DefaultLoadingService.RoadsideAndCrashPhoneNumbers?

    suspend fun loadStoreSubscriptionDetails(): ADTError?
    suspend fun loadStoreSubscriptionDetails(it: SubscriptionOptionGroupResponse)
    /**
     * The result is passed to the callback as an Either of configuration or error rather than
     * returned.
     */
    suspend fun fetchKeys(onResult: (Either<ADTRemoteConfiguration, ADTError>) -> Unit)
    suspend fun setupApp(onResult: (Either<ADTRemoteConfiguration, ADTError>) -> Unit)
    suspend fun syncSubscriptionStatus(): ADTError?
    suspend fun syncAppSettings(): ADTError?
    suspend fun syncUser(isFromFirstLoad: Boolean): ADTError?
    suspend fun syncAccountStatusAsync(): ADTError?
    suspend fun syncGroups(): ADTError?
    suspend fun syncSubscriptionOptionGroup(): ADTResult<SubscriptionOptionGroupResponse, ADTError>?
    suspend fun syncPurchaseHistory(onError: ((ADTError?) -> Unit)?)
    suspend fun syncAnalyticsID(): ADTError?
    suspend fun syncSubscriptions(): ADTError?
    suspend fun syncRoadsideAndCrashPhoneNumbers(): ADTError?
    suspend fun syncKochavaAdInfo(link: String): ADTError?
    fun logOut()
}
