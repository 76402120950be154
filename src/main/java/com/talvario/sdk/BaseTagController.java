/*
 * Base for tag drive detectors. It holds an enabled flag that other code switches, and provides
 * empty onLocation and onUserActivity hooks that subclasses override to use those inputs.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.tuple.Location;

/**
 * A drive detector that can be switched on and off as the active detector type changes, and
 * that may use locations and recognized activities.
 */
abstract class BaseTagController {
    /**
     * volatile so that a change made on one thread is seen by readers on other threads without a
     * lock.
     */
    private volatile boolean enabled = false;

    public void setEnabled(boolean enabled) {
        // Logs only when the value changes, but writes it every time.
        if (this.enabled != enabled) {
            CLog.i(getClass().getSimpleName(), "setEnabled " + enabled);
        }
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onLocation(@NonNull Location location) {
    }

    public void onUserActivity(UserActivity activity) {
    }
}
