package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.DeviceHealthCreationModel
import com.pelderix.sdk.sos.model.DeviceSettingsCreationModel
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.Membership
import com.pelderix.sdk.sos.utils.ADTResult
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class DefaultWebService : WebService {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException. Each
     * method reads it inside try, so that becomes a GenericError.
     */
    private lateinit var authMap: HashMap<String, String>

    companion object

    /**
     * Every call keeps one order: token fetch, request, adtError check, then body. A token failure
     * returns before authMap is ever read.
     */
    override suspend fun getGroupMemberAccountSummary(): ADTResult<GroupMemberAccountSummary, ADTError> {
        // Dispatchers.IO runs the blocking network call off the caller's thread.
        return withContext(Dispatchers.IO) {
            // A non-null result is the token error and ends the call before any request is sent.
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.getGroupMemberAccountSummary(authMap)

                // Runs before body() so a non-null adtError result is returned instead of reading
                // the body.
                adtError(response)?.let {
                    return@withContext ADTResult.error(it)
                }

                // A null body throws here, and the catch below turns it into a GenericError.
                ADTResult.success(response.body()!!)
                }
                catch (ex: Exception) {
                    ADTResult.error(
                        ADTError.GenericError(
                            ex.localizedMessage,
                            ex
                        )
                    )
                }

        }
    }


    override suspend fun sendDeviceSettings(
        locationPermissionStatus: LocationPermissionStatus,
        observed: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response:Response<GroupMemberAccountSummary> = gatewayAPI.postDeviceSettings(authMap, DeviceSettingsCreationModel(locationPermissionStatus, observed))

                adtError(response)?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            } catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }  }


    }

    override suspend fun sendDeviceHealth(
        batteryLevel: Int,
        observed: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.postDeviceHealth(authMap, DeviceHealthCreationModel(batteryLevel, observed))

                adtError(response)?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            }
            catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }
        }


    }

    override suspend fun sendGroupMemberGeoLocation(geolocationCreationModel: GeolocationCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }
            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.postGroupMemberDeviceGeoLocation(authMap, geolocationCreationModel)

                adtError(response)?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            }
            catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }
        }

    }

    override suspend fun getMemberships(): ADTResult<List<Membership>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response = gatewayAPI.getMemberships(authMap)

                adtError(response)?.let {
                    return@withContext ADTResult.error(it)
                }

                ADTResult.success(response.body()!!)
            } catch (ex: Exception) {
                ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            } }

    }

    /**
     * Returns null on success and an ADTError otherwise. Unlike the other calls, no response body
     * is read.
     */
    override suspend fun postNotificationAcknowledgement(pushNotificationId: String):ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val response = registrationApi.postNotificationAcknowledgement(authMap,pushNotificationId)

                // Any error from adtError is returned as is. Otherwise the call counts as
                // acknowledged.
                adtError(response)?.let {
                    return@withContext it
                }

                return@withContext null
            } catch (ex: Exception) {
                return@withContext ADTError.GenericError(
                    ex.localizedMessage,
                    ex
                )
            } }

    }

}
