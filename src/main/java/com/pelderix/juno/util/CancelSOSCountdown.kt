package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.os.CountDownTimer

import androidx.lifecycle.MutableLiveData

/**
 * An application-wide 10 seconds CountDownTimer for cancelling an SOS.
 *
 * The remaining seconds are published through [countdown], which is set to null once the countdown finishes.
 */
@SuppressLint("LogNotTimber")
object CancelSOSCountdown {

    private val counter = 10L

    var countdown = MutableLiveData(counter)

    var state: State = State.COUNTING_OFF

    /**
     * Ticks once a second for 10 seconds.
     */
    private val countdownTimer = object : CountDownTimer(counter * 1000, 1000) {

        override fun onFinish() {
            // This resets state to COUNTING_OFF after a natural finish too.
            CancelSOSCountdown.cancel()
            // Null tells observers that the countdown finished, not that a second count remains.
            countdown.value = null
        }

        override fun onTick(millisUntilFinished: Long) {
            // Division truncates, so 9,400 ms remaining publishes 9.
            countdown.value = (millisUntilFinished / 1000)
            "onTick() called countdown = ${countdown.value}"
        }
    }

    /**
     * Start countdown
     */
    fun start() {
        countdownTimer.start()
        state = State.COUNTING_ON
    }

    /**
     * Cancel countdown
     */
    fun cancel() {
        countdownTimer.cancel()
        state = State.COUNTING_OFF
    }

    enum class State {
        COUNTING_ON,
        COUNTING_OFF
    }
}
