/*
 * Reporting section of the server response: whether reporting is enabled and the url it submits
 * to. JsonParser reads both from the enabled and url keys, or the build methods set them.
 */
package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.annotation.internal.JsonSerialize;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigResponseReport
        implements ConfigResponseReportApi
{
    @JsonSerialize(key = "enabled")
    private final boolean enabled;

    @JsonSerialize(key = "url")
    @NonNull
    private final Uri url;

    // region Constructors

    private ConfigResponseReport() {
        // Defaults to disabled with Uri.EMPTY, so reporting has no target until the server
        // supplies one. Unlike internal logging, this section has no built-in url.
        this.url = Uri.EMPTY;
        this.enabled = false;
    }

    private ConfigResponseReport(final boolean enabled,
                                 @NonNull final Uri url) {
        this.enabled = enabled;
        this.url = url;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static ConfigResponseReportApi build() {
        return new ConfigResponseReport();
    }

    @NonNull
    @Contract(pure = true, value = "_, _ -> new")
    public static ConfigResponseReportApi build(final boolean enabled,
                                                @NonNull final Uri url) {
        // Stores both values as passed; enabled comes before url, matching the constructor.
        return new ConfigResponseReport(enabled, url);
    }

    // endregion Constructors

    // region Methods

    // region ConfigResponseReportApi Implementation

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

    // endregion ConfigResponseReportApi Implementation

    // endregion Methods
}
