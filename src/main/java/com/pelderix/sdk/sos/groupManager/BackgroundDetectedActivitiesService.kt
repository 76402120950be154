/*
 * Registers for activity-recognition updates when created and removes that registration when
 * destroyed. Updates arrive through a PendingIntent that starts ActivityDetectionIntentService,
 * which passes them on, so this service only owns the registration. Bound clients get the instance
 * itself through MyBinder.
 */
package com.pelderix.sdk.sos.groupManager

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.pelderix.sdk.sos.groupManager.utils.Constants
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import timber.log.Timber

class BackgroundDetectedActivitiesService: Service() {
    /**
     * These lateinit fields are set in onCreate before any use, and onDestroy needs the same
     * mPendingIntent to remove the registration.
     */
    lateinit var activityRecognitionClient : ActivityRecognitionClient

    lateinit var intentService: Intent
    lateinit var mPendingIntent: PendingIntent

    override fun onCreate() {
        super.onCreate()
        activityRecognitionClient = ActivityRecognition.getClient(this)
        intentService = Intent(this, ActivityDetectionIntentService::class.java)
        // The pending intent must exist before updates are requested, since it is where they are
        // delivered.
        mPendingIntent = getPendingIntent()
        requestActivityUpdatesButtonHandler()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so registers again.
        return START_STICKY
    }

    private fun getPendingIntent() : PendingIntent{
        // FLAG_MUTABLE lets Play services attach the recognition result to the intent, and
        // FLAG_UPDATE_CURRENT reuses any existing intent with the same request code.
        return PendingIntent.getService(
            this, DefaultActivityRecognizer.REQUEST_CODE_INTENT_ACTIVITY_TRANSITION, intentService, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder()
    }

    private fun requestActivityUpdatesButtonHandler() {
        // Both outcomes are only logged, so a failed request leaves the service running with no
        // updates.
        val task =
            activityRecognitionClient.requestActivityUpdates(
                Constants.DETECTION_INTERVAL_IN_MILLISECONDS,
                mPendingIntent
            )

        task.addOnSuccessListener {
            Timber.tag(javaClass.simpleName).i("REQUEST ACTIVITY UPDATES SUCCESS")
        }

        task.addOnFailureListener { e ->
            Timber.tag(javaClass.simpleName).e("REQUEST ACTIVITY UPDATES FAILED: ${e.localizedMessage}")
        }
    }

    private fun removeActivityUpdatesButtonHandler() {
        val task =
            activityRecognitionClient.removeActivityUpdates(
                mPendingIntent
            )
        task.addOnSuccessListener {
            Timber.tag(javaClass.simpleName).i("REMOVE ACTIVITY UPDATES SUCCESS")
        }
        task.addOnFailureListener { e ->
            Timber.tag(javaClass.simpleName).e("REMOVE ACTIVITY UPDATES FAILED: ${e.localizedMessage}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeActivityUpdatesButtonHandler()
    }

    inner class MyBinder: Binder(){
        fun getService() : BackgroundDetectedActivitiesService {
            return this@BackgroundDetectedActivitiesService
        }
    }
}
