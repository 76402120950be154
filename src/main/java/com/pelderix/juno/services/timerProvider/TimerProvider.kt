/*
 * Implements the countdown contract on top of Android's CountDownTimer, writing each tick into
 * LiveData through its value setter, so these calls belong on the main thread. startTimer builds
 * and starts a new timer only when none is running. stopTimer cancels the timer and resets state
 * through clearTimerResults. initialElapsedTime stores a millisecond offset that every later tick
 * adds into elapsedTime. The running flag is shared by all of these paths and is not cleared when
 * the countdown finishes on its own.
 */
package com.pelderix.juno.services.timerProvider

import android.os.CountDownTimer
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

private const val TAG = "TimerProvider"

@Keep
class TimerProvider : ITimerProvider {

    override var isTimerRunning = false
        private set
    override val isTimerFinished = MutableLiveData(false)
    override val secondsLeft = MutableLiveData<Double>()
    override val minutesLeft = MutableLiveData<Double>()
    override val elapsedTime = MutableLiveData<Long>()
    private var countDownTimer: CountDownTimer? = null

    private var initialElapsedTime: Long = 0

    override fun startTimer(duration: Long, step: Long) {
        Timber.tag(TAG).i("startTimer() called")

        // A second call during an active countdown is ignored, so the running timer keeps its
        // duration and step. After onFinish the flag is still true, so a restart needs stopTimer
        // or clearTimerResults first.
        if (!isTimerRunning) {
            isTimerFinished.value = false
            countDownTimer = object : CountDownTimer(duration, step) {
                override fun onTick(millisUntilFinished: Long) {
                    isTimerRunning = true
                    // Integer division truncates before the conversion, so the Doubles hold whole
                    // numbers: 59999 ms left gives 59.0 seconds and 0.0 minutes.
                    secondsLeft.value = (millisUntilFinished / 1000).toDouble()
                    minutesLeft.value = (millisUntilFinished / 60000).toDouble()
                    // With duration 60000 and no offset, 30000 ms left gives (60000 + 1000 -
                    // 30000) / 1000 = 31 seconds. An offset of 5000 ms makes that 36.
                    elapsedTime.value = (duration + 1000 - millisUntilFinished + initialElapsedTime) / 1000
                    Timber.tag(TAG).i("onTick ${elapsedTime.value} seconds")
                }

                override fun onFinish() {
                    isTimerFinished.value = true
                    Timber.tag(TAG).i("onFinished called")
                }
            }
            isTimerRunning = true
            countDownTimer?.start()
        }
    }

    override fun stopTimer() {
        Timber.tag(TAG).i("stopTimer() called")
        // When no timer has been created this does nothing, and the LiveData values stay as they
        // are.
        countDownTimer?.let {
            it.cancel()
            clearTimerResults()
        }
    }

    override fun clearTimerResults() {
        isTimerFinished.value = false
        isTimerRunning = false
        countDownTimer = null
        secondsLeft.value = 0.0
    }

    /**
     * Seeds elapsedTime in whole seconds right away and keeps the raw milliseconds, which onTick
     * reads on each later tick.
     */
    override fun initialElapsedTime(initialElapsedTime: Long){
        elapsedTime.value = initialElapsedTime / 1000
        this.initialElapsedTime = initialElapsedTime
    }
}
