/*
 * Interface implemented by the SDK models: callers reach every manager, the shared Gson, the
 * main-thread Handler and the configurations through it, and the owner forwards its life-cycle
 * callbacks to it.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ModelConfiguration;
import com.google.gson.Gson;

/**
 * The app-facing model: holds the SDK managers and follows the life cycle of the screen or job
 * that owns it. A model without some managers returns null for them.
 */
public interface Model {
    AccountManager getAccountManager();

    Configuration getConfiguration();

    Context getContext();

    DeviceSettingsManager getDeviceSettingsManager();

    @Deprecated
    FriendManager getFriendManager();

    Gson getGson();

    @Deprecated
    LeaderboardManager getLeaderboardManager();

    Handler getMainHandler();

    ModelConfiguration getModelConfig();

    ScoreManager getScoreManager();

    TelematicsServiceManager getServiceManager();

    SupportManager getSupportManager();

    RemoteTaskScheduler getTaskScheduler();

    long getTime();

    TripManager getTripManager();

    VehicleTagsManager getVehicleTagsManager();

    boolean isAuthenticated();

    boolean isForeground();

    boolean isNetworkAvailable();

    /**
     * The callbacks mirror the Android ones, including the saved-state Bundle and the onTrimMemory
     * level, so an activity can pass its own straight through.
     */
    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle savedInstanceState);

    void onStart();

    void onStop();

    void onTrimMemory(int level);

    void toast(String tag, String message, int duration);
}
