/*
 * Callback for tag linking: a confirm step when a tag is found, then completion or failure with a
 * VehicleTagLinkingError.
 */
package com.talvario.sdk.types;

/**
 * Follows the linking of a tag to a vehicle.
 */
public interface VehicleTagLinkingListener {
    /** A tag was found; the user may confirm linking it. */
    void onTagLinkingConfirm(String tagMacAddress, boolean isActive, boolean isLinked);

    void onTagLinkingComplete(Long shortVehicleId, String tagMacAddress);

    void onTagLinkingFailed(Long shortVehicleId, String tagMacAddress, VehicleTagLinkingError error);
}
