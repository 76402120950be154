/*
 * Contract for a sensor-driven heading source that publishes azimuth through live and an optional
 * CompassListener; DefaultCompass needs initialize before start.
 */
package com.pelderix.sdk.sos.locationService

import android.hardware.SensorEventListener

import androidx.lifecycle.MutableLiveData

import com.pelderix.sdk.sos.model.ADTError

interface Compass : SensorEventListener {

    var live: MutableLiveData<Float?>

    fun initialize() : ADTError?
    fun start(): ADTError?
    fun stop()
    fun setAzimuthFix(fix: Float)
    fun resetAzimuthFix()
    fun setListener(listener: CompassListener?)
}
