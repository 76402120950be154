/*
 * Fixed 16-byte proximity UUIDs for each tag advertising state, plus enums naming the panic
 * trigger sources and the cameras.
 */
package com.talvario.sdk;

/**
 * Advertising UUIDs of the tags and enums of tag commands. A tag advertises an iBeacon whose
 * proximity UUID tells its state: the generic UUID (its last two bytes may carry a company id),
 * ready to link, inactive, or a stolen-vehicle beacon.
 */
class TagConstants {
    public static final byte[] DRIVEWELL_GENERIC_UUID = uuid(0x00);
    public static final byte[] LINKME_UUID = uuid(0x01);
    public static final byte[] INACTIVATE_UUID = uuid(0x02);
    public static final byte[] SVR_UUID_ACTIVE = uuid(0x10);
    public static final byte[] SVR_UUID_PARKED = uuid(0x11);
    public static final byte[] SVR_UUID_INACTIVE = uuid(0x12);

    /** What triggered a panic command sent to the tag. */
    enum TriggerSource { APP, SIRI }

    /** The tag's cameras. */
    enum Camera { FRONT, REAR }

    /**
     * All UUIDs share the first 13 bytes and end in two zero bytes; only byte 13 differs by kind,
     * so the exact comparisons in SvrIntentHandler match only beacons whose last two bytes are
     * zero.
     */
    private static byte[] uuid(int kind) {
        return new byte[]{(byte) 0x33, (byte) 0x3e, (byte) 0x15, (byte) 0xdd, (byte) 0x35, (byte) 0x35, (byte) 0x40,
                (byte) 0x76, (byte) 0x9f, (byte) 0x89, (byte) 0x25, (byte) 0xd6, (byte) 0x22, (byte) kind, 0, 0};
    }
}
