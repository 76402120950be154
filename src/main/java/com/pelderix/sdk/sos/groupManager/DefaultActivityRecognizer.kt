/*
 * Starts and stops a background service that reports detected physical activities, and publishes
 * the latest confident activity through a state flow. startRecognizing and stopRecognizing first
 * check the activity-recognition permission on Android Q and later. When it is granted, they
 * delegate to private helpers that start or stop the service and keep a running flag. The service
 * side feeds onActivityReceived, which filters by confidence, emits the type and can post a debug
 * notification. Flow emissions are launched as coroutines on the main dispatcher.
 */
package com.pelderix.sdk.sos.groupManager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.groupManager.utils.Constants
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class DefaultActivityRecognizer(private var context: Context, private var permissionsService: PermissionsService): ActivityRecognizer,
    CoroutineScope {
    /**
     * Being a getter, this reads job each time it is accessed, so job being declared below does
     * not matter; every launch here runs on the main thread and shares job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Set true only after the service starts without throwing. A start while this is true just
     * reports success.
     */
    private var isRunning: Boolean = false
    private val job = Job()

    override val activityRecognizedFlow = MutableStateFlow(ActivityType.UNKNOWN )

    @SuppressLint("MissingPermission")
    override fun startRecognizing(callback: (ADTError?) -> Unit){
        // The runtime permission is checked only on API 29 and later; older versions go straight
        // to requestForUpdates.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissionsService.isActivityRecognitionPermissionGranted()){
            Timber.tag(DefaultActivityRecognizer::class.java.simpleName).e("request activity updates failed: permissions missing")
            callback(ADTError.PermissionsError("ACTIVITY_RECOGNITION"))
            isRunning = false
        }else {
            requestForUpdates(callback)
        }
    }

    override fun stopRecognizing(callback: (ADTError?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissionsService.isActivityRecognitionPermissionGranted()) {
            Timber.tag(DefaultActivityRecognizer::class.java.simpleName)
                .e("stop activity updates failed: permissions missing")
            callback(ADTError.PermissionsError("ACTIVITY_RECOGNITION"))
            isRunning = false
            launch {
                activityRecognizedFlow.emit(ActivityType.UNKNOWN)
            }
        } else {
            stopRequestForUpdates(callback)
        }
    }

    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    private fun requestForUpdates(function: (ADTError?) -> Unit) {
        // Already running: success is reported without restarting the service or resetting the
        // flow to UNKNOWN.
        if(isRunning){
            function(null)
            return
        }
        // Clears any stale activity before the new service begins reporting.
        launch {
            activityRecognizedFlow.emit(ActivityType.UNKNOWN)
        }
        val intent = Intent(context, BackgroundDetectedActivitiesService::class.java)
        try{
            context.startService(intent)
            isRunning = true
            function(null)
        }catch (e: Exception){
            isRunning = false
            function(ADTError.GenericError(e.localizedMessage))
        }
    }

    private fun stopRequestForUpdates(function: (ADTError?) -> Unit) {
        val intent = Intent(context, BackgroundDetectedActivitiesService::class.java)
        // The service is stopped even if isRunning was false, and the callback always receives
        // null.
        context.stopService(intent)
        isRunning = false
        launch {
            activityRecognizedFlow.emit(ActivityType.UNKNOWN)
        }
        function(null)
    }

    override fun onActivityReceived(type: Int, confidence: Int) {
        val currentType = ActivityRecognizer.getTypeFromActivity(type)
        Timber.tag(ActivityRecognizer::class.java.simpleName).i("ACTIVITY RECEIVED: $currentType confidence: $confidence ")
        // Readings strictly below Constants.CONFIDENCE are logged and dropped, leaving the flow at
        // its previous value; a reading equal to the threshold passes.
        if(confidence < Constants.CONFIDENCE){
            return
        }
        launch {
            activityRecognizedFlow.emit(currentType)
        }
        // The debug notification is posted only after the emission has been launched, and only
        // when the configuration flag is on.
        if(!ADTConfiguration.shouldShowDebugNotifications)return
        val builder = NotificationCompat.Builder(
            context,
            BackgroundLocationProviderConfig.CHANNEL_ID
        )
            .setSmallIcon(BackgroundLocationProviderConfig.icon)
            .setContentTitle("You are $currentType")
            .setPriority(NotificationCompat.PRIORITY_MAX) // must be HIGH or MAX to get HUN

        // The fixed id means each new activity notification replaces the previous one instead of
        // stacking.
        with(NotificationManagerCompat.from(context)) {
            // notificationId is a unique int for each notification that you must define

            notify(123456, builder.build())
        }
    }

    companion object{
        const val REQUEST_CODE_INTENT_ACTIVITY_TRANSITION = 5500512
    }

}
