package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.CreateGroupRequestModel
import com.pelderix.sdk.sos.model.ErrorModel
import com.pelderix.sdk.sos.model.GroupModel
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.ServerErrorCodes
import com.pelderix.sdk.sos.model.ServerErrorFieldNames
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Each call follows the same order: get a token, call the gateway on the IO dispatcher, turn
 * thrown exceptions and error responses into an ADTError, then return the body.
 */
internal class DefaultWebService : WebService {


    companion object

    /**
     * Passed as the first argument to every gateway call in this class.
     */
    private var authMap: HashMap<String, String> = HashMap()

    /**
     * Runs on Dispatchers.IO so the blocking network calls never run on the caller's thread.
     */
    override suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        // A non-null result from fetchApiToken is an error and is returned as is; only null goes
        // on to the request.
        if (token != null) {
            return@withContext ADTResult.error(token)
        }


        val subscriptionOptionsGroup: Response<SubscriptionOptionGroupResponse>
        try {
            subscriptionOptionsGroup = getGatewayAPI().getSubscriptionOptionsGroup(authMap, AppStoreType.PLAY, appVersion)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        // A non-null result from adtError is the failure for this response and ends the call here.
        val error = adtError(subscriptionOptionsGroup)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        // Reached only when adtError returned null; the body must be non-null, or the assertion
        // throws instead of returning an error result.
        ADTResult.success(subscriptionOptionsGroup.body()!!)
    }

    override suspend fun createGroupInvite(groupId: String): ADTResult<InviteModel, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val inviteSent: Response<InviteModel>
        try {
            inviteSent = getGatewayAPI().postCreateGroupInvite(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = adtError(inviteSent)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(inviteSent.body()!!)
    }

    override suspend fun acceptGroupInvite(code: String): ADTResult<InviteModel, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val inviteAccepted: Response<InviteModel>
        try {
            inviteAccepted = getGatewayAPI().postAcceptGroupInvite(authMap, code)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        // An unknown invite code is reported as an invalid code
        if (!inviteAccepted.isSuccessful && inviteAccepted.code() == 404){
            // The reported error uses the invalid code against the code field, the same shape as a
            // server field error.
            return@withContext ADTResult.error(
                ErrorModel(
                    ServerErrorCodes.invalid.name, ServerErrorFieldNames.code.name
                ).getAdtError()
            )
        }

        // Runs after the 404 check, so a 404 from this call never gets the general mapping.
        val error = adtError(inviteAccepted)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(inviteAccepted.body()!!)
    }

    override suspend fun getGroups() : ADTResult<List<GroupModel>, ADTError> = withContext(Dispatchers.IO){
        // Fetch token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val groups: Response<List<GroupModel>>
        try {
            groups = getGatewayAPI().getGroups(authMap)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = adtError(groups)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(groups.body()!!)
    }

    override suspend fun getGroup(id: String) : ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO){
      // Token api call
      val token = fetchApiToken()

       if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val group: Response<GroupModel>
        try {
            group = getGatewayAPI().getGroup(authMap, id)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = adtError(group)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(group.body()!!)
    }

    override suspend fun createGroup(name: String) : ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO){
        // Fetch token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val group: Response<GroupModel>
        try {
            val details = CreateGroupRequestModel(name)
            group = getGatewayAPI().postCreateGroup(authMap, details)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = adtError(group)
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(group.body()!!)
    }

}
