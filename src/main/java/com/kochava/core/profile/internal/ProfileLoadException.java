/*
 * Carries a message and, being unchecked, can be raised by profile reads without every caller
 * declaring it.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.NonNull;

/**
 * Thrown when a profile is read before it has loaded and the wait for it runs out.
 */
public final class ProfileLoadException extends RuntimeException
{
    public ProfileLoadException(final @NonNull String message)
    {
        super(message);
    }
}
