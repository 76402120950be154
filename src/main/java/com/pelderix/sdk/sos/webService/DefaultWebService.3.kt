package com.pelderix.sdk.sos.webService

import android.util.Base64
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ContactCreationRequestModel
import com.pelderix.sdk.sos.model.ProfileDetails
import com.pelderix.sdk.sos.model.SetPinRequestModel
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ADTResult.Companion.error
import com.pelderix.sdk.sos.utils.ADTResult.Companion.success
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending calls that manage the user PIN, emergency contacts and profile photo and details,
// each run on the IO dispatcher.
internal class DefaultWebService(
    private val repository: Repository
) : WebService {

    companion object {
        private const val ERR_WIRELESS_CONNECTION = "Unable to establish a wireless data connection"
        private const val HEADER_IF_SINCE = "If-Modified-Since"
    }

    /**
     * Every call reads this map only after fetchApiToken() returns null; reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var authMap: HashMap<String, String>

    /**
     * If fetchApiToken() returns an error, it is returned as is and no request is sent.
     */
    override suspend fun clearUserPin(): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }

        try {
            adtError(getGatewayAPI().clearPin(authMap))
        } catch (ex: Exception) {
            // Unlike the other calls, this reports a fixed message rather than
            // ex.localizedMessage, which can be null.
            ADTError.GenericError(ERR_WIRELESS_CONNECTION, ex)
        }
    }

    override suspend fun sendUserPin(newPin: String, currentPin: String?): ADTError? =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            val setPinRequestModel = SetPinRequestModel(currentPin, newPin)
            try {
                adtError(getGatewayAPI().setUserPin(authMap, setPinRequestModel))
            } catch (ex: Exception) {
                ADTError.GenericError(ex.localizedMessage, ex)
            }
        }

    override suspend fun updateEmergencyContacts(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext error(it)
            }

            val response = try {
                val contactModel = ContactCreationRequestModel(contacts)
                getGatewayAPI().updateEmergencyContacts(
                    authHeader = authMap,
                    contacts = contactModel
                )
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            // Add this check as the `ADTError` may return from the backend
            adtError(response)?.let {
                return@withContext error(it)
            }
            // A successful reply with no body is reported as an empty list, not an error.
            success(response.body() ?: emptyList())
        }
    }

    override suspend fun deleteEmergencyContacts(): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }

        try {
            adtError(getGatewayAPI().removeEmergencyContacts(authMap))
        } catch (ex: Exception) {
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }
    // General get calls
    /**
     * Fetch Generic user profile photo
     * @return the image as a Base64 string if it exists
     */
    override suspend fun syncProfilePhoto(): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {

            fetchApiToken()?.let {
                return@withContext error(it)
            }

            // When a last-updated date is stored, it is sent as If-Modified-Since. A 304 reply is
            // returned as ProfilePictureNotUpdated before adtError runs, so it is never reported
            // as a generic failure.
            repository.getProfilePictureLastUpdatedDate()?.let {
                // This writes into the shared map, so the header is also sent on later requests
                // for as long as the map is kept.
                authMap[HEADER_IF_SINCE] = it
            }

            val response = try {
                getGatewayAPI().getProfilePhoto(authMap)
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }

            // check for profile pic has been update or not
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED)
                return@withContext error(
                    ADTError.Network.Server.ProfilePictureNotUpdated(
                        statusCode = response.code()
                    )
                )
            // check for any error occurred
            adtError(response)?.let {
                return@withContext error(it)
            }

            // response.body will not be null as we already check for error
            // so !! is okay
            val base64String =
                Base64.encodeToString(response.body()!!.bytes(), android.util.Base64.DEFAULT)
            // Base64.DEFAULT breaks the output into lines, so the string contains newline
            // characters.
            ADTResult.success(base64String)
        }
    }

    override suspend fun syncProfileDetails(): ADTResult<ProfileDetails, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext error(it)
            }

            val response = try {
                getGatewayAPI().getProfileDetails(authMap)
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            adtError(response)?.let {
                return@withContext error(it)
            }
            // An empty body here throws NullPointerException outside the try above.
            success(response.body()!!)
        }
    }
}
