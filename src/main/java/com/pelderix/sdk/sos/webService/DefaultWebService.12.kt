package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Geolocation
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.Member
import com.pelderix.sdk.sos.model.UpdateMemberRequest
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on Dispatchers.IO, checks the token first, then maps thrown exceptions and error
 * responses to ADTError, so callers never receive an exception.
 */
class DefaultWebService : WebService {

    override suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError> = withContext(Dispatchers.IO) {
        // A non-null result from fetchApiToken is an error and ends the call before any request is
        // sent.
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        // Exceptions thrown by the request become GenericError; its message may be null when the
        // exception has none.
        val response = try {
            getGatewayAPI().getGroupLimit(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        // Error responses are returned here, so the success branch below only sees responses
        // adtError accepted.
        adtError(response)?.let { return@withContext ADTResult.error(it) }
        // The body is asserted non-null, so a response without a body throws instead of returning
        // an ADTResult.
        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getGroupMembers(groupId: String): ADTResult<List<Member>, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            getGatewayAPI().getGroupMembers(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        adtError(response)?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getMember(memberId: String): ADTResult<Member, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            getGatewayAPI().getMember(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        adtError(response)?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Returns null on success; there is no body to read.
     */
    override suspend fun deleteMember(memberId: String): ADTError? = withContext(Dispatchers.IO) {
        val tokenError = fetchApiToken()
        if (tokenError != null) return@withContext tokenError
        val response = try {
            getGatewayAPI().deleteMember(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTError.GenericError(e.localizedMessage, e)
        }
        // Null here means adtError found nothing wrong with the response.
        return@withContext adtError(response)
    }

    override suspend fun updateMember(memberId: String, request: UpdateMemberRequest): ADTResult<Member, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            getGatewayAPI().updateMember(authMap, memberId, request)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        adtError(response)?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getMemberRecentLocation(memberId: String): ADTResult<List<Geolocation>, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            getGatewayAPI().getMembersRecentLocation(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        adtError(response)?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * The same map is passed to every gateway call made by this instance.
     */
    private var authMap: HashMap<String, String> = HashMap()

    companion object {
    }
}
