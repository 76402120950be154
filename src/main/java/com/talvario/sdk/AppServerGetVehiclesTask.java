/*
 * Downloads the vehicle list and hands it to VehicleDb.setVehicles, then reports SUCCESS. Network
 * errors are only logged.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.Vehicles;
import com.google.gson.reflect.TypeToken;

class AppServerGetVehiclesTask extends AppServerTask<Void, Vehicles> {

    private static final String TAG = "AppServerGetVehiclesTask";
    private final VehicleDb vehicleDb;

    public AppServerGetVehiclesTask(Context context) {
        super(context, null, null, new TypeToken<Vehicles>() {}.getType(), TAG);
        this.vehicleDb = VehicleDb.get(context);
    }

    @Override
    public NetworkResultStatus handleResult(Vehicles result) {
        CLog.v(TAG, "handleResult " + result);
        // The list is passed on as it was received; nothing is filtered or merged here.
        vehicleDb.setVehicles(result.vehicles);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(NetworkException exception) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_vehicles_v2";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
