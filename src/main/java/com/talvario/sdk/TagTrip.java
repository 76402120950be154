package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.TagStatusSummary;

/**
 * A {@link TagStatusSummary} that also keeps a {@link Location} for the trip.
 */
public class TagTrip extends TagStatusSummary implements Cloneable {

    /**
     * Null until setLocation is called. clone() copies it deeply.
     */
    private Location location; // may be null

    /** Constructor for the TagTrip object.
     *
     * @param tagMacAddress MAC address of the connected tag.
     * @param tripCount     trip count for this tag
     * @param measurement   the connection count of this connection.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public TagTrip(@NonNull final String tagMacAddress, final int tripCount, final int measurement) {
        super(tagMacAddress, tripCount, measurement);
    }

    /**
     * Prevents creating trips from stale info.
     *
     * @param tripCount new trip count
     * @param address   new tag MAC address
     * @return true if trip count and MAC address is the same
     */
    public boolean validateConnection(int tripCount, String address) {
        // Both the trip count and the MAC address must match. A null address fails the equals
        // check.
        if (this.tripCount != tripCount) {
            CLog.w("TagTrip", "New connection has mismatched trip count: " + this.tripCount + " <> " + tripCount);
            return false;
        }
        if (!this.tagMacAddress.equals(address)) {
            CLog.w("TagTrip", "New connection has mismatched mac address: " + address + " <> " + this.tagMacAddress);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "[" +
                "tripCount=" + tripCount +
                ", tagConnectionCount=" + tagConnectionCount +
                ", tagMacAddress='" + tagMacAddress +
                "]";
    }

    @Override
    public TagTrip clone() {
        // Built through the constructor, so only the fields it takes plus location are carried
        // over. A null location stays null.
        TagTrip obj = new TagTrip(tagMacAddress, tripCount, tagConnectionCount);
        /*
         * Fields in TagTrip that need to be cloned.
         */
        if (location != null) {
            obj.location = location.clone();
        }
        return obj;
    }

    /**
     * The last location annotated with this trip.
     *
     * @return location or null
     */
    public Location getLocation() {
        return location;
    }

    /** @param location newer location for this trip */
    public void setLocation(Location location) {
        // Logs whenever no location was held yet, even if the new one is null.
        if (this.location == null) {
            CLog.v("TagTrip", "first location for trip="+location);
        }
        this.location = location;
    }

}
