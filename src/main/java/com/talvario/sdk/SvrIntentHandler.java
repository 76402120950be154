/*
 * Turns a batch of BLE scan results delivered by intent into WorkManager jobs for SvrUploadWorker.
 * Each scan record is checked for one of the three SVR UUIDs from TagConstants, and each match
 * becomes its own job carrying the lowercased device address, the current time, the beacon type
 * and, when known, the last location as JSON. One last-known location is fetched per intent and
 * shared by all its jobs.
 */
package com.talvario.sdk;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Takes the results of the background scan for stolen-vehicle-recovery beacons and queues an
 * upload (SvrUploadWorker) for each beacon heard, with the phone's last location.
 */
class SvrIntentHandler {
    private static SvrIntentHandler instance;
    private final Context context;

    private SvrIntentHandler(@NonNull Context context) {
        this.context = context;
    }

    static synchronized SvrIntentHandler get(@NonNull Context context) {
        if (instance == null) {
            // Keeps the application context, since the instance is held in a static field.
            instance = new SvrIntentHandler(context.getApplicationContext());
        }
        return instance;
    }

    public void handleIntent(@NonNull Intent intent) {
        ArrayList<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
        if (results == null) {
            CLog.w("SvrIntentHandler", "no scan results in " + intent.getAction());
            return;
        }
        Location location = CmtLocationManager.get(new DefaultCoreEnv(context)).getLastKnownLocation();
        for (ScanResult result : results) {
            // Results without a scan record are skipped, because beaconType returns -1 for null.
            int beaconType = beaconType(result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            if (beaconType < 0) {
                continue;
            }
            // Locale.US keeps the lowercasing of the address independent of the device language.
            Data.Builder data = new Data.Builder()
                    .putString("mac", result.getDevice().getAddress().toLowerCase(Locale.US))
                    .putLong("ts", Clock.now())
                    .putInt("beacon", beaconType);
            // Without a known location the job's data simply has no location key.
            if (location != null) {
                data.putString("location", GsonHelper.getGson().toJson(location));
            }
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(SvrUploadWorker.class)
                    .setInputData(data.build()).build());
        }
    }

    /** 0, 1, 2 for an active, parked or inactive beacon, -1 for anything else. */
    private static int beaconType(byte[] scanRecord) {
        if (scanRecord == null || scanRecord.length < 25) {
            return -1;
        }
        // Bytes 9 through 24 are compared whole against each UUID and the list index becomes the
        // type, so a record matching SVR_UUID_PARKED yields 1; a record shorter than 25 bytes
        // yields -1.
        byte[] uuid = Arrays.copyOfRange(scanRecord, 9, 25);
        List<byte[]> types = Arrays.asList(TagConstants.SVR_UUID_ACTIVE, TagConstants.SVR_UUID_PARKED,
                TagConstants.SVR_UUID_INACTIVE);
        for (int i = 0; i < types.size(); i++) {
            if (Arrays.equals(uuid, types.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
