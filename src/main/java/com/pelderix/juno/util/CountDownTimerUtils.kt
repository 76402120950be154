/*
 * Shows a per-second countdown in a TextView through a formatted string resource and runs a
 * callback when time runs out. displayTimeInTextView builds and starts the timer, and cancel stops
 * it.
 */
package com.pelderix.juno.util

import android.os.CountDownTimer
import android.widget.TextView

import androidx.annotation.StringRes

/**
 * A util class for countdown timer
 */
class CountDownTimerUtils {

    /**
     * Assigned only by displayTimeInTextView, so cancel must not be called before it.
     */
    private lateinit var countDownTimer: CountDownTimer

    fun displayTimeInTextView(
        view: TextView?,
        @StringRes textResId: Int,
        stopTimerAfterSeconds: Int,
        countDownFinished: () -> Unit
    ) {

        countDownTimer =
            object : CountDownTimer(stopTimerAfterSeconds * 1000.toLong(), 1000.toLong()) {

                override fun onFinish() {
                    countDownFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    view?.text = view?.context.let {
                        // Adding one rounds the whole seconds up, so a remaining 2,999 ms shows as
                        // 3 rather than 2.
                        it?.getString(textResId, (millisUntilFinished / 1000) + 1)
                    }
                }
            }.start()
    }

    fun cancel() {
        countDownTimer.cancel()
    }
}
