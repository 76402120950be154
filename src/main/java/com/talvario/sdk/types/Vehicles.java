/*
 * Reply wrapper for the account's vehicle list; toString prints the whole list.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The vehicles of the user's account.
 */
public class Vehicles extends AppServerResponse {
    @Nullable public List<Vehicle> vehicles;

    /**
     * The no-argument form leaves vehicles null until Gson or a caller fills it.
     */
    public Vehicles() {
    }

    public Vehicles(@Nullable List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public String toString() {
        return "Vehicles{vehicles=" + vehicles + "}";
    }
}
