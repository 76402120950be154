/*
 * Base class for tasks that send one request to the app server and turn the reply into a
 * NetworkResultStatus. Subclasses supply the path, the tag and the handleResult and
 * handleNetworkError callbacks. makeRequest builds the body, either a raw String or Gson JSON, and
 * the URL from endpoint, path and query parameters. It then repeats doHttpRequest while the
 * circuit breaker allows. doHttpRequest adds headers, gzips large bodies and reads the whole
 * reply. On 2xx it updates the clock and deserializes into the response; on 4xx it tries to parse
 * a server error, which can deauthenticate the user. One OkHttpClient is shared by every task,
 * while responseCode, responseBody and response are per-instance results of the last call.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.HttpUtils;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * S is the type of the object posted as the body and T the type a successful reply is deserialized
 * into.
 */
abstract class AppServerTask<S, T> {
    /**
     * Tags of tasks whose null-session-id message is logged at error level
     * instead of info level.
     */
    private static final String[] taskNames;
    static {
        taskNames = new String[]{"AppServerAwsTokensTask", "AppServerGetTagsTask", "AppServerProfileTask",
                "AppServerGetVehiclesTask", "AppServerSendDeviceSettings", "AppServerNotifyDataUploadTask"};
    }
    /**
     * Set only in the constructor; null means the task sends a GET with no body, otherwise it
     * sends a POST.
     */
    private S request;
    private T response;
    /**
     * Created lazily by addParameter, so it stays null when no parameter was added and the query
     * string is then empty.
     */
    private Map<String, String> parameters;
    public final CoreEnv env;
    /**
     * Stays 0 until a reply arrives, and is set to 500 when makeRequest refuses to send because
     * the circuit is open.
     */
    public int responseCode = 0;
    private static final MediaType jsonMediaType;
    /**
     * Compared with String.class to choose between sending the request as-is and serializing it
     * with Gson.
     */
    private final Type requestType;
    /**
     * When null, a successful reply is never deserialized and handleResult receives null.
     */
    private final Type responseType;
    private final String tag;
    /**
     * Set only after a successful reply parses, so it can hold text from an earlier call on this
     * instance.
     */
    public String responseBody;
    /**
     * Shared by all instances and subclasses; only getHttpClient reads or writes it, under the
     * class lock.
     */
    private static OkHttpClient httpClient;

    static {
        // Used for every body, gzipped or not; compression is signalled separately through
        // Content-Encoding.
        jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Convenience form that wraps the Context in a DefaultCoreEnv.
     */
    public AppServerTask(Context ctx, S req, Type postDataType, Type resultType, @NonNull String tag) {
        this(new DefaultCoreEnv(ctx), req, postDataType, resultType, tag);
    }

    /**
     * The lock on the class object makes concurrent first calls build only one client. Later calls
     * reuse it, so the TrustKitManager socket factory is applied only at that first build.
     */
    private OkHttpClient getHttpClient() {
        synchronized (AppServerTask.class) {
            if (httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder = TrustKitManager.get().addSslSocketFactory(builder);
                httpClient = builder.build();
            }
            return httpClient;
        }
    }

    /**
     * A repeated key replaces the earlier value; HashMap order also decides the order of pairs in
     * the query string.
     */
    public void addParameter(String key, String value) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        parameters.put(key, value);
    }

    public String getResponseBody() {
        return responseBody;
    }
    /**
     * Gson may throw JsonParseException here, which doHttpRequest catches and turns into
     * LOCAL_FAILURE.
     */
    public T deserializeResponse(@NonNull String responseBody) {
        Gson gson = GsonHelper.getGson();
        return gson.fromJson(responseBody, responseType);
    }

    public int getCode() {
        return responseCode;
    }

    public abstract String getPath();

    /**
     * Keys and values are appended as they are. For example {a=1, b=2} gives "?a=1&b=2", with the
     * pair order following the map.
     */
    public String getParameterString() {
        String params = "";
        if (parameters == null || parameters.isEmpty()) {
            return params;
        }

        StringBuilder paramSb = new StringBuilder();
        paramSb.append("?");
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            // A length of 1 means only "?" is present, so no "&" goes before the first pair.
            if (paramSb.length() > 1) {
                paramSb.append("&");
            }
            paramSb.append(e.getKey() + "=" + e.getValue());
        }

        return params + paramSb.toString();
    }

    public S getRequest() {
        return request;
    }

    /**
     * Hook called after serialization and before sending, for both String and Gson bodies; the
     * default returns the body unchanged.
     */
    public String postProcessJson(String json, S data) {
        return json;
    }

    /**
     * Returns 3 while the circuit is closed and 1 otherwise. makeRequest fixes the count once at
     * the start, and calls this again inside the loop only to choose the log message.
     */
    public int getRequestAttempts() {
        if (env.getCircuitBreaker().isCircuitClosed()) {
            return 3;
        }
        else {
            return 1;
        }
    }

    public T getResponse() {
        return response;
    }

    /**
     * Counts 2xx and 3xx codes; the initial 0 and the 500 set for an open circuit both report
     * failure.
     */
    public boolean isSuccess() {
        return responseCode >= 200 && responseCode < 400;
    }

    public abstract void handleNetworkError(@NonNull NetworkException networkException);

    public abstract NetworkResultStatus handleResult(T responseObject);

    public abstract String getTag();

    /**
     * A missing session id is only logged here and does not stop construction; doHttpRequest later
     * sends the request without the session header.
     */
    public AppServerTask(CoreEnv env, S req,
            Type postDataType, Type resultType, @NonNull String tag) {
        this.tag = tag;
        this.env = env;
        this.request = req;

        // Tags listed in taskNames log the missing session id at error level instead of info.
        boolean logEscalateToError = Arrays.asList(taskNames).contains(tag);

        if (env.getSecretsProvider().getSessionId() == null) {
            if (logEscalateToError) {
                CLog.e(tag, "AppServerTask initialized with a null session id");
            }
            else {
                CLog.i(tag, "AppServerTask initialized with a null session id");
            }
        }

        requestType = postDataType;
        responseType = resultType;

        // Only whether a body exists is logged, not its content.
        String postDataStr = (request == null) ? "null" : "not null";
        CLog.v(tag, "VTrackClient postData=" + postDataStr + " postDataType=" + postDataType);
    }

    public NetworkResultStatus makeRequest() {
        if (!env.getConnectionManager().isAnyNetworkAvailable()) {
            CLog.v(tag, "No network");
            return NetworkResultStatus.NO_NETWORK;
        }

        // Refuses without touching the network and sets code 500, so getCode and isSuccess report
        // a failure.
        if (!env.getCircuitBreaker().isCircuitClosed()) {
            CLog.v(tag, "Could not make request because circuit is open");
            responseCode = 500;
            return NetworkResultStatus.NETWORK_FAILURE;
        }

        String postData = null;
        String method = "GET";

        if (request != null) {
            // A String request is sent verbatim, with no Gson step.
            if (requestType.equals(String.class)) {
                postData = (String) request;
                method = "POST";
            } else {
                try {
                    Gson gson = GsonHelper.getGson();
                    postData = gson.toJson(request, requestType);
                    method = "POST";
                } catch (JsonSyntaxException e) {
                    CLog.e(tag, "Could not send valid request to server ", e);
                    return NetworkResultStatus.LOCAL_FAILURE;
                }
            }

            // Runs for both body kinds, so subclasses can rewrite either.
            postData = postProcessJson(postData, request);
        }

        String urlStr = env.getConfiguration().getEndpoint() + getPath() + getParameterString();
        // Joining an endpoint ending in "/" with a path starting with "/" doubles the slash. For
        // example "…com/" plus "/a" gives "…com//a", which becomes "…com/a".
        urlStr = urlStr.replace("com//", "com/");
        // Covers the same doubled slash before "mobile/v3" when the endpoint does not end in
        // "com/".
        urlStr = urlStr.replace("//mobile/v3", "/mobile/v3");

        CLog.d(tag, "makeRequest attempting " + method + " from " + urlStr);

        URL url;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            CLog.e(tag, "makeRequest somehow put together a malformed upload url: " + urlStr, e);
            return NetworkResultStatus.LOCAL_FAILURE;
        }

        // let's try this as many times as the cb logic allows
        String exceptionMsg = null;
        NetworkResultStatus status = NetworkResultStatus.NETWORK_FAILURE;
        // With the circuit closed and every attempt failing, the sequence is attempt, report, 5 s
        // sleep, circuit check, attempt, report, sleep, check, attempt, report. That is up to 10 s
        // of sleeping plus request time.
        int attemptsRemaining = getRequestAttempts();
        while (attemptsRemaining > 0) {

            if (attemptsRemaining == getRequestAttempts()) {
                CLog.v(tag, attemptsRemaining + " request attempts remaining");
            } else {
                // more requests than one, i.e. we're waiting for the next attempt
                CLog.v(tag, attemptsRemaining + " request attempts remaining " + status);

            }

            attemptsRemaining--;

            try {
                status = doHttpRequest(method, url, postData);
                CLog.d(tag, "status " + status);

                // Only SUCCESS and CLIENT_ERROR stop the retries. Each is reported to the breaker
                // before the break because the report below is skipped.
                if (status == NetworkResultStatus.SUCCESS || status == NetworkResultStatus.CLIENT_ERROR) {
                    env.getCircuitBreaker().onServerRequestComplete(status);
                    break; // done
                }
            } catch (Exception e) {
                // An exception leaves status at its previous value, initially NETWORK_FAILURE, and
                // keeps the text for the final warning.
                exceptionMsg = e.toString();
            }

            // Each attempt that did not break is reported, which lets repeated failures open the
            // circuit.
            env.getCircuitBreaker().onServerRequestComplete(status);

            // There is no sleep after the last attempt. An interrupted sleep is only logged, and
            // the next attempt then runs without the circuit check.
            if (attemptsRemaining > 0) {
                try {
                    // sleep for five seconds then check if the circuit is still closed
                    Thread.sleep(5000);
                    if (!env.getCircuitBreaker().isCircuitClosed()) {
                        break; // done
                    }
                } catch (InterruptedException ie) {
                    CLog.w(tag, "Exception sleeping in network wait");
                }
            }
        }

        CLog.v(tag, "status " + status);
        // Failure warnings include any exception text and the full URL.
        if (status != NetworkResultStatus.SUCCESS) {
            String message = status + ((exceptionMsg != null) ? " " + exceptionMsg : "") + " " + urlStr;
            CLog.w(tag, message);
        }

        return status;
    }

    /**
     * IOException from the call or from reading the body propagates to makeRequest, which records
     * it and retries.
     */
    private NetworkResultStatus doHttpRequest(String httpMethod, URL url, String postData)
            throws IOException {
        NetworkResultStatus status;

        OkHttpClient client = getHttpClient();

        Configuration config = env.getConfiguration();
        Request.Builder builder = new Request.Builder();

        builder.url(url);
        builder.addHeader("X-Cmt-Api-Key", config.getApiKey());
        builder.addHeader("X-Cmt-Deviceid", config.getDeviceID());
        builder.addHeader("X-Cmt-Version", config.getAppVersion() + "/android/" + config.getSdkVersion());
        builder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());

        // Captured before sending so a NOT_AUTHORIZED reply can be matched against the session id
        // the request actually carried.
        String sessionId = env.getSecretsProvider().getSessionId();
        if (sessionId != null) {
            builder.addHeader("X-Cmt-Session-id", sessionId);
        } else {
            CLog.i(tag, "Session ID is null so the HttpRequest will lack a session id header");
        }

        Response httpResponse = null;
        RequestBody myPostData;

        try {
            if (postData != null) {

                // The threshold is counted in characters, not bytes. For example a 2000-character
                // JSON body is gzipped and gets Content-Encoding: gzip, while a 500-character one
                // is sent plain.
                if (postData.length() > 1024) {
                    ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
                    GZIPOutputStream gz = new GZIPOutputStream(gzipped);
                    gz.write(postData.getBytes("UTF-8"));
                    gz.close();

                    myPostData = RequestBody.create(jsonMediaType, gzipped.toByteArray());

                    builder.post(myPostData);
                    builder.header("Content-Encoding", "gzip");
                } else {
                    myPostData = RequestBody.create(jsonMediaType, postData);

                    builder.post(myPostData);
                }
            }

            Request httpRequest = builder.build();
            // The body appears in the log only when body logging is enabled as well.
            if (env.getInternalConfiguration().isFullHttpHeaderLoggingEnabled()) {
                String prettyHttp = HttpUtils.prettyPrint(
                        httpRequest,
                        postData,
                        env.getInternalConfiguration().isFullHttpBodyLoggingEnabled()
                );
                CLog.di(tag, "doHttpRequest", "Making HTTP request: " + prettyHttp);
            }
            if (!HttpUtils.checkHttpRequestHasHeader(httpRequest, "X-Cmt-Api-Key")) {
                CLog.w(tag, "HTTP Request does not have an API Key Header");
            }

            // Synchronous: blocks the calling thread until the reply or an IOException.
            httpResponse = client.newCall(httpRequest).execute();

            responseCode = httpResponse.code();
            CLog.d(tag, "doHttpRequest code: " + responseCode);
            StringBuilder sb = new StringBuilder();
            int count;
            char[] buffer = new char[4096];
            // Reads the whole body using the charset OkHttp picks. The loop ends when read returns
            // -1, and a read of 0 appends nothing.
            Reader reader = httpResponse.body().charStream();
            do {
                count = reader.read(buffer);
                if (count > 0) {
                    sb.append(buffer, 0, count);
                }
            } while (count >= 0);
            String responseText = sb.toString();

            int len = responseText.length();

            // isSuccessful covers 200–299 only, so a 3xx reaching this point falls to the last
            // branch as NETWORK_FAILURE.
            if (httpResponse.isSuccessful()) {
                // A FilterEngineException thrown here is unchecked and reaches the catch in
                // makeRequest. The attempt then keeps its previous status and the response is not
                // stored.
                updateClockFromResponse(httpResponse);

                // A body of 0 or 1 characters is not parsed, and handleResult gets null just as
                // when responseType is null.
                if (len > 1 && responseType != null) {
                    try {
                        T result = deserializeResponse(responseText);
                        // Both fields change only after parsing succeeds, before handleResult sees
                        // the object.
                        responseBody = responseText;
                        response = result;
                        status = handleResult(result);
                    } catch (JsonParseException e) {
                        CLog.e(tag, "Json exception parsing result", e);
                        status = NetworkResultStatus.LOCAL_FAILURE;
                    }
                } else {
                    status = handleResult(null);
                }
            } else if (responseCode >= 400 && responseCode < 500) {
                CLog.i(getTag(), "CLIENT_ERROR response " + httpResponse.message() + " " + httpResponse.body().string());
                status = NetworkResultStatus.CLIENT_ERROR;

                // Stays a plain NetworkException unless the body parses into a server error that
                // has an errorCode.
                NetworkException ne = new NetworkException(responseCode);
                if (len > 1) {
                    // Try to parse this as an AppServerResponseException.
                    try {
                        AppServerResponseException ase =
                                GsonHelper.getGson().fromJson(responseText, AppServerResponseException.class);
                        // A missing object or missing errorCode is thrown as a JsonParseException,
                        // which the general catch logs, so ne stays the plain exception.
                        if (ase == null || ase.errorCode == null) {
                            throw new JsonParseException(responseText);
                        }
                        ase.httpCode = responseCode;
                        ne = ase;

                        /*
                        three categories:
                        * The default (case when we reach this branch):
                        *   - Failure is due to a specific network request (e.g. upload or get parameters)
                        *   - such cases should be handled the derived AppServerTask but should not trigger
                        *     a user-wide reauth.
                        * If the session id of the request is the same as the current one and
                        * the user is authenticated, we deauthenticate the user.
                        * If the session id of the request isn't the same as the current one,
                        * we have a race condition and shouldn't do anything.
                        */
                        switch(ase.errorCode) {
                            // Acts only for an authenticated user. A null current session id, or
                            // one equal to the id sent, deauthenticates; a different current id is
                            // treated as stale and only logged.
                            case NOT_AUTHORIZED:
                                if(env.getUserManager().isAuthenticated()) {
                                    String currentSessionId = env.getSecretsProvider().getSessionId();

                                    if (currentSessionId == null || currentSessionId.equals(sessionId)) {
                                        CLog.w(getTag(), "Received NOT_AUTHORIZED from server. Deauthorizing user. Session IDs: " +
                                                StringUtils.getShortenedString(sessionId, 4) + " " +
                                                StringUtils.getShortenedString(currentSessionId, 4));

                                        // Note that the process which got this error is still very much active
                                        // and use of the secret, where appropriate, is subject to race conditions.
                                        env.getUserManager().onNotAuthorizedResponse();
                                    } else {
                                        CLog.w(getTag(), "Received NOT_AUTHORIZED from server but sessionId is stale." +
                                                " We sent " + StringUtils.getShortenedString(sessionId, 4) + " but current value " +
                                                StringUtils.getShortenedString(currentSessionId, 4));
                                    }
                                }
                                break;
                        }
                    } catch (JsonSyntaxException err) {
                        CLog.e(tag, "Json exception parsing error message from server", err);
                    } catch (Exception err) {
                        CLog.e(tag, "Exception parsing error message from server", err);
                    }
                }
                // Called for every 4xx, whether or not the error body parsed.
                handleNetworkError(ne);
            } else {
                // 5xx and other non-2xx, non-4xx codes give NETWORK_FAILURE, which makeRequest
                // retries.
                status = NetworkResultStatus.NETWORK_FAILURE;
                handleNetworkError(new NetworkException(responseCode));
            }
        } finally {
            // Runs even when an exception escapes. responseCode and responseBody may then hold
            // values from an earlier reply.
            logHttpRequest(responseCode, httpMethod, url, postData, responseBody);

            if (null != httpResponse) {
                ResponseBody body = httpResponse.body();
                if (null != body) {
                    // Body is not closed automatically and "unclosed" bodies can cause Exceptions to be thrown
                    // when the entity is eventually garbage collected.
                    body.close();
                }
            }
        }

        return status;
    }

    private void logHttpRequest(int responseCode, String httpMethod, URL url, String postData, String responseBody) {
        // Logs nothing unless the static LOG_RAW_HTTP flag is set.
        if (ServiceConfiguration.LOG_RAW_HTTP) {
            CLog.i(tag, responseCode + " " + httpMethod + " " + url.toString() + " " + postData + " " + responseBody);
        }
    }

    /**
     * A missing or non-numeric X-Cmt-Timestamp header leaves the clock untouched. Clock is updated
     * before the filter engine, so it keeps the new time even when the push fails and is rethrown
     * as FilterEngineException.
     */
    private void updateClockFromResponse(Response resp) {
        String timestampStr = resp.header("X-Cmt-Timestamp");
        if (timestampStr == null) {
            CLog.v(tag, "request did not contain timestamp header");
            return;
        }

        long ts = 0;
        try {
            ts = Long.parseLong(timestampStr);
        } catch (NumberFormatException e) {
            CLog.e(tag, "Failed to updateClock " + timestampStr);
            return;
        }

        FilterEngineIF fe = env.getFilterEngine();
        CLog.d(tag, "updateClock received ts=" + ts);

        Clock.updateClock(ts);
        try {
            fe.pushServerTimestamp(ts);
        } catch (Exception e) {
            CLog.e(tag, "filterengine pushservertimestamp failed due to exception: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }
}
