/*
 * Converts loosely typed values into Android Uri objects, and accepts only strings that carry a
 * scheme.
 */
package com.kochava.core.util.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public final class ObjectUtil
{
    private ObjectUtil()
    {
    }

    /**
     * @return The value as a Uri, or null when it is not text naming a scheme (such as https://host/path).
     */
    public static @Nullable Uri optUri(final @Nullable Object value)
    {
        if (!(value instanceof String) || TextUtil.isNullOrBlank((String) value)) {
            return null;
        }
        // The text is trimmed first, so surrounding spaces never reach the parser. Relative text
        // such as path/x has no scheme and yields null, as does any value that is not a String.
        final Uri uri = Uri.parse(((String) value).trim());
        return TextUtil.isNullOrBlank(uri.getScheme()) ? null : uri;
    }
}
