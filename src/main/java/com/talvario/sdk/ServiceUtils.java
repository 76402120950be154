/*
 * Static entry points for install, upgrade and service-stop events, each logging under the
 * caller's tag and re-running BgTripReceiver.bootstrap, plus a lookup of why a drive cannot start.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * Service-related steps run at install, upgrade and service stop, and the non-start reasons for
 * the app.
 */
public class ServiceUtils {

    /** Why a drive could not start now; empty when it could. */
    @NonNull
    public static List<NonStartReasons> getNonStartReasons(@NonNull Context context) {
        // A fresh DefaultCoreEnv on the application context is built for every call.
        return NonStartManager.get(new DefaultCoreEnv(context.getApplicationContext())).getNonStartReasons();
    }

    public static void onFirstInstall(@NonNull String tag, @NonNull Context context) {
        CLog.i(tag, "onFirstInstall");
        BgTripReceiver.bootstrap(tag, context);
    }

    public static void onPackageReplaced(@NonNull String tag, @NonNull Context context) {
        CLog.i(tag, "onPackageReplaced");
        BgTripReceiver.bootstrap(tag, context);
        // After an upgrade the configuration is also fetched again, once the bootstrap has run.
        AppConfiguration.fetchConfig(context, false, true);
    }

    /** Keeps background detection ready once the service is gone. */
    public static void onServiceStopped(@NonNull String tag, @NonNull Context context) {
        CLog.i(tag, "onServiceStopped");
        BgTripReceiver.bootstrap(tag, context);
    }
}
