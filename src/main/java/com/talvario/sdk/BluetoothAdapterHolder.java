/*
 * Wraps the phone's Bluetooth for the tag code. Scanning goes through the SDK's
 * CmtBluetoothManager of type REAL, while the enabled check uses the platform BluetoothAdapter
 * from CmtBluetoothProvider. Every getter returns null when no manager is available, so callers
 * must handle a phone without Bluetooth.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;
import com.talvario.sdk.util.TagUtils;

/**
 * The phone's Bluetooth, as the tag code needs it.
 */
class BluetoothAdapterHolder {
    private final Context context;

    BluetoothAdapterHolder(@NonNull Context context) {
        // The application context is kept so the holder does not keep an activity or service
        // alive; a context that has none is used as given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Nullable
    public CmtBluetoothManager getBluetoothManager() {
        return CmtBluetoothProvider.getCmtBluetoothManager(context, CmtBluetoothType.REAL);
    }

    @Nullable
    public CmtBluetoothAdapter getAdapter() {
        CmtBluetoothManager manager = getBluetoothManager();
        return manager == null ? null : manager.getAdapter();
    }

    @Nullable
    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = CmtBluetoothProvider.getManager(context);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean hasBluetoothPermission() {
        return CmtBluetoothProvider.hasBluetoothConnectPermission(context);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // A missing adapter counts as Bluetooth being off.
        return adapter != null && adapter.isEnabled();
    }

    @NonNull
    public byte[] getCompanyUuid(short companyId) {
        return TagUtils.getCompanyUuid(companyId);
    }
}
