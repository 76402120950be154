/*
 * A read-only content provider that answers two kinds of query under an authority taken from
 * string resources: a directory listing and a phone-number lookup. onCreate must register both URI
 * patterns in the shared matcher before query can recognise anything. A directory query returns
 * one row describing the app as a contacts directory. A lookup returns one row naming the app only
 * when the number matches a configured phone string, and otherwise an empty cursor. Writes throw,
 * and type and photo requests return null.
 */
package com.pelderix.juno.services.callerID

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import com.pelderix.juno.R

/**
 * A Content Provider for caller id.
 */
class CallerIDProvider : ContentProvider() {
    private var authorityUri: Uri? = null
    /**
     * Starts with NO_MATCH, so any URI not registered in onCreate matches as -1 and query returns
     * null.
     */
    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {
        // If context is null, no patterns are registered, so every later query falls through to
        // null. onCreate still reports success.
        context?.let {
            val authority = it.getString(R.string.callerid_authority)
            authorityUri = Uri.parse("content://${authority}")
            uriMatcher.addURI(authority, "directories", DIRECTORIES)
            uriMatcher.addURI(authority, "phone_lookup/*", PHONE_LOOKUP)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        when (uriMatcher.match(uri)) {
            DIRECTORIES -> {
                context?.let {
                    val appName = it.getString(R.string.app_name)

                    // Cursor columns mirror the caller's projection in order, so each row value
                    // must line up with its column by index.
                    val matrixCursor = MatrixCursor(projection)
                    projection?.let {
                        // Each requested column is filled by name, and unknown columns get null so
                        // the row stays as wide as the projection. For example, [DISPLAY_NAME,
                        // _ID] gives [app name, null].
                        val row = projection.map { column ->
                            when (column) {
                                ContactsContract.Directory.DISPLAY_NAME -> appName
                                ContactsContract.Directory.ACCOUNT_TYPE -> appName
                                ContactsContract.Directory.ACCOUNT_NAME -> appName
                                ContactsContract.Directory.EXPORT_SUPPORT -> ContactsContract.Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
                                ContactsContract.Directory.SHORTCUT_SUPPORT -> ContactsContract.Directory.SHORTCUT_SUPPORT_NONE
                                // This column takes the resource id as an integer, not the
                                // resolved string text.
                                ContactsContract.Directory.TYPE_RESOURCE_ID -> R.string.app_name
                                else -> null
                            }
                        }
                        matrixCursor.addRow(row)
                    }
                    // Returned only when context exists; with a null context the when ends and the
                    // method returns null.
                    return matrixCursor
                }
            }

            PHONE_LOOKUP -> {
                // Index 1 is the number that follows phone_lookup; Uri returns path segments
                // already decoded.
                val phone = uri.pathSegments[1]
                val matrixCursor = MatrixCursor(projection)
                // PhoneNumberUtils.compare matches loosely, ignoring formatting such as spaces and
                // dashes, so a formatted and a plain form of the configured number can match.
                context?.let { ctx ->
                    if (PhoneNumberUtils.compare(
                            ctx.getString(R.string.adt_phone),
                            phone
                        )
                    ) {
                        // Return appropriate data in the matrix cursor
                        projection?.let {
                            val row = projection.map { column ->
                                when (column) {
                                    ContactsContract.PhoneLookup.LABEL -> ctx.getString(R.string.app_name)
                                    ContactsContract.PhoneLookup.DISPLAY_NAME -> ctx.getString(R.string.app_name)
                                    BaseColumns._ID -> -1
                                    else -> null
                                }
                            }
                            matrixCursor.addRow(row)
                        }
                    }
                    // A number that does not match still gets this cursor, just with zero rows,
                    // rather than null.
                    return matrixCursor
                }
            }

        }
        // Reached for unmatched URIs, or when context is null.
        return null
    }

    /**
     * The provider is read-only: delete, insert and update all throw for every URI.
     */
    override fun delete(uri: Uri, p1: String?, p2: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, p1: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        p1: ContentValues?,
        p2: String?,
        p3: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(p0: Uri): String? {
        // is used to determine the type of URI
        return null
    }

    /**
     * Requests this provider to make available the stream with its photograph. The photo can be a thumbnail or full-size.
     * In case it can not be found, no error should be sent in return, simply return null.
     * In this implementation of the CallerIDContentProvider there is no photo available so this method returns null.
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        return null
    }
    /**
     * Match codes that uriMatcher returns for the two paths registered in onCreate.
     */
    companion object {
        private const val DIRECTORIES = 1
        private const val PHONE_LOOKUP = 2
    }

}
