/*
 * Sets up the preferences holder, then the certificate-pinning manager, passing it whether
 * Device.isFakeEnvironment() reports a fake environment.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.Sp;

/**
 * Gives the SDK's context-holding singletons the application context at start-up. Certificate
 * pinning stays off on emulators and test hosts.
 */
class ContextInitializer {
    static void init(@NonNull Context appContext) {
        Sp.init(appContext);
        TrustKitManager.get(appContext, Device.isFakeEnvironment());
    }
}
