package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.CreateRequestCheckInRequest
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.PreferencesCreationModel
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on Dispatchers.IO in the same order: fetch the token, call the gateway, map
 * errors, then unwrap the body. Any failure ends in ADTResult.error instead of a thrown exception.
 */
internal class DefaultWebService(
    private val repository: Repository
) : WebService {

    companion object

    /**
     * This header map is passed to every gateway call.
     */
    private var authMap = hashMapOf<String, String>()

    override suspend fun getCheckInRequest(requestCheckInId: String): ADTResult<CheckIn, ADTError> = withContext(Dispatchers.IO) {
        // A non-null result here is returned as the error, and the gateway is never called.
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        // Any exception from the call, such as a network failure, becomes a GenericError so it
        // never reaches the caller.
        val response = try {
            getGatewayAPI().getRequestCheckIn(authMap, requestCheckInId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        // A non-null value means the response counts as a failure and is returned as is.
        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        // body()!! throws on a null body. It is reached only after adtError returned null for this
        // response.
        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun requestCheckIn(createRequestCheckInRequest: CreateRequestCheckInRequest): ADTResult<CheckIn, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            getGatewayAPI().postRequestCheckIns(authMap, createRequestCheckInRequest)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun sendMemberStatus(statusCreationModel: StatusCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            getGatewayAPI().postMemberStatus(authMap, statusCreationModel)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun sendMemberPreferences(preferencesCreationModel: PreferencesCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            getGatewayAPI().postMemberPreferences(authMap, preferencesCreationModel)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            getGatewayAPI().getPlanDetails(authMap, planId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun syncMembershipPhotos(): ADTResult<List<ProfilePhoto>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        // Send the stored last update date so only changed photos are returned
        val localAuthMap = authMap
        // With no stored date, no header is added and the request is unconditional.
        repository.getMembershipPhotosLastUpdatedDate()?.let {
            localAuthMap["If-Modified-Since"] = it
        }

        val response = try {
            getGatewayAPI().getMembershipsPhotos(localAuthMap)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        adtError(response)?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }
}
