/*
 * Sends a json body to one url as a POST and turns the reply into a response object. Each transmit
 * applies the headers collected with addHeader, opens a fresh connection, writes the body, reads
 * the status and text, and parses the text as json. The caller's validate listener then judges the
 * reply, and its verdict together with the attempt count decides the retry delay. Any exception
 * along the way gives a failed response that may be retried, instead of a thrown error.
 */
package com.kochava.core.network.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A json POST over HttpURLConnection.
 */
@AnyThread
public final class NetworkRequest implements NetworkRequestApi
{
    /**
     * Thirty seconds, set separately as the connect timeout and as the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 30_000;
    /**
     * Caps the backoff: at the shift limit of 12 the delay would be 4,096,000 ms, and this cap
     * cuts it to 3,600,000 ms.
     */
    private static final long MAX_RETRY_DELAY_MILLIS = 3_600_000L;

    private final @NonNull Uri url;
    private final @NonNull JsonElementApi body;
    /**
     * Headers are set in the order they were added, and adding a name again replaces its value
     * instead of sending it twice.
     */
    private final @NonNull Map<String, String> headers = new LinkedHashMap<>();

    private NetworkRequest(final @NonNull Uri url, final @NonNull JsonElementApi body)
    {
        this.url = url;
        this.body = body;
    }

    /**
     * @param context Not read: the request needs nothing from it.
     */
    public static @NonNull NetworkRequestApi buildPost(final @NonNull Context context, final @NonNull Uri url, final @NonNull JsonElementApi body)
    {
        return new NetworkRequest(url, body);
    }

    @Override
    public synchronized void addHeader(final @NonNull String name, final @NonNull String value)
    {
        headers.put(name, value);
    }

    /**
     * Backoff examples: attemptCount 0 gives 1000 ms, 3 gives 8000 ms and 11 gives 2,048,000 ms,
     * while 12 or more is capped at 3,600,000 ms, and a negative count counts as 0. The method is
     * synchronized with addHeader, so headers cannot change during a send, and two transmits of
     * one request run one after the other.
     */
    @Override
    @WorkerThread
    public synchronized @NonNull NetworkResponseApi transmit(final int attemptCount, final @NonNull NetworkValidateListener listener)
    {
        // 1 s after the first failure, doubling per failed attempt, at most an hour.
        final long retryDelayMillis = Math.min(1000L << Math.min(Math.max(attemptCount, 0), 12), MAX_RETRY_DELAY_MILLIS);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // This is set before the custom headers, so a header added under the same name
            // replaces it.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            final int status = connection.getResponseCode();
            // For statuses of 400 and above, the body text is read from the error stream instead
            // of the input stream.
            final String text = readText(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            final JsonElementApi parsed = JsonElement.parse(text);
            // Text that is not json is kept as a string element, so both the listener and the
            // caller still see it.
            final JsonElementApi data = parsed != null ? parsed : JsonElement.fromObject(text);
            // Both a 2xx status and a json body are needed, so a 200 reply with plain text reaches
            // the listener marked as not a success.
            final boolean isSuccess = status >= 200 && status < 300 && parsed != null;
            final NetworkValidateResultApi result = listener.onNetworkValidate(status, isSuccess, data);
            // A success means no wait (0), a failure the listener allows to retry gets the backoff
            // delay, and any other failure gets -1, meaning no retry.
            final long delay = result.isSuccess() ? 0 : (result.isRetryAllowed() ? retryDelayMillis : -1);
            // The log line reads "POST ", then the url, then " -> " and the status, for example
            // ending in "-> 404".
            return new Response(result.isSuccess(), delay, data, "POST " + url + " -> " + status);
        } catch (final Exception e) {
            // No response, as when offline: the request may be sent again.
            return new Response(false, retryDelayMillis, JsonElement.fromObject(null), "POST " + url + " failed: " + e);
        } finally {
            // Runs on every path, including after an exception, so each attempt lets go of its own
            // connection whatever the outcome.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static @NonNull String readText(final @Nullable InputStream in) throws IOException
    {
        // A null stream, which getErrorStream can return when there is no body, reads as empty
        // text.
        if (in == null) {
            return "";
        }
        // try-with-resources closes the stream once it has been read, even when a read fails.
        try (InputStream stream = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two 8192-byte reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The immutable result of one transmit, whose data is never null, because the failure path
     * passes JsonElement.fromObject(null).
     */
    private static final class Response implements NetworkResponseApi
    {
        private final boolean success;
        private final long retryDelayMillis;
        private final @NonNull JsonElementApi data;
        private final @NonNull String log;

        Response(final boolean success, final long retryDelayMillis, final @NonNull JsonElementApi data, final @NonNull String log)
        {
            this.success = success;
            this.retryDelayMillis = retryDelayMillis;
            this.data = data;
            this.log = log;
        }

        @Override
        public boolean isSuccess()
        {
            return success;
        }

        @Override
        public long getRetryDelayMillis()
        {
            return retryDelayMillis;
        }

        @Override
        public @NonNull String getLog()
        {
            return log;
        }

        @Override
        public @NonNull JsonElementApi getData()
        {
            return data;
        }
    }
}
