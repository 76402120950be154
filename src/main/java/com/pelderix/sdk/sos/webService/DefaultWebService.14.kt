package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every operation follows the same order: fetch the token, call the gateway, then turn the
 * response into an error or a result.
 */
class DefaultWebService : WebService {

    companion object

    /**
     * Every request reads this only after fetchApiToken has returned no error. Each read sits
     * inside a try, so reading it before any assignment throws and comes back as a GenericError.
     */
    private lateinit var authMap: HashMap<String, String>

    // A null filter fetches every spot of the account; otherwise only spots with the given monitored state.
    override suspend fun getSpotsFromAccount(monitored: Boolean?): ADTResult<List<Spot>, ADTError> {
        // The token fetch and network call run on Dispatchers.IO so this blocking work stays off
        // the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            // No request is sent unless the token step succeeds; its error is returned unchanged.
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                if (monitored == null) {
                    getGatewayAPI().getSpotsFromAccount(authMap)
                } else {
                    getGatewayAPI().getMonitoredSpotsFromAccount(authMap, monitored)
                }
            } catch (e: Exception) {
                // Anything thrown by the gateway call is wrapped as a GenericError instead of
                // escaping to the caller.
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            // A response that did arrive can still be an error, so adtError is checked before the
            // body is read.
            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            // A missing body counts as no spots, so a success always carries a list.
            return@withContext ADTResult.success(response.body() ?: emptyList())
        }
    }

    override suspend fun getSpotsFromGroup(groupId: String): ADTResult<List<Spot>, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                getGatewayAPI().getSpotsFromGroup(authMap, groupId)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body() ?: emptyList())
        }
    }

    override suspend fun createSpotFromGroup(
        groupId: String,
        request: CreateSpotRequest
    ): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                getGatewayAPI().postSpotFromGroup(authMap, groupId, request)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body()!!)
        }
    }

    override suspend fun getSpot(spotId: String): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                getGatewayAPI().getSpot(authMap, spotId)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body()!!)
        }
    }

    /**
     * Returns null on success, otherwise the first error met: the token error, the wrapped
     * exception, or the response error.
     */
    override suspend fun deleteSpot(spotId: String):  ADTError? {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext tokenError
            }

            val response = try {
                getGatewayAPI().deleteSpot(authMap, spotId)
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext adtErr
            }
            return@withContext null
        }
    }

    override suspend fun updateSpot(
        spotId: String,
        request: UpdateSpotRequest
    ): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                getGatewayAPI().updateSpot(authMap, spotId, request)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val adtErr = adtError(response)
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }

            return@withContext ADTResult.success(response.body()!!)
        }
    }

}
