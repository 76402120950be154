package com.talvario.sdk.types;

public class ProfileLocation {
    public final InitialLocation initialLocation;

    /**
     * Wraps the coordinates in an InitialLocation that cannot be changed after construction.
     */
    public ProfileLocation(float lat, float lon) {
        initialLocation = new InitialLocation(lat, lon);
    }

    /** Checks whether geocode is sane.
     *
     * Note: there is no check on geocode accuracy.
     *
     * @return True if geocode doesn't match 0,0; otherwise false
     */
    public boolean isSane() {
        return initialLocation.isSane();
    }

    @Override
    public String toString() {
        return "ProfileLocation{" +
          "initialLocation=" + initialLocation +
          '}';
    }

    public class InitialLocation {
        public final float lat;
        public final float lon;

        public InitialLocation(float lat, float lon) {
            this.lat = lat;
            this.lon = lon;
        }

        /**
         * Only the exact point 0,0 fails. A point such as 0,12.5 passes.
         */
        public boolean isSane() {
            return lat != 0 || lon != 0;
        }

        @Override
        public String toString() {
            return "InitialLocation{" +
              "lat=" + lat +
              ", lon=" + lon +
              '}';
        }
    }
}
