/*
 * Bridges raw response strings to the caller's typed Observer. Each body or error from the request
 * stream starts a small Observable that parses or replays it on an io thread and delivers it on
 * the chosen scheduler.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

class GetSubscriber implements Observer<String> {

    public final Gson gson;
    public final Type type;
    public final String url;
    public final Scheduler scheduler;
    public final Observer observer;

    public GetSubscriber(PassThruRequester requester,
                         @Nullable Gson gsonHint,
                         Type responseType,
                         String url,
                         Scheduler scheduler,
                         Observer finalObserver) {

        gson = gsonHint;
        type = responseType;
        this.url = url;
        this.scheduler = scheduler;
        observer = finalObserver;
    }

    /**
     * The upstream Disposable is not kept, so this observer cannot cancel the request itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(@NonNull String body) {

        // Each body gets its own Observable. A cached body followed by a fresh one therefore
        // reaches observer as two separate subscriptions, and each ends in onComplete.
        Observable.create(new ParsedResponseEmitter(this, body))
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(observer);

    }

    @Override
    public void onError(Throwable e) {

        Observable.create(new GetErrorEmitter(this, e))
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(observer);
    }

    @Override
    public void onComplete() {
    }
}
