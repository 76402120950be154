/*
 * RxJava Observer base with no-op subscribe, next and complete, whose onError only logs;
 * subclasses override just onNext or whatever else they need.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that overrides only the events it cares about: errors are logged, the rest is
 * ignored.
 */
public abstract class OnNextObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T value) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CLog.e("OnNextObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
