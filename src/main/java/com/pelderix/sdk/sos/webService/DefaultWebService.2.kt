package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.DeviceVerificationResponse
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One Authorization header map is shared by every call, and each step overwrites it. The order is
 * the API key for verification or a recovery token for reset, then the device token, then the API
 * token used by the gateway calls.
 */
class DefaultWebService(private val repository: Repository) : WebService {

    companion object {
        private const val AUTHORIZATION_KEY = "Authorization"
        private const val BEARER = "Bearer "
        private const val MAX_CODE_ATTEMPTS = 3
    }

    private var deviceToken: String? = null
    private var apiToken: String? = null

    private var authMap: HashMap<String, String> = HashMap()

    override suspend fun verifyUser(
        phoneNumber: String,
        verificationCode: String
    ): ADTResult<DeviceVerificationResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTHORIZATION_KEY] = BEARER + ADTConfiguration.apiKey
            val response = try {
                getRegistrationApi().verifyPhoneNumber(authMap, phoneNumber, verificationCode)

            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let { adtError ->
                if (response.code() == 400) { //invalid access code
                    // Only a 400 counts as a wrong code. Other errors and thrown exceptions leave
                    // the stored count unchanged. With 2 stored, the next 400 saves 3 and reports
                    // the max-attempts error instead of the server's error.
                    val attemptCounter = repository.getInvalidCodeAttempts() + 1
                    repository.saveInvalidCodeAttempts(attemptCounter)

                    if (attemptCounter >= MAX_CODE_ATTEMPTS) {
                        return@withContext ADTResult.error(ADTError.makeMaxAttemptsErrorResponse())
                    }
                }

                return@withContext ADTResult.error(adtError)
            }

            // A successful verification restarts the wrong-code count at zero.
            repository.saveInvalidCodeAttempts(0)

            // A response with no error is assumed to carry a body, so a null body throws here.
            deviceToken = response.body()!!.deviceToken
            // Later calls reuse this header, so getApiToken authenticates with the device token.
            authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            return@withContext ADTResult.success(response.body()!!)
        }
    }

    override suspend fun resetAccount(recoveryToken: String): ADTResult<DeviceVerificationResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTHORIZATION_KEY] = BEARER + recoveryToken
            val response = try {
                getRegistrationApi().resetAccount(authMap)

            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }

            // A reset also clears the wrong-code count.
            repository.saveInvalidCodeAttempts(0)

            deviceToken = response.body()!!.deviceToken
            authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            return@withContext ADTResult.success(response.body()!!)
        }
    }

    override suspend fun getApiToken(): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {
            // The in-memory device token is preferred, then the stored one. With neither, this
            // fails before any network call.
            deviceToken?.let {

                authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            }
                ?: repository.getDeviceToken()?.let { token ->
                    //setting the deviceToken from the repository
                    deviceToken = token
                    authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

                }
                ?: return@withContext ADTResult.error(ADTError.SessionError.EmptyDeviceToken())

            val response = try {
                getRegistrationApi().apiToken(authMap)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }

            apiToken = response.body()!!.apiToken
            // From here on the shared header carries the API token for the gateway uploads.
            authMap[AUTHORIZATION_KEY] = BEARER + apiToken

            repository.saveApiToken(apiToken!!)

            return@withContext ADTResult.success(response.body()!!.apiToken)
        }
    }

    override suspend fun updateUserProfile(profile: UserProfile): ADTError? {
        return withContext(Dispatchers.IO) {

            // Any error from fetchApiToken ends the call before the upload.
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                // Display names are mapped to the values sent, and "Blond" becomes "blonde".
                // Unlisted values, including null, pass through unchanged.
                val personalAttributesRequest = PersonalAttributes(
                    gender = profile.personalAttributes?.gender,
                    hairColor = when (val hairColor = profile.personalAttributes?.hairColor) {
                        "Red" -> "red"
                        "Black" -> "black"
                        "Blond" -> "blonde"
                        "Brown" -> "brown"
                        else -> hairColor
                    },
                    height = profile.personalAttributes?.height,
                    heightUnits = profile.personalAttributes?.heightUnits,
                    race = profile.personalAttributes?.race,
                    skinColor = when (val skinColor = profile.personalAttributes?.skinColor) {
                        "White" -> "light"
                        "Light Brown" -> "medium"
                        "Dark Brown" -> "dark"
                        else -> skinColor
                    },
                    weight = profile.personalAttributes?.weight,
                    weightUnits = profile.personalAttributes?.weightUnits

                )

                val uploadUserProfileResponse =
                    getGatewayAPI().uploadUserProfile(
                        authMap, UserProfile(
                            name = profile.name,
                            personalAttributes = personalAttributesRequest,
                            phoneNumber = profile.phoneNumber,
                            residenceAddress = profile.residenceAddress,
                            voiceActivationPhrase = profile.voiceActivationPhrase
                        )
                    )

                // This returns null when the response carries no error.
                return@withContext uploadUserProfileResponse.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun updateUserProfilePicture(image: File): ADTError? {
        return withContext(Dispatchers.IO) {

            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val uploadUserProfilePictureResponse =
                    getGatewayAPI().uploadUserProfilePicture(authMap, image.getMultipart())
                return@withContext uploadUserProfilePictureResponse.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

}
