package com.pelderix.juno.features.sos.util

import androidx.lifecycle.Observer
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.sdk.sos.adtsos.SOS

class DefaultSOSHelper(private val timerProvider: ITimerProvider, private val sos: SOS) : SOSHelper {
    /**
     * This is the cooldown after a resolved SOS, in milliseconds.
     */
    private val TIMER_MIL = 900000 // 15 minutes

    override fun initTimerProvider15(timerFinishedObserver: Observer<Boolean>) {
        // If the cooldown has passed, a 10-second timer runs. Otherwise the timer runs for the
        // time left, e.g. 600000 ms when the SOS was resolved 5 minutes ago. It ticks every 1000
        // ms.
        val totalTime: Long = if (hasSOSTimeOut()) { 10000L } else { getSecondsLeft() }
        timerProvider.startTimer(totalTime, 1000)
        // The observer stays registered until clearTimerProvider15 is called with the same
        // instance.
        timerProvider.isTimerFinished.observeForever(timerFinishedObserver)
    }

    override fun clearTimerProvider15(timerFinishedObserver: Observer<Boolean>) {
        timerProvider.stopTimer()
        timerProvider.clearTimerResults()
        timerProvider.isTimerFinished.removeObserver(timerFinishedObserver)
    }

    // Check if more than 15 minutes have passed since the last resolved SOS
    private fun hasSOSTimeOut(): Boolean {
        // A last resolved SOS date is required, and a null date throws.
        val lastResolvedSOSDate = sos.lastResolvedSOSDate!!
        return lastResolvedSOSDate < System.currentTimeMillis() - TIMER_MIL
    }

    // Get the milliseconds left until 15 minutes have passed since the last resolved SOS
    private fun getSecondsLeft(): Long {
        val lastResolvedSOSDate = sos.lastResolvedSOSDate!!
        return (lastResolvedSOSDate - System.currentTimeMillis() + TIMER_MIL.coerceAtLeast(0))
    }
}
