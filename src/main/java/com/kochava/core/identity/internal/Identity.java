/*
 * Holds registered identities in an insertion-ordered map, limited in count and key length by the
 * bounds given to build. Every method is synchronized on the instance, so the size check and the
 * insert in registerIdentity happen as one step.
 */
package com.kochava.core.identity.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TextUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the identities in memory only.
 */
@AnyThread
public final class Identity implements IdentityApi
{
    private final int maxLength;
    private final int maxKeyLength;
    /**
     * Insertion order sets the order of keys in getIdentities. Replacing a key's value keeps its
     * original position.
     */
    private final @NonNull Map<String, JsonElementApi> identities = new LinkedHashMap<>();

    private Identity(final int maxLength, final int maxKeyLength)
    {
        this.maxLength = maxLength;
        this.maxKeyLength = maxKeyLength;
    }

    /**
     * @param taskManager  Not read: every call completes on the calling thread.
     * @param maxLength    The most identities held.
     * @param maxKeyLength The longest key accepted.
     */
    public static @NonNull IdentityApi build(final @NonNull TaskManagerApi taskManager, final int maxLength, final int maxKeyLength)
    {
        return new Identity(maxLength, maxKeyLength);
    }

    @Override
    public synchronized @NonNull JsonObjectApi getIdentities()
    {
        final JsonObjectApi json = JsonObject.build();
        for (final Map.Entry<String, JsonElementApi> entry : identities.entrySet()) {
            // The returned object is built fresh, so later register or unregister calls do not
            // change it.
            json.setJsonElement(entry.getKey(), entry.getValue());
        }
        return json;
    }

    @Override
    public synchronized boolean isAnyIdentityRegistered()
    {
        return !identities.isEmpty();
    }

    @Override
    public synchronized boolean isAtMaxLength()
    {
        // With a maximum of zero or less, every new key is refused.
        return identities.size() >= maxLength;
    }

    @Override
    public synchronized boolean registerIdentity(final @NonNull String key, final @NonNull JsonElementApi value)
    {
        // With maxKeyLength 10, an 11-character key is refused.
        if (TextUtil.isNullOrBlank(key) || key.length() > maxKeyLength) {
            return false;
        }
        // Replacing an existing key is allowed even at the maximum: with a maximum of 2 and keys a
        // and b held, registering a succeeds and registering c fails.
        if (!identities.containsKey(key) && isAtMaxLength()) {
            return false;
        }
        identities.put(key, value);
        return true;
    }

    @Override
    public synchronized boolean unregisterIdentity(final @NonNull String key)
    {
        return identities.remove(key) != null;
    }

    @Override
    public synchronized void reset()
    {
        identities.clear();
    }
}
