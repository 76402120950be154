/*
 * Receives activity-recognition intents from Play services, takes out the probable activities, and
 * passes the type and confidence of each supported one to the shared recognizer held by ADT.
 */
package com.pelderix.sdk.sos.groupManager

import android.app.IntentService
import android.content.Intent
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.groupManager.utils.Constants
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import timber.log.Timber

class ActivityDetectionIntentService : IntentService(ActivityDetectionIntentService::class.simpleName)
{

    override fun onHandleIntent(intent: Intent?) {
        // Any failure is logged and the intent is dropped, including a null intent, a missing
        // result or a failed cast.
        try {
            val result = ActivityRecognitionResult.extractResult(intent!!)

            for (activity in result?.probableActivities as ArrayList<DetectedActivity>) {
                broadcastActivity(activity)
            }
        } catch (e: Exception) {
            Timber.tag(javaClass.simpleName).e(e)
        }
    }

    private fun broadcastActivity(activity: DetectedActivity) {
        // Unsupported types are skipped, so the recognizer only sees listed activity types.
        if (!Constants.SUPPORTED_ACTIVITIES.contains(activity.type)) {
            return
        }
        ADT.activityRecognizer.onActivityReceived(activity.type, activity.confidence)
    }

}
