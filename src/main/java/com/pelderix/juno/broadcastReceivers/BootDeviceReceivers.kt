/*
 * Restarts background work after the device boots, but only for a logged-in user. It starts the
 * foreground location service, asks the SOS module to prepare and logs the outcome, then reports
 * the current location and syncs the geofence off the main thread.
 */
package com.pelderix.juno.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelderix.juno.MainActivity
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class BootDeviceReceivers : BroadcastReceiver() {
    companion object {
        const val TAG = "BootDeviceReceivers"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other broadcast action, or a null intent, does nothing.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            // Don't set up background work if the user is not yet authenticated.
            if (!ADT.getAdtStore().isUserLoggedIn()) {
                return
            }
            // Runs before prepare and the location sync. A failure here is logged inside the
            // helper and does not stop the later steps.
            createForegroundService()

            ADT.getSos().prepare { result ->
                when (result) {
                    is ADTResult.Success -> Timber.tag(TAG).i("Prepare succeeded after Boot")
                    is ADTResult.Failure -> Timber.tag(TAG)
                        .i("Prepare failed after Boot: ${result.error.message}")
                }
            }

            // The report and the sync run one after the other in the same coroutine, so the
            // geofence sync starts only after the location report returns.
            GlobalScope.launch(Dispatchers.IO) {
                ADT.getGroupManager().reportCurrentLocation()
                ADT.getGroupManager().syncMyGeofence()
            }

        }
    }

    private fun createForegroundService() {
        try {
            // Must be set before the foreground service is started.
            BackgroundLocationProviderConfig.intentClass = MainActivity::class.java
            ADT.getLocationService().setLocationForegroundService()
        } catch (ex: Exception) {
            Timber.tag(this::class.java.simpleName).e(ex)
        }
    }
}
