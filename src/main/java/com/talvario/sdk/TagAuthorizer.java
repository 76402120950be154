/*
 * Authorizes a Bluetooth tag over its auth characteristic, using TagSynchronousAccess for blocking
 * reads and writes and TagDb for stored session keys. authorize runs authorizeTag on the io
 * scheduler and delivers either completion or an AuthorizeException to the observer. authorizeTag
 * reads the challenge and stops early when the tag is already authorized or needs no
 * authorization. Otherwise it tries the stored keys, then asks the server for a new key, whose
 * instructions installSessionKey writes to the tag before the keys are tried again. Each
 * authorization check follows a readChallenge, which passes the latest challenge and flags to the
 * access object.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

class TagAuthorizer {
    /**
     * Shared by all instances; nextInstanceId is the only place that reads or changes it.
     */
    private static int instanceCounter = 0;
    public enum AuthorizeResult{
        FAIL_MISSING_CHALLENGE,
        FAIL_SERVER_REJECTION,
        FAIL_MISC
    }

    /**
     * Carries the AuthorizeResult that authorizeTag reports through onError.
     */
    public static class AuthorizeException extends Exception {
        private static final long serialVersionUID = 543829492;
        public final AuthorizeResult result;
        public AuthorizeException(AuthorizeResult result) {
            this.result = result;
        }

        public AuthorizeResult getResult() {
            return result;
        }
    }

    private final Context context;
    private final String tagId;

    private final BluetoothGattCharacteristic authCharacteristic;
    private final TagSynchronousAccess synchronousAccess;
    private final TagDb tagDb;

    /**
     * Built once in the constructor and used as the tag for every log line this instance writes.
     */
    private final String logTag;

    public TagAuthorizer(Context context, String tagId, BluetoothGattCharacteristic authCharacteristic, TagSynchronousAccess access) {
        this(context, tagId, authCharacteristic, access, TagDb.get(context));
    }

    /**
     * Static and synchronized, so concurrent constructors get distinct values: 0, 1, 2 and so on,
     * in order of creation.
     */
    private static synchronized int nextInstanceId() {
        // ids unique within the process, to tell instances apart in the logs
        return instanceCounter++;
    }

    // constructor with injectable dependencies for testing
    @VisibleForTesting
    public TagAuthorizer(Context context, String tagId, BluetoothGattCharacteristic authCharacteristic,
                  TagSynchronousAccess synchronousAccess, TagDb tagDb) {
        this.context = context;
        this.tagId = tagId;
        this.authCharacteristic = authCharacteristic;
        this.synchronousAccess = synchronousAccess;
        this.tagDb = tagDb;
        int id = nextInstanceId();
        this.logTag = "TagAuth-" + tagId.substring(tagId.length() - 5) + "-" + id; // 5 chars arbitrary enough
    }

    /**
     * Tries key slots 0 and 1 in turn, rereading the challenge after each authKey before
     * isTagAuthorized is checked. When neither slot works it calls deauth and returns false.
     */
    private boolean authorizeWithKeys() {
        CLog.i(logTag, "Authorize tag: try each key");
        for (int k = 0; k < 2; k++) {
            synchronousAccess.authKey(k, authCharacteristic);
            readChallenge();
            if (synchronousAccess.isTagAuthorized()) {
                CLog.i(logTag, "Tag authorized with key "+k);
                return true;
            } else {
                CLog.i(logTag, "Failed to authorize tag with key "+k);
            }
        }
        CLog.i(logTag, "Tag not authorized");
        synchronousAccess.deauth();
        return false;
    }

    // read the session keys from DB
    public List<TagSessionKey> getSessionKeys() {
        return tagDb.getSessionKeys(tagId);
    }

    /**
     * Returns null when the characteristic is absent, or when both read attempts return no data.
     */
    @Nullable public byte[] readChallenge() {
        byte[] challenge;
        if (authCharacteristic == null) {
            // older firmware may have no auth characteristic
            CLog.i(logTag, "No auth characteristic - older firmware?");
            return null;
        }
        byte flags = 0;
        challenge = null;
        // Makes up to two reads. The first non-null one supplies the challenge from bytes 0 to 15
        // and the flags byte at index 16.
        for (int attempt = 0; attempt < 2; ++attempt) {
            byte[] data = synchronousAccess.readSynchronous(authCharacteristic);
            if (data != null) {
                flags = data[16];
                CLog.i(logTag, "read auth flags " + (int) flags + " on attempt " + attempt);
                challenge = Arrays.copyOfRange(data, 0, 16);
                break;
            } else {
                CLog.e(logTag, "Failed to read challenge from tag on attempt " + attempt);
            }
        }
        // flags stays 0 when both reads failed, so that case logs this message too.
        if ((flags & 1) == 0) {
            CLog.di(logTag, "readTagChallenge", "Encryption not required: flags "+(int) flags);
        }
        // Called even when challenge is null, so the access object is given the result of this
        // read either way.
        synchronousAccess.setChallenge(challenge, flags);
        return challenge;
    }

    // writes a session key to the database
    // and adds it to the tag access
    private void storeSessionKey(TagSessionKey sessionKey) {
        // When more than one key is stored, the first in the returned list is passed as oldKey;
        // with zero or one key it is null. Example: [A, B] gives A, and [A] gives null.
        List<TagSessionKey> currentKeys = tagDb.getSessionKeys(tagId);
        TagSessionKey oldKey = currentKeys.size() > 1
                ? currentKeys.get(0)
                : null;

        tagDb.storeSessionKeys(tagId, sessionKey, oldKey);

        // The key is also added to the live access object, so the current connection can use it.
        synchronousAccess.addSessionKey(sessionKey);
    }

    // write a given new session key and reauthorize if necessary.
    public boolean installSessionKey(TagSessionKey sessionKey, List<TagInstruction> instructions) {
        if (authCharacteristic == null) {
            CLog.e(logTag, "Cannot install key if no auth characteristic exists.");
            return false;
        }

        boolean success = true;
        // Exactly two instructions are required. Each is Base64-decoded and written unencrypted,
        // and a failed write does not stop the other one from being written.
        if (instructions != null && (instructions.size() == 2)) {
            for (TagInstruction instr : instructions) {
                byte[] bytes = Base64.decode(instr.data, Base64.DEFAULT);
                CLog.i(logTag, "Writing auth instruction " + StringUtils.getHex(bytes));
                if (!synchronousAccess.write(authCharacteristic, bytes, TagSynchronousAccess.WriteMode.Unencrypted)) {
                    CLog.w(logTag, "Auth instruction failed");
                    success = false;
                }
            }
        } else {
            success = false;
            CLog.w(logTag, "No instructions or wrong size in installSessionKey");
        }

        // On success a non-null key is stored. If the tag still requires authorization, the return
        // value becomes that of authorizeWithKeys instead of true.
        if (success) {
            if (sessionKey != null) {
                storeSessionKey(sessionKey);
                CLog.i(logTag, "Finished installing session key "+sessionKey.hash_b64);
            }else {
                CLog.w(logTag, "Finished installSessionKey. SessionKey is null");
            }

            if (synchronousAccess.isTagAuthorizationRequired()) {
                CLog.i(logTag, "Tag requires authorization. Reauthorizing tag after key install.");
                return authorizeWithKeys();
            } else {
                CLog.i(logTag, "Tag does not require authorization. Not reauthorizing tag after key install.");
            }
        } else {
            CLog.w(logTag, "Unable to install new key.");
        }
        return success;
    }

    /**
     * Subscribes on the io scheduler because authorizeTag blocks, and delivers the results on the
     * scheduler from ConcurrentUtils.
     */
    public void authorize(Observer<Void> observer) {
        Observable<Void> observable =
                Observable.create(this::authorizeTag);

        observable.subscribeOn(Schedulers.io())
                .observeOn(ConcurrentUtils.getScheduler())
                .subscribe(observer);
    }

    // blocking, so it should always be used with a scheduler
    @VisibleForTesting
    public void authorizeTag(ObservableEmitter<Void> emitter) {
        // Read first, so that readChallenge passes the challenge and flags to synchronousAccess
        // before the two checks below query it.
        byte[] challenge = readChallenge();
        CLog.i(logTag, "Tag challenge read");

        if (synchronousAccess.isTagAuthorized()) {
            CLog.i(logTag, "Tag already authorized");
            // nothing more to do.
            emitter.onComplete();
            return;
        }

        if (!synchronousAccess.isTagAuthorizationRequired()) {
            CLog.i(logTag, "Auth not required");
            // nothing more to do.
            emitter.onComplete();
            return;
        }

        // retry reading the challenge once after a short pause
        if (challenge == null) {
            CLog.w(logTag, "Failed to read challenge - retry");
            // A second null result ends with FAIL_MISSING_CHALLENGE. If the sleep is interrupted,
            // the exception is logged and the retry still happens.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                CLog.i(logTag, "Exception in sleep");
            }
            challenge = readChallenge();
            if (challenge == null) {
                CLog.i(logTag, "Authorize tag: Missing challenge");
                emitter.onError(new AuthorizeException(AuthorizeResult.FAIL_MISSING_CHALLENGE));
                return;
            }
        }


        // encryption required

        boolean success = false;

        // Stored keys are loaded into the access object before authorizeWithKeys tries the slots;
        // a null list leaves the access object's keys unchanged.
        List<TagSessionKey> sessionKeys = getSessionKeys();
        CLog.v(logTag, "authorizeTag: setSessionKeys " + sessionKeys);
        if (sessionKeys != null)
            synchronousAccess.setSessionKeys(sessionKeys);

        if (authorizeWithKeys()) {
            emitter.onComplete();
            return;
        }

        // nothing worked -  ask the server for a new one...

        for (int attempt = 0; attempt < 2; ++attempt) {
            // Makes up to two server rounds, each with a fresh challenge; an unreadable challenge
            // just uses up one attempt.
            challenge = readChallenge();
            if (challenge == null) {
                CLog.w(logTag, "Unable to read challenge on attempt " + attempt);
                continue;
            }

            TagAuthorizationRequest request = new TagAuthorizationRequest(tagId, challenge);
            AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> task = new AppServerTagAuthorizeTask(context, request);
            NetworkResultStatus status = task.makeRequest();
            TagAuthorizationResponse response = task.getResponse();
            // A null response with NETWORK_FAILURE moves on to the next attempt. With any other
            // status the tag counts as refused, and authorization stops with
            // FAIL_SERVER_REJECTION.
            if (response == null) {
                if (status != NetworkResultStatus.NETWORK_FAILURE) {
                    CLog.e(logTag, "Tag refused by server during authorize_tag call.");
                    emitter.onError(new AuthorizeException(AuthorizeResult.FAIL_SERVER_REJECTION));
                    return;
                }
            } else {
                success = installSessionKey(response.getSessionKey(), response.instructions);
            }
            if (success) {
                break;
            }
            // else retry
        }
        // Reaching here without success, for example after two network failures or two failed
        // installs, reports FAIL_MISC.
        if (success) {
            emitter.onComplete();
        } else {
            emitter.onError(new AuthorizeException(AuthorizeResult.FAIL_MISC));
        }
    }
}
