package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.SpotAction
import com.pelderix.sdk.sos.model.SpotActionRequest
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerRequests
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.getCurrentTimeUTC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads and sends spot actions, action triggers and check-in requests through the gateway API.
// Only the gateway call itself is guarded; errors from the response check are not caught here.
class DefaultWebService : WebService {

    /**
     * Read by every call only after fetchApiToken() returns no error; reading it before any
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var authMap: HashMap<String, String>

    companion object

    /**
     * Runs on Dispatchers.IO so the gateway call does not block the caller's thread. Each step
     * returns the first error it meets, in this order: token, transport, then response.
     */
    override suspend fun getActionTriggers(spotId: String): ADTResult<List<SpotActionTrigger>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            getGatewayAPI().getActionTriggers(headers = authMap, spotId = spotId)
        } catch (e: Exception) {
            // localizedMessage may be null, so the exception itself is passed along as well.
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let { return@withContext ADTResult.error(it) }

        // A null body throws NullPointerException here instead of becoming an error result.
        ADTResult.success(response.body()!!)
    }

    override suspend fun deleteActionTrigger(actionTriggerId: String): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }
        val response = try {
            getGatewayAPI().deleteActionTriggers(headers = authMap, actionTriggerId = actionTriggerId)
        } catch (e: Exception) {
            return@withContext ADTError.GenericError(e.localizedMessage, e)
        }

        response.adtError()?.let {
            return@withContext it
        }

        // Null means the trigger was deleted without any reported error.
        return@withContext null
    }

    override suspend fun getSpotActions(spotId: String): ADTResult<List<SpotAction>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            getGatewayAPI().getActions(headers = authMap, spotId = spotId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    override suspend fun sendSpotAction(
        spotId: String,
        type: SpotActionTriggerType
    ): ADTResult<SpotAction, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            // The request is built inside the try, so a failure while reading the current time is
            // also returned as a GenericError.
            val request = SpotActionRequest(
                triggerType = type,
                triggerTime = getCurrentTimeUTC()
            )
            getGatewayAPI().postAction(headers = authMap, spotId = spotId, request = request)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    override suspend fun sendSpotActionTrigger(
        spotId: String,
        spotActionTriggerRequests: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            val requests = SpotActionTriggerRequests(
                spotActionTriggerRequests = spotActionTriggerRequests
            )
            // The list is sent as given, wrapped in one request body, even when it is empty.
            getGatewayAPI().postActionTriggers(headers = authMap, spotId = spotId, request = requests)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    override suspend fun getCheckInRequests(): ADTResult<List<CheckIn>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            getGatewayAPI().getRequestCheckIns(headers = authMap)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

}
