/*
 * Replays a request failure as its own Observable so GetSubscriber can hand it to the caller's
 * observer on the chosen scheduler; if that observer is already disposed, the error is only logged
 * with the URL.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class GetErrorEmitter implements ObservableOnSubscribe {

    private final GetSubscriber subscriber;
    private final Throwable error;

    public GetErrorEmitter(GetSubscriber subscriber, Throwable error) {

        this.subscriber = subscriber;
        this.error = error;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        } else {
            CLog.d("PassThru", "Error from [" + subscriber.url + "] discarded due to observer disposed ");
        }
    }
}
