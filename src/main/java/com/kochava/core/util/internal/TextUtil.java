/*
 * String helpers for blank checks and length capping.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class TextUtil
{
    private TextUtil()
    {
    }

    public static boolean isNullOrBlank(final @Nullable String text)
    {
        // trim strips spaces and control characters, so "\t\n" counts as blank.
        return text == null || text.trim().isEmpty();
    }

    /**
     * @return The text cut to at most maxLength characters.
     */
    public static @NonNull String truncate(final @NonNull String text, final int maxLength)
    {
        // Example: truncate("abcdef", 3) gives "abc". maxLength must not be negative, or substring
        // throws.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
