/*
 * Carries out ServiceProvider's geofence, location and activity-recognition operations on Google
 * Play services, turning each asynchronous Task into a blocking call. Every request or removal
 * builds a broadcast PendingIntent aimed at the host package's GmsReceiver component, with one
 * action per feature, so a remove call rebuilds the exact PendingIntent that its matching request
 * registered. Each Task gets a fresh GmsOnCompleteListener, and the caller blocks in await, which
 * returns the result, rethrows the Task's exception, or throws CmtWaitException if the wait ran
 * too long.
 */
package com.talvario.sdk.cms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.cms.types.CmtWaitException;
import com.talvario.sdk.cms.types.LatLngFence;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of {@link ServiceProvider} when GMS is available.
 */
public class GmsProvider implements ServiceProvider {

    /**
     * Used both to reach the Play services clients and to name the host package for the receiver
     * component.
     */
    private final Context context;

    public GmsProvider(Context context) {
        this.context = context;
    }

    /**
     * Regular fences and the instant fence use different actions, which gives them distinct
     * PendingIntents. So removeGeofences leaves the instant fence in place, and
     * removeInstantGeofence leaves the regular ones.
     */
    private PendingIntent geofencePendingIntent() {
        return pendingBroadcast("com.talvario.cmsx.action.ACTION_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent instantGeofencePendingIntent() {
        return pendingBroadcast("com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void createGeofence(@NonNull LatLngFence zone, int transition) throws Exception {
        // Registers one circular fence per call, keyed by zone.name, with the caller's transition
        // mask passed straight through.
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        Geofence.Builder gBuilder = new Geofence.Builder()
                .setRequestId(zone.name)
                // the geofence is never auto-deleted
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(
                        zone.lat,
                        zone.lon,
                        CmsProvider.GEOFENCE_RADIUS_METERS
                );

        gBuilder.setTransitionTypes(transition);

        // 5 minutes becomes 300000 ms, which fits the int the builder takes; alerts for this fence
        // may arrive up to that much later than the crossing.
        gBuilder.setNotificationResponsiveness((int)TimeUnit.MINUTES.toMillis(CmsProvider.GEOFENCE_NOTIFICATION_INTERVAL_MINUTES));

        builder.addGeofence(gBuilder.build());

        // an exit geofence starts with an exit trigger, all others with an enter trigger
        final int builderInitialTrigger = transition == Geofence.GEOFENCE_TRANSITION_EXIT ?
                GeofencingRequest.INITIAL_TRIGGER_EXIT : GeofencingRequest.INITIAL_TRIGGER_ENTER;
        // Only a transition exactly equal to GEOFENCE_TRANSITION_EXIT picks the exit trigger; a
        // combined mask such as ENTER|EXIT (1|2 = 3) falls through to INITIAL_TRIGGER_ENTER.
        builder.setInitialTrigger(builderInitialTrigger);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createGeofence");
        LocationServices.getGeofencingClient(context).addGeofences(builder.build(), geofencePendingIntent()).addOnCompleteListener(listener);
        // Blocks until Play services accepts or rejects the request; a rejection surfaces here as
        // the Task's exception.
        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean createInstantGeofence() throws Exception {
        // Uses this class's own blocking getLastLocation, so the method makes two awaited calls in
        // sequence, each with its own wait limit.
        Location location = getLastLocation();
        if (location == null) {
            // Nothing is registered without a position, and the caller sees false rather than an
            // exception.
            return false;
        }

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // A 10 km circle around the last known position that lapses by itself after 5 minutes,
        // with responsiveness 0 so the enter alert is requested without batching delay.
        Geofence.Builder gBuilder = new Geofence.Builder()
                .setRequestId("instant")
                .setExpirationDuration(TimeUnit.MINUTES.toMillis(5))
                .setCircularRegion(
                        location.getLatitude(),
                        location.getLongitude(),
                        10000f
                );
        gBuilder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER);
        gBuilder.setNotificationResponsiveness(0);
        builder.addGeofence(gBuilder.build());
        // Because the circle is centred on the device's last position, this initial enter trigger
        // asks for an alert at registration whenever the device is inside it.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createInstantGeofence");
        LocationServices.getGeofencingClient(context).addGeofences(builder.build(), instantGeofencePendingIntent()).addOnCompleteListener(listener);
        listener.await();
        // true means the request was accepted, not that an event has arrived; events come later as
        // ACTION_INSTANT_GEOFENCE broadcasts to the receiver.
        return true;
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Location getLastLocation() throws Exception {
        // The Task result can be null when no location is known, and await returns that null
        // unchanged, which createInstantGeofence checks.
        GmsOnCompleteListener<Location> listener = new GmsOnCompleteListener<>("getLastLocation");
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnCompleteListener(listener);
        return listener.await();
    }

    @NonNull
    @Override
    public String getStatus() {
        // Turns the availability code into its readable error string; any exception thrown along
        // the way gives the fixed unavailable text instead.
        try {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            return api.getErrorString(api.isGooglePlayServicesAvailable(context));
        } catch (Exception e) {
            return "GOOGLE_PLAY_SERVICES_UNAVAILABLE";
        }
    }

    @Override
    public int getVersionCode() {
        try {
            // Reads the installed Play services package; -1 means the package was not found on the
            // device.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeGeofences() throws Exception {
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeGeofences");
        // Removes every fence registered through this PendingIntent at once; there is no removal
        // of a single zone here.
        LocationServices.getGeofencingClient(context).removeGeofences(geofencePendingIntent()).addOnCompleteListener(listener);
        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeInstantGeofence() throws Exception {
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantGeofences");
        LocationServices.getGeofencingClient(context).removeGeofences(instantGeofencePendingIntent()).addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeInstantUserActivityTransitions() throws Exception {
        // Must build the same action and flags as requestInstantUserActivityTransitions, so the
        // service can match the registration to cancel.
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantUserActivityTransitions");
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(intent).addOnCompleteListener(listener);
        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeLocationUpdates() throws Exception {
        // The same ACTION_LOCATION PendingIntent as requestLocationUpdates, which is how the
        // service finds the registration to cancel.
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeLocationUpdates");
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(intent).addOnCompleteListener(listener);
        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeUserActivity() throws Exception {
        // Matches the ACTION_USER_ACTIVITY PendingIntent that requestUserActivity registers.
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_USER_ACTIVITY",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeUserActivityRequests");
        ActivityRecognition.getClient(context).removeActivityUpdates(intent).addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeUserActivityTransitions() throws Exception {
        // Shared by requestUserActivityTransitions and requestUserActivityTransitionsStillness, so
        // this single call cancels transition updates registered through either of them.
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeUserActivityTransitions");
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(intent).addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestInstantUserActivityTransitions() throws Exception {
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestInstantUserActivityTransitions");

        List<ActivityTransition> transitions = new ArrayList<>();
        // Enter and exit for each of these 5 activities gives 10 transitions in a single request.
        int[] activities = {
                DetectedActivity.IN_VEHICLE,
                DetectedActivity.ON_BICYCLE,
                DetectedActivity.STILL,
                DetectedActivity.WALKING,
                DetectedActivity.RUNNING
        };

        for (int a : activities) {
            int[] transitionsType = {
                    ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    ActivityTransition.ACTIVITY_TRANSITION_EXIT
            };

            for (int t : transitionsType) {
                ActivityTransition transition = new ActivityTransition.Builder()
                        .setActivityType(a)
                        .setActivityTransition(t)
                        .build();

                transitions.add(transition);
            }
        }

        // Uses the instant action, separate from the regular transition action, so this
        // registration and the regular one can be removed independently.
        ActivityRecognition.getClient(context)
                .requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions), intent)
                .addOnCompleteListener(listener);

        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdates(long interval, long minInterval, float displacement, long duration) throws Exception {
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestLocationUpdates");

        // Balanced-power priority; minInterval caps how often updates may arrive, interval is the
        // preferred rate, and displacement is the minimum movement in meters before an update is
        // delivered.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setFastestInterval(minInterval)
                .setSmallestDisplacement(displacement)
                .setInterval(interval);

        // A duration of 0 or less leaves the request without an expiration, so updates continue
        // until removeLocationUpdates is called.
        if (duration > 0) {
            request.setExpirationDuration(duration);
        }

        // Updates are delivered as ACTION_LOCATION broadcasts to the receiver component, not to a
        // callback in this process.
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, intent).addOnCompleteListener(listener);

        listener.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestUserActivity(long detectionIntervalMillis) throws Exception {
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("updateUserActivityRequests");
        // detectionIntervalMillis is passed through unchanged, and the resulting updates arrive as
        // ACTION_USER_ACTIVITY broadcasts.
        ActivityRecognition.getClient(context).requestActivityUpdates(detectionIntervalMillis, intent).addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitions(boolean enhanced) throws Exception {
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitions");
        // Registers on the same action as requestUserActivityTransitionsStillness, so both deliver
        // to the receiver under one action and share one removal.
        ActivityRecognition.getClient(context)
                .requestActivityTransitionUpdates(new ActivityTransitionRequest(buildUserActivityTransitions(enhanced)), intent)
                .addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitionsStillness() throws Exception {
        PendingIntent intent = pendingBroadcast("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION",
                PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitionsStillness");
        // Only STILL enter and exit, 2 transitions in total.
        List<ActivityTransition> transitions = new ArrayList<>();
        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());
        ActivityRecognition.getClient(context)
                .requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions), intent)
                .addOnCompleteListener(listener);
        listener.await();
    }

    /**
     * Always starts with IN_VEHICLE enter and exit; enhanced appends ON_BICYCLE enter and exit,
     * giving 4 transitions instead of 2.
     */
    @NonNull
    private List<ActivityTransition> buildUserActivityTransitions(boolean enhanced) {
        List<ActivityTransition> transitions = new ArrayList<>();
        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());

        if (enhanced) {
            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build());
        }

        return transitions;
    }

    @NonNull
    private PendingIntent pendingBroadcast(@NonNull String action, int flags) {
        // From Android 12 (API 31) a PendingIntent must state its mutability; mutable lets Play
        // services add its result extras to the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        // Every PendingIntent uses request code 0; they still differ because their Intents differ
        // by action, and FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent rather than
        // creating another.
        return PendingIntent.getBroadcast(context, 0, buildReceiverIntent(action), flags);
    }

    @NonNull
    private Intent buildReceiverIntent(@NonNull String action) {
        // An explicit component in the host package, so the broadcast is addressed only to that
        // receiver class.
        ComponentName componentName = new ComponentName(context.getPackageName(), "com.talvario.sdk.cmsx.GmsReceiver");
        Intent intent = new Intent().setComponent(componentName);
        intent.setAction(action);
        return intent;
    }

    @VisibleForTesting
    public static class GmsOnCompleteListener<T> implements OnCompleteListener<T> {
        /**
         * Guards result and ex, which are written on the callback thread and read on the waiting
         * thread.
         */
        @NonNull
        public final Object lock = new Object();

        @Nullable
        private Exception ex = null;

        @Nullable
        private T result;

        /**
         * Count 1, so a single onComplete releases await; any later countDown has no effect.
         */
        @NonNull
        private final CountDownLatch latch;

        /**
         * Label used in the delay warning and in CmtWaitException.
         */
        @NonNull
        public final String name;

        public GmsOnCompleteListener(@NonNull String name) {
            this.name = name;
            this.latch = new CountDownLatch(1);
        }

        public @Nullable T await() throws Exception {
            final long beforeWaitMs = SystemClock.elapsedRealtime();
            try {
                // The boolean from the latch wait is ignored. A timeout is caught instead by the
                // elapsed-time check below, because 10 s of waiting exceeds LONG_LOCAL_DELAY.
                latch.await(10, TimeUnit.SECONDS);
                long waitMs = SystemClock.elapsedRealtime() - beforeWaitMs;
                // Example: completion after 6000 ms throws CmtWaitException even though a result
                // exists; after 3000 ms only a warning is logged and the result is still returned.
                if (waitMs > CmsProvider.LONG_LOCAL_DELAY) {
                    throw new CmtWaitException(name, waitMs);
                }
                if (waitMs > CmsProvider.SHORT_LOCAL_DELAY) {
                    Log.w("GmsProvider", name + " delay=" + waitMs);
                }
            } catch (InterruptedException e) {
                throw e;
            }

            // A stored Task exception takes priority over the result and is rethrown unchanged.
            synchronized (lock) {
                if (ex != null) {
                    throw ex;
                }
            }

            synchronized (lock) {
                // For Void Tasks this is null; callers then care only that no exception was
                // thrown.
                return result;
            }
        }

        @VisibleForTesting
        public GmsOnCompleteListener(@NonNull String name, @NonNull CountDownLatch latch) {
            this.name = name;
            this.latch = latch;
        }

        @VisibleForTesting
        public void setResult(T result) {
            synchronized (lock) {
                this.result = result;
            }
        }

        @VisibleForTesting
        public void setEx(Exception ex) {
            synchronized (lock) {
                this.ex = ex;
            }
        }

        @VisibleForTesting
        public @Nullable T getResult() {
            synchronized (lock) {
                return result;
            }
        }

        @VisibleForTesting
        public @Nullable Exception getEx() {
            synchronized (lock) {
                return ex;
            }
        }

        @Override
        public void onComplete(@NonNull Task<T> task) {
            // Stores either the result or the exception, never both, before counting down, so
            // await sees the stored value once the latch is released.
            if (task.isSuccessful()) {
                synchronized (lock) {
                    result = task.getResult();
                }
            } else {
                Exception e = task.getException();
                synchronized (lock) {
                    this.ex = e;
                }
            }
            // Counted down on both paths; without it, await would always run into the 10 s limit.
            latch.countDown();
        }
    }
}
