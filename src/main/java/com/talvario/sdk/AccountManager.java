/*
 * Provides two account actions on top of the shared model. isTagUser reads the configuration's
 * active drive detector. deregisterDevice hands an observer to UserManager.deauthorize and turns
 * each outcome into a post on the caller's callback.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.DeauthorizeDeviceResponse;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NetworkCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The signed-in account as the app sees it: whether it drives with a tag, and signing the device
 * out.
 */
public class AccountManager extends AbstractManager {

    public AccountManager(@NonNull Model model) {
        super(model);
    }

    /** The account's drives are detected by a tag. */
    public boolean isTagUser() {
        DriveDetectorType detector = model.getConfiguration().getActiveDriveDetector();
        // Both TAG and EXTERNAL_WITH_TAG count as tag detection; any other detector, null
        // included, gives false.
        return detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG;
    }

    /**
     * Signs the device out on the server and locally. The callback gets the server's answer, or
     * null if the request failed or the user was not signed in.
     */
    public void deregisterDevice(@NonNull NetworkCallback<DeauthorizeDeviceResponse> callback) {
        boolean started = UserManager.get(context).deauthorize(new Observer<DeauthorizeDeviceResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull DeauthorizeDeviceResponse response) {
                // The response is passed on as it arrived; onComplete adds nothing after it.
                callback.post(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error is only logged, and the callback gets null, so the caller can't tell a
                // failed request from a request that never started.
                CLog.w("AccountManager", "deregisterDevice failed: " + e);
                callback.post(null);
            }

            @Override
            public void onComplete() {
            }
        });
        // When deauthorize reports that it did not start, null is posted here directly instead of
        // through the observer.
        if (!started) {
            callback.post(null);
        }
    }
}
