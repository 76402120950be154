package com.pelderix.sdk.sos.webService

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.EmailCreationModel
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.model.EventStatusModel
import com.pelderix.sdk.sos.model.EventStatusRequestModel
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.PushRegistrationModel
import com.pelderix.sdk.sos.remoteApi.GatewayAPI
import com.pelderix.sdk.sos.remoteApi.NotificationsApi
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Each call switches to Dispatchers.IO. Exceptions from the wrapped requests are turned into
 * ADTError.GenericError, carrying the localized message and the cause, instead of being thrown.
 */
class DefaultWebService(
	private val presenceApi: PresenceAPI,
	private var notificationApi: NotificationsApi? = null,
	private var eventStatusApi: GatewayAPI? = null,
	private var billingAPI: BillingAPI? = null,
	private var gatewayAPI: GatewayAPI? = null,
	private val authJSON: String? = null,
	private val externalLibrariesHandler: ExternalLibrariesHandler? = null) :
	WebService {

	companion object

	private val gson = Gson()
	private val calendar = Calendar.getInstance()
	private var apiToken: String? = null
	/**
	 * Passed as the first argument of every API call, so token handling and requests share this
	 * one mutable map.
	 */
	private var authMap = hashMapOf<String, String>()

	override suspend fun postPresence(
		presence: AdtLocation,
		latitude: String?,
		longitude: String?
	): ADTError? = withContext(Dispatchers.IO) {
		// Unlike the other calls, fetchApiToken() is not run first, so authMap is sent as it
		// currently stands.
		val api = getPresenceAPI()
		val requestResult: Result<Response<Any>> = try {
			val response = api.postLocation(authMap, presence)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTError.GenericError(
				requestResult.exceptionOrNull()?.localizedMessage,
				requestResult.exceptionOrNull()
			)
		}
		val response = requestResult.getOrNull()
		// getOrNull() is non-null here because the failure case has already returned, so the !!
		// cannot throw for that reason.
		val error = response!!.adtError()
		// A null result signals success to the caller; only the error is reported.
		if (error != null) {
			return@withContext error
		} else {
			return@withContext null
		}
	}

	override suspend fun sendEventGeoLocationAndGetSOSStatus(
		eventId: String,
		geolocationCreationModel: GeolocationCreationModel
	): ADTResult<EventStatusModel, ADTError> = withContext(Dispatchers.IO) {
		// The token error is not checked here; a failed request is reported from the response instead.
		fetchApiToken()
		val requestResult: Result<Response<EventStatusModel>> = try {
			val api = getEventStatusApi()
			val eventStatusRequest = EventStatusRequestModel(geolocationCreationModel)
			val response = api.postGeoLocationAndGetEventStatus(authMap, eventId, eventStatusRequest)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTResult.error(
				ADTError.GenericError(
					requestResult.exceptionOrNull()?.localizedMessage,
					requestResult.exceptionOrNull()
				)
			)
		}
		val response = requestResult.getOrNull()
		response!!.adtError()?.let { error ->
			return@withContext ADTResult.error(error)
		}

		// The body is read only after adtError() has returned null; a successful response is
		// expected to carry an EventStatusModel.
		return@withContext ADTResult.success(response.body()!!)
	}


	override suspend fun registerForNotifications(notificationId: String): ADTError? = withContext(Dispatchers.IO) {
		// A token error is returned before any request is built, so no notification registration
		// is attempted without a token.
		fetchApiToken()?.let { error -> return@withContext error }

		val api = getNotificationsApi()
		val notification = PushRegistrationModel(notificationId)
		return@withContext api.registerForPush(authMap, notification).adtError()
	}

	override suspend fun updateUserEmail(email: String): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
		// A token error short-circuits here, so the email request is never sent.
		fetchApiToken()?.let { error ->
			return@withContext ADTResult.error(error)
		}
		val requestResult: Result<Response<EmailSyncModel>> = try {
			val api = getGatewayAPI()
			val request = EmailCreationModel(email)
			val response = api.sendUserEmail(authMap, request)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTResult.error(
				ADTError.GenericError(
					requestResult.exceptionOrNull()?.localizedMessage,
					requestResult.exceptionOrNull()
				)
			)
		}
		val response = requestResult.getOrNull()
		// Error responses take precedence over the body, so body()!! below runs only when
		// adtError() found nothing.
		response!!.adtError()?.let { error ->
			return@withContext ADTResult.error(error)
		}

		return@withContext ADTResult.success(response.body()!!)
	}

	override suspend fun fetchUserEmail(): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
		fetchApiToken()?.let { error ->
			return@withContext ADTResult.error(error)
		}
		val requestResult: Result<Response<EmailSyncModel>> = try {
			val api = getGatewayAPI()
			val response = api.fetchUserEmail(authMap)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTResult.error(
				ADTError.GenericError(
					requestResult.exceptionOrNull()?.localizedMessage,
					requestResult.exceptionOrNull()
				)
			)
		}
		val response = requestResult.getOrNull()
		response!!.adtError()?.let { error ->
			return@withContext ADTResult.error(error)
		}

		return@withContext ADTResult.success(response.body()!!)
	}

	override suspend fun validateUserEmail(emailValidationRequestModel: EmailValidationRequestModel): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
		fetchApiToken()?.let { error ->
			return@withContext ADTResult.error(error)
		}
		val requestResult: Result<Response<EmailSyncModel>> = try {
			val api = getGatewayAPI()
			val response = api.validateUserEmail(authMap, emailValidationRequestModel)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTResult.error(
				ADTError.GenericError(
					requestResult.exceptionOrNull()?.localizedMessage,
					requestResult.exceptionOrNull()
				)
			)
		}
		val response = requestResult.getOrNull()
		response!!.adtError()?.let { error ->
			return@withContext ADTResult.error(error)
		}

		return@withContext ADTResult.success(response.body()!!)
	}

	override suspend fun clearUserEmail(): ADTError? = withContext(Dispatchers.IO) {
		fetchApiToken()?.let { error ->
			return@withContext error
		}
		val requestResult: Result<Response<Unit>> = try {
			val api = getGatewayAPI()
			val response = api.clearUserEmail(authMap)
			Result.success(response)
		} catch (e: Exception) {
			Result.failure(e)
		}

		if (requestResult.isFailure) {
			return@withContext ADTError.GenericError(
				requestResult.exceptionOrNull()?.localizedMessage,
				requestResult.exceptionOrNull()
			)
		}

		// The response type is Unit, so only adtError() matters; null means the email was cleared.
		val response = requestResult.getOrNull()
		return@withContext response!!.adtError()
	}

}
