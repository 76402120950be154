/*
 * Chooses one location backend when constructed and forwards geofence, location and
 * activity-recognition calls to it. It also packs and unpacks the SDK's event Intents. The
 * constructor probes GMS first and HMS second, and keeps a single ServiceProvider, or null if
 * neither is found. Each forwarding method first rejects the main thread, then throws
 * CmsServiceNotAvailableException if there is no backend, and only then delegates. The Intent
 * helpers need no backend: each pairs an action with an extra key, so the getX(Intent) readers
 * recover the Parcelable that the matching getXIntent builders wrote.
 */
package com.talvario.sdk.cms;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.LatLngFence;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

/**
 * Picks the available location service ({@link GmsProvider} or {@link HmsProvider}) and delegates to it.
 */
public class CmsProvider {
    /**
     * Read by GmsProvider.createGeofence, which converts it to 300000 ms of notification
     * responsiveness.
     */
    public static final int GEOFENCE_NOTIFICATION_INTERVAL_MINUTES = 5;
    /**
     * Radius, in meters, of every fence that GmsProvider.createGeofence builds.
     */
    public static final float GEOFENCE_RADIUS_METERS = 125;

    /**
     * GmsOnCompleteListener.await throws CmtWaitException once a call has waited longer than this
     * many milliseconds; a latch wait that times out at 10 s lands above this 5 s limit.
     */
    public static long LONG_LOCAL_DELAY = 5000;    //5s
    /**
     * In GmsOnCompleteListener.await, waits longer than this but not above LONG_LOCAL_DELAY only
     * log a warning; for example, a 3000 ms wait is logged and still returns its result.
     */
    public static long SHORT_LOCAL_DELAY = 2000;   //2s

    /**
     * Null when neither service was detected; every forwarding method checks it through
     * requireProvider before using it.
     */
    @Nullable
    private final ServiceProvider provider;

    /**
     * GMS wins when both services report available. If neither does, provider stays null instead
     * of failing, so construction succeeds on any device.
     */
    public CmsProvider(Context context) {
        boolean isGMSAvailable = false;
        boolean isHMSAvailable = false;

        try {
            // Looking the class up by name first means a build without the Google library gets
            // ClassNotFoundException here and skips isGMSAvailable, whose body references that
            // class.
            Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            isGMSAvailable = isGMSAvailable(context);
        } catch (ClassNotFoundException ignored) {

        }

        try {
            // The same guard, for builds that lack the Huawei library.
            Class.forName("com.huawei.hms.api.HuaweiApiAvailability");
            isHMSAvailable = isHMSAvailable(context);
        } catch (ClassNotFoundException ignored) {

        }

        if (isGMSAvailable)
            provider = new GmsProvider(context);
        else if (isHMSAvailable)
            provider = new HmsProvider(context);
        else
            provider = null;
    }

    /**
     * Throws the checked CmsServiceNotAvailableException, so a missing backend is reported before
     * any call on the null provider.
     */
    private void requireProvider() throws Exception {
        if (provider == null)
            throw new CmsServiceNotAvailableException("Neither GMS nor HMS is available");
    }

    /**
     * The delegated calls block the caller. GmsProvider waits up to 10 s per call for a Task whose
     * completion listener runs on the main thread, so waiting on that thread could only end in the
     * timeout.
     */
    private void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new RuntimeException("Called from Main thread");
    }

    public void createGeofence(LatLngFence zone, int transition) throws Exception {
        // The main-thread check comes before the provider check, so a main-thread call fails with
        // RuntimeException even when no backend exists.
        assertNotMainThread();
        requireProvider();
        provider.createGeofence(zone, transition);
    }

    /**
     * Returns whatever the backend reports; GmsProvider answers false when no last location is
     * known.
     */
    public boolean createInstantGeofence() throws Exception {
        assertNotMainThread();
        requireProvider();
        return provider.createInstantGeofence();
    }

    @Nullable
    public GeofenceEvent getGeofenceEvent(@NonNull Intent intent) {
        // Reads the same extra key that both getGeofenceEventIntent and
        // getInstantGeofenceEventIntent write, so either kind of Intent yields its event; only the
        // action tells them apart.
        return getExtra("com.talvario.cms.extra.GEOFENCE", intent);
    }

    @NonNull
    public Intent getGeofenceEventIntent(@NonNull GeofenceEvent event) {
        return buildIntent("com.talvario.cms.action.ACTION_GEOFENCE_RECEIVED", "com.talvario.cms.extra.GEOFENCE", event);
    }

    @Nullable
    public String getGmsStatus() {
        // instanceof is false for a null provider, so these four status getters return null both
        // when the other backend was chosen and when none was.
        return provider instanceof GmsProvider ? provider.getStatus() : null;
    }

    @Nullable
    public Integer getGmsVersionCode() {
        return provider instanceof GmsProvider ? provider.getVersionCode() : null;
    }

    @Nullable
    public String getHmsStatus() {
        return provider instanceof HmsProvider ? provider.getStatus() : null;
    }

    @Nullable
    public Integer getHmsVersionCode() {
        return provider instanceof HmsProvider ? provider.getVersionCode() : null;
    }

    @NonNull
    public Intent getInstantGeofenceEventIntent(@NonNull GeofenceEvent event) {
        return buildIntent("com.talvario.cms.action.ACTION_INSTANT_GEOFENCE_RECEIVED", "com.talvario.cms.extra.GEOFENCE", event);
    }

    @NonNull
    public Intent getInstantUserActivityTransitionIntent(@NonNull UserActivityTransition transition) {
        return buildIntent("com.talvario.cms.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED",
                "com.talvario.cms.extra.USER_ACTIVITY_TRANSITION", transition);
    }

    public Location getLastLocation() throws Exception {
        assertNotMainThread();
        requireProvider();
        return provider.getLastLocation();
    }

    @Nullable
    public UserActivity getUserActivity(@NonNull Intent intent) {
        return getExtra("com.talvario.cms.extra.EXTRA_USER_ACTIVITY", intent);
    }

    @NonNull
    public Intent getUserActivityIntent(@NonNull UserActivity activity) {
        return buildIntent("com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED", "com.talvario.cms.extra.EXTRA_USER_ACTIVITY", activity);
    }

    @Nullable
    public UserActivityTransition getUserActivityTransition(@NonNull Intent intent) {
        return getExtra("com.talvario.cms.extra.USER_ACTIVITY_TRANSITION", intent);
    }

    @NonNull
    public Intent getUserActivityTransitionIntent(@NonNull UserActivityTransition transition) {
        return buildIntent("com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED",
                "com.talvario.cms.extra.USER_ACTIVITY_TRANSITION", transition);
    }

    /**
     * Any result other than 0 from the availability check counts as unavailable; the readable
     * status is exposed separately through getGmsStatus.
     */
    public boolean isGMSAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(context);
        return result == 0;
    }

    /**
     * The same rule for HMS: only a result of 0 counts as available.
     */
    public boolean isHMSAvailable(Context context) {
        HuaweiApiAvailability api = HuaweiApiAvailability.getInstance();
        int res = api.isHuaweiMobileServicesAvailable(context);
        return res == 0;
    }

    public void removeGeofences() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeGeofences();
    }

    public void removeInstantGeofence() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeInstantGeofence();
    }

    public void removeInstantUserActivityTransitions() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeInstantUserActivityTransitions();
    }

    public void removeLocationUpdates() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeLocationUpdates();
    }

    public void removeUserActivity() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeUserActivity();
    }

    public void removeUserActivityTransitions() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.removeUserActivityTransitions();
    }

    public void requestInstantUserActivityTransitions() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.requestInstantUserActivityTransitions();
    }

    public void requestLocationUpdates(long interval, long minInterval, float displacement, long duration) throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.requestLocationUpdates(interval, minInterval, displacement, duration);
    }

    public void requestUserActivity(long detectionIntervalMillis) throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.requestUserActivity(detectionIntervalMillis);
    }

    public void requestUserActivityTransitions(boolean enhanced) throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.requestUserActivityTransitions(enhanced);
    }

    public void requestUserActivityTransitionsStillness() throws Exception {
        assertNotMainThread();
        requireProvider();
        provider.requestUserActivityTransitionsStillness();
    }

    /**
     * Returns null when the Intent has no extras or lacks the key. The cast is unchecked, so a
     * caller who assigns the value to a type other than the one stored gets a ClassCastException
     * at that assignment.
     */
    @Nullable
    private <T> T getExtra(@NonNull String name, @NonNull Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey(name))
            return (T) extras.get(name);
        return null;
    }

    /**
     * The value must implement Parcelable; otherwise the cast throws ClassCastException and no
     * Intent is returned.
     */
    @NonNull
    private <T> Intent buildIntent(@NonNull String action, @NonNull String extraKey, T o) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, (Parcelable) o);
        return intent;
    }

    /**
     * Lets tests inject any ServiceProvider, including null to exercise the unavailable path, and
     * skips the GMS and HMS probes.
     */
    @VisibleForTesting
    public CmsProvider(ServiceProvider provider) {
        this.provider = provider;
    }
}
