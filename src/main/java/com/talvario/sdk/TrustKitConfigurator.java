package com.talvario.sdk;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.OkHttp3Helper;

import okhttp3.OkHttpClient;

/**
 * Sets up TrustKit certificate pinning for OkHttp clients.
 */
class TrustKitConfigurator {
    /**
     * Must be constructed before applyPinning; OkHttp3Helper relies on TrustKit being initialized
     * from the app's network security configuration.
     */
    public TrustKitConfigurator(Context app) throws ClassNotFoundException {
        // Loaded by name first so a build without the TrustKit library falls back to no pinning.
        Class.forName("com.datatheorem.android.trustkit.TrustKit");
        TrustKit.initializeWithNetworkSecurityConfiguration(app);
    }

    public OkHttpClient.Builder applyPinning(OkHttpClient.Builder builder) {
        // Redirects are not followed, so 3xx responses reach the caller unchanged.
        return builder.sslSocketFactory(OkHttp3Helper.getSSLSocketFactory(), OkHttp3Helper.getTrustManager())
                .addInterceptor(OkHttp3Helper.getPinningInterceptor())
                .followRedirects(false)
                .followSslRedirects(false);
    }
}
