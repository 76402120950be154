// Stand-in for Google Play services' maps engine (the map renderer inside the phone's GMS app), which
// the host lacks: a Robolectric shadow of MapView whose getMapAsync hands over a GoogleMap that keeps
// its camera (moved by CameraUpdateFactory's updates), reports the camera idle after the map loads and
// after each move, and keeps markers (position, tag) and circles (center, radius) without drawing them.
// Registered in src/test/resources/robolectric.properties.
package standin.gms;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.maps.MapView")
public class GoogleMapsStandIn extends org.robolectric.shadows.ShadowViewGroup {
    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(a.length == 0 ? null : a[0])));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, (m, a) -> ObjectWrapper.wrap(a.length == 0 ? null : a[0])));
        if (map == null) map = new GoogleMap(new Engine().delegate);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** One map: its camera and listeners. */
    private static final class Engine {
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        private final Map<String, Object> listeners = new HashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, this::call);

        private Object call(Method m, Object[] a) {
            String name = m.getName();
            switch (name) {
                case "getCameraPosition":
                    return camera;
                // Animations end at once: the camera jumps to its target and the completion
                // callback is posted. GoogleMap moves the camera over the animation's duration and
                // reports idle only when it ends.
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    Object done = a[a.length - 1];
                    if (done instanceof com.google.android.gms.maps.internal.zzd) main.post(() -> fire(done, "zzc"));
                    idle();
                    return null;
                case "setOnMapLoadedCallback":
                    if (a[0] != null) main.post(() -> fire(a[0], "zzb"));
                    return null;
                case "addMarker":
                    return marker((MarkerOptions) a[0]);
                default:
                    if (name.startsWith("setOn") && a.length == 1) {
                        // Listeners stored here, other than camera idle, are never called, so
                        // move, marker-click and map-click listeners stay silent, unlike on a
                        // GoogleMap.
                        listeners.put(name, a[0]);
                        if (name.equals("setOnCameraIdleListener")) idle(); // the map settles once it has loaded
                        return null;
                    }
                    if (name.equals("addCircle")) return shape(m.getReturnType(), ((CircleOptions) a[0]).getCenter(), ((CircleOptions) a[0]).getRadius());
                    if (name.startsWith("add")) return proxy(m.getReturnType(), (x, y) -> null);
                    // These answer every call with null or zero, so a projection gives no screen
                    // points or visible region, unlike the real map.
                    if (name.equals("getUiSettings") || name.equals("getProjection")) return proxy(m.getReturnType(), (x, y) -> null);
                    return null;
            }
        }

        /**
         * Only the update's first argument counts, so newLatLngZoom and newLatLngBounds keep the
         * old zoom and zoomIn changes nothing. GoogleMap applies the zoom, fits the bounds and
         * zooms by one.
         */
        private void move(Object to) {
            if (to instanceof CameraPosition) camera = (CameraPosition) to;
            else if (to instanceof LatLng) camera = new CameraPosition((LatLng) to, camera.zoom, 0f, 0f);
            else if (to instanceof LatLngBounds) camera = new CameraPosition(((LatLngBounds) to).getCenter(), camera.zoom, 0f, 0f);
            else if (to instanceof Float) camera = new CameraPosition(camera.target, (Float) to, 0f, 0f);
        }

        private void idle() {
            main.post(() -> fire(listeners.get("setOnCameraIdleListener"), "zzb"));
        }

        /** A circle keeps its center, radius and tag: a value set is answered by the getter of its type. */
        private static Object shape(Class<?> type, LatLng center, double radius) {
            Map<Class<?>, Object> state = new HashMap<>(Map.of(LatLng.class, center, double.class, radius, IObjectWrapper.class, ObjectWrapper.wrap(null)));
            return proxy(type, (m, a) -> {
                if (a.length == 1 && state.containsKey(m.getParameterTypes()[0])) state.put(m.getParameterTypes()[0], a[0]);
                return a.length == 0 ? state.get(m.getReturnType()) : null;
            });
        }

        /** A marker keeps its position and tag (setPosition zzu, getPosition zzi, setTag zzx, getTag zzh). */
        private static Object marker(MarkerOptions options) {
            Object[] state = {options.getPosition(), ObjectWrapper.wrap(null)};
            Object[] self = new Object[1];
            self[0] = proxy(com.google.android.gms.internal.maps.zzx.class, (m, a) -> {
                switch (m.getName()) {
                    case "zzu": state[0] = a[0]; return null;
                    case "zzi": return state[0];
                    case "zzx": state[1] = a[0]; return null;
                    case "zzh": return state[1];
                    case "zzC": return a[0] == self[0];
                    default: return null;
                }
            });
            return self[0];
        }
    }

    private static void fire(Object listener, String method) {
        if (listener == null) return;
        try {
            Method m = listener.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Call {
        Object run(Method m, Object[] args) throws Exception;
    }

    /** An interface answered by {@code call}; unanswered results are the type's zero value. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Call call) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object[] args = a == null ? new Object[0] : a;
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getName();
            }
            Object result = call.run(m, args);
            Class<?> r = m.getReturnType();
            if (result == null && r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            if (result != null || !r.isPrimitive() || r == void.class) return result;
            return r == boolean.class ? false : r == float.class ? 0f : r == int.class ? 0 : r == long.class ? 0L : r == double.class ? 0d : (Object) 0;
        });
    }
}
