/*
 * Immutable record of one finished OkHttp response, copied out of the Response at construction.
 */
package com.talvario.sdk.types;

import androidx.annotation.NonNull;

import okhttp3.Response;

/**
 * A server request finished: its path and status.
 */
public class NetworkRequestEvent {
    public final String path;
    public final int httpCode;
    public final boolean fromCache;

    public NetworkRequestEvent(@NonNull Response response, String path) {
        this.path = path;
        this.httpCode = response.code();
        // OkHttp leaves networkResponse null when the response was served entirely from its cache,
        // so fromCache is true only then.
        this.fromCache = response.networkResponse() == null;
    }

    @Override
    public String toString() {
        return "NetworkRequestEvent{path=" + path + ", code=" + httpCode + ", cached=" + fromCache + "}";
    }
}
