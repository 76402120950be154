package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.ProfileDetails
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.isPlus
import com.pelderix.sdk.sos.model.isPremium
import com.pelderix.sdk.sos.model.isTracker
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every callback variant runs its suspend counterpart in this IO-dispatcher scope, so callbacks
 * arrive on a background thread, not the main thread.
 */
class DefaultSessionManager(
    private val repository: Repository,
    private val webService: WebService,
    private val context: Context,
    /**
     * In local memory stored
     */
    internal val adtStore: ADTStore
) : SessionManager,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    //region private functions

    /**
     * Fetches the profile details from the server and stores them locally
     */
    private suspend fun syncUserProfileDetails(): ADTResult<ProfileDetails, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())

        when (val result = webService.syncProfileDetails()) {

            is ADTResult.Success -> {
                val profileDetails = result.value

                // A missing profile fails before anything is stored, so emergency contacts from
                // this response are not saved either.
                val profile = profileDetails.profile
                    ?: return ADTResult.error(ADTError.SessionError.IncorrectUserProfile())
                // If adtStore.user is null, the profile and email status are silently not stored,
                // yet contacts are still saved and Success is returned.
                adtStore.user?.set(profile)
                adtStore.user?.set(profileDetails.emailStatus)

                repository.saveEmergencyContacts(profileDetails.contacts)
                return result
            }

            is ADTResult.Failure -> return ADTResult.error(result.error)

        }
    }
    //endregion

    //region SessionManager
    override fun getSubscriptionsForSale(callback: (ADTResult<ArrayList<SubscriptionOption>, ADTError>) -> Unit) {
        this.launch {
            callback(getSubscriptionsForSaleAsync())
        }
    }

    override suspend fun getSubscriptionsForSaleAsync(): ADTResult<ArrayList<SubscriptionOption>, ADTError> {
        // With no network, fail before any request so the stored options stay unchanged.
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        var result: ADTResult<ArrayList<SubscriptionOption>, ADTError>? = null
        when (val res = webService.getSubscriptionOptions()) {
            is ADTResult.Success -> {
                val options = res.value
                // Only an empty server list is an error; a list that the flags filter down to
                // nothing is still returned as Success with an empty list.
                result = if (options.isEmpty()) {
                    ADTResult.error(ADTError.SessionError.EmptyProductId())
                } else {
                    // Keep only plans that have features and are enabled by the feature flags
                    val modifiedOptions = options.filter { option ->
                        option.features.isNotEmpty() &&
                                (((ADTFeatureFlags.trackingPlan) && option.isTracker) ||
                                        ((ADTFeatureFlags.plusPlan) && option.isPlus) ||
                                        ((ADTFeatureFlags.premiumPlan) && option.isPremium))
                    }

                    // The store and the caller each get their own list built from the filtered
                    // result.
                    adtStore.set(ArrayList(modifiedOptions))
                    ADTResult.success(ArrayList(modifiedOptions))
                }
            }

            is ADTResult.Failure -> {
                result = ADTResult.error(res.error)
            }
        }
        // Falls back to a generic error only if neither branch above assigned a result.
        return result ?: ADTResult.error(ADTError.GenericError("unknown error"))
    }

    override fun buySubscription(receipt: SubscriptionRequestModel, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        this.launch {
            val adtError = buySubscriptionAsync(receipt)
            adtError?.let {
                callback(ADTResult.error(it))
                // Returning here keeps the callback to exactly one call, so an error is never
                // followed by a success.
                return@launch
            }
            callback(ADTResult.success(Unit))
        }
    }

    /**
     * Returns null on success and the error otherwise; the subscription is updated only after the
     * purchase succeeds.
     */
    override suspend fun buySubscriptionAsync(model: SubscriptionRequestModel): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.purchaseSubscription(model)) {
            is ADTResult.Success -> {
                updateSubscription(result.value)
                return null
            }

            is ADTResult.Failure -> {
                return result.error
            }
        }
    }

    override suspend fun syncSubscriptionAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.getSubscriptionSummary()) {

            is ADTResult.Success -> {
                updateSubscription(result.value)
                return null
            }
            is ADTResult.Failure -> return result.error
        }
    }

    override suspend fun getAppConfigurationAsync(appName: String, appVersionName: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.getAppConfiguration(appName, appVersionName)) {
            is ADTResult.Success -> {
                adtStore.set(result.value)
                return null
            }

            is ADTResult.Failure -> {
                return result.error
            }
        }
    }

    override fun getAppConfiguration(
        appName: String,
        appVersionName: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        this.launch {
            val adtError = getAppConfigurationAsync(appName, appVersionName)
            adtError?.let {
                callback(ADTResult.error(it))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }
    //endregion
}
