/*
 * Polls the account-status service on the main looper. Each tick reads the latest location and
 * sends it with the bearing. On success it publishes the response and schedules the next tick from
 * the server's frequencies. Failures go to the error flow, and a server 401 triggers an API-token
 * refresh, during which ticks do nothing, followed by an immediate tick whatever the refresh
 * outcome. resetStatusPulling clears pending ticks and the in-flight request, then starts again at
 * once.
 */
package com.pelderix.sdk.sos.adtsos

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

class DefaultAccountStatusHandler(
    var locationService: LocationService,
    var webService: WebService,
) : CoroutineScope, AccountStatusHandler {
    val TAG: String = AccountStatusHandler::class.java.simpleName
    private val job: Job = Job()
    /**
     * Coroutines launched here run on the main dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var log: Log = Log.logger
    /**
     * Bound to the main looper, so ticks run on the same thread as the coroutines and the flags
     * need no locking.
     */
    private var accountStatusHandler: Handler = Handler(Looper.getMainLooper())
    override val accountStatusFlow: MutableStateFlow<AccountStatusResponse?> =
        MutableStateFlow(null)
    override val accountStatusErrorFlow: MutableStateFlow<ADTError?> = MutableStateFlow(null)
    /**
     * Set true by onStart, then replaced by each successful response's sendGeolocation; false
     * stops publishing and rescheduling.
     */
    var keepSendingLocation = true
    /**
     * True only while a 401-triggered token refresh is running; ticks firing meanwhile return
     * without scheduling another.
     */
    private var isLocationRequestingNewAPIToken = false
    /**
     * One-shot hook, invoked and cleared on the next failure or on the next success while
     * keepSendingLocation holds.
     */
    private var onTickResetCallback : (()->Unit)? = null
    private var statusRequestJob: Job? = null

    /**
     * Converts seconds to milliseconds, e.g. 30 becomes a 30000 ms delay; 0 runs on the next
     * main-loop pass.
     */
    private fun tick(seconds: Long) {
        accountStatusHandler.postDelayed(accountStatusRunnable, (seconds * 1000L))
    }
    @Keep
    private val accountStatusRunnable = Runnable {
        val location: Location? = locationService.location.value
        if (isLocationRequestingNewAPIToken) {
            // Do nothing...
            return@Runnable
        }

        // With no fix yet, retries every 2 seconds without sending a request.
        if (location == null) {
            // Location - try again in a few seconds
            tick(2L)
            return@Runnable
        }
        val geo = GeolocationCreationModel(
            accuracy = location.accuracy,
            bearing = locationService.bearing.value,
            latitude = location.latitude,
            longitude = location.longitude,
            speed = location.speed,
        )

        statusRequestJob = launch {
                val result = webService.getAccountStatus(AccountStatusRequestModel(geo))
                handleTickResult(result)
        }
    }

    override fun onStart() {
        // Re-enables polling even if an earlier response turned sendGeolocation off.
        keepSendingLocation = true
        resetStatusPulling(null)
    }

    override fun resetStatusPulling(callback: (() -> Unit)?) {
        // Clears every pending tick, including a 2-second location retry, so only the tick(0)
        // below remains scheduled.
        accountStatusHandler.removeCallbacksAndMessages(null)
        accountStatusHandler.removeCallbacks(accountStatusRunnable)
        statusRequestJob?.cancel()
        statusRequestJob = null
        // Cleared so the new tick is not ignored while an earlier token refresh is still running.
        isLocationRequestingNewAPIToken = false
        // Replaces any earlier callback that had not yet fired, so that one never runs.
        onTickResetCallback = callback
        tick(0L)
    }

    suspend fun handleTickResult(result: ADTResult<AccountStatusResponse, ADTError>) {
        when (result) {
            is ADTResult.Success -> {
                val accountStatusResponse = result.value

                // With polling off, the response is neither published nor followed by a tick, and
                // the callback stays pending.
                if (keepSendingLocation) {
                    accountStatusFlow.emit(accountStatusResponse)

                    keepSendingLocation = accountStatusResponse.sendGeolocation
                    // Tell that you recevied data
                    onTickResetCallback?.invoke()
                    onTickResetCallback = null
                    if (keepSendingLocation) {
                        // Prefers pollStatusFrequencySeconds: poll 10 with geolocation 60 waits 10
                        // s, while a null poll value waits 60 s.
                        tick(accountStatusResponse.pollStatusFrequencySeconds?.toLong() ?: accountStatusResponse.sendGeolocationFrequencySeconds.toLong())
                    }
                }
            }

            is ADTResult.Failure -> {

                val accountStatusError = result.error
                // Tell that you recevied data
                onTickResetCallback?.invoke()
                onTickResetCallback = null
                accountStatusErrorFlow.emit(accountStatusError)
                // Only a 401 leads to another tick; any other failure leaves polling stopped until
                // resetStatusPulling or onStart.
                processGeoLocationFailure(accountStatusError)
            }
        }
    }

    @Keep
    private suspend fun processGeoLocationFailure(error: ADTError) {
        val errorCode = if (error is ADTError.Network.Server) error.code!! else 0
        // Non-server errors map to 0, so only a server error carrying 401 starts a refresh.
        if (errorCode == 401) {
            log.i("LOCATION_UPLOAD REQUEST: Failed 401 INIT REQUEST GET API TOKEN.")
            // set status
            isLocationRequestingNewAPIToken = true
            val result = webService.getApiToken()

            // Both outcomes clear the flag and tick immediately, so a repeated 401 starts another
            // refresh.
            when(result) {
                is ADTResult.Success -> {
                    val apiTokenModel = result.value
                    // Set status
                    isLocationRequestingNewAPIToken = false
                    log.i("LOCATION_UPLOAD REQUEST: New API Token received.")
                    tick(0L)
                }
                is ADTResult.Failure -> {
                    val webServiceError = result.error
                    // Set status
                    isLocationRequestingNewAPIToken = false
                    log.i("LOCATION_UPLOAD REQUEST: Unable to get new API token.")
                    tick(0L)
                }
            }

        }
    }

}
