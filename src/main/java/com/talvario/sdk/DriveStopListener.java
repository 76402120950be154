/*
 * Single callback that receives the auto-stopped phone-only trip and the reason it stopped.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.PhoneOnlyStopReason;

/**
 * Told when the phone-only detector ends a trip.
 */
interface DriveStopListener {
    void onAutoStop(PhoneOnlyTrip trip, PhoneOnlyStopReason reason);
}
