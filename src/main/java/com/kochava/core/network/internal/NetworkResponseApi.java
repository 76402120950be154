/*
 * Adds the reply body to the base outcome, so callers can read what came back alongside the
 * success flag and the retry delay.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.network.base.internal.NetworkBaseResponseApi;

@AnyThread
public interface NetworkResponseApi extends NetworkBaseResponseApi
{
    /**
     * @return The parsed body: a json null when nothing came back, a string when the body is not json.
     */
    @NonNull JsonElementApi getData();
}
