package com.talvario.sdk.tuple;

import android.os.Build;

import androidx.annotation.NonNull;

import com.talvario.sdk.cms.CmsProvider;

/**
 * The device and the location services it has.
 */
public class DeviceTuple extends Tuple {
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final int osVersion = Build.VERSION.SDK_INT;
    public final String gmsStatus;
    public final Integer gmsVersionCode;
    public final String hmsStatus;
    public final Integer hmsVersionCode;

    public DeviceTuple(@NonNull CmsProvider cmsProvider) {
        gmsStatus = cmsProvider.getGmsStatus();
        gmsVersionCode = cmsProvider.getGmsVersionCode();
        hmsStatus = cmsProvider.getHmsStatus();
        hmsVersionCode = cmsProvider.getHmsVersionCode();
    }
}
