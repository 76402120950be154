package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.model.RoadsideAssistanceRequest
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleId
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.remoteApi.GatewayAPI
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Every call runs on Dispatchers.IO and reports failures as ADTError values rather than throwing
 * from the request.
 */
class DefaultWebService(
    private val config: SosConfig
) : WebService {
    companion object

    /**
     * Looked up again on every call, so each request uses config.baseURL as it stands at that
     * moment.
     */
    private fun getGatewayAPI() =
        HTTPClient.instance.build(config.baseURL).create(GatewayAPI::class.java)

    /**
     * Shared by all calls. fetchApiToken runs before each request, so any change it makes to this
     * map is in place when the request reads it.
     */
    private var authMap = hashMapOf<String, String>()


    /**
     * Order matters: a token error returns before any request is made, and the body is read only
     * after adtError passes the response.
     */
    override suspend fun associateVehicleToAccount(model: VehicleCreationModel): ADTResult<VehicleId, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<VehicleId>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            // Any Exception from building or sending the request becomes GenericError carrying the
            // exception, with its localized message.
            try {
                response = getGatewayAPI().associateVehicleToAccount(authMap, model)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            // response cannot be null here because the catch returns. A non-null adtError stops
            // before body() is unwrapped.
            adtError(response!!)?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    /**
     * Returns null on success; otherwise the token, request or status error, whichever occurs
     * first.
     */
    override suspend fun setPreferredVehicle(model: VehiclePreferredCreationModel): ADTError? {
        return withContext(Dispatchers.IO) {
            var response: Response<Unit>?

            fetchApiToken()?.let { return@withContext it }

            try {
                response = getGatewayAPI().setPreferredVehicle(authMap, model)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTError.GenericError(ex.localizedMessage, ex)
            }
            // The Unit body is never read, so only adtError decides the result.
            return@withContext adtError(response!!)
        }
    }

    override suspend fun deleteVehicle(vehicleId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            var response: Response<Unit>?

            fetchApiToken()?.let { return@withContext it }

            try {
                response = getGatewayAPI().deleteVehicle(authMap, vehicleId)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTError.GenericError(ex.localizedMessage, ex)
            }
            return@withContext adtError(response!!)
        }
    }

    override suspend fun requestRoadsideAssistance(request: RoadsideAssistanceRequest): ADTResult<RoadsideAssistanceResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideAssistanceResponse>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = getGatewayAPI().requestRoadsideAssistance(authMap, request)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            adtError(response!!)?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    override suspend fun getRoadSideAssistanceRequestDetails(roadsideAssistanceId: String): ADTResult<RoadsideAssistanceDetails, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideAssistanceDetails>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = getGatewayAPI().getRoadSideAssistanceRequestDetails(authMap, roadsideAssistanceId)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            adtError(response!!)?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    override suspend fun getRoadSideAssistanceContactNumbers(): ADTResult<RoadsideFeatureContactResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideFeatureContactResponse>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = getGatewayAPI().getRoadSideAssistanceContactNumbers(authMap)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            adtError(response!!)?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }
}
