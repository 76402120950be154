/*
 * Sends the POST for one serialised body when subscribed and writes the server's body string into
 * the emitter, so the parsing observer from wrapObserver receives it. Failures go to that
 * observer's onError unless it is already disposed.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class PostBodyEmitter implements ObservableOnSubscribe<String> {

    private final String body;
    private final PostSubscriber subscriber;

    public PostBodyEmitter(PostSubscriber subscriber, String body) {
        this.subscriber = subscriber;
        this.body = body;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        try {
            CLog.d("PassThru", "POST onNext ["+subscriber.url +"], starting request");
            // Runs synchronously on the subscribing io thread; any response and completion are
            // emitted before this returns.
            PassThruRequester.dispatchRequestNoFlag(subscriber.requester, PassThruRequester.REQUEST_METHOD.POST, emitter, subscriber.url, subscriber.queryParams, subscriber.headers, body);
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                CLog.w("PassThru", "POST but no active subscriber");
            }
        }
    }
}
