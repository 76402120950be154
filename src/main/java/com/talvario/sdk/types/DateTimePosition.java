/*
 * Immutable value fixed in the constructor; position is held as two floats, and the timestamp and
 * each of the three place fields may be null on their own, independent of the others.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * A point in a trip: when, where, and the place name the geocoder gave it.
 */
public class DateTimePosition {
    @Nullable public final Date ts;
    public final float lat;
    public final float lon;
    @Nullable public final String geoLocality;
    @Nullable public final String geoAdminArea;
    @Nullable public final String geoCountryCode;

    public DateTimePosition(@Nullable Date ts, float lat, float lon, @Nullable String geoLocality,
                            @Nullable String geoAdminArea, @Nullable String geoCountryCode) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
        this.geoLocality = geoLocality;
        this.geoAdminArea = geoAdminArea;
        this.geoCountryCode = geoCountryCode;
    }
}
