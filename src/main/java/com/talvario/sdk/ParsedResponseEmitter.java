/*
 * Parses one response body into the subscriber's response type and emits the result followed by
 * completion. It uses the subscriber's Gson when one is set and the shared GsonHelper instance
 * otherwise.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ParsedResponseEmitter implements ObservableOnSubscribe {

    private final GetSubscriber subscriber;
    private final String body;

    public ParsedResponseEmitter(GetSubscriber subscriber, String body) {
        this.subscriber = subscriber;
        this.body = body;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {

        Gson gson = subscriber.gson != null ? subscriber.gson : GsonHelper.getGson();
        // A parse exception thrown here is turned into onError by Observable.create.
        AppServerResponse t = gson.fromJson(body, subscriber.type);
        // The status is always set to 200, whatever code actually came back.
        t.httpCode = 200;
        t.rawBody = body;
        CLog.d("PassThru", "[" + subscriber.url + "] received: " + body);

        if (!emitter.isDisposed()) {
            emitter.onNext(t);
            emitter.onComplete();
        } else {
            CLog.d("PassThru", "Response to [" + subscriber.url + "] discarded due to observer disposed ");
        }
    }


}
