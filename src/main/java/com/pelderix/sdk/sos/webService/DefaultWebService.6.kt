package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.BeginTrackingSessionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.TrackMeResult
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending calls that handle subscriptions, app configuration and TrackMe sessions.
class DefaultWebService : WebService {

    /**
     * The same header map is sent on every gateway request in this class.
     */
    private var authMap: HashMap<String, String> = HashMap()

    companion object

    /**
     * Runs on Dispatchers.IO so the blocking request stays off the caller's thread.
     */
    override suspend fun purchaseSubscription(model: SubscriptionRequestModel): ADTResult<SubscriptionsSummaryResponseModel, ADTError> =
        withContext(Dispatchers.IO) {
            // A non-null error from fetchApiToken ends the call before any request is sent.
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            // Any Exception from building or sending the request becomes GenericError, carrying
            // the exception's localized message and the exception itself.
            val response = try {
                getGatewayAPI().purchaseSubscription(
                    headerMap = authMap,
                    model = model
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            // HTTP-level failures come from adtError, so only a response it accepts reaches the
            // body.
            adtError(response)?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun getSubscriptionOptions(): ADTResult<ArrayList<SubscriptionOption>, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                // The store type is always PLAY here; callers cannot choose another.
                getGatewayAPI().getSubscriptionOptions(
                    headerMap = authMap,
                    storeType = AppStoreType.PLAY
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            adtError(response)?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun getSubscriptionSummary(): ADTResult<SubscriptionsSummaryResponseModel, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                getGatewayAPI().getSubscriptionSummary(
                    headerMap = authMap
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            adtError(response)?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun getAppConfiguration(
        appName: String,
        appVersionName: String
    ): ADTResult<AppConfigurationModel, ADTError> =
        withContext(Dispatchers.IO) {

            val headers = HashMap<String, String>()
            // This call sends the bearer API key from ADTConfiguration instead of authMap. It
            // never calls fetchApiToken, so a token failure cannot block it.
            headers["Authorization"] = "Bearer ${ADTConfiguration.apiKey}"

            val response = try {
                getRegistrationApi().getAppConfiguration(
                    headerMap = headers,
                    appName = appName,
                    appVersionName = appVersionName
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            adtError(response)?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun startTrackMe(model: BeginTrackingSessionRequestModel): ADTResult<TrackMeResult, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                getGatewayAPI().startTrackMeSession(
                    headerMap = authMap,
                    model = model
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            adtError(response)?.let {
                // A 402 status replaces whatever error adtError built with PaymentRequired; every
                // other failure passes through unchanged. The override only applies once adtError
                // has reported a failure.
                return@withContext if (response.code() == 402)
                    ADTResult.error(
                        ADTError.Network.Server.PaymentRequired(
                            message = "Payment Required. An active subscription which includes the tracking feature is required.",
                            code = 402
                        )
                    )
                else
                    ADTResult.error(it)
            }

            // Success means adtError returned null. A null body still throws NullPointerException
            // here, outside the try, so it is not wrapped in GenericError.
            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Returns null on success and the error otherwise, because there is no response body to hand
     * back.
     */
    override suspend fun endTrackMe(): ADTError? =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext it }

            val response = try {
                getGatewayAPI().endTrackMeSession(
                    headerMap = authMap
                )
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(
                    message = e.localizedMessage,
                    throwable = e
                )
            }

            adtError(response)?.let { return@withContext it }
            return@withContext null
        }


}
