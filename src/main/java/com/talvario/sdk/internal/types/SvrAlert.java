/*
 * Wraps one alert about a tag, built from a phone timestamp, a tag MAC address, an optional
 * location and a beacon type, in a one-element alerts list whose timestamps are converted from
 * milliseconds to seconds both on the alert and, through SvrLocation, on its location.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

import java.util.ArrayList;
import java.util.List;

public class SvrAlert {

    public SvrAlert(long phoneTimestampMs, String tagMacAddress, Location location, SvrBeaconType beaconType) {
        // The constructor adds exactly one Alert, which getAddress and toString read as element 0;
        // nothing in the class adds more.
        alerts.add(new Alert(phoneTimestampMs, tagMacAddress, location, beaconType));
    }

    public String getAddress() {
        return alerts.get(0).tagMacAddress;
    }

    public class Alert {
        public final long phoneTs;
        public final String tagMacAddress;
        public List<SvrLocation> locations;
        public SvrBeaconType beaconType;

        public Alert(long phoneTimestampMs, String tagMacAddress, Location location, SvrBeaconType beaconType) {
            // Integer division truncates, so 1,700,000,999 ms becomes 1,700,000 s.
            this.phoneTs = phoneTimestampMs / 1000; // send in seconds
            this.tagMacAddress = tagMacAddress;
            this.locations = new ArrayList<>();
            // A null location leaves locations empty rather than holding a null entry.
            if (location != null) {
                this.locations.add(new SvrLocation(location));
            }
            this.beaconType = beaconType;
        }
    }

    @Override
    public String toString() {
        Alert first = alerts.get(0);
        return "SvrAlert{" +
                "phoneTs=" + first.phoneTs +
                ", tagMacAddress='" + first.tagMacAddress +
                ", locations=" + first.locations +
                ", beaconType=" + first.beaconType +
                '}';
    }

    /**
     * Declared after the constructor but initialised before its body runs, because field
     * initialisers run first.
     */
    private final List<Alert> alerts = new ArrayList<>();

}
