/*
 * Lets the caller judge a reply from its status, the transport-level success flag and the body,
 * returning either a success or a retry choice.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElementApi;

@AnyThread
public interface NetworkValidateListener
{
    /**
     * @param isSuccess True if the status is 2xx and the body is json.
     */
    @NonNull NetworkValidateResultApi onNetworkValidate(int httpStatus, boolean isSuccess, @NonNull JsonElementApi data);
}
