/*
 * Tag linking error codes, each carrying a fixed integer key from 1 to 11, with lookup from a key.
 */
package com.talvario.sdk.types;

public enum VehicleTagLinkingError {
    SCANNING_ERROR_TAG_NOT_FOUND(1),
    SCANNING_ERROR_NO_TAGS_FOUND(2),
    SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE(3),
    SERVER_ERROR_VEHICLE_ALREADY_LINKED(4),
    SERVER_ERROR_TAG_ALREADY_LINKED(5),
    SERVER_ERROR_UNKNOWN_TAG(6),
    SERVER_ERROR_UNKNOWN(7),
    ERROR_READ_FROM_TAG_FAILED(8),
    ERROR_WRITE_TO_TAG_FAILED(9),
    ERROR_UNSUPPORTED_INDICATION_MODE(10),
    ERROR_ACTIVATION_COMMANDS_FAILED(11);

    /**
     * Scans all constants linearly. An unknown key such as 0 or 12 throws IllegalArgumentException
     * instead of returning null.
     */
    public static VehicleTagLinkingError fromKey(int key) {
        for(VehicleTagLinkingError item: VehicleTagLinkingError.values()) {
            if(item.getKey() == key){
                return item;
            }
        }
        throw new IllegalArgumentException("Key "+key+" does not exist");
    }

    private final int key;

    VehicleTagLinkingError(int key){
        this.key = key;
    }

    public int getKey() { return key; }

}
