/*
 * Computes a compass heading from the accelerometer and the magnetometer. initialize looks up both
 * sensors, and start registers this object for them at game rate. Each onSensorChanged call
 * low-pass filters the reading into its vector, derives a rotation matrix and orientation, and
 * publishes the azimuth in degrees, shifted by azimuthFix and wrapped around 360, to live and the
 * listener. stop unregisters the object from every sensor. Events are delivered on the main looper
 * because no handler is passed, which is the thread that assigning live.value requires.
 */
package com.pelderix.sdk.sos.locationService

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

import androidx.lifecycle.MutableLiveData

import com.pelderix.sdk.sos.model.ADTError

class DefaultCompass(private var context: Context): Compass {


    /**
     * The filtered vectors start at zero. Until both have built up, getRotationMatrix can fail and
     * nothing is published.
     */
    private val mGravity = FloatArray(3)
    private val mGeomagnetic = FloatArray(3)
    private val R = FloatArray(9)
    private val I = FloatArray(9)
    private var azimuth = 0f
    private var azimuthFix = 0f
    override var live: MutableLiveData<Float?> = MutableLiveData<Float?>(null)

    private var sensorManager: SensorManager? = null

    //gravitational and magnetic
    private var gsensor: Sensor? = null
    private var msensor: Sensor? = null

    // compass listener
    private var listener: CompassListener? = null

    override fun initialize(): ADTError? {

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // init the sensors
        gsensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        msensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // missing sensors are reported by start()
        if (gsensor == null)
            ADTError.GenericError("Unable to start Compass missing 1")

        if (msensor == null)
            ADTError.GenericError("Unable to start Compass missing android.sensor.magnetic_field")
        return null
    }

    override fun start(): ADTError? {
        // This returns the error whenever either sensor reference is null, which includes the case
        // where initialize was never called.
        if (gsensor == null || msensor == null)
            return ADTError.GenericError("Unable to start Compass missing 1")
        sensorManager?.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME)
        sensorManager?.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME)

        return null
    }

    override fun stop() {
// make sure to turn off the sensor to save the battery
        sensorManager?.unregisterListener(this)
    }


    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {

        // Locking keeps the shared filter arrays and the azimuth consistent if events overlap.
        synchronized(this) {
            if ( event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

                // low-pass filter
                val alpha = 0.97f
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0]
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1]
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2]
            }
            if ( event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                val alpha = 0.97f
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0]
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1]
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2]
            }
            // getRotationMatrix returns false when the gravity or field vectors are too weak, for
            // example before any data has arrived for one of them.
            val success =
                SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(R, orientation)
                // orientation[0] is in radians from -pi to pi, so this gives -180 to 180 degrees.
                azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                // Adding 360 before the modulo wraps negatives. For example, an azimuth of -90
                // with a fix of 10 gives (-90 + 10 + 360) % 360 = 280. The result stays within 0
                // to 360 while the fix is between -180 and 180.
                azimuth = (azimuth + azimuthFix + 360) % 360
                live.value = azimuth;
                listener?.onNewAzimuth(azimuth)
            }
        }
    }

    /**
     * The new fix takes effect on the next sensor event; the values already published are not
     * recomputed.
     */
    override fun setAzimuthFix(fix: Float) {
   this.azimuthFix = fix
    }

    override fun resetAzimuthFix() = setAzimuthFix(0f)

    /**
     * Pass null to detach the listener; live keeps updating either way.
     */
    override fun setListener(listener: CompassListener?) {
    this.listener=listener
    }

    companion object {

        private val TAG = "Compass"
    }

}
