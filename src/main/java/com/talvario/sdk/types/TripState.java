/*
 * Trip lifecycle enum whose stored code is one more than its ordinal: RECORDING has code 1 but
 * ordinal 0. getDriveState finds a constant by linear search over the codes, and getCode gives the
 * reverse mapping.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * Where a trip is in its life: recorded, waiting to be uploaded, uploaded and waiting for the
 * server's results, or complete. The code is what the trips table stores.
 */
public enum TripState {
    RECORDING(1), WAITING_FOR_UPLOAD(2), WAITING_FOR_RESULTS(3), COMPLETE(4);

    private final int code;

    TripState(int code) {
        this.code = code;
    }

    @Nullable
    public static TripState getDriveState(int code) {
        for (TripState s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        // Unknown codes, such as 0 or 5, give null instead of throwing.
        return null;
    }

    public static int getCode(TripState state) {
        return state.code;
    }
}
