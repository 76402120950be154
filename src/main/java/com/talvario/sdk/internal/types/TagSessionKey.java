package com.talvario.sdk.internal.types;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A session key shared by the server and a tag (base64), with the key's hash (base64), which the
 * tag uses to tell which key is in use.
 */
public class TagSessionKey {
    @Nullable public final String key_b64;
    @Nullable public final String hash_b64;

    public TagSessionKey(@Nullable String key_b64, @Nullable String hash_b64) {
        this.key_b64 = key_b64;
        this.hash_b64 = hash_b64;
    }

    /** The raw key, or null if there is none or it is not valid base64. */
    @Nullable
    public byte[] getKey() {
        try {
            return key_b64 == null ? null : Base64.decode(key_b64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TagSessionKey)) return false;
        TagSessionKey that = (TagSessionKey) o;
        return Objects.equals(key_b64, that.key_b64) && Objects.equals(hash_b64, that.hash_b64);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key_b64, hash_b64);
    }

    @NonNull
    @Override
    public String toString() {
        return "TagSessionKey{hash=" + hash_b64 + "}";
    }
}
