/*
 * Activity kinds; UserActivity and UserActivityTransition parcel them by ordinal, so reordering
 * the constants changes what parcels decode to.
 */
package com.talvario.sdk.cms.types;

/**
 * Activities the location service recognizes; UNMATCHED for types this SDK does not know.
 */
public enum DetectedActivityType {
    IN_VEHICLE, ON_BICYCLE, ON_FOOT, WALKING, RUNNING, STILL, TILTING, UNKNOWN, UNMATCHED
}
