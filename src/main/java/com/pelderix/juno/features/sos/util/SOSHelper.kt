/*
 * Contract for starting and clearing an SOS timer with a finish observer.
 */
package com.pelderix.juno.features.sos.util

import androidx.lifecycle.Observer

interface SOSHelper {
    fun initTimerProvider15(timerFinishedObserver: Observer<Boolean>)
    fun clearTimerProvider15(timerFinishedObserver: Observer<Boolean>)
}
