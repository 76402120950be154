package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.ErrorModel
import com.pelderix.sdk.sos.model.ServerErrorModel
import com.pelderix.sdk.sos.model.SpecialOfferAccountRegistrationRequest
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.gson.Gson
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class DefaultWebService : WebService {

    private val gson = Gson()
    private var authMap = HashMap<String, String>()

    companion object

    override suspend fun muteActionTrigger(spotId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            // A non-null result from fetchApiToken is the token failure itself, returned as this
            // call's error without contacting the gateway.
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = getGatewayAPI()

                gatewayAPI.postMuteActionTrigger(
                    authMap,
                    spotId
                ).adtError()
            } catch (e: Exception) {
                // Any exception thrown while building or sending the request is returned as a
                // GenericError instead of being rethrown to the caller.
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun unMuteActionTrigger(spotId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = getGatewayAPI()

                gatewayAPI.postUnMuteActionTrigger(
                    authMap,
                    spotId
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }


    override suspend fun sendSpecialOfferCode(offerCode: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = getGatewayAPI()

                gatewayAPI.postSpecialOfferCode(
                    authMap,
                    SpecialOfferAccountRegistrationRequest(offerCode)
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun sendAccountDeletionRequest(): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = getGatewayAPI()

                gatewayAPI.postDeleteAccountRequest(
                    authMap
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun fetchInAppChatSessionToken(chatSessionId: String)
            : ADTResult<ConversationTokenModel, ADTError?> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                // A token failure becomes an error result, so callers always get an ADTResult and
                // never a thrown exception from this step.
                return@withContext ADTResult.error(it)
            }

            val response = try {
                val gatewayAPI = getGatewayAPI()

                gatewayAPI.fetchInAppChatSessionToken(
                    authMap,
                    chatSessionId
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            // Non-success responses are turned into error results before the body is read.
            response.adtError()?.let { error -> return@withContext ADTResult.error(error) }

            ADTResult.success(response.body()!!)
        }
    }


    // Returns null for a successful response, otherwise maps the error body (or status code) to an ADTError.
    private fun <R> Response<R>.adtError(request: Response<R> = this): ADTError? {
        if (request.isSuccessful) return null
        // Every non-success response sets this flag, including errors that end up mapped to
        // Unknown.
        errorOnThisSession = true
        request.errorBody()?.let { response ->
            try {
                // If reading the error body fails, an empty string is used so the status-code
                // mapping below still applies.
                val s = try {
                    response.string()
                } catch (e: Exception) {
                    ""
                }
                return if (s.isBlank()) {
                    when (request.code()) {
                        403 -> ADTError.Network.Server.ForbiddenToken(
                            "Forbidden. Check the type of API token used.",
                            403
                        )
                        503 -> ADTError.Network.Server.ServiceUnavailable(
                            "Service Unavailable. The request may be attempted again.",
                            503
                        )
                        else -> ADTError.Network.Unknown(request.code(), request.message())
                    }
                } else {
                    // Malformed JSON or an empty errors list throws here and falls through to
                    // Unknown with the HTTP code and message. Only the first listed error is
                    // reported.
                    gson.fromJson(s, ServerErrorModel::class.java)
                        .let { serverResponse ->
                            ErrorModel(
                                serverResponse.errors.first().errorCode,
                                serverResponse.errors[0].fieldName
                            ).adtError
                        }
                }


            } catch (e: Exception) {
                return ADTError.Network.Unknown(request.code(), request.message())
            }
        } ?: return ADTError.Network.Unknown(request.code(), request.message())
    }

    private fun File.getMultipart(file: File = this): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "file",
            if (file.name.isNullOrEmpty()) "file" else file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
    }

}
