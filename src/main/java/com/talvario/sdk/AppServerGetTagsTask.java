/*
 * Downloads the vehicle tags and copies each tag's session keys and battery level into the local
 * TagDb, keyed by the tag's MAC address. handleResult reports SUCCESS even when the response or
 * its vehicle list is null, and in that case nothing is written. Network errors are only logged
 * along with the response body.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.VehicleTag;
import com.talvario.sdk.types.VehicleTagList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppServerGetTagsTask extends AppServerTask<Void, VehicleTagList> {

    private static final String TAG = "AppServerGetTagsTask";
    private final TagDb tagDb;

    public AppServerGetTagsTask(Context context) {
        super(context, null, null, new TypeToken<VehicleTagList>() {}.getType(), TAG);
        this.tagDb = TagDb.get(context);
    }

    @Override
    public NetworkResultStatus handleResult(VehicleTagList result) {
        CLog.v(TAG, "handleResult " + result);

        if (result != null) {
            List<VehicleTag> vehicles = result.vehicles;
            if (vehicles != null) {
                // Each tag is handled in its own try block, so a bad entry is logged and the
                // remaining tags are still recorded.
                for (VehicleTag vehicleTag : vehicles) {
                    try {
                        // Each key is paired with its hash, and the primary and secondary pairs
                        // are recorded together before the battery level.
                        TagSessionKey primarySessionKey = new TagSessionKey(vehicleTag.primarySessionKey, vehicleTag.primarySessionKeyHash);
                        TagSessionKey secondarySessionKey = new TagSessionKey(vehicleTag.secondarySessionKey, vehicleTag.secondarySessionKeyHash);
                        tagDb.recordSessionKeys(vehicleTag.tagMacAddress, primarySessionKey, secondarySessionKey);

                        tagDb.setBatteryLevel(vehicleTag.tagMacAddress, vehicleTag.batteryLevel);

                    } catch (Exception e) {
                        CLog.e(TAG, "Recording keys to TagDb", e);
                    }
                }
            }
        }
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(NetworkException exception) {
        CLog.v(TAG, "handleNetworkError body=" + getResponseBody());
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_vehicles";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
