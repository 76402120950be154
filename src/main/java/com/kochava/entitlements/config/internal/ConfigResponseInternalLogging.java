/*
 * Internal logging section of the server response: an enabled flag and the url that logging
 * submits to. JsonParser reads both from the enabled and url keys, or the build methods set them.
 */
package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.entitlements.controller.internal.BuildConfigUrl;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigResponseInternalLogging
        implements ConfigResponseInternalLoggingApi
{
    @JsonSerialize(key = "enabled")
    private final boolean enabled;

    @JsonSerialize(key = "url")
    @NonNull
    private final Uri url;

    // region Constructors

    private ConfigResponseInternalLogging() {
        // Defaults to enabled with the built-in internal logging url, so internal logging stays on
        // unless the server turns it off. The reporting section, by contrast, defaults to off.
        this.url = BuildConfigUrl.InternalLogging.getUrl();
        this.enabled = true;
    }

    private ConfigResponseInternalLogging(final boolean enabled,
                                          @NonNull final Uri url) {
        this.enabled = enabled;
        this.url = url;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static ConfigResponseInternalLoggingApi build() {
        return new ConfigResponseInternalLogging();
    }

    /**
     * Stores both values as passed; enabled comes before url, matching the constructor.
     */
    @NonNull
    @Contract(pure = true, value = "_, _ -> new")
    public static ConfigResponseInternalLoggingApi build(final boolean enabled,
                                                         @NonNull final Uri url) {
        return new ConfigResponseInternalLogging(enabled, url);
    }

    // endregion Constructors

    // region Methods

    // region ConfigResponseInternalLoggingApi Implementation

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getUrl() {
        return url;
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // endregion ConfigResponseInternalLoggingApi Implementation

    // endregion Methods
}
