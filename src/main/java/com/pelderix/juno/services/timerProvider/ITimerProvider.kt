/*
 * Contract for a countdown timer that publishes finish state, time left and elapsed seconds as
 * LiveData for observers, driven by start, stop and clear calls.
 */
package com.pelderix.juno.services.timerProvider

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

@Keep
interface ITimerProvider {

    val isTimerFinished: MutableLiveData<Boolean>

    val secondsLeft: MutableLiveData<Double>

    val minutesLeft: MutableLiveData<Double>

    val elapsedTime: MutableLiveData<Long>

    fun startTimer(duration: Long, step: Long)

    fun stopTimer()

    val isTimerRunning: Boolean

    fun clearTimerResults()

    fun initialElapsedTime(initialElapsedTime: Long)
}
