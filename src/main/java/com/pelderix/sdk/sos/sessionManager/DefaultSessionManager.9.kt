package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.containsAnyExactMatchCaseInsensitive
import com.pelderix.sdk.sos.utils.hasNumber
import com.pelderix.sdk.sos.utils.isValidVoiceActivationPhrase
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every callback-style method launches in this class's own coroutine scope.
 */
class DefaultSessionManager(
    private val webService: WebService,
    private val context: Context,
    private val adtStore: ADTStore
) : SessionManager, CoroutineScope {
    override fun syncSubscription(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error: ADTError? = syncSubscriptionAsync()
            if (error != null) {
                callback(ADTResult.error(value = error))
                return@launch
            }
            callback(ADTResult.success(value = Unit))
        }
    }

    override suspend fun getAnalyticsAccountIDAsync(): ADTResult<Unit, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        var adtResult: ADTResult<Unit, ADTError>? = null
        val localyticsApiKey: String = ADTConfiguration.localyticsApiKey
        // An empty key skips the request and reports success without touching the store, but only
        // when online, since connectivity is checked first.
        if (localyticsApiKey.isEmpty()) {
            return ADTResult.success(value = Unit)
        }

        when (val response = webService.getAnalyticsAccountID(localyticsApiKey)) {
            is ADTResult.Success -> {
                val value = response.value
                adtResult = ADTResult.success(value = Unit)
                // With no user in the store, the fetched id is dropped and success is still
                // returned.
                adtStore.user?.set(value.localyticsId)
            }
            is ADTResult.Failure -> {
                adtResult = ADTResult.error(value = response.error)
            }
        }
        return adtResult ?: ADTResult.error(value = ADTError.GenericError("Unknown error"))
    }

    override fun getAnalyticsAccountID(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            callback(getAnalyticsAccountIDAsync())
        }
    }

    override suspend fun validateVoiceActivationPhraseAsync(phrase: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTError.NoInternet()
        }

        // A missing user or profile fails before the phrase is looked at.
        val userProfile: UserProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        // Splits on each single whitespace character, so runs of spaces give empty parts: "call
        // help" becomes ["call", "", "help"].
        val phraseParts: List<String> = phrase.split("\\s".toRegex())
        val namesParts: List<String> = userProfile.name.split("\\s".toRegex())
        // The phrase must not contain any part of the user's name
        val containsNames: Boolean = phraseParts.containsAnyExactMatchCaseInsensitive(vals = namesParts)
        // All local checks run before any network call, so an invalid phrase never reaches the
        // server.
        if (isValidVoiceActivationPhrase(value = phrase).not() || containsNames || phraseParts.hasNumber()) {
            return ADTError.Validation.InvalidVoiceActivationPhrase()
        }
        // The phrase is checked as typed, but the server receives it trimmed and lowercased with
        // Locale.US, so casing is the same on every device locale.
        return webService.validateVoiceActivationPhrase(
            phrase = phrase.trim().lowercase(locale = Locale.US)
        )
    }

    override fun validateVoiceActivationPhrase(phrase: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error: ADTError? = validateVoiceActivationPhraseAsync(phrase)
            if (error != null) {
                callback(ADTResult.error(value = error))
                return@launch
            }
            callback(ADTResult.success(value = Unit))
        }
    }

    override suspend fun getVehicleOptionsAsync(): ADTResult<VehicleOption, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        val result = webService.getVehicleOptions()
        // The callback runs only on Success; the result is returned as received either way.
        result.success(callback = ::getVehicleOptionsAsyncCallback)
        return result
    }

    override fun getVehicleOptions(function: ((ADTResult<VehicleOption, ADTError>) -> Unit)?) {
        launch {
            function?.invoke(getVehicleOptionsAsync())
        }
    }

    override suspend fun getUserVehiclesAsync(): ADTResult<ArrayList<VehicleModel>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        val result = webService.getVehicles()
        result.success(callback = ::getUserVehiclesAsyncCallback)
        return result
    }

    override fun getUserVehicles(function: ((ADTResult<List<VehicleModel>, ADTError>) -> Unit)?) {
        launch {
            function?.invoke(getUserVehiclesAsync())
        }
    }

}
