/*
 * Replays a body-serialisation failure as its own Observable so PostSubscriber can deliver it to
 * the caller's observer on the chosen scheduler. When that observer is disposed, the error is only
 * logged with the URL.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PostErrorEmitter implements ObservableOnSubscribe{

    private final PostSubscriber subscriber;
    private final Throwable error;

    public PostErrorEmitter(PostSubscriber subscriber, Throwable error) {
        this.subscriber = subscriber;
        this.error = error;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        } else {
            CLog.w("PassThru", "POST to [" + subscriber.url + "] discarded due to observer disposed ");
        }
    }
}
