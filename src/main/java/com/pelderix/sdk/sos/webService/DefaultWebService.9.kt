package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CreatedResponseId
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call except the test-token one gets the API token first and returns its error before any
 * request is sent.
 */
class DefaultWebService : WebService {

    companion object

    /**
     * One header map shared by every call in this instance and passed to each gateway request.
     */
    private var authMap = hashMapOf<String, String>()

    override suspend fun postCrashDetectionAlert(crashAlertRequest: CrashAlertRequest): ADTResult<CreatedResponseId, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            // Only the request itself is guarded; response checks run outside the catch.
            val response = try {
                getGatewayAPI().postCrashDetectionAlert(
                    authMap,
                    crashAlertRequest
                )
            } catch (e: Exception) {
                // Any exception from the call becomes a GenericError result instead of propagating
                // to the caller.
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            // Assumes a non-null body whenever adtError() returns null; the !! throws outside the
            // try if it is missing.
            ADTResult.success(response.body()!!)
        }

    override suspend fun postCrashDetectionAlert(
        crashId: String,
        confirmation: CrashDetectionConfirmation,
    ): ADTResult<Unit, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                getGatewayAPI().postCrashDetectionAlert(
                    authMap,
                    crashId,
                    confirmation
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            // The confirmation call returns Unit, so any response body is ignored once adtError()
            // gives null.
            ADTResult.success(Unit)
        }

    override suspend fun setKochavaAdvertisingInfo(
        kochavaMetadataModel: KochavaMetadataModel
    ): ADTResult<CreatedResponseId, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                getGatewayAPI().postKochavaAdvertisingInfo(
                    authMap,
                    kochavaMetadataModel
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }

    override suspend fun getVideoConferenceToken(conferenceId: String): ADTResult<VideoConferenceToken, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                getGatewayAPI().getVideoConferenceToken(
                    authMap,
                    conferenceId
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }

    override suspend fun getTestVideoConferenceToken(phoneNumber: String): ADTResult<VideoConferenceToken, ADTError> =
        withContext(Dispatchers.IO) {
            // Uses the resolve-incident key instead of the fetched API token.
            val authMap = hashMapOf<String, String>()
            // This local map shadows the authMap field, so the shared field is neither read nor
            // changed here.
            authMap["Authorization"] = "Bearer ${ADTConfiguration.resolveIncidentKey}"
            val response = try {
                getRegistrationApi().getTestVideoToken(
                    authMap,
                    phoneNumber
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }
}
