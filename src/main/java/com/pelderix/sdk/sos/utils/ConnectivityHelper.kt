package com.pelderix.sdk.sos.utils

import android.content.Context
import android.net.ConnectivityManager
import com.pelderix.sdk.sos.adtsos.ADTConfiguration

/**
 * Provides methods that can be used to check the connectivity to the internet / server.
 */
internal class ConnectivityHelper {

    companion object {
        /**
         * Checks to determine whether the device is currently connected to the internet;
         * returns true if so, otherwise false.
         */
        fun isConnectedToNetwork(context: Context): Boolean {
            val  connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // When services are mocked, report connected whatever the device's real network state.
            return if (ADTConfiguration.isSDKMockingServices) {
                true
            } else {
                // No active network info means no network, so this reports disconnected.
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
        }
    }
}
