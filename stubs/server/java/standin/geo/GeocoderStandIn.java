// Stand-in for the phone's geocoding service (the network backend behind android.location.Geocoder),
// which the host lacks: it knows the places given to it (the phone's geocoder data) and answers a
// name with the known places whose name or address holds it, inside the bounds asked, and a position
// with the known places within 200 m, nearest first. A Robolectric shadow, applied by @Config(shadows).
package standin.geo;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static final List<Address> places = new ArrayList<>();

    /** The geocoder learns a place: its name, address line, country code and position. */
    public static void know(String name, String line, String country, double latitude, double longitude) {
        Address place = new Address(Locale.US);
        place.setFeatureName(name);
        place.setAddressLine(0, line);
        place.setCountryCode(country);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        places.add(place);
    }

    @Resetter public static void reset() { places.clear(); }

    @Implementation protected static boolean isPresent() { return true; }

    /**
     * No range check is made. Geocoder throws IllegalArgumentException for a latitude outside -90
     * to 90 or a longitude outside -180 to 180.
     */
    @Implementation
    protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
        float[] metres = new float[1];
        listener.onGeocode(places.stream().filter(p -> {
            Location.distanceBetween(latitude, longitude, p.getLatitude(), p.getLongitude(), metres);
            return metres[0] <= 200;
        }).sorted(Comparator.comparingDouble(p -> Math.hypot(p.getLatitude() - latitude, p.getLongitude() - longitude)))
                .limit(max).collect(Collectors.toList()));
    }

    @Implementation
    protected void getFromLocationName(String name, int max, double south, double west, double north, double east,
            Geocoder.GeocodeListener listener) {
        String query = name.toLowerCase(Locale.ROOT);
        boolean bounded = south != 0 || west != 0 || north != 0 || east != 0;
        listener.onGeocode(places.stream()
                .filter(p -> !query.isBlank() && (p.getFeatureName() + " " + p.getAddressLine(0)).toLowerCase(Locale.ROOT).contains(query))
                .filter(p -> !bounded || (p.getLatitude() >= south && p.getLatitude() <= north
                        && p.getLongitude() >= west && p.getLongitude() <= east))
                .limit(max).collect(Collectors.toList()));
    }
}
