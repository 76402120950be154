package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.CreateCheckInRequest
import com.pelderix.sdk.sos.model.GroupModel
import com.pelderix.sdk.sos.model.TransferGroupRequest
import com.pelderix.sdk.sos.model.UpdateGroupRequest
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending calls that manage groups and check-ins, each run on the IO dispatcher
// and mapped to an ADTResult or ADTError. Only the gateway call itself is guarded;
// failures while mapping the response are passed on to the caller.
class DefaultWebService : WebService {

    companion object

    /**
     * Read by every call after a successful fetchApiToken(). If it is still unset, the read throws
     * inside the try, so the caller gets a GenericError.
     */
    private lateinit var authMap: HashMap<String, String>

    override suspend fun transferGroup(
        groupId: String,
        memberId: String
    ): ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO) {
        // The token is fetched before any gateway call. A non-null error ends the call early, and
        // no request is sent.
        val authError = fetchApiToken()
        if (authError != null) {
            // return@withContext leaves only the lambda, and its value becomes the function's
            // result.
            return@withContext ADTResult.error(authError)
        }

        val response = try {
            val api = getGatewayAPI()

            api.postTransferGroup(authMap, groupId, TransferGroupRequest(memberId))
        } catch (exception: Exception) {
            // localizedMessage may be null. The exception itself is kept in the error, so its
            // details are not lost.
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    exception.localizedMessage,
                    exception
                )
            )
        }

        // A null from adtError means the response counts as success. Only then is the body read.
        val res = adtError(response)
        if (res != null) {
            return@withContext ADTResult.error(res)
        }

        // The body is assumed present on success. A null body throws NullPointerException here,
        // outside the try, straight to the caller.
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Returns null when the group was deleted. There is no body to read, so the only outcome is an
     * error or nothing.
     */
    override suspend fun deleteGroup(
        groupId: String,
    ): ADTError? = withContext(Dispatchers.IO) {
        val authError = fetchApiToken()
        if (authError != null) {
            return@withContext authError
        }

        val response = try {
            val api = getGatewayAPI()

            api.deleteGroup(authMap, groupId)
        } catch (exception: Exception) {
            return@withContext ADTError.GenericError(exception.localizedMessage, exception)
        }

        // Unlike the other calls, the response is never unwrapped here, so a missing body cannot
        // throw.
        return@withContext adtError(response)
    }

    override suspend fun updateGroup(
        groupId: String,
        name: String
    ): ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO) {
        val authError = fetchApiToken()
        if (authError != null) {
            return@withContext ADTResult.error(authError)
        }

        val response = try {
            val api = getGatewayAPI()

            api.updateGroup(authMap, groupId, UpdateGroupRequest(name))
        } catch (exception: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    exception.localizedMessage,
                    exception
                )
            )
        }

        val res = adtError(response)
        if (res != null) {
            return@withContext ADTResult.error(res)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getCheckIns(): ADTResult<List<CheckIn>, ADTError> =
        withContext(Dispatchers.IO) {
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = getGatewayAPI()
                api.getCheckIns(authMap)
            } catch (exception: Exception) {
                // Failures from building the API and from the request itself both become the same
                // GenericError.
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = adtError(response)

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun getCheckIn(checkInId: String): ADTResult<CheckIn, ADTError> =
        withContext(Dispatchers.IO) {
            // Get API Token
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = getGatewayAPI()
                api.getCheckIn(authMap, checkInId)
            } catch (exception: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = adtError(response)

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun sendCheckIn(request: CreateCheckInRequest): ADTResult<CheckIn, ADTError> =
        withContext(Dispatchers.IO) {
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = getGatewayAPI()
                api.postCheckIns(authMap, request)
            } catch (exception: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = adtError(response)

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

}
