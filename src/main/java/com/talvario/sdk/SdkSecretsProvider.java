/*
 * Supplies the session id and user secret from shared preferences. Each getter first reads the
 * plain-text value, then replaces it with the decrypted encrypted copy when that copy exists. If
 * decryption throws, the error is logged and the plain-text value, which may be null, is returned.
 * User id changes are exposed by subscribing observers to the shared BehaviorSubject on the SDK
 * scheduler.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.security.KeystoreCipher;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Reads the session id and user secret from shared preferences, decrypting
 * them with the keystore cipher when one is available.
 */
class SdkSecretsProvider implements SecretsProvider {

    /**
     * May be null; getUserSecret checks it before decrypting.
     */
    @Nullable
    private final KeystoreCipher keystore;
    @NonNull
    private final SharedPreferences prefs;
    @NonNull
    private final BehaviorSubject<Long> userIdSubject;

    public SdkSecretsProvider(
            @NonNull final SharedPreferences prefs,
            @Nullable final KeystoreCipher keystore,
            @NonNull final BehaviorSubject<Long> userIdSubject) {
        this.prefs = prefs;
        this.keystore = keystore;
        this.userIdSubject = userIdSubject;
    }

    @Nullable
    @Override
    public java.lang.String getSessionId() {
        String val = prefs.getString("session_id", null);
        String encrypted = prefs.getString("encrypted_session_id", null);
        // The encrypted value takes precedence; when decrypting it throws, val keeps the
        // plain-text value read above.
        if (encrypted != null) {
            try {
                final KeystoreCipher ksc = keystore;
                val = ksc.decrypt(encrypted);
            } catch (Exception e) {
                CLog.e("SdkSecretsProvider", "Failed to decrypt session id in the secrets provider", e);
            }
        }
        long userId = getUserID();
        // A nonzero short user id means a user is known, so a missing session id is logged as an
        // error, yet null is still returned.
        if (userId != 0 && val == null) {
            CLog.e("SdkSecretsProvider", "getSessionId: cannot access sessionId when shortUserId=" + userId);
        }
        return val;
    }

    @Nullable
    @Override
    @SuppressLint("NewApi")
    public java.lang.String getUserSecret() {
        String pt = prefs.getString("user_id", null);
        String enc = prefs.getString("encrypted_user_id", null);
        // Decryption needs both a keystore and an encrypted value; without a keystore, the
        // encrypted value is ignored.
        if (keystore != null && enc != null) {
            try {
                final KeystoreCipher ksc = keystore;
                pt = ksc.decrypt(enc);
            } catch (Exception e) {
                CLog.e("SdkSecretsProvider", "getUserSecret: failed", e);
            }
        } else if (pt == null && enc != null) {
            CLog.e("SdkSecretsProvider", "getUserSecret: keystore not enabled, but only possible user_id is encrypted");
        }
        CLog.v("SdkSecretsProvider", "getUserSecret: " + (pt != null ? "present" : "null"));
        return pt;
    }

    public long getUserID() {
        // Returns 0 when no id is stored, and getSessionId treats 0 as meaning there is no user.
        return prefs.getLong("short_user_id", 0);
    }

    @Override
    public void subscribe(@NonNull final Observer<Long> observer) {
        // Delivers values on the scheduler from ConcurrentUtils; BehaviorSubject replays its
        // latest value to each new observer.
        userIdSubject.observeOn(ConcurrentUtils.getScheduler()).subscribe(observer);
    }
}
