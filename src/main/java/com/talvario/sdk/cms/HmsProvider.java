/*
 * Adapts the SDK's ServiceProvider operations to the Huawei Mobile Services location, geofence and
 * activity-identification APIs, and turns each asynchronous HMS task into a blocking call. Every
 * request or removal builds a broadcast PendingIntent aimed at the host app's HmsReceiver
 * component and tagged with an action string. It then hands that intent to the matching HMS client
 * and waits on an HmsOnCompleteListener. Because intents with the same action, component and
 * request code match, each remove method cancels what the paired request method registered under
 * that action. The listener rethrows the task's failure, or throws CmtWaitException when the wait
 * ran too long, so each call can block its thread for up to about ten seconds.
 */
package com.talvario.sdk.cms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.cms.types.CmtWaitException;
import com.talvario.sdk.cms.types.LatLngFence;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.ActivityConversionRequest;
import com.huawei.hms.location.ActivityIdentification;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceRequest;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HmsProvider implements ServiceProvider {

    /**
     * Used to reach every HMS client and to supply the package name of the receiver component, so
     * every PendingIntent is built from it.
     */
    private final Context context;

    public HmsProvider(Context context) {
        this.context = context;
    }

    /**
     * Shared by createGeofence and removeGeofences, so a removal deletes every fence that
     * createGeofence registered with this intent.
     */
    private PendingIntent geofencePendingIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shared by createInstantGeofence and removeInstantGeofence, so the removal matches the
     * instant fence's registration.
     */
    private PendingIntent instantGeofencePendingIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shared by requestUserActivity and removeUserActivity, so the removal targets the same
     * registration.
     */
    private PendingIntent userActivityPendingIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Registers one circular fence of radius 125.0 around the fence's coordinates, identified by
     * f.name, and blocks until HMS reports the outcome; a failed task's exception propagates out
     * of await.
     */
    @Override
    public void createGeofence(@NonNull LatLngFence f, int conversion) throws Exception {
        GeofenceRequest.Builder geofenceRequestBuilder = new GeofenceRequest.Builder();
        Geofence.Builder builder = new Geofence.Builder()
            .setUniqueId(f.name)
            .setValidContinueTime(-1)
            .setRoundArea(f.lat, f.lon, 125.0F);
        // The caller's conversion value is passed through unchanged, unlike the instant fence,
        // which fixes it at 1.
        builder.setConversions(conversion);
        // Five minutes converted to milliseconds is 300000, which fits in an int, so the cast
        // loses nothing.
        builder.setNotificationInterval((int) TimeUnit.MINUTES.toMillis(5));
        Geofence geofence = builder.build();
        List<Geofence> geofenceList = new ArrayList<>();
        geofenceList.add(geofence);
        geofenceRequestBuilder.createGeofenceList(geofenceList);
        // The initial conversion is derived from the requested one: conversion 2 gives 2, and any
        // other value, for example 1 or 3, gives 1.
        geofenceRequestBuilder.setInitConversions(conversion != 2 ? 1 : 2);
        GeofenceRequest geoFenceRequest = geofenceRequestBuilder.build();
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("createGeofence");
        LocationServices.getGeofenceService(context)
            .createGeofenceList(geoFenceRequest, geofencePendingIntent())
            .addOnCompleteListener(handler);
        // Blocks until the task completes or the ten-second wait ends; HMS errors are rethrown
        // here.
        handler.await();
    }

    /**
     * Places a temporary fence of radius 10000.0 under the fixed id "instant" around the last
     * known position. Returns false without contacting the geofence service when no last location
     * is available, and true once HMS has accepted the fence.
     */
    @Override
    @SuppressLint("MissingPermission")
    public boolean createInstantGeofence() throws Exception {
        // This call blocks too, and it can throw if the location task fails or waits too long,
        // before any fence is built.
        Location lastLocation = getLastLocation();
        if (lastLocation == null) {
            return false;
        }
        GeofenceRequest.Builder geofenceRequestBuilder = new GeofenceRequest.Builder();
        // Unlike the fences from createGeofence, this one has a validity of five minutes (300000
        // ms) instead of -1.
        Geofence.Builder builder = new Geofence.Builder()
            .setUniqueId("instant")
            .setValidContinueTime(TimeUnit.MINUTES.toMillis(5))
            .setRoundArea(lastLocation.getLatitude(),
                lastLocation.getLongitude(), 10000.0F);
        builder.setConversions(1);
        // An interval of 0 is set here instead of the five minutes used by createGeofence.
        builder.setNotificationInterval(0);
        Geofence geofence = builder.build();
        List<Geofence> geofenceList = new ArrayList<>();
        geofenceList.add(geofence);
        geofenceRequestBuilder.createGeofenceList(geofenceList);
        geofenceRequestBuilder.setInitConversions(1);
        GeofenceRequest geoFenceRequest = geofenceRequestBuilder.build();
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("createInstantGeofence");
        LocationServices.getGeofenceService(context)
            .createGeofenceList(geoFenceRequest, instantGeofencePendingIntent())
            .addOnCompleteListener(handler);
        handler.await();

        return true;
    }

    /**
     * Returns whatever the fused provider's last-location task yields, which can be null;
     * createInstantGeofence relies on that null check.
     */
    @Override
    public Location getLastLocation() throws Exception {
        HmsOnCompleteListener<Location> handler =
            new HmsOnCompleteListener<>("getLastLocation");
        LocationServices.getFusedLocationProviderClient(context)
            .getLastLocation()
            .addOnCompleteListener(handler);
        return handler.await();
    }

    @Override
    public String getStatus() {
        // Any exception from the availability check falls back to a fixed status string instead of
        // propagating, so this method never throws.
        try {
            HuaweiApiAvailability instance = HuaweiApiAvailability.getInstance();
            // The availability code is not returned directly; it is translated into HMS's error
            // string, so callers get text rather than a number.
            int i = instance.isHuaweiMobileServicesAvailable(context);
            return instance.getErrorString(i);
        } catch (Exception e) {
            return "HUAWEI_MOBILE_SERVICES_UNAVAILABLE";
        }
    }

    @Override
    public void removeGeofences() throws Exception {
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("removeGeofences");
        // Deletion is keyed by the PendingIntent rather than by fence ids, so every fence created
        // by createGeofence is removed together.
        LocationServices.getGeofenceService(context)
            .deleteGeofenceList(geofencePendingIntent())
            .addOnCompleteListener(handler);
        handler.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeInstantGeofence() throws Exception {
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("removeInstantGeofences");
        LocationServices.getGeofenceService(context)
            .deleteGeofenceList(instantGeofencePendingIntent())
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void removeInstantUserActivityTransitions() throws Exception {
        // Uses the same action as requestInstantUserActivityTransitions, so this cancels that
        // registration.
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("removeInstantUserActivityTransitions");
        ActivityIdentification.getService(context)
            .deleteActivityConversionUpdates(pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void removeLocationUpdates() throws Exception {
        // Matches the intent built in requestLocationUpdates, so those updates are the ones
        // removed.
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("removeLocationUpdates");
        LocationServices.getFusedLocationProviderClient(context)
            .removeLocationUpdates(pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void removeUserActivity() throws Exception {
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("removeUserActivity");
        ActivityIdentification.getService(context)
            .deleteActivityIdentificationUpdates(userActivityPendingIntent())
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void removeUserActivityTransitions() throws Exception {
        // This action is also used by requestUserActivityTransitions and
        // requestUserActivityTransitionsStillness, so this one removal targets the intent both
        // register with.
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener("removeUserActivityTransitions");
        ActivityIdentification.getService(context)
            .deleteActivityConversionUpdates(pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void requestInstantUserActivityTransitions() throws Exception {
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest activityConversionRequest = new ActivityConversionRequest();
        List<ActivityConversionInfo> conversionInfos = new ArrayList<>();
        // Five types times two conversions gives ten ActivityConversionInfo entries, added type by
        // type in this order.
        int[] types = new int[] {100, 101, 103, 107, 108};
        int[] conversions = new int[] {0, 1};
        for (int type: types) {
            for (int conversion: conversions) {
                conversionInfos.add(new ActivityConversionInfo(type, conversion));
            }
        }
        activityConversionRequest.setActivityConversions(conversionInfos);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("requestInstantUserActivityTransitions");
        ActivityIdentification.getService(context)
            .createActivityConversionUpdates(activityConversionRequest, pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void requestLocationUpdates(long intervalMs, long fastestIntervalMs, float smallestDisplacementM,
                                       long locationMaximumMs) throws Exception {
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener<>("requestLocationUpdates");
        // Interval, fastest interval and smallest displacement come straight from the caller; only
        // the priority is fixed, at balanced power accuracy.
        LocationRequest request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setFastestInterval(fastestIntervalMs)
            .setSmallestDisplacement(smallestDisplacementM)
            .setInterval(intervalMs);
        // A positive maximum becomes the request's expiration duration; zero or a negative value
        // leaves the request without one.
        if (locationMaximumMs > 0) {
            request.setExpirationDuration(locationMaximumMs);
        }

        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    @Override
    public void requestUserActivity(long millis) throws Exception {
        HmsOnCompleteListener handler = new HmsOnCompleteListener("requestUserActivity");
        // millis is passed as the detection interval, together with the same intent that
        // removeUserActivity deletes.
        ActivityIdentification.getService(context)
            .createActivityIdentificationUpdates(millis, userActivityPendingIntent())
            .addOnCompleteListener(handler);
        handler.await();
    }

    /**
     * @param hiFreq
     *            true to also request transitions for activity type 101
     * @throws Exception if the request can't be serviced
     */
    @Override
    public void requestUserActivityTransitions(boolean hiFreq) throws Exception {
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest activityConversionRequest = new ActivityConversionRequest();
        // hiFreq decides whether the list has two or four entries, as built by
        // buildActivityConversions.
        List<ActivityConversionInfo> conversionInfos = buildActivityConversions(hiFreq);
        activityConversionRequest.setActivityConversions(conversionInfos);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener("requestUserActivityTransitions");
        ActivityIdentification.getService(context)
            .createActivityConversionUpdates(activityConversionRequest, pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    /**
     * Only STILL / NOT_STILL transitions.
     */
    @Override
    public void requestUserActivityTransitionsStillness() throws Exception {
        PendingIntent pendingIntent =
            createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest activityConversionRequest = new ActivityConversionRequest();
        List<ActivityConversionInfo> conversionInfos = new ArrayList<>();
        // One type with two conversions yields two entries, registered under the same intent as
        // requestUserActivityTransitions.
        int[] types = new int[] {
            103
        };
        int[] conversions = new int[] {
            0,
            1
        };
        for (int type: types) {
            for (int conversion: conversions) {
                conversionInfos.add(new ActivityConversionInfo(type, conversion));
            }
        }
        activityConversionRequest.setActivityConversions(conversionInfos);
        HmsOnCompleteListener handler =
            new HmsOnCompleteListener("requestUserActivityTransitionsStillness");
        ActivityIdentification.getService(context)
            .createActivityConversionUpdates(activityConversionRequest, pendingIntent)
            .addOnCompleteListener(handler);
        handler.await();
    }

    /**
     * Always starts with type 100 at conversions 0 and 1; hiFreq appends type 101 with the same
     * two conversions, giving 2 or 4 entries in that order.
     */
    @NonNull
    private List<ActivityConversionInfo> buildActivityConversions(boolean hiFreq) {
        List<ActivityConversionInfo> conversionInfos = new ArrayList<>();
        conversionInfos.add(new ActivityConversionInfo(100, 0));
        conversionInfos.add(new ActivityConversionInfo(100, 1));
        if (hiFreq) {
            conversionInfos.add(new ActivityConversionInfo(101, 0));
            conversionInfos.add(new ActivityConversionInfo(101, 1));
        }
        return conversionInfos;
    }

    /**
     * Every intent uses request code 0, so the action string alone tells them apart and equal
     * actions yield matching PendingIntents. That match is what lets the remove calls reach
     * earlier registrations.
     */
    @NonNull
    private PendingIntent createPendingIntent(@NonNull String action, int flags) {
        // From Android 12 a mutability flag must be given; FLAG_MUTABLE lets the sending service
        // add its result data to the broadcast intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, buildReceiverIntent(action), flags);
    }

    @NonNull
    private Intent buildReceiverIntent(@NonNull String action) {
        // The receiver class is named by string inside the host app's package, which makes the
        // intent explicit rather than resolved by action.
        ComponentName componentName =
            new ComponentName(context.getPackageName(),"com.talvario.sdk.cmsx.HmsReceiver");
        Intent intent = new Intent().setComponent(componentName);
        intent.setAction(action);
        return intent;
    }

    @Override
    public int getVersionCode() {
        return 50300301;
    }

    /**
     * Bridges an HMS task callback to a blocking wait. onComplete stores the result or the
     * exception under lock and then releases a one-count latch. await blocks on that latch, then
     * rethrows or returns what was stored.
     */
    @VisibleForTesting
    public static class HmsOnCompleteListener<T> implements OnCompleteListener<T> {
        /**
         * Public so tests can synchronize on the same monitor that guards result and exception.
         */
        @NonNull public final Object lock = new Object();
        private T result = null;
        @Nullable
        private Exception exception = null;
        /**
         * Counts one by default, so the first onComplete releases await; the test constructor may
         * inject another latch.
         */
        @NonNull
        private final CountDownLatch latch;
        /**
         * Appears in the slow-wait log line and in CmtWaitException, which identifies the
         * operation that stalled.
         */
        @NonNull
        public final String name;

        public HmsOnCompleteListener(@NonNull String name) {
            this.name = name;
            this.latch = new CountDownLatch(1);
        }

        @Nullable
        public T await() throws Exception {
            // Elapsed realtime is used so wall-clock changes cannot distort the measured delay.
            long t0 = SystemClock.elapsedRealtime();

            try {
                // The boolean this returns is not checked; a timeout shows up only as a delay near
                // 10000 ms in the checks that follow.
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw e;
            }

            long delay = SystemClock.elapsedRealtime() - t0;

            // The longer threshold is checked first, so a delay over both thresholds throws rather
            // than only logging.
            if (delay > CmsProvider.LONG_LOCAL_DELAY) {
                throw new CmtWaitException(name, delay);
            }
            if (delay > CmsProvider.SHORT_LOCAL_DELAY) {
                Log.w("HmsProvider", name + " delay=" + delay);
            }

            // A stored exception takes precedence over any result, so a failed task never hands
            // back a value.
            synchronized (lock) {
                if (exception != null) {
                    throw exception;
                }
            }

            synchronized (lock) {
                return result;
            }
        }

        @VisibleForTesting
        @Nullable
        public Exception getEx() {
            synchronized (lock) {
                return exception;
            }
        }

        @VisibleForTesting
        @Nullable
        public T getResult() {
            synchronized (lock) {
                return result;
            }
        }

        @Override
        public void onComplete(@NonNull Task<T> hmsTask) {
            // Success stores the result and failure stores the task's exception, each under lock;
            // the latch is counted down only afterwards, so await reads what was written.
            if (hmsTask.isSuccessful()) {
                synchronized (lock) {
                    result = hmsTask.getResult();
                }
            } else {
                Exception e = hmsTask.getException();
                synchronized (lock) {
                    exception = e;
                }
            }
            latch.countDown();
        }

        @VisibleForTesting
        public void setEx(Exception e) {
            synchronized (lock) {
                exception = e;
            }
        }

        @VisibleForTesting
        public void setResult(T result) {
            synchronized (lock) {
                this.result = result;
            }
        }


        // For testing only.
        @VisibleForTesting
        public HmsOnCompleteListener(@NonNull String name, @NonNull CountDownLatch latch) {
            // The supplied latch replaces the default one, so a test controls when, or whether,
            // await is released.
            this.name = name;
            this.latch = latch;
        }
    }
}
