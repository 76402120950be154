/*
 * Holds the values for assigning a tag to a vehicle: a short vehicle id plus an optional tag MAC
 * address and challenge.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

public class SetVehicleTagRequest {
    final public Long shortVehicleId;
    @Nullable final public String tagMacAddress;
    @Nullable final public String challenge;

    public SetVehicleTagRequest(Long shortVehicleId, @Nullable String tagMacAddress, @Nullable String challenge) {
        this.shortVehicleId = shortVehicleId;
        this.tagMacAddress = tagMacAddress;
        this.challenge = challenge;
    }

    /**
     * Each value is wrapped in quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "SetVehicleTagV2Request{" +
                "shortVehicleId='" + shortVehicleId + '\'' +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", challenge='" + challenge + '\'' +
                '}';
    }
}
