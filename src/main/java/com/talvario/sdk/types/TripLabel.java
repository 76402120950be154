/*
 * Immutable label a user gave one trip, keyed by driveId. Mode, business flag and note may each be
 * null; business is a boxed Boolean so an unset flag stays distinct from false. toString leaves
 * businessNote out.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * How the user labelled a trip.
 */
public class TripLabel {
    public final String driveId;
    @Nullable public final UserTransportationMode userTransportationMode;
    @Nullable public final Boolean business;
    @Nullable public final String businessNote;

    public TripLabel(String driveId, @Nullable UserTransportationMode userTransportationMode, @Nullable Boolean business,
                     @Nullable String businessNote) {
        this.driveId = driveId;
        this.userTransportationMode = userTransportationMode;
        this.business = business;
        this.businessNote = businessNote;
    }

    @Override
    public String toString() {
        return "TripLabel{driveId=" + driveId + ", mode=" + userTransportationMode + ", business=" + business + "}";
    }
}
