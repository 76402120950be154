/*
 * Runs the countdown screen shown when the video service is unavailable, then returns the user to
 * the dashboard when the countdown ends. The init block subscribes an observer to the timer
 * provider's finished flag with observeForever. The observer stays subscribed until
 * updateModelToDashBoard or onCleared removes it. Callers must invoke initSOSStates to actually
 * start the timer. Its length comes from the last resolved incident date and a 15-minute window.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.sdk.sos.model.ADTStore

import java.util.concurrent.TimeUnit

class VideoServiceUnavailableViewModel(
    private val coordinator: NavCoordinator,
    private val timerProvider: ITimerProvider,
    private val speechRecognitionService: SpeechRecognitionService,
    private val appContext: AppContext,
    private val adtStore: ADTStore
) : ViewModel() {

    /**
     * When the timer reports true, the observer triggers the dashboard navigation; false emissions
     * are ignored.
     */
    private val timerFinishedObserver: Observer<Boolean> = Observer { isFinished ->
        if (isFinished) {
            updateModelToDashBoard()
        }
    }

    init {
        timerProvider.isTimerFinished.observeForever(timerFinishedObserver)
    }

    fun updateModelToDashBoard() {
        // The observer is detached before anything else, so a later finished emission cannot run
        // this navigation a second time.
        timerProvider.isTimerFinished.removeObserver(timerFinishedObserver)
        timerProvider.stopTimer()
        appContext.saveUserDismissedResolutionForVideo(true)
        // Speech recognition is restarted only from the PAUSED state; any other state is left as
        // it is.
        if (speechRecognitionService.getState() == SpeechRecognitionState.PAUSED) {
            speechRecognitionService.startListening()
        }
        coordinator.startDashboard()
    }

    fun initSOSStates() {
        iniTimerProvider()
    }

    fun stopTimer(){
        timerProvider.stopTimer()
    }

    /**
     * Returns true when there is no resolved incident date, or when that date is more than 15
     * minutes old.
     */
    private fun hasSOSTimeOut(): Boolean {
        val mins15 = TimeUnit.MINUTES.toMillis(15)
        val fifteenMinutesAgoMillis = System.currentTimeMillis() - mins15
        val sosTimeOut =
            adtStore.user?.videoSession?.lastResolvedIncidentDate?.toLong() ?: return true
        return sosTimeOut < fifteenMinutesAgoMillis
    }

    /**
     * Returns the milliseconds left in the 15-minute window after the last resolved incident,
     * clamped at 0. For example, an incident 5 minutes ago gives 600000.
     */
    private fun getSecondsLeft(): Long {
        val now = System.currentTimeMillis()
        val mins15 = TimeUnit.MINUTES.toMillis(15)
        val videoSessionDate = adtStore.user?.videoSession?.lastResolvedIncidentDate
            ?: return 0L
        val diff = videoSessionDate - now + mins15

        return if (diff < 0) 0 else diff
    }

    private fun iniTimerProvider() {
        // A date older than 15 minutes, or a missing one, gets a 10-second timer. Otherwise the
        // remainder of the window is used, and a remainder of 0 is bumped back to 10 seconds.
        val timeInMillis = if (hasSOSTimeOut()) 10_000L else getSecondsLeft()
        timerProvider.startTimer(
            if (timeInMillis == 0L) 10_000 else timeInMillis,
            1_000
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is stopped and its results are cleared only if it already finished. The
        // finished flag must hold a non-null value here.
        if (timerProvider.isTimerFinished.value!!) {
            timerProvider.stopTimer()
            timerProvider.clearTimerResults()
        }
        timerProvider.isTimerFinished.removeObserver(timerFinishedObserver)
    }
}
