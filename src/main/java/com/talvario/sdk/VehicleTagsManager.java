package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TagsLinkStateRequest;
import com.talvario.sdk.types.TagsLinkStateResponse;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleLocations;
import com.talvario.sdk.types.VehicleTagLinkingListener;
import com.talvario.sdk.types.Vehicles;

import io.reactivex.Observer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Wraps VehicleDb and a lazily created VehicleTagLinker behind the older callback and event-bus
 * API.
 */
public class VehicleTagsManager extends AbstractManager {
    private static final String TAG = "VehicleTagsManager";

    private VehicleTagLinker tagLinker;
    private final VehicleDb vehicleDb;

    public VehicleTagsManager(Model model) {
        super(model);
        // The first VehicleDb.get in the process runs Sdk.throwIfNotInitialized; later calls
        // return the shared instance.
        vehicleDb = VehicleDb.get(context);
    }

    /**
     * Registers to receive tag linking callbacks. Delegates to {@link VehicleTagLinker#beginLinkingTag}.
     */
    public void beginLinkingTag(@NonNull VehicleTagLinkingListener listener, @NonNull Long millisAdvertising) {
        getTagLinker().beginLinkingTag(listener, millisAdvertising);
    }

    /**
     * Finalize linking of the currently detected tag.
     */
    public void confirmLinkingTag() {
        getTagLinker().confirmLinkingTag();
    }

    @Override
    public void onStop() {
        super.onStop();
        CLog.v(TAG, "onStop");
    }

    /**
     * Finishes tag linking.
     */
    public void finishLinkingTag() {
        getTagLinker().finishLinkingTag();
    }

    /**
     * Request tag link state. Result is passed into the supplied callback.
     */
    @Deprecated
    public void getTagsLinkState(TagsLinkStateRequest request, QueuedNetworkCallback<TagsLinkStateResponse> callback) {
        vehicleDb.getTagLinkState(request,
                new BusResponseObserver<>("GetTagsLinkStateTask", new TagsLinkStateResponse(), callback));
    }

    /**
     * Tells the tag linker whether tag linking UI is in progress in the app.
     */
    public void indicateLinkingTag(boolean showLinking, boolean setDisplayMode) {
        getTagLinker().indicateLinkingTag(showLinking, setDisplayMode);
    }

    /**
     * Build a list of what is currently in the vehicle cache.
     * @see #loadLinkedVehicles()
     */
    @Deprecated
    public void loadLinkedVehicles(final Callback<Vehicles> cb) {
        ensureReady();
        // Reads only the local cache, never the network. The list arrives on the main thread, is
        // posted to the bus, and is then passed to cb.
        vehicleDb.getCachedVehicles(new OnNextObserver<List<Vehicle>>() {
            @Override
            public void onNext(List<Vehicle> vlist) {
                Vehicles v = new Vehicles(vlist);
                BusProvider.getInstance().post(v);
                VehicleTagsManager.this.invokeCallback(cb, v);
            }
        });
    }

    /**
     * Post the list of what is currently in the vehicle cache to the Bus.
     * Result: a {@link Vehicles} object.
     */
    @Deprecated
    public void loadLinkedVehicles() {
        // Passes a null callback, so only the bus post carries the result.
        loadLinkedVehicles(null);
    }

    /**
     * Get the latest vehicle and tag location information.
     * The result is a {@link VehicleLocations} object passed to the QueuedNetworkCallback.
     *
     * @param delay not used
     * @param callback optional callback for how the call went
     */
    @Deprecated
    public void pullVehicleLocations(Delay delay, QueuedNetworkCallback<VehicleLocations> callback) {
        ensureReady();
        vehicleDb.getVehicleLocations(new BusResponseObserver<>("GetVehicleLocationsTask", new VehicleLocations(), callback));
    }

    /**
     * Get the latest vehicle information.
     * The result is a {@link Vehicles} object passed to the QueuedNetworkCallback.
     *
     * @param delay not used
     * @param callback optional callback for how the call went
     */
    @Deprecated
    public void pullVehicles(Delay delay, QueuedNetworkCallback<Vehicles> callback) {
        CLog.v(TAG, "pullVehicles");
        ensureReady();
        // A successful response also replaces the vehicle cache, as VehicleDb.getVehicles does.
        vehicleDb.getVehicles(new BusResponseObserver<>("GetVehiclesTask", new Vehicles(), callback));
    }

    /**
     * Search for vehicles.
     * <ul>
     *     <li>The result is passed to the callback as a {@link com.talvario.sdk.types.Vehicles} object</li>
     *     <li>SDK cache state is not updated.</li>
     * </ul>
     *
     * @param params the search parameters to use
     */
    @Deprecated
    public void searchVehicles(Map<String, String> params, @NonNull Observer<Vehicles> callback) {
        vehicleDb.searchVehicles(params, callback);
    }

    /**
     * Create or update a vehicle.
     * A vehicle.shortVehicleId=0 means "create a new vehicle", while shortVehicleId!=0
     * means "update a vehicle".
     *
     * <ul>
     *     <li>Result: a {@link com.talvario.sdk.types.UpsertVehicleResponse} object is posted to the Bus</li>
     *     <li>SDK cache handling: updates the cache upon success.</li>
     * </ul>
     */
    @Deprecated
    public void upsertVehicle(Vehicle orig) {
        CLog.v(TAG, "upsertVehicle " + orig);
        vehicleDb.putVehicle(orig,
                new OnNextObserver<Vehicles>() {
            @Override
            public void onNext(Vehicles v) {
                // Success always reports code 200 with the vehicle list the server returned;
                // putVehicle has already updated the cache by this point.
                AppServerResponse ro = new UpsertVehicleResponse(v.vehicles);
                ro.isSuccess = true;
                ro.httpCode = 200;
                BusProvider.getInstance().post(ro);
            }
            @Override
            public void onError(Throwable e) {
                // Failures post a response with no vehicles. Only AppServerResponseException sets
                // isSuccess to false and carries the server code; an IOException sets code -1; any
                // other error is posted with the defaults.
                AppServerResponse ro = new UpsertVehicleResponse(null);
                if (e instanceof AppServerResponseException) {
                    AppServerResponseException ape = (AppServerResponseException)e;
                    ro.httpCode = ape.httpCode;
                    ro.errorResult = ape;
                    ro.isSuccess = false;
                } else if (e instanceof IOException) {
                    ro.httpCode = -1;
                }
                BusProvider.getInstance().post(ro);
            }
        });
    }

    /**
     * Synchronized so concurrent callers share one linker; it is created on first use, not in the
     * constructor.
     */
    private synchronized VehicleTagLinker getTagLinker() {
        if (tagLinker==null) {
            tagLinker = new VehicleTagLinker(getModel().getContext());
        }
        return tagLinker;
    }

    /**
     * Starts the tag linking phase.
     *
     * @param listener the API provided by the calling activity
     */
    public void beginLinkingTag(@NonNull VehicleTagLinkingListener listener, @NonNull Long millisAdvertising, String groupId) {
        getTagLinker().beginLinkingTag(listener, millisAdvertising, groupId);
    }

    public void beginLinkingTag(@NonNull VehicleTagLinkingListener listener, @NonNull Vehicle vehicle) {
        // This overload passes no group id.
        getTagLinker().beginLinkingTag(listener, vehicle , null);
    }
}
