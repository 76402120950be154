// Stand-in for Google Play services' location service (the phone's GMS app), which the host lacks:
// Robolectric shadows of LocationServices and ActivityRecognition whose clients answer from the
// phone's LocationManager (where the runner's `location LAT LNG` step puts fixes). Fused updates
// are handed on from it; geofences are kept and, on each fix, an enter or exit is sent to their
// PendingIntent as Play services does; activity updates are kept and detect() (the phone's motion sensors,
// which the host lacks) sends each its result.
// Registered in src/test/resources/robolectric.properties.
package standin.gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

public final class PlayServicesLocationStandIn {
    private static final Map<LocationCallback, LocationListener> callbacks = new HashMap<>();
    private static final Map<Geofence, PendingIntent> fences = new HashMap<>();
    private static final Map<String, Boolean> inside = new HashMap<>();
    private static LocationListener fenceMonitor;
    private static final List<PendingIntent> activityUpdates = new ArrayList<>();

    private PlayServicesLocationStandIn() {
    }

    @Implements(className = "com.google.android.gms.location.LocationServices")
    public static class Locations {
        @Resetter
        public static void reset() {
            callbacks.clear();
            fences.clear();
            inside.clear();
            fenceMonitor = null;
            activityUpdates.clear();
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            LocationManager manager = context.getSystemService(LocationManager.class);
            return client(FusedLocationProviderClient.class, (name, args) -> {
                switch (name) {
                    case "getLastLocation":
                    case "getCurrentLocation":
                        // Both answer with the phone's last known GPS fix, which may be null; the
                        // real getCurrentLocation waits for a fresh fix instead.
                        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    case "requestLocationUpdates":
                        // Only the LocationCallback form delivers fixes; a request made with a
                        // Play services LocationListener or a PendingIntent succeeds here but
                        // never hears anything, and the request's interval and priority are
                        // ignored, so every GPS fix is passed on.
                        if (args[1] instanceof LocationCallback) {
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(List.of(fix)));
                            LocationListener old = callbacks.put(callback, listener);
                            if (old != null) manager.removeUpdates(old);
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, (Looper) args[2]);
                        }
                        return Tasks.forResult(null);
                    case "removeLocationUpdates":
                        LocationListener listener = callbacks.remove(args[0]);
                        if (listener != null) manager.removeUpdates(listener);
                        return Tasks.forResult(null);
                    default:
                        return Tasks.forException(new UnsupportedOperationException(name));
                }
            });
        }

        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return client(GeofencingClient.class, (name, args) -> {
                if (name.equals("addGeofences")) {
                    for (Geofence fence : ((GeofencingRequest) args[0]).getGeofences()) fences.put(fence, (PendingIntent) args[1]);
                    monitor(context);
                } else if (name.equals("removeGeofences")) {
                    // Only removal by PendingIntent does anything; removing by a list of request
                    // IDs, which Play services supports, matches no stored value here and removes
                    // nothing.
                    fences.values().removeIf(intent -> intent.equals(args[0]));
                }
                return Tasks.forResult(null);
            });
        }
    }

    @Implements(className = "com.google.android.gms.location.ActivityRecognition")
    public static class Activities {
        @Implementation
        protected static ActivityRecognitionClient getClient(Context context) {
            return client(ActivityRecognitionClient.class, (name, args) -> {
                // The detection interval is ignored: results arrive only when detect() is called.
                if (name.equals("requestActivityUpdates")) activityUpdates.add((PendingIntent) args[1]);
                else if (name.equals("removeActivityUpdates")) activityUpdates.remove(args[0]);
                return Tasks.forResult(null);
            });
        }
    }

    /** The phone's sensors detect an activity (a DetectedActivity type): its result goes to each activity-update PendingIntent. */
    public static void detect(Context context, int type, int confidence) throws PendingIntent.CanceledException {
        ActivityRecognitionResult result = new ActivityRecognitionResult(new DetectedActivity(type, confidence),
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
        Intent intent = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                SafeParcelableSerializer.serializeToBytes(result));
        for (PendingIntent updates : new ArrayList<>(activityUpdates)) updates.send(context, 0, intent);
    }

    /** On each fix, sends an enter or exit for every geofence whose side of the border changed. */
    private static void monitor(Context context) {
        if (fenceMonitor != null) return;
        fenceMonitor = fix -> {
            for (Map.Entry<Geofence, PendingIntent> e : new ArrayList<>(fences.entrySet())) {
                Geofence fence = e.getKey();
                float[] distance = new float[1];
                Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), fence.getLatitude(), fence.getLongitude(), distance);
                boolean in = distance[0] <= fence.getRadius();
                Boolean was = inside.put(fence.getRequestId(), in);
                // On a fence's first fix an enter is sent if inside and nothing if outside,
                // whatever the request's initial trigger; the fence's transition types, dwell and
                // expiry are ignored.
                if (was == null ? !in : was == in) continue;
                Parcel parcel = Parcel.obtain();
                ((Parcelable) fence).writeToParcel(parcel, 0);
                ArrayList<byte[]> list = new ArrayList<>(List.of(parcel.marshall()));
                parcel.recycle();
                Intent event = new Intent()
                        .putExtra("com.google.android.location.intent.extra.transition",
                                in ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT)
                        .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                        .putExtra("com.google.android.location.intent.extra.triggering_location", fix);
                try {
                    e.getValue().send(context, 0, event);
                } catch (PendingIntent.CanceledException ignored) {
                    fences.remove(fence);
                }
            }
        };
        context.getSystemService(LocationManager.class)
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, fenceMonitor, Looper.getMainLooper());
    }

    private interface Call {
        Object answer(String name, Object[] args);
    }

    private static <T> T client(Class<T> type, Call call) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            return call.answer(method.getName(), args == null ? new Object[0] : args);
        }));
    }
}
