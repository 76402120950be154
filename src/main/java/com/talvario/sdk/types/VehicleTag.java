/*
 * Mutable Gson-filled record of a tag's two session keys, their hashes and a battery level that
 * may be null.
 */
package com.talvario.sdk.types;

/**
 * A tag linked to one of the account's vehicles, with its session keys (base64) and their
 * hashes.
 */
public class VehicleTag {
    public String tagMacAddress;
    public String primarySessionKey;
    public String primarySessionKeyHash;
    public String secondarySessionKey;
    public String secondarySessionKeyHash;
    public Integer batteryLevel;
}
