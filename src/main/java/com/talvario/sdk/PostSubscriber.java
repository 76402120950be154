/*
 * Receives the serialised POST body from PassThruRequester.post and turns it into the actual
 * request. Each body starts a PostBodyEmitter on io threads, whose reply strings feed a parsing
 * observer that delivers typed results to the caller's observer on the chosen scheduler.
 * Serialisation errors skip the request and go straight to that observer.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;

class PostSubscriber implements Observer<String> {

    /**
     * These fields are read by PostBodyEmitter and PostErrorEmitter, so they are public and fixed
     * at construction.
     */
    public final PassThruRequester requester;
    public final String url;
    public final Map queryParams;
    public final Map headers;
    public final Type type;
    public final Gson gson;
    public final Observer observer;
    public final Scheduler scheduler;

    public PostSubscriber(PassThruRequester passThruRequester,
                          String url,
                          Map queryParams,
                          Map headers,
                          final Type responseType,
                          @Nullable Gson gsonHint,
                          final Observer observer,
                          Scheduler scheduler) {

        this.requester = passThruRequester;
        this.url = url;
        this.queryParams = queryParams;
        this.headers = headers;
        type = responseType;
        gson = gsonHint;
        this.observer = observer;
        this.scheduler = scheduler;

    }

    /**
     * The upstream Disposable is dropped, so the caller cannot cancel serialisation through this
     * observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
        CLog.d("PassThru", "POST onSubscribe");
    }

    @Override
    public void onNext(final String body) {

        CLog.d("PassThru", "POST onNext [" + url + "] body=[" + body + "]");

        // Both the request and its parsing run on io; only the final delivery from wrapObserver's
        // observer uses scheduler.
        Observable.create(new PostBodyEmitter(this, body))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(PassThruRequester.wrapObserver(requester, url, type, gson, observer, scheduler));

    }

    @Override
    public void onError(final Throwable e) {
        CLog.d("PassThru", "POST onError " + e.getMessage());

        Observable.create(new PostErrorEmitter(this, e))
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(observer);
    }

    /**
     * Completion of the body stream is only logged; the caller's completion comes from the parsing
     * chain.
     */
    @Override
    public void onComplete() {
        CLog.d("PassThru", "POST onComplete");
    }
}
