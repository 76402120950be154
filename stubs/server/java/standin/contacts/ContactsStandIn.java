/*
 * Answers queries from the rows given to add(), with ids 1, 2, 3 in order. Unlike the platform
 * contacts provider, it sorts by name whenever any sort order is given, honours no selection but a
 * contact_id one, and ignores insert, update and delete.
 */
package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stands in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: the phone's own address book, filled by the phone. It answers the phone-number table
 * (ContactsContract.CommonDataKinds.Phone, by contact id or all) and the PhoneLookup filter by number.
 */
public final class ContactsStandIn extends ContentProvider {
    private final List<String[]> rows = new ArrayList<>(); // id, name, number

    /** Registers a provider for this test's content resolver. */
    public static ContactsStandIn install() {
        ContactsStandIn provider = new ContactsStandIn();
        ShadowContentResolver.registerProviderInternal("com.android.contacts", provider);
        return provider;
    }

    public void add(String name, String number) {
        rows.add(new String[]{String.valueOf(rows.size() + 1), name, number});
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (lookup && !digits(row[2]).endsWith(tail(digits(uri.getLastPathSegment())))) continue;
            if (selection != null && selection.contains("contact_id") && !row[0].equals(args[0])) continue;
            found.add(row);
        }
        if (sortOrder != null) found.sort(Comparator.comparing(r -> r[1]));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = column(row, projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Object column(String[] row, String name) {
        switch (name) {
            case "_id": case "contact_id": return row[0];
            case "lookup": return "lookup-" + row[0];
            case "display_name": return row[1];
            case "data1": case "number": return row[2];
            case "has_phone_number": return 1;
            case "data2": case "type": return 2; // TYPE_MOBILE
            default: return null;
        }
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String tail(String s) {
        return s.length() > 10 ? s.substring(s.length() - 10) : s;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
