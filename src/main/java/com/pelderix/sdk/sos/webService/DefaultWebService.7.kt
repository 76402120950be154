package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.LocalyticsRequest
import com.pelderix.sdk.sos.model.LocalyticsResponse
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Excerpt: this file shows part of the DefaultWebService class, the part that
// calls the remote gateway and registration APIs and turns their responses into
// ADTResult values. The members used here but declared elsewhere are:
//   private fun getRegistrationApi(): RegistrationApi
//   private fun getEventStatusApi(): GatewayAPI
//   private fun getGatewayAPI(): GatewayAPI
//   fun Response<*>.adtError(...): ADTError?
class DefaultWebService(private val repository: Repository) : WebService {

    private var apiToken: String? = null   // API token, cached after the first read from the repository
    private var authMap: HashMap<String, String> = hashMapOf()  // Request headers carrying the bearer token

    companion object

    override suspend fun getAccountStatus(accountStatusRequest: AccountStatusRequestModel): ADTResult<AccountStatusResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            // A missing token ends the call here with EmptyApiToken, and no request is sent.
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
                val result = getEventStatusApi().sendLocationAndGetAccountStatus(authMap, accountStatusRequest)

                // Checked before the body is read, so an error response is never read as a
                // success.
                result.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                // If there is no error but the body is null, !! throws NullPointerException, and
                // the catch below turns it into a GenericError.
                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                // Any thrown exception, including a failed request, becomes a GenericError.
                // localizedMessage may be null, and the exception is kept with it.
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }

    //LocalyticsAccountID
    override suspend fun getAnalyticsAccountID(localyticsApplicationID: String): ADTResult<LocalyticsResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
               val localyticsRequest = LocalyticsRequest(localyticsApplicationID)
                val result = getGatewayAPI().getAnalyticsAccountID(authMap,localyticsRequest)
                result.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {

                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }


    /**
     * Returns null when the phrase is accepted and the token is present. Otherwise it returns the
     * error.
     */
    override suspend fun validateVoiceActivationPhrase(phrase: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext it }
            try {
                val result =
                    getGatewayAPI().validateVoiceActivationPhrase(authMap, phrase)
                return@withContext result.adtError()
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun postCrashAuthorization(): ADTResult<CrashDetectionAuthorizationInformation, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
                val result =
                    getGatewayAPI().getCrashDetectionAccount(
                        authMap,
                    )

                result.adtError()?.let { return@withContext ADTResult.error(it) }

                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }
    /**
     * Puts the Authorization header into authMap, so every request method must call this first.
     * Returns null on success, or an error when no token is available.
     */
    private fun fetchApiToken(): ADTError? {

            // The first non-null token is kept for the life of this instance, so later changes to
            // repository.apiToken are not picked up. If the repository has no token, apiToken
            // stays null and the next call reads it again.
            if (apiToken == null) {
                //  Read the API token from the repository once
                apiToken = repository.apiToken ?: return ADTError.SessionError.EmptyApiToken()
            }
            // Set on every call, even when the token is cached, so authMap always holds the header
            // before it is passed to an API.
            authMap["Authorization"] = "Bearer $apiToken"
            return null
        }

    override suspend fun getVehicleOptions(): ADTResult<VehicleOption, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { errorCallback -> return@withContext ADTResult.error(errorCallback) }
            try {
                val result =
                    getRegistrationApi().getVehicleOptions(authMap)
                val adtError = result.adtError()
                if (adtError != null) {
                    return@withContext ADTResult.error(adtError)
                }
                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }

    override suspend fun getVehicles(): ADTResult<ArrayList<VehicleModel>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { errorCallback -> return@withContext ADTResult.error(errorCallback) }
            try {
                val result = getGatewayAPI().getVehicles(authMap)
                val adtError = result.adtError()
                if (adtError != null) {
                    return@withContext ADTResult.error(adtError)
                }
                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }
}
