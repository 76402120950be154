/*
 * Shows a drive start or end message through DebugUtils.toast under the StartNotifier tag, using
 * the context given at construction.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.DebugUtils;

/**
 * Tells of drives the phone-only detector started or ended (a toast in debug builds, and the
 * log).
 */
class StartNotifier {
    private final Context context;

    StartNotifier(@NonNull Context context) {
        this.context = context;
    }

    public void notify(@NonNull String what) {
        DebugUtils.toast(context, "StartNotifier", what, false);
    }
}
