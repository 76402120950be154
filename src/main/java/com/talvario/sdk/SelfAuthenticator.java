/*
 * Runs self-registration on a dedicated handler thread. authenticate wraps a CoreProfile and the
 * callback in an AuthRequest and sends it as message 1000 to AuthHandler, which calls
 * doAuthenticate on that thread. doAuthenticate reports success at once if the user is already
 * authenticated; otherwise it runs AppServerSelfAuthenticateTask and reports the task's HTTP code.
 * notifyResult moves delivery to the main looper when requireMainThread is set, and sends a
 * configuration-changed broadcast before onSuccess on HTTP 200.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.SelfAuthCallback;
import com.talvario.sdk.util.ConcurrentUtils;

import java.net.HttpURLConnection;

public class SelfAuthenticator {
    private static SelfAuthenticator instance;
    /**
     * Created by ensureHandler on the first authenticate call and reused after that, so each
     * instance has one handler thread.
     */
    private AuthHandler handler = null;
    private final CoreEnv env;
    /**
     * When true, callbacks run on the main looper; passing false lets tests receive them on the
     * handler thread.
     */
    private final boolean requireMainThread;

    @VisibleForTesting
    public SelfAuthenticator(CoreEnv env, boolean requireMainThread) {
        this.env = env;
        this.requireMainThread = requireMainThread;
    }

    public static void dispatchMessage(SelfAuthenticator pThis, AuthRequest request) {
        pThis.doAuthenticate(request);
    }


    private void notifyResult(final SelfAuthCallback callback, final int resultCode) {
        // Re-posts this same call to the main looper, where the check passes and the result is
        // delivered.
        if (requireMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(env.getContext().getMainLooper()).post(() -> notifyResult(callback, resultCode));
            return;
        }
        // else
        if (resultCode == HttpURLConnection.HTTP_OK) {
            Intent intent = new Intent("com.talvario.action.CONFIGURATION_CHANGED");
            env.getLocalBroadcastManager().sendBroadcast(intent);
            callback.onSuccess();
        } else {
            callback.onFailure(resultCode);
        }
    }

    public static class AuthRequest {
        public final CoreProfile profile;
        public final SelfAuthCallback callback;

        public AuthRequest(@NonNull CoreProfile profile, @NonNull SelfAuthCallback callback) {
            this.profile = profile;
            this.callback = callback;
        }
    }

    /**
     * Being synchronized, concurrent first calls create only one instance, and the singleton
     * always requires main-thread delivery.
     */
    public static synchronized SelfAuthenticator get(Context context) {
        if (instance == null) {
            instance  = new SelfAuthenticator(new DefaultCoreEnv(context), true);
        }
        return instance;
    }

    /**
     * Queues a self-registration against the backend server; the result is
     * reported through the callback.
     */
    public synchronized void authenticate(@NonNull SelfAuthCallback callback) {
        authenticate(null, callback);
    }

    private void ensureHandler() {
        if (handler == null) {
            final ConcurrentUtils.MonitoredHandlerThread handlerThread =
                    new ConcurrentUtils.MonitoredHandlerThread("SelfAuthenticator", true);
            handlerThread.start();
            handler = new AuthHandler(handlerThread.getLooper());
        }
    }

    /**
     * Queues a self-registration against the backend server; the result is
     * reported through the callback.
     */
    public synchronized void authenticate(String firstName, @NonNull SelfAuthCallback callback) {

        // Runs under the instance lock, so concurrent first calls start only one handler thread.
        ensureHandler();

        CoreProfile profile = new CoreProfile();
        profile.firstName = firstName;
        // Must match the 1000 that AuthHandler.handleMessage checks for.
        int MSG_AUTHENTICATE = 1000;
        Message msg = Message.obtain();
        msg.what = MSG_AUTHENTICATE;
        msg.obj = new AuthRequest(profile, callback);

        // Messages queue on a single looper, so requests are processed one at a time in the order
        // they were sent.
        handler.sendMessage(msg);
    }

    private void doAuthenticate(@NonNull AuthRequest request) {

        CLog.i("SelfAuthenticator", "start");

        // When the user is already authenticated, this reports HTTP_OK without any network
        // request.
        if (env.getUserManager().isAuthenticated()) {
            notifyResult(request.callback, HttpURLConnection.HTTP_OK);
            return;
        }
        AppServerTask<CoreProfile, RegisterResponse<CoreProfile>> task = new AppServerSelfAuthenticateTask(env, request.profile);

        // Runs the request on the handler thread, and its code is read only after it returns.
        task.makeRequest();
        long shortUserId = env.getUserManager().getUserID();
        notifyResult(request.callback, task.getCode());
        CLog.i("SelfAuthenticator", "end, shortUserId=" + shortUserId );
    }


    public class AuthHandler extends Handler {
        public AuthHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1000) // MSG_AUTHENTICATE from authenticate call
                SelfAuthenticator.dispatchMessage(SelfAuthenticator.this, (AuthRequest) msg.obj);

        }
    }
}
