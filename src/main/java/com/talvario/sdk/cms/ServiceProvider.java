/*
 * Declares the operations the SDK needs from a location service, so the Google and Huawei
 * implementations can be swapped behind one type. Each request call has a matching remove call.
 * Every operation except getStatus and getVersionCode declares Exception, so callers must handle
 * failures. Results arrive as broadcasts rather than return values, apart from getLastLocation and
 * createInstantGeofence.
 */
package com.talvario.sdk.cms;

import android.location.Location;

import com.talvario.sdk.cms.types.LatLngFence;

/**
 * A location service (Google or Huawei): fused location, activity recognition and geofences.
 * Results are delivered as broadcasts to GmsReceiver.
 */
public interface ServiceProvider {
    String getStatus();

    int getVersionCode();

    void createGeofence(LatLngFence zone, int transition) throws Exception;

    boolean createInstantGeofence() throws Exception;

    void removeGeofences() throws Exception;

    void removeInstantGeofence() throws Exception;

    Location getLastLocation() throws Exception;

    void requestLocationUpdates(long interval, long minInterval, float displacement, long duration) throws Exception;

    void removeLocationUpdates() throws Exception;

    void requestUserActivity(long detectionIntervalMillis) throws Exception;

    void removeUserActivity() throws Exception;

    void requestUserActivityTransitions(boolean enhanced) throws Exception;

    void requestUserActivityTransitionsStillness() throws Exception;

    void removeUserActivityTransitions() throws Exception;

    void requestInstantUserActivityTransitions() throws Exception;

    void removeInstantUserActivityTransitions() throws Exception;
}
