package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.EventContext
import com.pelderix.sdk.sos.model.EventModel
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.IncidentChatType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.ResolutionRequestModel
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.utils.ADTResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

// This file holds one section of DefaultWebService: the suspend calls that post SOS events,
// cancellations, geolocation updates and incident resolutions, plus the service availability
// check that queues callers while a request is already running.
// getRegistrationApi, getGatewayAPI, fetchApiToken and adtError are declared with the rest of the class.
class DefaultWebService : WebService {

    private var apiToken: String? = null

    private var authMap: HashMap<String, String> = HashMap()

    /**
     * Suspended callers of getServiceAvailability that wait for the running request.
     */
    private var updateDeviceContinuation: MutableList<Continuation<ADTResult<ServiceAvailabilityResponse, ADTError>>> = mutableListOf()

    private var isServiceAvailabilityRequestPending = false

    override suspend fun sendEventMobileSOS(
            type: EventType,
            context: EventContext?,
            testMode: Boolean,
            chatType: IncidentChatType?
    ): ADTResult<String, ADTError> { // success: returns the event id
        return withContext(Dispatchers.IO) {
            // Stops with the token error before any request is sent.
            val error = fetchApiToken()
            if (error != null) {
                return@withContext ADTResult.error(error)
            }
            // authMap is shared by all gateway calls. The Authorization entry is overwritten with
            // the current token before each post.
            authMap["Authorization"] = "Bearer $apiToken"

            val response = try {
                getGatewayAPI().postEvent(
                    options = authMap,
                    model = EventModel(
                        type = type,
                        emergencyId = null,
                        context = context,
                        isTestMode = testMode
                    )
                )
            } catch (e: Exception) {
                // Any exception from the call becomes a GenericError carrying its message, and
                // adtError is skipped.
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val responseError = adtError(response)
            if (responseError != null) {
                return@withContext ADTResult.error(responseError)
            } else {
                // A null from adtError is taken to mean the body is present. An empty body makes
                // !! throw.
                return@withContext ADTResult.success(response.body()!!.id)
            }
        }
    }

    override suspend fun sendEventCancel(pin: String): ADTError? {
        return withContext(Dispatchers.IO) {
            val error = fetchApiToken()
            if (error != null) {
                return@withContext error
            }
            authMap["Authorization"] = "Bearer $apiToken"

            return@withContext try {
                val response = getGatewayAPI().postEvent(
                    options = authMap,
                    model = EventModel(
                        type = EventType.CANCEL,
                        emergencyId = pin
                    )
                )

                // Null means the cancel succeeded.
                adtError(response)
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun sendGeolocationEvent(
            eventId: String,
            geolocationCreationModel: GeolocationCreationModel
    ): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()

            val response = try {
                // Sends authMap as last written. This method does not set the Authorization entry
                // itself.
                getGatewayAPI().postEventLocation(
                    options = authMap,
                    eventId,
                    geolocationCreationModel
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val responseError = adtError(response)
            if (responseError != null) {
                return@withContext ADTResult.error(responseError)
            } else {
                return@withContext ADTResult.success(response.body()!!.id)
            }
        }
    }

    override suspend fun sendResolveIncident(incidentResolutionCode: IncidentResolutionCode, eventId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            // A separate map with the configured resolveIncidentKey, so the shared authMap and
            // apiToken are not used or changed.
            val options = hashMapOf(
                    "Authorization" to "Bearer ${ADTConfiguration.resolveIncidentKey}"
            )
            return@withContext try {
                val response = getRegistrationApi().resolveIncident(
                    options = options,
                    model = ResolutionRequestModel(
                        eventId = eventId, rationaleCode = incidentResolutionCode
                    )
                )
                adtError(response)
            } catch (ex: Exception) {
                ADTError.GenericError(ex.localizedMessage, ex)
            }
        }
    }

    // While a request is pending, further callers wait and receive its result
    override suspend fun getServiceAvailability(latitude: Double, longitude: Double) =
            withContext(Dispatchers.IO) {

                // A request is already running, so this caller suspends here and is resumed by
                // updateDeviceContinuation with that request's result. Its own latitude and
                // longitude are not sent.
                if (isServiceAvailabilityRequestPending) {
                    suspendCoroutine<ADTResult<ServiceAvailabilityResponse, ADTError>> {
                        updateDeviceContinuation.add(it)
                    }
                } else {
                    // Set before the token fetch and the network call, so callers arriving
                    // meanwhile join the queue instead of starting a second request.
                    isServiceAvailabilityRequestPending = true

                    fetchApiToken()

                    val response: Response<ServiceAvailabilityResponse> = try {
                        getGatewayAPI().getServiceAvailability(
                            options = authMap,
                            latitude = latitude,
                            longitude = longitude
                        )
                    } catch (e: Exception) {
                        val adtuError = ADTResult.error<ServiceAvailabilityResponse, ADTError>(ADTError.GenericError(e.localizedMessage, e))
                        // Failures also go through updateDeviceContinuation, so queued callers are
                        // resumed and the pending flag is reset.
                        return@withContext updateDeviceContinuation(adtuError)
                    }

                    val responseError = adtError(response)

                    if (responseError != null) {
                        val adtuError = ADTResult.error<ServiceAvailabilityResponse, ADTError>(responseError)
                        return@withContext updateDeviceContinuation(adtuError)
                    } else {
                        val adtuResult = ADTResult.success<ServiceAvailabilityResponse, ADTError>(response.body()!!)
                        return@withContext updateDeviceContinuation(adtuResult)
                    }
                }
            }

    /**
     * return result and clear list of queued
     */
    private fun updateDeviceContinuation(result: ADTResult<ServiceAvailabilityResponse, ADTError>): ADTResult<ServiceAvailabilityResponse, ADTError> {

        // Every queued caller gets the same result object as the caller that ran the request.
        updateDeviceContinuation.forEach { continuation ->
            continuation.resume(result)
        }
        // Clear the queue and reset the flag together, so the next call starts a fresh request and
        // already-resumed continuations are never resumed twice.
        updateDeviceContinuation.clear()
        isServiceAvailabilityRequestPending = false
        return result
    }

    companion object
}
