/*
 * A Timer that also flags whether a fixed-rate schedule is active.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import java.util.Timer
import java.util.TimerTask

@Keep
class CoresTimer : Timer() {
    var isTimerRunning = false

    @Keep
    override fun cancel() {
        super.cancel()
        isTimerRunning = false
    }

    @Keep
    override fun scheduleAtFixedRate(task: TimerTask?, delay: Long, period: Long) {
        super.scheduleAtFixedRate(task, delay, period)
        // Set only after super returns, so a schedule call that throws leaves the flag unchanged.
        isTimerRunning = true
    }
}
