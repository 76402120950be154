/*
 * Provides a minimal Model. It holds the application Configuration, the given Context, a
 * main-thread Handler, and the UserManager and RemoteTaskScheduler instances. Every other manager
 * getter returns null, and isForeground always returns false. Lifecycle hooks only log, apart from
 * onStart and onStop, which register and unregister this object on the event bus and so must come
 * in pairs.
 */
package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.ModelConfiguration;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.TimeZone;

public class SimpleModel implements Model {

	public final Configuration configuration;
	public final Context context;
	/**
	 * Bound to the main Looper, so Runnables posted through getMainHandler run on the UI thread.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final UserManager userManager;
	public final RemoteTaskScheduler taskScheduler;

	public SimpleModel(Context context) {
		this.context = context;
		configuration = AppConfiguration.getConfiguration(context);
		userManager = UserManager.get(context);
		taskScheduler = RemoteTaskScheduler.get(context);
	}

	@Override
	public AccountManager getAccountManager() {
		return null;
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public DeviceSettingsManager getDeviceSettingsManager() {
		return null;
	}

	@Override @Deprecated
	public FriendManager getFriendManager() {
		return null;
	}

	@Override @Deprecated
	public LeaderboardManager getLeaderboardManager() {
		return null;
	}

	@Override
	public ModelConfiguration getModelConfig() {
		return null;
	}

	@Override
	public Gson getGson() {
		// Builds a new Gson on every call. Field names map to lower-case words joined by
		// underscores; for example, a field endTime reads and writes the JSON key end_time. Date
		// and TimeZone each get a separate serializer and deserializer, and AppServerErrorCode
		// gets only a deserializer.
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateDeserializer());
		builder.registerTypeAdapter(Date.class, new DateSerializer());
		builder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
		builder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
		builder.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
		builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		return builder.create();
	}

	@Override
	public Handler getMainHandler() {
		return mainHandler;
	}

	@Override
	public ScoreManager getScoreManager() {
		return null;
	}

	@Override
	public RemoteTaskScheduler getTaskScheduler() {
		return taskScheduler;
	}

	@Override
	public TelematicsServiceManager getServiceManager() {
		return null;
	}

	@Override
	public SupportManager getSupportManager() {
		return null;
	}

	@Override
	public long getTime() {
		// Wall-clock milliseconds since the epoch, so the value can jump when the device clock
		// changes.
		return System.currentTimeMillis();
	}

	@Override
	public TripManager getTripManager() {
		return null;
	}

	@Override
	public VehicleTagsManager getVehicleTagsManager() {
		return null;
	}

	@Override
	public boolean isAuthenticated() {
		return userManager.isAuthenticated();
	}

	@Override
	public boolean isForeground() {
		return false;
	}

	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CLog.i("SimpleModel", "userID="+ UserManager.get(context).getUserID());
	}

	@Override
	public void onDestroy() {
		CLog.v("SimpleModel", "onDestroy");
	}

	@Override
	public void onPause() {
		CLog.v("SimpleModel", "onPause");
	}

	@Override
	public void onResume() {
		CLog.v("SimpleModel", "onResume");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		CLog.v("SimpleModel", "onSaveInstanceState");
	}

	@Override
	public void onStart() {
		CLog.v("SimpleModel", "onStart");
		// Receives bus events until onStop unregisters this object.
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onStop() {
		CLog.v("SimpleModel", "onStop");
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onTrimMemory(int level) {
	}

	@Override
	public void toast(String logTag, String msg, int duration) {
		CLog.i(logTag, "toast: "+msg);
		// Toast.makeText needs a thread with a Looper; getMainHandler can reach the main one.
		Toast.makeText(context, msg, duration).show();
	}
}
