/*
 * Runs the screen shown after emergency services are reached. It loads emergency contacts on the
 * IO dispatcher and counts down to an automatic return to the dashboard. iniTimerProvider starts
 * the countdown, and the finished-timer observer is attached in init, so an expired timer and a
 * button tap both end in onMainScreenClicked.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.sdk.sos.model.ADTStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoEmergencyServicesViewModel(
    private val contactsProvider: IContactsProvider,
    private val coordinator: NavCoordinator,
    private var appContext: AppContext,
    private var speechRecognitionService: SpeechRecognitionService,
    private var adtStore: ADTStore,
    private var timerProvider: ITimerProvider,
) : ViewModel() {

    var guardianContacts = MutableLiveData<List<PhoneContact>>()

    var secondsLeftToGetBackToHomeScreen = MutableLiveData(10)
    private var timerFinishedObserver: Observer<Boolean>
    private var timerSecondsLeftObserver: Observer<Double?>

    init {
        timerFinishedObserver = Observer {
            if (it) {
                onMainScreenClicked()
            }
        }
        timerSecondsLeftObserver = Observer {
            it?.let {
                // Adds one because toInt truncates. For example, 3.4 seconds left shows 4 and 0.2
                // shows 1.
                secondsLeftToGetBackToHomeScreen.value = it.toInt() + 1
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            guardianContacts.postValue(contactsProvider.getAllEmergencyContacts())
        }
        timerProvider.isTimerFinished.observeForever(timerFinishedObserver)
    }

    fun onMainScreenClicked() {
        // The observer is detached first so later timer values no longer call this method.
        timerProvider.isTimerFinished.removeObserver(timerFinishedObserver)
        timerProvider.stopTimer()
        appContext.saveUserDismissedResolutionForVideo(true)
        if (speechRecognitionService.getState() == SpeechRecognitionState.PAUSED) {
            speechRecognitionService.stopListening()
        }
        coordinator.startDashboard()
    }

    fun hasSOSTimeOut(): Boolean {
        // 15 minutes in milliseconds
        val currentDate =
            System.currentTimeMillis() - 900000
        // Returns true when there is no resolved date or the date is over 15 minutes old. For
        // example, a date 16 minutes ago is below currentDate, so run gives false and not() turns
        // it into true.
        return adtStore.user?.videoSession?.lastResolvedIncidentDate?.run {
            this >= currentDate
        }?.not() ?: true
    }

    fun getSecondsLeft(): Long {
        val currentDate = System.currentTimeMillis()
        val diff = adtStore.user?.videoSession?.lastResolvedIncidentDate?.run {
            // Gives the milliseconds left until 15 minutes after the last resolved incident, never
            // below 0. For example, a date 5 minutes ago gives 600000.
            this - currentDate + 900000
        } ?: 0L
        return if (diff < 0) {
            0
        } else {
            diff
        }
    }

    fun iniTimerProvider() {
        val timeout: Long =
            if (hasSOSTimeOut()) 10000 else getSecondsLeft().takeIf { it != 0L } ?: 10000
        timerProvider.startTimer(timeout, 1000L)
        timerProvider.secondsLeft.observeForever(timerSecondsLeftObserver)
    }

    public override fun onCleared() {
        super.onCleared()
        if (timerProvider.isTimerFinished.value!!) {
            timerProvider.stopTimer()
            timerProvider.clearTimerResults()
            timerProvider.secondsLeft.removeObserver(timerSecondsLeftObserver)
        }
        // Both observers are removed whatever the timer state, since observeForever keeps them
        // attached beyond this view model.
        timerProvider.isTimerFinished.removeObserver(timerFinishedObserver)
        timerProvider.secondsLeft.removeObserver(timerSecondsLeftObserver)
    }
}
