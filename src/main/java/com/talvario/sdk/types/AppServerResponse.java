package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * Base of the server's response bodies. The fields below describe the exchange rather than the
 * body: httpCode, rawBody and errorResult are filled in by the SDK and never read from or written
 * to JSON; isSuccess is set by the SDK, and a body may carry it as "is_success".
 */
public class AppServerResponse {
    public transient int httpCode;
    public boolean isSuccess;
    @Nullable public transient String rawBody;
    @Nullable public transient AppServerResponseException errorResult;
}
