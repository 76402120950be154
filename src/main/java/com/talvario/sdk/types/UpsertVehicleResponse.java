/*
 * Reply to adding or editing a vehicle; the list is set only through the constructor and may be
 * null.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The vehicles after one was added or changed; null when the change failed.
 */
public class UpsertVehicleResponse extends AppServerResponse {
    @Nullable public final List<Vehicle> vehicles;

    public UpsertVehicleResponse(@Nullable List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
