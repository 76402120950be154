/*
 * Two-value event enum telling listeners where refreshed trip data should come from.
 */
package com.talvario.sdk.types;

/**
 * Posted when the trip list changed: LOCAL from the store, REMOTE when the server must be asked.
 */
public enum TripListChange {
    LOCAL, REMOTE
}
