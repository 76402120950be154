package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultSessionManager(
    private val repository: Repository,
    private val webService: WebService,
    private val context: Context
) : SessionManager, CoroutineScope by CoroutineScope(Dispatchers.IO) {
    override suspend fun crashAuthorizationAsync(): ADTResult<CrashDetectionAuthorizationInformation, ADTError> {
        // Every request returns NoInternet without calling the web service when there is no
        // network.
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        return webService.postCrashAuthorization()
    }

    override fun crashAuthorization(callback: (ADTResult<CrashDetectionAuthorizationInformation, ADTError>) -> Unit) {
        launch {
            callback(crashAuthorizationAsync())
        }
    }

    override suspend fun setKochavaAdvertisingInfoAsync(model: KochavaMetadataModel): ADTResult<String, ADTError> {
        // Connectivity is checked before the cache, so an offline call returns NoInternet even
        // when an unchanged id is stored.
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())

        val existingId = repository.kochavaId

        // Check if we have the same data as before
        if (model == repository.kochavaAdvertisementData && existingId != null) {
            Timber.tag("KOCHAVA_ADD_INFO").i("Info has not changed")
            return ADTResult.success(existingId)
        }

        val result = webService.setKochavaAdvertisingInfo(model)
        Timber.tag("KOCHAVA_ADD_INFO").i("advert info success: $model")
        return when (result) {
            is ADTResult.Success -> {
                val id = result.value.id
                // The model and id are saved only on Success, so a failed post keeps the previous
                // cache and the next call retries the request.
                repository.saveKochavaAdvertisementData(model)
                repository.saveKochavaId(id)
                ADTResult.success(id!!)
            }

            is ADTResult.Failure -> {
                Timber.tag("KOCHAVA_ADD_INFO").e(result.error.message ?: "unknown error")
                ADTResult.error(result.error)
            }
        }

    }

    override fun setKochavaAdvertisingInfo(
        kochavaMetadataModel: KochavaMetadataModel,
        function: ((ADTResult<String, ADTError>) -> Unit)?
    ) {
        launch {
            val result = setKochavaAdvertisingInfoAsync(kochavaMetadataModel)
            when (result) {
                is ADTResult.Success -> function?.invoke(ADTResult.success(result.value))
                is ADTResult.Failure -> function?.invoke(ADTResult.error(result.error))
            }
        }
    }

    override suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val result = webService.getSubscriptionOptionGroupAsync(appVersion)
        // The result is handed to subscriptionOptionGroupSuccessHandler through success. The web
        // service result itself is what gets returned.
        result.success(subscriptionOptionGroupSuccessHandler(this))
        return result
    }

    override suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        return webService.getPlanDetails(planId)
    }

    override fun getSubscriptionOptionGroup(appVersion: String, function: ((ADTResult<SubscriptionOptionGroupResponse, ADTError>) -> Unit)?) {
        launch {
            val result = getSubscriptionOptionGroupAsync(appVersion)
            function?.invoke(result)
        }
    }

    override suspend fun postNotificationAcknowledgementAsync(pushNotificationId: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.postNotificationAcknowledgement(pushNotificationId)
    }

    override fun postNotificationAcknowledgement(
        pushNotificationId: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            // A null error from the async call means the acknowledgement succeeded, and it maps to
            // Success(Unit).
            when (val error = postNotificationAcknowledgementAsync(pushNotificationId)) {
                null -> callback(ADTResult.success(Unit))
                else -> callback(ADTResult.error(error))
            }
        }
    }

    override fun errorOnThisSession(): Boolean {
        return webService.errorOnThisSession
    }

    override suspend fun sendSpecialOfferCodeAsync(offercode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.sendSpecialOfferCode(offercode)
    }

    override fun sendSpecialOfferCode(
        offercode: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            when (val error = sendSpecialOfferCodeAsync(offercode)) {
                null -> callback(ADTResult.success(Unit))
                else -> callback(ADTResult.error(error))
            }
        }
    }

    override suspend fun sendAccountDeletionRequest(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.sendAccountDeletionRequest()
    }

}
