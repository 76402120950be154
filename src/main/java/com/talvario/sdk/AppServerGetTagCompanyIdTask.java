/*
 * Asks the server for the tag company id of one MAC address, which is sent as the tag_mac_address
 * query parameter. The response is only logged, and the stored MAC address appears in both log
 * messages.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagCompanyIdResponse;
import com.talvario.sdk.types.NetworkException;
import com.google.gson.reflect.TypeToken;

/**
 * Makes the API call to get the tag company id for a mac address
 */
class AppServerGetTagCompanyIdTask extends AppServerTask<Void, TagCompanyIdResponse> {

    private static final String TAG = "AppServerGetTagCompanyIdTask";
    private final String macAddress;

    public AppServerGetTagCompanyIdTask(CoreEnv env, String macAddress) {
        super(env, null, null, new TypeToken<TagCompanyIdResponse>() {}.getType(), TAG);
        // Kept only for the log messages; the request itself uses the parameter added below.
        this.macAddress = macAddress;

        addParameter("tag_mac_address", macAddress);
    }

    @Override
    public NetworkResultStatus handleResult(TagCompanyIdResponse result) {
        CLog.v(TAG, "handleResult response OK request=" + macAddress);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(NetworkException exception) {
        CLog.w(TAG, "handleResult response NOT OK request=" + macAddress + " code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_tag_company_id";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
