package com.talvario.sdk.types;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every event on to the caller's observer; subclasses add their own handling and call
 * super.
 */
public class AppServerResponseObserver<T> implements Observer<T> {
    private final Observer<T> listener;

    public AppServerResponseObserver(@NonNull Observer<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        listener.onSubscribe(d);
    }

    @Override
    public void onNext(@NonNull T response) {
        listener.onNext(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        listener.onComplete();
    }
}
