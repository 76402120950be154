/*
 * Runs requests on one shared OkHttp client with a disk cache. It returns raw body strings through
 * cold Observables, typed responses through a caller's Observer, or a blocking
 * SynchronousResponse. With caching on, a GET is first tried from disk only, accepting entries up
 * to maxStaleDays stale, and then sent to the network. A later network IOException is dropped if
 * the disk answer existed. Typed calls chain PostSubscriber, GetSubscriber and the emitter
 * classes, so serialisation, the request and parsing run on io threads. Only the final Observer
 * uses the scheduler picked by selectScheduler. Each request that gets a response publishes one
 * NetworkRequestEvent.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorInfo;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.NetworkRequestEvent;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instances hold request settings, counters and the event subject. The OkHttp client and the
 * default instance are static and shared by all instances.
 */
@SuppressLint("StaticFieldLeak")
public class PassThruRequester {

    /**
     * Media type attached to every request body built by applyRequestBody, whatever the body
     * actually contains.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public final static MediaType TEXT_MEDIA_TYPE = MediaType.parse("application/text; charset=utf-8");

    /**
     * Guards lazy creation of sharedHttpClient; because it is static, it serialises creation
     * across all instances.
     */
    private static final Object clientLock = new Object();
    /**
     * Created once by getHttpClient and then reused by every instance. The cache directory, size
     * and SSL setup come from whichever instance asked first, so later cacheSizeMb values have no
     * effect.
     */
    @Nullable
    private static OkHttpClient sharedHttpClient;
    /**
     * Default instance returned by get(Context); it keeps the Context it was first built with.
     */
    @Nullable
    private static PassThruRequester instance;
    /**
     * Builds the URL and common headers for every request; fixed at construction from the
     * configuration and the secrets provider.
     */
    private final CmtRequestBuilder requestBuilder;
    /**
     * Upper bound, in days, on how stale a cached GET response may be and still be returned by the
     * cache-only first request.
     */
    private final int maxStaleDays;
    /**
     * Disk cache size in megabytes; only read when this instance is the one that creates the
     * shared client.
     */
    private final int cacheSizeMb;
    private final Context context;
    /**
     * Supplies the logging switches and the configuration handed to CircuitBreaker.
     */
    private final InternalConfiguration internalConfig;
    /**
     * Running number shown in verbose logs, incremented once per executeRequest or
     * synchronousRequest call.
     */
    private int requestCount = 0;
    /**
     * Counts logCacheStats calls so that cache statistics are logged on every tenth request.
     */
    private int cacheCallCount = 0;
    /**
     * Hot subject: observers added through subscribeToFutureEvents get only events published after
     * they subscribe, delivered on the thread that ran the request.
     */
    private final PublishSubject<NetworkRequestEvent> eventSubject = PublishSubject.create();

    // maxStale refers to how far back we will use held responses from the client cache
    public PassThruRequester(@NonNull Context context) {
        // Uses the app configuration and the user manager's secrets provider, with defaults of 3
        // days staleness and a 10 MB cache.
        this(context, AppConfiguration.getConfiguration(context),
                UserManager.get(context).getSecretsProvider(),
                3, 10);
    }

    /**
     * Lazily creates the shared instance under the class lock. Later calls ignore their context
     * and return the first instance.
     */
    public static synchronized PassThruRequester get(@NonNull Context context) {
        if (instance == null) {
            instance = new PassThruRequester(context);
        }
        return instance;
    }

    // maxStale refers to how far back we will use held responses from the client cache
    public PassThruRequester(@NonNull Context context, int maxStaleDays, int cacheSizeMb) {
        // Same configuration and secrets source as the one-argument constructor, with
        // caller-chosen staleness and cache size.
        this(context, AppConfiguration.getConfiguration(context),
                UserManager.get(context).getSecretsProvider(),
                maxStaleDays, cacheSizeMb);
    }

    public PassThruRequester(@NonNull Context context, @NonNull Configuration configuration,
                             @NonNull SecretsProvider secretsProvider) {
        // Applies the defaults of 3 days staleness and a 10 MB cache.
        this(context, configuration, secretsProvider, 3, 10);
    }

    // maxStale refers to how far back we will use held responses from the client cache
    public PassThruRequester(@NonNull Context context, @NonNull Configuration configuration,
                             @NonNull SecretsProvider secretsProvider,
                             int maxStaleDays, int cacheSizeMb) {
        // The SDK check runs before any field is assigned.
        Sdk.throwIfNotInitialized();
        this.context = context;
        this.internalConfig = InternalConfiguration.get(context);
        this.maxStaleDays = maxStaleDays;
        this.cacheSizeMb = cacheSizeMb;

        // No endpoint override is given, so requests go to configuration.getEndpoint().
        this.requestBuilder = new CmtRequestBuilder(configuration, secretsProvider);
    }

    /**
     * Creates the shared client if needed. evictAll then removes every stored response, so the
     * next cache-only GET misses and only the network result is delivered.
     */
    public void clearHttpCache() throws IOException {
        Cache cache = getHttpClient().cache();

        if (cache != null) {
            cache.evictAll();
        }
    }

    public <S, T extends AppServerResponse> void post(@NonNull final String url,
                                                      final S body,
                                                      final Type type,
                                                      @NonNull final Type responseType,
                                                      @NonNull final Observer<T> observer) {
        // Shorthand with no Gson hint, query parameters, headers or scheduler preference. A null
        // useMainThread means results arrive on the kind of thread the caller used.
        post(url, null, body, type, null, null, responseType, observer, null);

    }

    /**
     * @param url          the API call to
     * @param gsonHint     used to convert an received JS string literal into your java object
     * @param body         what we write to the body
     * @param bodyType     how the body is serialised
     * @param queryParams  HTTP query parameters
     * @param headers      extra HTTP headers
     * @param responseType used to deserialise the HTTP response body (a JSON string) into your Java POJO
     * @param observer     the continuation of your pipeline
     */
    public <S, T extends AppServerResponse> void post(String url,
                                                      @Nullable Gson gsonHint,
                                                      @Nullable S body,
                                                      @Nullable Type bodyType,
                                                      @Nullable Map<String, String> queryParams,
                                                      @Nullable Map<String, String> headers,
                                                      final Type responseType,
                                                      final Observer<T> observer,
                                                      @Nullable Boolean useMainThread) {

        CLog.d("PassThru", "post " + url);

        // Chosen here, on the caller's thread, because selectScheduler inspects the current
        // Looper; after the io switch below it would always pick io.
        final Scheduler scheduler = selectScheduler(useMainThread);

        // Cold source that turns the body into one string when subscribed; nothing runs until the
        // subscribe call below.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                try {

                    // If either the body or its type is missing, an empty JSON object is sent. For
                    // example, a null body with bodyType Foo.class posts {}.
                    if (body == null || bodyType == null) {
                        CLog.d("PassThru", "POST empty body");
                        emitter.onNext("{}");
                    } else if (bodyType.equals(String.class)) {
                        CLog.d("PassThru", "POST string " + body);
                        emitter.onNext((String) body);
                    } else {
                        // The hint Gson, when given, is also passed on through PostSubscriber to
                        // parse the reply.
                        Gson gson = gsonHint != null ? gsonHint : GsonHelper.getGson();
                        String s = gson.toJson(body, bodyType);
                        CLog.d("PassThru", "POST jsonified " + s);
                        emitter.onNext(s);
                    }

                    emitter.onComplete();

                } catch (Exception e) {
                    // Serialisation failures go to PostSubscriber.onError, which forwards them to
                    // the caller's observer on the chosen scheduler.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    } else {
                        CLog.w("PassThru", "POST but no active subscriber");
                    }
                }
            }
        });

        // Holds everything needed to send the request and parse its reply once the body string
        // arrives.
        Observer<String> postSubscriber = new PostSubscriber(this, url, queryParams, headers, responseType, gsonHint, observer, scheduler);

        // Serialisation and the request both run on io threads; only the final observer is
        // switched to scheduler.
        observable
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(postSubscriber);

    }

    /**
     * Null means follow the calling thread: a call from the main Looper gets the Android
     * main-thread scheduler, and any other thread gets io. True forces main and false forces io.
     */
    private Scheduler selectScheduler(@Nullable Boolean useMainThread) {
        final Scheduler scheduler;

        if (useMainThread == null) {
            // whatever the current thread is is good enough
            if (Looper.myLooper() == Looper.getMainLooper()) {
                scheduler = AndroidSchedulers.mainThread();
            } else {
                scheduler = Schedulers.io();
            }
        } else if (useMainThread) {
            scheduler = AndroidSchedulers.mainThread();
        } else {
            scheduler = Schedulers.io();
        }
        return scheduler;
    }

    /**
     * post an HTTP request to an url
     *
     * @param url
     * @param queryParams
     * @param headers
     * @param body
     * @return Observable that will publish a String.
     */
    public Observable<String> post(@NonNull final String url,
                                   final @Nullable Map<String, String> queryParams,
                                   final @Nullable Map<String, String> headers,
                                   final @Nullable String body) {

        // Cold Observable: the POST is sent again on every subscription, on the subscribing thread
        // unless the caller adds subscribeOn. The cache flag passed on is true, but only GET
        // consults the cache.
        return Observable.create(
                new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) {
                        try {
                            executeRequest(REQUEST_METHOD.POST, emitter, url, queryParams, headers, body);

                        } catch (Exception e) {
                            // Checking isDisposed first keeps a late exception away from RxJava's
                            // global undeliverable-error hook; the exception is only logged
                            // instead.
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            } else {
                                CLog.e("PassThru", "Exceptions from passthrurequester on POST but no active subscriber", e);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the old behaviour of always using the cache for GET.
     */
    @Deprecated
    public Observable<String> request(final @NonNull REQUEST_METHOD type,
                                      @NonNull final String url,
                                      final @Nullable Map<String, String> queryParams,
                                      final @Nullable Map<String, String> headers,
                                      final @Nullable String body) {
        return request(type, url, queryParams, headers, body, /*useCache*/ true);
    }

    public Observable<String> request(final @NonNull REQUEST_METHOD type,
                                      @NonNull final String url,
                                      final @Nullable Map<String, String> queryParams,
                                      final @Nullable Map<String, String> headers,
                                      final @Nullable String body,
                                      final boolean useCache) {


        // Cold Observable for any method. A GET with useCache may emit a cached body and then a
        // different network body before completing; any other method emits at most one body.
        return Observable.create(
                new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) {

                        try {
                            executeRequest(type, emitter, url, queryParams, headers, body, useCache);

                        } catch (Exception e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            } else {
                                CLog.e("PassThru", "Exceptions from passthrurequester from " + type + " but no active subscriber", e);
                            }
                        }

                    }
                });
    }

    @Deprecated
    @Nullable
    public SynchronousResponse synchronousRequest(final @NonNull REQUEST_METHOD type,
                                                  @NonNull final String url,
                                                  final @Nullable Map<String, String> queryParams,
                                                  final @Nullable Map<String, String> headers,
                                                  final @Nullable String body) throws Exception {
        // Keeps the old behaviour of always using the cache for GET.
        return synchronousRequest(type, url, queryParams, headers, body, /*useCache*/ true);
    }

    /**
     * Blocking form of the cache-then-network sequence that returns a SynchronousResponse instead
     * of emitting. It neither consults nor updates the CircuitBreaker.
     */
    @Nullable
    public SynchronousResponse synchronousRequest(final @NonNull REQUEST_METHOD type,
                                                  @NonNull final String url,
                                                  final @Nullable Map<String, String> queryParams,
                                                  final @Nullable Map<String, String> headers,
                                                  final @Nullable String body,
                                                  final boolean useCache) throws Exception {
        Response responseA = null;
        Response responseB = null;

        CLog.v("PassThru", ++requestCount + " " + type + " " + url);
        // While true, a caught IOException is rethrown from finally. It becomes false once the
        // network answers or a cached response can stand in.
        boolean commentA = true;
        IOException exA = null;
        SynchronousResponse response = null;
        try {

            OkHttpClient httpClient = getHttpClient();

            logCacheStats(httpClient);

            // Records that a cache-only lookup was made, which is required before a 304 or an
            // identical body can keep the cached response.
            boolean requestOnlyIfCached = false;
            if (type == REQUEST_METHOD.GET && useCache) {
                requestOnlyIfCached = true;
                Request.Builder builder = requestBuilder.getRequestBuilder(url, queryParams, headers);
                // only-if-cached with maxStale makes OkHttp answer from disk, even for entries up
                // to maxStaleDays past fresh, without touching the network. A miss comes back as
                // an unsuccessful 504.
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(maxStaleDays, TimeUnit.DAYS)
                        .build();
                builder.cacheControl(cacheControl)
                        .build();
                applyRequestBody(type, builder, body);
                Request request = builder.build();
                if (internalConfig.isFullHttpHeaderLoggingEnabled()) {
                    CLog.i("PassThru", "Making first HTTP request: " + HttpUtils.prettyPrint(request, body, internalConfig.isFullHttpBodyLoggingEnabled()));
                }
                responseA = httpClient.newCall(request).execute();
                // Only a cache hit sets response here, marked isCached so callers can tell it came
                // from disk.
                if (responseA.isSuccessful()) {
                    String responseStringA = responseA.body().string();
                    if (internalConfig.isFullHttpBodyLoggingEnabled()) {
                        CLog.i("PassThru", "Receiving first HTTP response: " + HttpUtils.prettyPrint(responseA, responseStringA));
                    }
                    response = SynchronousResponse.create(responseStringA, true, responseA.code());
                }
            }
            try {
                // The second request has no forced cache control, so OkHttp may revalidate the
                // entry or go to the server.
                Request.Builder builder = requestBuilder.getRequestBuilder(url, queryParams, headers);
                applyRequestBody(type, builder, body);
                Request request = builder.build();
                if (internalConfig.isFullHttpHeaderLoggingEnabled()) {
                    CLog.i("PassThru", "Making second HTTP request: " + HttpUtils.prettyPrint(request, body, internalConfig.isFullHttpBodyLoggingEnabled()));
                }
                responseB = httpClient.newCall(request).execute();
                commentA = false;
                // Any 2xx or 3xx counts as success, including a 304 revalidation that OkHttp
                // serves as the stored response.
                if (responseB.code() >= 200 && responseB.code() < 400) {
                    String responseStringB = responseB.body().string();
                    if (internalConfig.isFullHttpBodyLoggingEnabled()) {
                        CLog.i("PassThru", "Receiving second HTTP response: " + HttpUtils.prettyPrint(responseB, responseStringB));
                    }
                    // The cached result is kept, still marked isCached, when the server confirmed
                    // it with a 304 or sent identical text. A changed body replaces it with
                    // isCached false.
                    if (response != null && requestOnlyIfCached && ((responseB.networkResponse() != null && responseB.networkResponse().code() == 304) || responseStringB.equals(response.response))) {
                        CLog.d("PassThru", "contents unchanged, returning cached response");
                    } else {
                        response = SynchronousResponse.create(responseStringB, false, responseB.code());
                    }
                } else {
                    // Error bodies are parsed into the server's error type. A valid one with an
                    // errorCode is thrown to the caller with the HTTP status attached.
                    String rawResponse = responseB.body().string();
                    AppServerResponseException exB = null;
                    try {
                        exB = GsonHelper.getGson().fromJson(rawResponse, AppServerResponseException.class);
                        if (exB == null || exB.errorCode == null) {
                            // This can happen if the body returned is a valid JSON, but not the JSON we expected.
                            throw new JsonParseException(rawResponse);
                        }
                        exB.httpCode = responseB.code();
                        throw exB;
                    } catch (JsonParseException e) {
                        // Unparseable bodies return the raw error text with its status instead of
                        // throwing; Gson syntax errors extend JsonParseException and land here
                        // too. For example, a non-JSON 502 page becomes a response with httpCode
                        // 502.
                        response = SynchronousResponse.create(rawResponse, false, responseB.code());
                    }
                }
            } catch (IOException ex) {
                // a cached response, if there is one, is returned instead of the error
                commentA = response == null;
                exA = ex;
            }
        } catch (IOException ex) {
            // Failures before the network response, such as an IOException from the cache-only
            // call, leave commentA true and are rethrown from finally.
            exA = ex;
        } finally {
            // Bodies are closed in finally so connections are released whichever branch ran;
            // string() has already consumed them where they were read.
            if (responseA != null) {
                ResponseBody body1 = responseA.body();
                if (body1 != null) {
                    body1.close();
                }
            }
            // One event per call: it describes the network response when there was one and
            // otherwise the cached one.
            if (responseB != null) {
                NetworkRequestEvent networkRequestEvent = new NetworkRequestEvent(responseB, url);
                eventSubject.onNext(networkRequestEvent);
                ResponseBody body2 = responseB.body();
                if (body2 != null) {
                    body2.close();
                }
            } else if (responseA != null) {
                NetworkRequestEvent networkRequestEvent = new NetworkRequestEvent(responseA, url);
                eventSubject.onNext(networkRequestEvent);
            }
            // Rethrown only when no response can stand in for the failure. Otherwise the cached
            // response is returned and the error is just logged.
            if (commentA && exA != null) {
                throw exA;
            }
            if (exA != null) {
                Log.w("PassThru", "ignoring because cache OK " + exA.toString());
            }
        }
        return response;
    }

    /**
     * Adds an observer to the hot event stream; it never sees events from requests that finished
     * before this call.
     */
    public void subscribeToFutureEvents(final Observer<NetworkRequestEvent> observer) {
        eventSubject.subscribe(observer);
    }

    /**
     * Package-level entry that lets PostBodyEmitter run a POST through the private executeRequest.
     */
    static void dispatchRequestNoFlag(PassThruRequester instance,
                                      REQUEST_METHOD type,
                                      ObservableEmitter<String> emitter,
                                      String url,
                                      @Nullable Map<String, String> queryParams,
                                      @Nullable Map<String, String> headers,
                                      @Nullable String postBody) throws Exception {
        instance.executeRequest(type, emitter, url, queryParams, headers, postBody);
    }

    /**
     * Lets PostSubscriber build the same parsing observer that typed GET calls use, so POST
     * replies are parsed and delivered the same way.
     */
    static <S extends AppServerResponse> Observer<String> wrapObserver(PassThruRequester instance, String url,
                                                                       Type type,
                                                                       @Nullable Gson gson,
                                                                       Observer<S> finalObserver,
                                                                       Scheduler finalPipelineScheduler) {
        return instance.createResponseObserver(url, type, gson, finalObserver, finalPipelineScheduler);
    }

    /**
     * The returned GetSubscriber parses each body string into type and passes results or errors to
     * observer on scheduler.
     */
    private <T extends AppServerResponse> Observer<String> createResponseObserver(String url,
                                                                                 Type type,
                                                                                 @Nullable Gson gson,
                                                                                 Observer<T> observer, Scheduler scheduler) {
        return new GetSubscriber(this, gson, type, url, scheduler, observer);
    }

    /**
     * Performs an asynchronous HTTP GET request on a background thread
     */
    @Deprecated
    public <T extends AppServerResponse> void get(@NonNull String url,
                                                  @NonNull Type responseType,
                                                  @NonNull final Observer<T> observer) {

        get(url, responseType, observer, /*useCache*/ true);
    }

    /**
     * Typed GET with no parameters, headers or Gson hint; the result thread follows the caller's
     * thread.
     */
    @Nullable
    public <T extends AppServerResponse> void get(@NonNull String url,
                                                  @NonNull Type responseType,
                                                  @NonNull final Observer<T> observer,
                                                  final boolean useCache) {

        get(url, null, null, /*gson*/null, responseType, observer, null, useCache);
    }

    /**
     * Keeps the old behaviour of always using the cache.
     */
    @Deprecated
    @Nullable
    public <T extends AppServerResponse> void get(String url,
                                                  @Nullable Map<String, String> queryParams,
                                                  @Nullable Map<String, String> headers,
                                                  @Nullable Gson gsonHint,
                                                  Type responseType,
                                                  Observer<T> observer,
                                                  @Nullable Boolean useMainThread) {
        get(url, queryParams, headers, gsonHint, responseType, observer, useMainThread, /*useCache*/ true);
    }

    /**
     * Typed GET. The raw-body Observable runs on io, and GetSubscriber parses each emitted body on
     * io and delivers it on the chosen scheduler. With useCache, observer may therefore get two
     * results, cached then fresh.
     */
    public <T extends AppServerResponse> void get(String url,
                                                  @Nullable Map<String, String> queryParams,
                                                  @Nullable Map<String, String> headers,
                                                  @Nullable Gson gsonHint,
                                                  Type responseType,
                                                  Observer<T> observer,
                                                  @Nullable Boolean useMainThread,
                                                  final boolean useCache) {

        // Picked before any thread switch so that a null useMainThread reflects the caller's
        // thread.
        final Scheduler scheduler = selectScheduler(useMainThread);

        Observable<String> observable = get(url, queryParams, headers, useCache);

        // we put work on dedicated threadpools from here on

        Observer<String> stringObserver = createResponseObserver(url, responseType, gsonHint, observer, scheduler);
        observable
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(stringObserver);

    }

    /**
     * Performs an asynchronous HTTP GET request
     *
     * @param url
     * @param queryParams
     * @param headers
     * @return Observable that will publish a string
     */
    @Deprecated
    public Observable<String> get(@NonNull final String url,
                                  final @Nullable Map<String, String> queryParams,
                                  final @Nullable Map<String, String> headers) {
        return get(url, queryParams, headers, /*useCache*/ true);
    }

    /**
     * Cold Observable for a GET; the request runs on every subscription, with the emission order
     * described in executeRequest.
     */
    public Observable<String> get(final String url,
                                  final @Nullable Map<String, String> queryParams,
                                  final @Nullable Map<String, String> headers,
                                  final boolean useCache) {

        return Observable.create(
                new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                        try {
                            executeRequest(REQUEST_METHOD.GET, emitter, url, queryParams, headers, null, useCache);

                        } catch (Exception e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            } else {
                                CLog.e("PassThru", "Exceptions from passthrurequester on GET but no active subscriber", e);
                            }
                        }
                    }
                });
    }

    /**
     * The cache flag defaults to true; only the POST paths call this, where the flag has no
     * effect.
     */
    private void executeRequest(final REQUEST_METHOD type,
                                ObservableEmitter<String> emitter,
                                String url,
                                @Nullable Map<String, String> queryParams,
                                @Nullable Map<String, String> headers,
                                @Nullable String postBody) throws Exception {
        executeRequest(type, emitter, url, queryParams, headers, postBody, /*useCache*/ true);
    }

    /**
     * Runs one request into emitter. For a GET with useCache, a cache-only request is tried first
     * and a hit is emitted at once. The real request follows unless the circuit breaker is open. A
     * 2xx or 3xx body is emitted only if it differs from the cached one, then the stream
     * completes; any other status becomes a thrown error. An IOException after a cached body was
     * emitted is logged and the stream completes. Otherwise the IOException is rethrown for the
     * caller's catch to route to onError.
     */
    private void executeRequest(final REQUEST_METHOD type,
                                ObservableEmitter<String> emitter,
                                String url,
                                @Nullable Map<String, String> queryParams,
                                @Nullable Map<String, String> headers,
                                @Nullable String postBody,
                                final boolean useCache) throws Exception {
        Response responseA = null;
        Response responseB = null;

        CLog.v("PassThru", ++requestCount + " " + type + " " + url);

        // Decides whether a caught IOException is rethrown. It stays true until a network response
        // arrives, or until it is found that a cached body was already emitted.
        boolean commentA = true;
        IOException exA = null;
        // Holds the emitted cached body. It is used to skip an identical network body and to
        // decide whether a network failure can be ignored.
        String responseStringA = null;

        try {

            OkHttpClient httpClient = getHttpClient();

            logCacheStats(httpClient);

            if (type == REQUEST_METHOD.GET && useCache) {
                Request.Builder builder = requestBuilder.getRequestBuilder(url, queryParams, headers);
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(maxStaleDays, TimeUnit.DAYS)
                        .build();
                builder.cacheControl(cacheControl);
                applyRequestBody(type, builder, postBody);
                Request request = builder.build();
                if (internalConfig.isFullHttpHeaderLoggingEnabled()) {
                    CLog.di("PassThru", "request", "Making HTTP request: " + HttpUtils.prettyPrint(request, postBody, internalConfig.isFullHttpBodyLoggingEnabled()));
                }
                // The result is an OkHttp 504 when nothing suitable is cached, which isSuccessful
                // filters out.
                responseA = httpClient.newCall(request).execute();
                CLog.d("PassThru", "code1=" + responseA.code());

                if (responseA.isSuccessful()) {
                    // A disposed subscriber ends the whole call before the network request, and
                    // finally still closes the cached body.
                    if (!emitter.isDisposed()) {
                        responseStringA = responseA.body().string();
                        if (internalConfig.isFullHttpBodyLoggingEnabled()) {
                            CLog.di("PassThru", "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(responseA, responseStringA));
                        }
                        // Emitted without completing, so the network result can follow.
                        emitter.onNext(responseStringA);
                    } else {
                        CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                        return;
                    }
                }
            }
            try {

                // An open circuit skips the network and reports a synthetic 500 internal error
                // instead.
                if (!CircuitBreaker.get(internalConfig).isCircuitClosed()) {
                    CLog.v("PassThru", "Could not make request because circuit is open");
                    throw new AppServerResponseException(500, AppServerErrorCode.INTERNAL_ERROR, new AppServerErrorInfo(), "Internal Server Error", "");
                }

                Request.Builder builder = requestBuilder.getRequestBuilder(url, queryParams, headers);
                applyRequestBody(type, builder, postBody);
                Request request = builder.build();
                if (internalConfig.isFullHttpHeaderLoggingEnabled()) {
                    CLog.di("PassThru", "request", "Making HTTP request: " + HttpUtils.prettyPrint(request, postBody, internalConfig.isFullHttpBodyLoggingEnabled()));
                }
                responseB = httpClient.newCall(request).execute();
                CLog.d("PassThru", "code2=" + responseB.code());
                commentA = false;
                // For example, 200, 201 and 304 take the success path, while 404 or 500 go to the
                // error branch.
                if (responseB.code() >= 200 && responseB.code() < 400) {
                    if (!emitter.isDisposed()) {
                        String responseStringB = responseB.body().string();
                        if (internalConfig.isFullHttpBodyLoggingEnabled()) {
                            CLog.di("PassThru", "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(responseB, responseStringB));
                        }

                        // Comparing against a null cached body is false, so without a cache hit
                        // the network body is always sent.
                        if (!responseStringB.equals(responseStringA)) {
                            emitter.onNext(responseStringB);
                        } else {
                            CLog.d("PassThru", "contents unchanged");
                        }
                        // Completion follows even when the body was unchanged, so a successful
                        // call always ends with a terminal event.
                        emitter.onComplete();
                    } else {
                        CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                    }
                    // The status is reported to the circuit breaker for successful and failed
                    // responses alike, but not after an IOException or when the circuit is open.
                    CircuitBreaker.get(internalConfig).onServerRequestComplete(responseB.code());
                } else {
                    NetworkException exB;
                    try {
                        // A body that does not parse falls back to a NetworkException carrying
                        // just the status. This includes an empty body, for which Gson returns
                        // null and the httpCode assignment fails.
                        exB = GsonHelper.getGson().fromJson(responseB.body().string(), AppServerResponseException.class);
                        exB.httpCode = responseB.code();
                    } catch (Exception e) {
                        exB = new NetworkException(responseB.code());
                    }
                    CircuitBreaker.get(internalConfig).onServerRequestComplete(responseB.code());
                    throw exB;
                }
            } catch (IOException ex) {
                // the error is ignored if the cached response was already emitted
                commentA = responseStringA == null;
                exA = ex;
            }
        } catch (IOException ex) {
            // Failures of the cache-only request or of client setup land here with commentA still
            // true, so they are rethrown.
            exA = ex;
        } finally {
            if (responseA != null) {
                ResponseBody body = responseA.body();
                if (body != null) {
                    body.close();
                }
            }
            if (responseB != null) {
                NetworkRequestEvent networkRequestEvent = new NetworkRequestEvent(responseB, url);
                eventSubject.onNext(networkRequestEvent);
                ResponseBody body = responseB.body();
                if (body != null) {
                    body.close();
                }
            } else if (responseA != null) {
                NetworkRequestEvent networkRequestEvent = new NetworkRequestEvent(responseA, url);
                eventSubject.onNext(networkRequestEvent);
            }
            // Rethrown from finally, so the error reaches the subscribe wrapper's catch and from
            // there onError.
            if (commentA && exA != null) {
                throw exA;
            }
            // Completed here because the network branch that normally calls onComplete never
            // finished.
            if (exA != null) {
                Log.w("PassThru", "ignoring because cache OK " + exA.toString());
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                } else {
                    CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                }
            }
        }
    }

    /**
     * POST, PUT and PATCH always get a body, an empty string when none was given, since OkHttp
     * requires one for those methods. DELETE sends a body only when one is given, and GET adds
     * nothing.
     */
    private void applyRequestBody(REQUEST_METHOD type, Request.Builder builder, @Nullable String body) {
        switch (type) {
            case POST:
                builder.post(RequestBody.create(body != null ? body : "", JSON_MEDIA_TYPE));
                break;

            case PUT:
                builder.put(RequestBody.create(body != null ? body : "", JSON_MEDIA_TYPE));
                break;

            case PATCH:
                builder.patch(RequestBody.create(body != null ? body : "", JSON_MEDIA_TYPE));
                break;

            case DELETE:
                if (body != null) {
                    builder.delete(RequestBody.create(body, JSON_MEDIA_TYPE));
                } else {
                    builder.delete();
                }
                break;

            case GET:
            default:
                if (type != REQUEST_METHOD.GET)
                    CLog.w("PassThru", "Unexpected request method " + type);
                break;
        }
    }

    /**
     * Counts every request and logs the shared cache's hit, request and network totals on every
     * tenth call, for example calls 10, 20 and 30.
     */
    private void logCacheStats(OkHttpClient httpClient) {
        cacheCallCount++;

        if (cacheCallCount % 10 == 0) {

            Cache cache = httpClient.cache();
            if (cache != null) {
                CLog.i("PassThru", "cache taskCount=" + cacheCallCount + " hitCount=" + cache.hitCount() + " requestCount=" + cache.requestCount() +
                        " networkCount=" + cache.networkCount());
            }
        }
    }

    /**
     * Creates the shared client on first use under clientLock. It gets a disk cache in a private
     * app directory sized cacheSizeMb megabytes (10 gives 10485760 bytes) and the SSL socket
     * factory setup.
     */
    private OkHttpClient getHttpClient() {
        synchronized (clientLock) {
            if (sharedHttpClient == null) {
                CLog.v("PassThru", "creating http client");
                try {
                    File cacheDirectory = context.getDir("react_okhttp_cache", Context.MODE_PRIVATE);
                    int cacheSize = cacheSizeMb * 1024 * 1024;
                    Cache cache = new Cache(cacheDirectory, cacheSize);
                    // initialize reads the cache index now, on this thread, rather than lazily on
                    // the first request.
                    cache.initialize();

                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    TrustKitManager.get().addSslSocketFactory(builder);

                    builder.cache(cache);
                    sharedHttpClient = builder.build();
                    CLog.v("PassThru", "created http client");
                } catch (Exception e) {
                    // If any setup step fails, a plain client without the disk cache or SSL setup
                    // is stored and reused for the rest of the process.
                    sharedHttpClient = new OkHttpClient();
                    CLog.e("PassThru", "getHttpClient", e);
                }
            }
            return sharedHttpClient;
        }
    }

    /**
     * Each method carries the status code treated as its usual success value, for example 201 for
     * POST and 204 for DELETE. The request code in this class accepts any 2xx or 3xx regardless.
     */
    public enum REQUEST_METHOD {
        GET(200),
        POST(201),
        PUT(200),
        PATCH(200),
        DELETE(204);

        public int successResponse;

        REQUEST_METHOD(int httpCode) {
            this.successResponse = httpCode;
        }

        public int getSuccessHttpResponseCode(){
            return successResponse;
        }
    }

    /**
     * Result of synchronousRequest: the body text, whether it came from the cache-only request,
     * and the HTTP status of the response it came from.
     */
    public static class SynchronousResponse {
        public final String response;
        public final boolean isCached;
        public final int httpCode;

        private SynchronousResponse(String response, boolean isCached, int httpCode) {
            this.response = response;
            this.isCached = isCached;
            this.httpCode = httpCode;
        }

        public static SynchronousResponse create(String response, boolean isCachedResponse, int code) {
            return new SynchronousResponse(response, isCachedResponse, code);
        }

    }

    /**
     * Relative path with its query parameters split off by parsePath.
     */
    public static class PathSpec {
        public String path;
        public Map<String, String> queryParams;

        public PathSpec(String path, Map<String, String> queryParams) {
            this.path = path;
            this.queryParams = queryParams;
        }
    }


    /**
     * Turns a relative path plus optional parameters and headers into an OkHttp Request.Builder
     * carrying the endpoint, API key, device, version, locale and session headers.
     */
    public static class CmtRequestBuilder {

        public final Configuration configuration;
        public final SecretsProvider sessionSource;
        /**
         * When set, replaces configuration.getEndpoint() as the target for every request.
         */
        @Nullable
        public final String endpointOverride;

        public CmtRequestBuilder(@NonNull String endpointOverride, Configuration configuration,
                                 SecretsProvider userManager) {
            this.endpointOverride = endpointOverride;
            this.configuration = configuration;
            this.sessionSource = userManager;
        }

        public CmtRequestBuilder(Configuration configuration,
                                 SecretsProvider userManager) {
            this.endpointOverride = null;
            this.configuration = configuration;
            this.sessionSource = userManager;
        }

        /**
         * Strips one leading slash and splits query text only at "/?". For example,
         * "/v1/items/?a=1&b=2" gives path "v1/items/" and parameters a=1 and b=2, while a "?"
         * without a preceding slash is left in the path.
         */
        private PathSpec parsePath(String path) {
            if (path.startsWith("/")) {
                path = path.substring(1);
            }

            Map<String, String> queryParams = new HashMap<>();
            int questionMarkPosition = path.indexOf("/?");
            if (questionMarkPosition >= 0) {

                String searchParamsString = path.substring(questionMarkPosition + 2);
                String[] params = searchParamsString.split("&");

                for (String param : params) {
                    // Limit -1 keeps an empty value, so "a=" gives name a with an empty value.
                    String[] paramEntry = param.split("=", -1);
                    String paramName = paramEntry[0].trim();
                    String paramValue = paramEntry[1].trim();

                    queryParams.put(paramName, paramValue);
                }

                path = path.substring(0, questionMarkPosition + 1); // +1 keeps the slash
            }

            return new PathSpec(path, queryParams);
        }

        /**
         * Merges path and caller parameters into the URL, then adds the standard headers followed
         * by the caller's headers, and returns the builder so callers can still set a method, body
         * or cache control.
         */
        public Request.Builder getRequestBuilder(@NonNull String relativePath, @Nullable Map<String, String> queryParameters, @Nullable Map<String, String> headers) {
            Request.Builder builder = new Request.Builder();

            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();

            PathSpec pathSpec = parsePath(relativePath);
            String path = pathSpec.path;
            Map<String, String> queryParamsFromPath = pathSpec.queryParams;

            // Path parameters are merged into the passed map itself and win over same-named
            // entries already in it.
            if (queryParameters != null) {
                queryParameters.putAll(queryParamsFromPath);
            } else {
                queryParameters = queryParamsFromPath;
            }

            // The override endpoint, when set, replaces the configured one.
            String endpoint = endpointOverride != null ? endpointOverride : configuration.getEndpoint();

            // An http endpoint must carry a port. Slashes are removed and the rest is split at the
            // colon, so host:8080 with scheme http becomes host and port 8080.
            if (endpoint.startsWith("http://")) {
                String[] pair = endpoint.replace("http://", "").replace("/", "").split(":");
                urlBuilder.scheme("http").host(pair[0]).port(Integer.parseInt(pair[1]));
            } else {
                urlBuilder.scheme("https").host(endpoint.replace("https://", ""));
            }

            // addPathSegments splits on slashes and encodes each segment; a trailing slash yields
            // an empty last segment, which keeps the slash in the URL.
            urlBuilder
                    .addPathSegments(path);

            // Add the query params to the URL before the if statement that checks if the API key has already been set.
            if (queryParameters != null) {
                for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build());

            // Allow dev to override api key for specific endpoints.
            if (headers == null || !headers.containsKey("X-Cmt-Api-Key")) builder.addHeader("X-Cmt-Api-Key", configuration.getApiKey());

            // Device id and version, formed as appVersion/android/sdkVersion, are sent on every
            // request.
            builder.addHeader("X-Cmt-Deviceid", configuration.getDeviceID());
            builder.addHeader("X-Cmt-Version", configuration.getAppVersion() + "/android/" + configuration.getSdkVersion());
            // Locale string from the JVM default, such as en_US.
            builder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());

            // The request is still built without a session header when no session id is available.
            String sessionId = sessionSource.getSessionId();
            if (sessionId != null) {
                builder.addHeader("X-Cmt-Session-id", sessionId);
            } else {
                CLog.w("PassThru", "Session id is null -- Request.Builder does not include the required headers");
            }

            // Add the custom headers to the request builder at the end.
            if (headers != null) {
                // addHeader appends, so a custom header named like a default one is sent as a
                // second value rather than replacing it. The API key is the only default skipped
                // in advance.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            return builder;
        }
    }
}
