/*
 * Sets the contract for starting and stopping activity recognition, for taking in raw type and
 * confidence readings, and for exposing the latest ActivityType as a StateFlow.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.ADTError
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.flow.StateFlow

interface ActivityRecognizer {

    val activityRecognizedFlow: StateFlow<ActivityType>

    fun startRecognizing(callback: (ADTError?) -> Unit)

    fun stopRecognizing(callback: (ADTError?) -> Unit)

    fun onActivityReceived(type: Int, confidence: Int)

    companion object{
        // Maps a Play services DetectedActivity code to ActivityType; any other code, such as
        // TILTING or ON_FOOT, gives UNKNOWN.
        fun getTypeFromActivity(activity: Int) : ActivityType{
            return when (activity){
                DetectedActivity.ON_BICYCLE -> ActivityType.ON_BICYCLE
                DetectedActivity.IN_VEHICLE-> ActivityType.IN_VEHICLE
                DetectedActivity.WALKING -> ActivityType.WALKING
                DetectedActivity.RUNNING -> ActivityType.RUNNING
                DetectedActivity.STILL -> ActivityType.STILL
                else -> ActivityType.UNKNOWN
            }
        }
    }
}
