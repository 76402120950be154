/*
 * Declares an Otto subscriber contract for receiving trip list and auth state change events and
 * reporting whether the user is authenticated.
 */
package com.pelderix.juno.services.crashDetectionService

import com.talvario.sdk.types.AuthStateChange
import com.talvario.sdk.types.TripListChange
import com.squareup.otto.Subscribe

interface CrashBusSubscriber {

    val isAuthenticated: Boolean

    @Subscribe
    fun onTripsChanged(tripListChange: TripListChange)

    @Subscribe
    fun onAuthStateChange(authStateChange: AuthStateChange)
}
