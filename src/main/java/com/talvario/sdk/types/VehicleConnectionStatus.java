/*
 * Five outcomes when matching the user to a tag's vehicle, including date-window rejections.
 */
package com.talvario.sdk.types;

/**
 * How the signed-in user relates to the vehicle of a tag.
 */
public enum VehicleConnectionStatus {
    PRIMARY_DRIVER, SECONDARY_DRIVER, UNKNOWN_VEHICLE, BEFORE_START_RECORDING_DATE, AFTER_EXPIRATION_DATE
}
