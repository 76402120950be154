/*
 * An RxJava observer for one server request. A response from onNext is marked successful; an error
 * instead fills in the empty response given at construction. Either one is posted on the event bus
 * and then to the optional callback. The empty response object itself is changed, so it carries
 * isSuccess false and, for an AppServerResponseException, that exception and its HTTP code.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.QueuedNetworkCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Posts a server response on the bus and hands it to the callback. On failure the empty response
 * given at construction is used instead, marked as not successful.
 */
class BusResponseObserver<T extends AppServerResponse> implements Observer<T> {
    private final String tag;
    private final T emptyResponse;
    @Nullable private final QueuedNetworkCallback<T> callback;

    BusResponseObserver(@NonNull String tag, @NonNull T emptyResponse, @Nullable QueuedNetworkCallback<T> callback) {
        this.tag = tag;
        this.emptyResponse = emptyResponse;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T response) {
        response.isSuccess = true;
        deliver(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CLog.w(tag, "request failed " + e);
        emptyResponse.isSuccess = false;
        // Other errors leave errorResult and httpCode as they were in the empty response.
        if (e instanceof AppServerResponseException) {
            emptyResponse.errorResult = (AppServerResponseException) e;
            emptyResponse.httpCode = ((AppServerResponseException) e).httpCode;
        }
        deliver(emptyResponse);
    }

    @Override
    public void onComplete() {
    }

    private void deliver(T response) {
        // The bus gets the response before the callback does.
        BusProvider.getInstance().post(response);
        if (callback != null) {
            callback.post(response);
        }
    }
}
