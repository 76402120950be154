/*
 * Reverse-geocodes the start and end coordinates of rows in the `trips` table into locality, admin
 * area and country, one side at a time. Each side's `_geo_status` column holds -1 once done, or
 * else the count of failed or partial attempts, and only rows with status 0 or more are looked up.
 * When the device display language differs from the one last stored, `setLocale` resets every row
 * to status 0 with empty place fields, so the next `geocodeTrips` run redoes all rows in the new
 * language. Database writes take the shared lock passed in by the caller; reads do not.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;

import com.talvario.sdk.util.Sp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GeocodeManager {

    private final Model model;
    /**
     * Supplied by the owner of the model and shared with its other database writers; held here
     * only around updates.
     */
    private final Object lock;

    public GeocodeManager(Model model, Object lock) {
        this.model = model;
        this.lock = lock;
    }

    private SQLiteDatabase getDatabase() {
        return DatabaseProvider.getDatabase(model.getContext());
    }

    public void setLocale(Locale locale) {
        if (locale == null) {
            CLog.w(TAG, "No default locale");
            return;
        }
        // The stored value is the language's display name, and a missing stored value counts as a
        // change.
        String lang = locale.getDisplayLanguage();
        if (lang == null) {
            CLog.w(TAG, "No display language");
            return;
        }

        // Check if the language changed. We can't look up geocode strings
        // in multiple languages at the same time, so if this changes, we need to relookup
        // all the addresses.
        String geocodedLanguagePref = Sp.get().getString("com.talvario.drivewell.GEOCODED_LANGUAGE", null);
        if (geocodedLanguagePref != null && geocodedLanguagePref.equals(lang)) {
            CLog.v(TAG, "Display language unchanged " + lang);
        } else {
            CLog.i(TAG, "User changed language to " + lang);
            Sp.get().edit().putString("com.talvario.drivewell.GEOCODED_LANGUAGE", lang).apply();
            synchronized (lock) {
                ContentValues contentValues = new ContentValues();
                // Status 0 makes the row eligible for lookup again on the next `geocodeTrips`
                // pass.
                contentValues.put("start_geo_status", 0);
                contentValues.putNull("start_geo_locality");
                contentValues.putNull("start_geo_admin_area");
                contentValues.putNull("start_geo_country_code");
                contentValues.put("end_geo_status", 0);
                contentValues.putNull("end_geo_locality");
                contentValues.putNull("end_geo_admin_area");
                contentValues.putNull("end_geo_country_code");
                getDatabase().update("trips", contentValues, null, null);
            }
        }
    }

    /**
     * Rows whose coordinate on that side is exactly 0 are skipped. If a read fails, the error is
     * logged and the side proceeds with whatever rows were collected before it.
     */
    public void geocodeTrips() {
        Geocoder geocoder = null;
        int totalGeocodeAttempts = 0;
        int successfulGeocodes = 0;
        String[] sides = new String[]{"start", "end"};
        for (String side : sides) {
            // geocode status: -1 done, 0+ error count

            List<Place2> places = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("trips",
                        new String[]{
                                "drive_id",
                                side + "_geo_status",
                                side + "_lat",
                                side + "_lon",
                        }, side + "_geo_status>=0 and " + side + "_lat!=0 and " + side + "_lon!=0"
                        , null, null, null, null, null);
                while (cursor.moveToNext()) {
                    places.add(new Place2(cursor.getString(0),
                            cursor.getInt(1),
                            cursor.getDouble(2),
                            cursor.getDouble(3)
                    ));
                }
            } catch (Exception e) {
                CLog.e(TAG, "update - reading", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            for (Place2 place : places) {
                totalGeocodeAttempts++;
                try {
                    // Created lazily, so it is never built when there is nothing to look up, and
                    // then reused for both sides.
                    if (geocoder == null) {
                        geocoder = new Geocoder(model.getContext());
                    }
                    // Limit is maxResults.
                    List<Address> addrs = geocoder.getFromLocation(place.lat, place.lon, 10);
                    if (addrs != null && !addrs.isEmpty()) {
                        String locality = null;
                        String adminArea = null;
                        String countryCode = null;
                        Iterator<Address> iter = addrs.iterator();
                        // Takes the first non-null value of each field across all results, so the
                        // three fields may come from different addresses.
                        while (iter.hasNext()) {
                            Address address = iter.next();
                            if (locality == null) locality = address.getLocality();
                            if (adminArea == null) adminArea = address.getAdminArea();
                            if (countryCode == null) countryCode = address.getCountryCode();
                        }

                        ContentValues contentValues = new ContentValues();
                        if (locality != null)
                            contentValues.put(side + "_geo_locality", locality);
                        if (adminArea != null)
                            contentValues.put(side + "_geo_admin_area", adminArea);
                        if (countryCode != null) {
                            // store "CA" as "Canada"
                            if ("CA".equals(countryCode)) countryCode = "Canada";
                            contentValues.put(side + "_geo_country_code", countryCode);
                        }
                        // Only a complete result sets status -1, which removes the row from future
                        // lookups. A partial result raises the count, for example from 2 to 3, and
                        // the row remains eligible.
                        if (locality != null && adminArea != null && countryCode != null) {
                            contentValues.put(side + "_geo_status", -1);
                            successfulGeocodes++;
                            String msg = "updated geocode " + place;
                            CLog.d(TAG, msg);
                        } else {
                            // partial geocode; count it as a failed attempt
                            CLog.d(TAG, "partial geocode " + countryCode + " " + adminArea + " " + locality);

                            contentValues.put(side + "_geo_status", place.status + 1);
                        }
                        synchronized (lock) {
                            getDatabase().update("trips"
                                    , contentValues
                                    , "drive_id = ?"
                                    , new String[]{"" + place.driveId});
                        }
                    } else {
                        CLog.i(TAG, "geo lookup failed for"
                                + " lat=" + place.lat
                                + " lon=" + place.lon);
                    }
                } catch (IOException e) {
                    CLog.w(TAG, "update " + e.getMessage());
                }
            }
        }
        // The success count includes complete results only; partial results count only as
        // attempts.
        CLog.d(TAG, "update " + successfulGeocodes + "/" + totalGeocodeAttempts);
    }

    private static final String TAG = "GeocodeManager";

    /**
     * Holds one row's values for a single side of a trip; the coordinates are truncated on
     * construction, so lookups use the reduced precision.
     */
    public class Place2 {
        public final String driveId;
        public final int status;
        public final double lat;
        public final double lon;

        public Place2(String driveId, int status, double lat, double lon) {
            this.driveId = driveId;
            this.status = status;
            this.lat = roundCoordinate(lat);
            this.lon = roundCoordinate(lon);
        }

        @Override
        public String toString() {
            return "Place{" +
                    "driveId='" + driveId + '\'' +
                    ", status=" + status +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    '}';
        }

        /**
         * Truncates toward zero at four decimals, about 11 m of latitude, through an int cast:
         * 37.123456 becomes 371234.56, then 371234, then 37.1234; -122.98765 becomes -122.9876.
         */
        private double roundCoordinate(double value) {
            return (double) ((int) (value * 10000.0)) / 10000.0;
        }
    }
}
