/*
 * Registry of host-app identities, each a string key mapped to a json value, with a bounded count
 * and key length.
 */
package com.kochava.core.identity.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;

/**
 * The identities registered by the host app, each a key and a value.
 */
@AnyThread
public interface IdentityApi
{
    /**
     * @return A copy of the identities as a json object.
     */
    @NonNull JsonObjectApi getIdentities();

    /**
     * True when at least one key is held.
     */
    boolean isAnyIdentityRegistered();

    /**
     * True once the count reaches the maximum; after that only existing keys can be given new
     * values.
     */
    boolean isAtMaxLength();

    /**
     * Adds or replaces the value under the key.
     *
     * @return False if the key is blank or too long, or the key is new and the maximum is reached.
     */
    boolean registerIdentity(@NonNull String key, @NonNull JsonElementApi value);

    /**
     * @return False if nothing was registered under the key.
     */
    boolean unregisterIdentity(@NonNull String key);

    /**
     * Removes every identity.
     */
    void reset();
}
