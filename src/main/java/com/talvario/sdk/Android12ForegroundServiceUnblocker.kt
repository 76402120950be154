/*
 * Sets up and removes the outside triggers that can lift a blocked foreground-service start. These
 * are an instant geofence and user-activity transitions through CmsProvider, each only when its
 * permission is held, plus a receiver for three Bluetooth broadcasts. The requestsActive flag
 * pairs the two calls, so repeated creates or cancels do nothing, and the receiver is registered
 * and unregistered once per cycle. CmsProvider failures are logged and do not stop the remaining
 * steps.
 */
package com.talvario.sdk

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.util.PermissionUtils

@RequiresApi(Build.VERSION_CODES.S)
class Android12ForegroundServiceUnblocker @VisibleForTesting constructor(
    private val context: Context,
    private val receiver: BroadcastReceiver,
    private val cmsProvider: CmsProvider
) : ForegroundServiceUnblocker {
    constructor(context: Context, broadcastReceiver: BroadcastReceiver) : this(
        context, broadcastReceiver, CmsProvider(context)
    )

    @WorkerThread
    override fun cancelUnblockRequests() {
        // Without this guard, unregisterReceiver could be called for a receiver that is not
        // registered, which Android rejects with IllegalArgumentException.
        if (!requestsActive) {
            return
        }
        requestsActive = false
        CLog.i(TAG, "clearUnblockRequests")

        // Permission is checked again here, so a permission revoked since creation skips that
        // removal.
        if (PermissionUtils.hasGeofencePermissions(context)) {
            try {
                cmsProvider.removeInstantGeofence()
            } catch (e: Exception) {
                CLog.e(TAG, "removeInstantGeofence failed", e)
            }
        }

        if (PermissionUtils.hasUserActivityPermissions(context)) {
            try {
                cmsProvider.removeInstantUserActivityTransitions()
            } catch (e: Exception) {
                CLog.e(TAG, "removeInstantUserActivityTransitions failed", e)
            }
        }

        context.unregisterReceiver(receiver)
    }

    @WorkerThread
    override fun createUnblockRequests() {
        if (requestsActive) {
            return
        }
        // Set before the requests, so a failed geofence or activity request still counts as active
        // and is not retried until a cancel.
        requestsActive = true
        CLog.i(TAG, "createUnblockRequests")

        if (PermissionUtils.hasGeofencePermissions(context)) {
            try {
                cmsProvider.createInstantGeofence()
            } catch (e: Exception) {
                CLog.e(TAG, "createInstantGeofence failed", e)
            }
        } else {
            CLog.i(TAG, "createUnblockRequests: no geofence permission")
        }

        if (PermissionUtils.hasUserActivityPermissions(context)) {
            try {
                cmsProvider.requestInstantUserActivityTransitions()
            } catch (e: Exception) {
                CLog.e(TAG, "requestInstantUserActivityTransitions failed", e)
            }
        } else {
            CLog.i(TAG, "createUnblockRequests: no UaT permission")
        }

        // An ACL connection or a Bluetooth discovery start or finish reaches the receiver given at
        // construction.
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        context.registerReceiver(receiver, filter)
    }

    /**
     * True from a create until the next cancel; it is read and written only inside those two
     * worker-thread methods.
     */
    private var requestsActive = false

    companion object {
        const val TAG = "Android12FGSUnblocker"
    }
}
