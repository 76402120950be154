/*
 * Runs one JSON request against the app server off the UI thread and hands a typed response object
 * back on the UI thread. The constructor picks a Gson, assigns a task id and validates its
 * arguments. doInBackground serializes the body, builds the URL from the configured endpoint, path
 * and query parameters, and calls executeRequest up to twice. executeRequest uses one lazily built
 * OkHttp client shared by all tasks, adds identification and session headers, and fills in the
 * result's HTTP code, success flag, parsed body or error. onPostExecute then handles
 * deauthorization, posts the result to the event bus and the callback, and reports completion to
 * the task scheduler.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.FacebookIdRequest;
import com.talvario.sdk.types.NetworkRequestEvent;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.ProfilePhotoRequest;
import com.talvario.sdk.types.ProfileSerializer;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Subclasses supply the body type S and the response type T; T must deserialize from "{}" because
 * doInBackground builds its fallback result that way before any network call.
 */
public abstract class AppServerAsyncTask<S, T extends AppServerResponse> extends AsyncTask<Void, Integer, T> {

    // Internal error code for network failure
    public static final int NETWORK_ERROR = -1;

    /**
     * Content type of every request body that executeRequest attaches.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static, so ids keep increasing across all task instances; nextTaskId hands out the current
     * value, starting at 0.
     */
    public static Integer taskCounter = 0;
    /**
     * Assigned once in the constructor; it tags log lines and triggers the cache statistics log on
     * every 20th task.
     */
    public final int taskId;
    /**
     * These type tokens are compared with bodyType in the constructor to choose the Gson;
     * errorResponseType is also used to parse 4xx bodies into errorResult.
     */
    public final Type errorResponseType = new TypeToken<AppServerResponseException>() {}.getType();
    public final Type setVehicleTagType = new TypeToken<SetVehicleTagRequest>() {}.getType();
    public final Type profileType = new TypeToken<Profile>() {}.getType();
    public final Type profilePhotoRequestType = new TypeToken<ProfilePhotoRequest>() {}.getType();
    public final Type facebookIdRequestType = new TypeToken<FacebookIdRequest>() {}.getType();
    public final Configuration configuration;
    public final HttpMethod method;
    public final Gson gson;

    /**
     * Serialized in doInBackground only for POST; a non-null body also makes executeRequest attach
     * a POST request body.
     */
    public S body;
    public final Type bodyType;
    public final Type responseType;
    public final String tag; // logging tag, also reported to the task scheduler
    /**
     * Clearing this cancels the task: doInBackground returns an unsuccessful result if it is false
     * at the start or after the start hook, and onPostExecute then skips onPostExecuteCallback.
     */
    public boolean isActive = true;
    public final QueuedNetworkCallback<T> callback;
    public final Model model;
    public final String path;
    /**
     * Created lazily by addParameter; it stays null when no parameter is added, which
     * buildQueryString treats as no query string.
     */
    public Map<String, String> parameters;

    /**
     * Applied only to GET requests; it allows cached responses up to 21600 seconds, which is 6
     * hours.
     */
    private final CacheControl cacheControl;
    /**
     * Built on first use by getHttpClient and reused by every later task.
     */
    private static OkHttpClient sharedHttpClient;

    public enum HttpMethod { GET, POST }


    /**
     * The model must be non-null because its configuration is read first; validateArguments throws
     * IllegalStateException when tag or responseType is null, or when a body is given without a
     * body type.
     */
    public AppServerAsyncTask(HttpMethod method, final String path, S body,
                              Type bodyType, Type responseType, final QueuedNetworkCallback<T> callback, final String tag, Model model) {
        this.method = method;
        this.body = body;
        this.model = model;
        this.path = path;
        configuration = model.getConfiguration();
        this.bodyType = bodyType;
        this.responseType = responseType;
        this.tag = tag;
        taskId = nextTaskId();
        this.callback = callback;
        cacheControl = new CacheControl.Builder().maxAge(21600, TimeUnit.SECONDS).build();

        // These request types need their own Gson with date, time zone, profile
        // and error code adapters and underscore field names; all others use the model's Gson.
        if (profileType.equals(bodyType) || profilePhotoRequestType.equals(bodyType) || facebookIdRequestType.equals(bodyType) || setVehicleTagType.equals(bodyType)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
            gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
            gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
            gsonBuilder.registerTypeAdapter(Profile.class, new ProfileSerializer());
            gsonBuilder.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
            // serializeNulls writes null fields explicitly, and the naming policy turns a field
            // such as userId into user_id.
            gson = gsonBuilder.serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            CLog.v(tag, taskId + " alternate gson");
        } else {
            CLog.v(tag, taskId + " standard gson");
            gson = model.getGson();
        }

        // Runs last so that taskId is already set for its log line.
        validateArguments();
    }

    /**
     * Adds or replaces one query parameter, so a second call with the same name overwrites the
     * value; it must run before the task executes, because doInBackground reads the map once to
     * build the URL.
     */
    public void addParameter(String name, String value) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        parameters.put(name, value);
    }

    /**
     * On first use it builds the shared client with a 10 MiB disk cache in the app-private
     * okhttp_cache directory and the TrustKit socket factory; if any step throws, it falls back to
     * a default client without a cache so that requests can still run.
     */
    private OkHttpClient getHttpClient() {
        synchronized (model) {
            if (sharedHttpClient == null) {
                CLog.v("AppServerAsyncTask", tag + " " + taskId + " creating http client");
                try {
                    File httpCacheDir = model.getContext().getDir("okhttp_cache", Context.MODE_PRIVATE);
                    Cache cache = new Cache(httpCacheDir, 10 * 1024 * 1024);
                    cache.initialize();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TrustKitManager.get().addSslSocketFactory(builder);
                    sharedHttpClient = builder.cache(cache).build();
                } catch (Exception e) {
                    sharedHttpClient = new OkHttpClient();
                    CLog.e("AppServerAsyncTask", "getHttpClient", e);
                }
            } else {
                // Logs the cache counters for task ids 20, 40, 60 and so on; the second test
                // leaves out task 0.
                if((taskId%20 == 0) && (taskId > 0)) {
                    Cache cache = sharedHttpClient.cache();
                    if (cache != null) {
                        CLog.i("AppServerAsyncTask", "cache taskCount=" + taskId + " hitCount=" + cache.hitCount() + " requestCount=" + cache.requestCount() + " networkCount=" + cache.requestCount());
                    }
                }
            }

            return sharedHttpClient;
        }

    }

    /**
     * Joins the parameters as name=value pairs after a '?', so {a=1, b=2} gives "?a=1&b=2" in
     * HashMap iteration order; names and values are appended as given, so callers must pass them
     * already URL-encoded.
     */
    private String buildQueryString() {
        if (parameters == null || parameters.size() == 0) {
            return "";
        }

        StringBuilder queryString = new StringBuilder();
        queryString.append("?");
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // A length of 1 means only the '?' is present, so the first pair gets no '&'.
            if (queryString.length() > 1) {
                queryString.append("&");
            }
            queryString.append(parameter.getKey() + "=" + parameter.getValue());
        }

        return queryString.toString();
    }

    /**
     * Only GET requests get the cache directive; POST requests carry none.
     */
    private Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            builder = builder.cacheControl(cacheControl);
        }

        return builder;
    }

    /**
     * Returns the counter and then increments it, so the first task gets id 0 and the next one id
     * 1.
     */
    private int nextTaskId() {
        synchronized (taskCounter) {
            int ret = taskCounter;
            taskCounter++;

            return ret;
        }
    }

    private void validateArguments() {
        CLog.v("AppServerAsyncTask", taskId + " init " + tag);
        if (tag == null) {
            throw new IllegalStateException("Caller tag cannot be null");
        }
        // A null body with a null type is allowed, because the type is only needed to serialize a
        // body.
        if ((body != null) && (bodyType == null)) {
            throw new IllegalStateException("Missing post data type");
        }
        if (responseType == null) {
            throw new IllegalStateException("ResponseType can not be null");
        }
    }

    /**
     * Overridable hooks with empty defaults; the start and end hooks run on the worker thread, and
     * onPostExecuteCallback runs on the UI thread.
     */
    public void onPreExecuteCallback() {
    }

    /**
     * Called before serialization; it may clear isActive to stop the request, which is checked
     * right after it returns.
     */
    public void doInBackgroundStartCallback() {
    }

    public void onPostExecuteCallback(T result) {
    }

    /**
     * Called on the worker thread after the last attempt, whether or not that attempt succeeded.
     */
    public void doInBackgroundEndCallback(T result) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T doInBackground(Void... voids) {
        CLog.v("AppServerAsyncTask", taskId + " doInBackground start isActive=" + isActive);

        // Gives every early return a non-null object for onPostExecute; its httpCode is only
        // filled in once executeRequest gets a response.
        T result = gson.fromJson("{}", responseType);
        if (!isActive) {
            result.isSuccess = false;
            return result;
        }

        doInBackgroundStartCallback();
        if (!isActive) {
            result.isSuccess = false;
            return result;
        }

        String postData;
        // GET requests never serialize the body, so postData stays null for them.
        if (method == HttpMethod.POST) {
            if (body != null) {
                try {
                    postData = gson.toJson(body, bodyType);
                } catch (JsonSyntaxException e) {
                    // gson failed to produce a string
                    CLog.e("AppServerAsyncTask", taskId + "Could not send valid request to server");
                    // Returns the placeholder without contacting the server.
                    return result;
                } catch (NullPointerException e) {
                    // Something is seriously wrong. Log error and don't proceed
                    CLog.e("AppServerAsyncTask", taskId + " Received a null exception");
                    return result;
                }
            } else {
                CLog.v("AppServerAsyncTask", "post data is null");
                postData = null;
            }
        } else {
            postData = null;
        }

        URL url;
        String urlString = null;
        try {
            // Collapse a double slash between endpoint and path
            urlString = (configuration.getEndpoint() + path + buildQueryString()).replace("com//", "com/");
            url = new URL(urlString);
        } catch (MalformedURLException malformedException) {
            CLog.e("AppServerAsyncTask", taskId + " Somehow put together a malformed url: " + urlString, malformedException);
            return result;
        }

        CLog.d("AppServerAsyncTask", taskId + " path=" + url);
        // At most two attempts: the counter drops from 2 to 1 on the first attempt, so an
        // IOException sleeps 3 seconds and retries, and it is 0 on the second, so a further
        // IOException breaks out with whatever result is left; other exceptions are not caught
        // here.
        int numTriesLeft = 2;
        while (true) {
            numTriesLeft--;
            try {
                // Reassigned rather than mutated, because executeRequest may return a new object
                // parsed from the body.
                result = executeRequest(url, postData, result);
            } catch (IOException e) {
                if (e instanceof UnknownHostException) {
                    CLog.d("AppServerAsyncTask", taskId + " IOException " + e.toString() + " tag=" + tag);
                } else {
                    CLog.w("AppServerAsyncTask", taskId + " IOException " + e.toString() + " tag=" + tag);
                }

                if (numTriesLeft > 0) {
                    try {
                        CLog.d("AppServerAsyncTask", taskId + " Waiting 3000 before trying network again");
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        CLog.w("AppServerAsyncTask", taskId + " Exception sleeping in network wait");
                    }
                    continue;
                }
            }
            break;
        }

        doInBackgroundEndCallback(result);
        CLog.v("AppServerAsyncTask", taskId + " doInBackground end");
        return result;
    }

    /**
     * False when no error body was parsed, for example a 400 whose body was empty or not valid
     * JSON.
     */
    private boolean isNotAuthorizedError(T result) {
        if (result.errorResult == null) {
            return false;
        }

        return (result.errorResult.errorCode == AppServerErrorCode.NOT_AUTHORIZED);
    }

    // UI thread!
    @Override
    public void onPostExecute(T result) {
        // Runs on the UI thread after doInBackground returns.
        CLog.v("AppServerAsyncTask", taskId + " onPostExecute " + tag + " " + result);
        // An httpCode of 0 means no response was recorded, either from an early return or because
        // every attempt threw, so it is mapped to NETWORK_ERROR; the scheduler report at the end
        // depends on this.
        if (result.httpCode == 0) {
            result.httpCode = NETWORK_ERROR;
        }

        // Deauthorizes only when all three hold: HTTP 400, a signed-in user and a parsed
        // NOT_AUTHORIZED code; the callback hears deauthorized before it gets post.
        if ((result.httpCode == 400) && UserManager.get(model.getContext()).isAuthenticated() && isNotAuthorizedError(result)) {
            UserManager.get(model.getContext()).onNotAuthorizedResponse();
            CLog.i("AppServerAsyncTask", "User deauthorized");

            if (callback != null) {
                callback.deauthorized(result);
            }
        }

        // Bus subscribers and the callback get the result even after the task was cancelled; only
        // onPostExecuteCallback is skipped in that case.
        BusProvider.getInstance().post(result);

        if (callback != null) {
            callback.post(result);
        }

        if (isActive) {
            onPostExecuteCallback(result);
        }

        // Only an AppModel has a task scheduler to report completion to
        if (model instanceof AppModel) {
            ((AppModel)model).getTaskScheduler().onTaskEnded(tag, result.httpCode == NETWORK_ERROR);
        }
        CLog.v("AppServerAsyncTask", taskId + " onPostExecute end");
    }

    /**
     * Writes to the shared preferences from Sp; apply() persists asynchronously, so readers see
     * the new value at once, but it may not be on disk yet.
     */
    public void setSequenceNumber(String preferenceName, long sequenceNumber) {
        SharedPreferences.Editor editor = Sp.get().edit();
        editor.putLong(preferenceName, sequenceNumber);
        editor.apply();
    }

    /**
     * Makes one attempt and returns either the given result updated in place or a newly parsed
     * response object; IOExceptions from the call reach the retry loop in doInBackground, and the
     * response body is closed in every case.
     */
    @SuppressWarnings("unchecked")
    private T executeRequest(URL url, String postData, T result) throws IOException {
        OkHttpClient httpClient = getHttpClient();
        final SdkSecretsProvider credentialsProvider = (SdkSecretsProvider) UserManager.get(model.getContext()).getSecretsProvider();

        CLog.v("AppServerAsyncTask",
            taskId + " " + url
                + " apiKey=" + StringUtils.getShortenedString(configuration.getApiKey())
                + " deviceId=" + StringUtils.getShortenedString(configuration.getDeviceID())
                + " version=" + configuration.getAppVersion()
                + " userId=" + credentialsProvider.getUserID()
                + " locale=" + Locale.getDefault().toString()
        );

        Request.Builder builder = newRequestBuilder().url(url);
        // The API key header is left out when the key is empty, and the device id and version
        // headers are left out when they are null.
        String apiKey = configuration.getApiKey();
        if (!"".equals(apiKey)) {
            builder.addHeader("X-Cmt-Api-Key", apiKey);
        }
        String deviceId = configuration.getDeviceID();
        if (deviceId != null) {
            builder.addHeader("X-Cmt-Deviceid", deviceId);
        }
        String appVersion = configuration.getAppVersion();
        if (appVersion != null) {
            // Combines app and SDK versions, so app "2.1" with SDK "5.0" gives "2.1/android/5.0".
            builder.addHeader("X-Cmt-Version", appVersion + "/android/" + configuration.getSdkVersion());
        }

        builder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());
        String fbAccessToken = String.valueOf(model.getContext().getSharedPreferences("com.talvario.drivewell.PROFILE_USER_FACEBOOK", Context.MODE_PRIVATE));
        builder.addHeader("X-Cmt-Facebook-Token", fbAccessToken);

        // Sent only when the secrets provider currently holds a session id.
        String sessionId = credentialsProvider.getSessionId();
        if (sessionId != null) {
            builder.addHeader("X-Cmt-Session-id", sessionId);
        }

        // The request becomes a POST only when a body is set; otherwise OkHttp's default GET is
        // used.
        if (body != null) {
            builder.post(RequestBody.create(jsonMediaType, postData));
        }
        Request httpRequest = builder.build();

        Response httpResponse = null;
        String responseBodyString = null;
        int responseCode;
        try {
            Call call = httpClient.newCall(httpRequest);
            httpResponse = call.execute();
            responseCode = httpResponse.code();
            // Set on the incoming result at once, so that a 5xx or an unexpected code still
            // reaches onPostExecute with the real status.
            result.httpCode = responseCode;

            CLog.v("AppServerAsyncTask", taskId + " " + url + " response code=" + result.httpCode + " isSuccessful=" + httpResponse.isSuccessful());

            // A 5xx body is left unread, and isSuccess and errorResult keep their earlier values.
            boolean badNetwork500 = 500 <= responseCode && responseCode < 600;
            if (badNetwork500) {
                CLog.v("AppServerAsyncTask", "Network error=" + result.httpCode);
            } else if (responseCode == HttpURLConnection.HTTP_OK || (400 <= responseCode && responseCode < 500)) {
                // Bodies are read only for 200 and 4xx; any other code, such as 204 or a redirect,
                // takes the unexpected-code branch with only httpCode set.
                responseBodyString = httpResponse.body().string();
                // A body of length 0 or 1 is too short to be a JSON object, so it is not parsed.
                long contentLength = responseBodyString.length();

                // Only a 200 reaches this branch, since 4xx responses are not successful.
                if (httpResponse.isSuccessful()) {
                    BusProvider.getInstance().post(new NetworkRequestEvent(httpResponse, url.getPath()));

                    if (contentLength > 1 && responseType != null) {
                        try {
                            // Replaces result with a fresh object, which drops the httpCode set
                            // above; the assignment after this block restores it. On a parse
                            // failure the earlier result is kept and isSuccess is not set.
                            result = gson.fromJson(responseBodyString, responseType);
                            result.isSuccess = true;
                            result.rawBody = responseBodyString;

                            CLog.v("AppServerAsyncTask", taskId + " " + tag + " OK json=" + responseBodyString);
                        } catch (JsonSyntaxException e) {
                            CLog.e("AppServerAsyncTask", taskId + " Json parse failure tag=" + tag + " body=" + responseBodyString);
                        }
                    } else {
                        // A 200 with an empty or one-character body counts as success, with no
                        // parsed fields.
                        result.isSuccess = true;
                        CLog.v("AppServerAsyncTask", taskId + " " + tag + " OK");
                    }
                } else if (contentLength > 1) {
                    // A 4xx body is parsed into errorResult, which isNotAuthorizedError checks
                    // later; a parse failure leaves errorResult null.
                    try {
                        result.errorResult = gson.fromJson(responseBodyString, errorResponseType);
                        CLog.v("AppServerAsyncTask", taskId + " set error result=" + result.errorResult);
                    } catch (JsonSyntaxException e) {
                        CLog.v("AppServerAsyncTask", taskId + " failed to parse error " + httpResponse.body().charStream());
                        result.errorResult = null;
                    }
                }
                // Needed because a successful parse replaced result with a new object that does
                // not carry the status code.
                result.httpCode = responseCode;
            } else {
                CLog.e("AppServerAsyncTask", "Unexpected error code " + responseCode);
            }
        } finally {
            // Closing the body releases the connection even when reading or parsing threw.
            if (httpResponse!= null) {
                ResponseBody body = httpResponse.body();
                if (body != null) {
                    body.close();
                }
            }
        }

        // When raw logging is enabled, the request and response bodies are logged whatever the
        // status.
        if (ServiceConfiguration.LOG_RAW_HTTP) {
            CLog.i("AppServerAsyncTask", responseCode + " " + method + " " + url.toString() + " " + postData + " " + responseBodyString);
        }

        return result;
    }
}
