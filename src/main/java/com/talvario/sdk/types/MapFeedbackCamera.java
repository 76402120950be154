/*
 * Holds an immutable map camera position (latitude, longitude and zoom), set once in the
 * constructor and printed by toString under the label MapCamera.
 */
package com.talvario.sdk.types;

public class MapFeedbackCamera {
    public final double lat;
    public final double lon;
    public final double zoom;

    public MapFeedbackCamera(double lat, double lon, double zoom) {
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "MapCamera{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", zoom=" + zoom +
                '}';
    }
}
