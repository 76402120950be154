/*
 * One queued report: the package name, platform, user time, an identifier object and an optional
 * receipt, mapped to JSON keys by the JsonSerialize annotations. ReportQueue stores each entry as
 * the string form of toJson and rebuilds it with buildWithJson. transmit posts that JSON to the
 * given URL. The entry also acts as the request's validation listener, accepting any response
 * whose body is valid JSON whatever its status.
 */
package com.kochava.entitlements.report.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.annotation.internal.JsonIgnore;
import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonException;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.json.internal.JsonParser;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkRequest;
import com.kochava.core.network.internal.NetworkRequestApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.network.internal.NetworkValidateListener;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.core.network.internal.NetworkValidateResultApi;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.entitlements.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ReportEntry
        implements ReportEntryApi,
                   NetworkValidateListener
{
    /**
     * Marked JsonIgnore, so only the instance fields are written to the JSON.
     */
    @JsonIgnore
    private static final @NonNull ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "ReportEntry");

    @JsonSerialize(key = "pkg")
    private final @NonNull String packageName;

    @JsonSerialize(key = "platform")
    private final @NonNull String platform;

    @JsonSerialize(key = "usertime")
    private final long userTimeMillis;

    @JsonSerialize(key = "ids")
    private final @NonNull JsonObjectApi identifiers;

    /**
     * Written even when null; ReportReceipt is the concrete type the parser builds when it reads
     * the receipt back.
     */
    @JsonSerialize(key = "receipt", allowNull = true, interfaceImplType = ReportReceipt.class)
    private final @Nullable ReportReceiptApi receipt;

    /**
     * The empty-default instance that buildWithJson returns when parsing fails: empty strings,
     * zero time, an empty identifier object and no receipt.
     */
    private ReportEntry()
    {
        this.packageName = "";
        this.platform = "";
        this.userTimeMillis = 0;
        this.identifiers = JsonObject.build();
        this.receipt = null;
    }

    @Contract("_ -> new")
    public static @NonNull ReportEntryApi buildWithJson(final @NonNull JsonObjectApi json)
    {
        try {
            // JsonParser fills the fields by their annotated keys, such as pkg and usertime.
            return JsonParser.jsonToObject(json, ReportEntry.class);
        } catch (final JsonException e) {
            logger.warn("buildWithJson failed, unable to parse json");
            return new ReportEntry();
        }
    }

    @Contract(pure = true, value = " _, _, _, _, _ -> new")
    public static @NonNull ReportEntryApi buildWithReceipt(
            final @NonNull String packageName,
            final @NonNull String platform,
            final long userTimeMillis,
            final @NonNull JsonObjectApi identifiers,
            final @NonNull ReportReceiptApi receipt)
    {
        return new ReportEntry(packageName, platform, userTimeMillis, identifiers, receipt);
    }

    @Override
    public final @NonNull NetworkValidateResultApi onNetworkValidate(
            final int status,
            final boolean isResponseValidJson,
            final @NonNull JsonElementApi responseJsonElement)
    {
        // The status is not checked: any valid-JSON body is a success, and invalid JSON asks for a
        // retry.
        if (!isResponseValidJson) {
            return NetworkValidateResult.buildFailureWithRetry();
        }

        return NetworkValidateResult.buildSuccess();
    }

    @Override
    public final @NonNull JsonObjectApi toJson()
    {
        try {
            // A serialization failure gives an empty JSON object rather than an exception, so add
            // and transmit still go ahead.
            return JsonParser.objectToJson(this);
        } catch (final JsonException e) {
            logger.warn("toJson failed, unable to serialize object");
            return JsonObject.build();
        }
    }

    @Override
    @WorkerThread
    public final @NonNull NetworkResponseApi transmit(
            final @NonNull Context context,
            final int attemptCount,
            final @NonNull Uri url,
            final @NonNull String token)
    {
        final NetworkRequestApi networkRequest = NetworkRequest.buildPost(context, url, JsonElement.fromJsonObject(toJson()));

        // The Token header is added only for a non-blank token, so an empty token sends the
        // request without it.
        if (!TextUtil.isNullOrBlank(token)) {
            networkRequest.addHeader("Token", token);
        }

        // The entry itself is passed as the validator, so onNetworkValidate decides whether this
        // request succeeded.
        return networkRequest.transmit(attemptCount, this);
    }

    private ReportEntry(
            final @NonNull String packageName,
            final @NonNull String platform,
            final long userTimeMillis,
            final @NonNull JsonObjectApi identifiers,
            final @Nullable ReportReceiptApi receipt)
    {
        this.packageName = packageName;
        this.platform = platform;
        this.userTimeMillis = userTimeMillis;
        this.identifiers = identifiers;
        this.receipt = receipt;
    }
}
