/*
 * Builds every SDK manager in a fixed order in the constructor and forwards the host's lifecycle
 * callbacks to them. onStart registers on the bus, subscribes to user id changes, starts each
 * manager, starts a HeartbeatThread and pokes the Syncher; onStop undoes the registration,
 * subscription and heartbeat. The heartbeat runnable runs on the HandlerThread's looper and
 * reposts itself every 10 seconds while heartbeatHandler is non-null. That handler is read and
 * written only inside blocks synchronized on lock, the model itself. Per-beat manager work and the
 * bus post happen only while foreground, which onResume sets and onPause clears, is true.
 */
package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Heartbeat;
import com.talvario.sdk.types.ModelConfiguration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Random;

/**
 * The AppModel holds all the SDK managers.
 */
public class AppModel implements Model {

	public static final String PREF_FILE_KEY = "CMT_prefs";
	public static final String RESULTS_DIR_NAME = "results";

	public static final Random random = new Random();

	/**
	 * Whether this model is registered on the bus.
	 */
	public boolean registered = false;

	/**
	 * Alias for this, so every synchronized (lock) block here shares the same monitor as
	 * synchronized (this) on the model.
	 */
	public final AppModel lock = this;
	public final Context context;

	public final ModelConfiguration modelConfig;

	/** Obtained from AppConfiguration. */
	public final Configuration configuration;

	/**
	 * Handler on the main thread.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	// Thread that drives the heartbeat.
	public HeartbeatThread heartbeatThread = null;

	/**
	 * Created on the heartbeat thread once its looper is ready and set to null in onStop; null
	 * means no heartbeat, and the runnable checks it both before doing work and before reposting.
	 */
	public Handler heartbeatHandler;

	public final UserManager userManager;
	public final RemoteTaskScheduler taskScheduler;
	public final AccountManager accountManager;
	public final ScoreManager scoreManager;
	public final TripManager tripManager;
	public final VehicleTagsManager vehicleTagsManager;
	public final TelematicsServiceManager serviceManager;
	@Deprecated
	public final FriendManager friendManager;
	@Deprecated
	public final LeaderboardManager leaderboardManager;
	public final SupportManager supportManager;
	public final DeviceStateManager deviceStateManager;

	public AppModel(Context context, ModelConfiguration modelConfiguration,
			ServiceConfiguration serviceConfiguration) {
		dumpThreadInfo("ctor");

		this.modelConfig = modelConfiguration;
		this.context = context;
		// initial settings

		this.configuration = AppConfiguration.getConfiguration(context);
		userManager = UserManager.get(context);
		configuration.customizeService(serviceConfiguration);
		taskScheduler = RemoteTaskScheduler.get(context);

		accountManager = new AccountManager(this);
		scoreManager = new ScoreManager(this);

		// vehicleTagsManager is taken from the TripManager, so the TripManager must be built
		// before it is read.
		TripManager tripManager;
		tripManager = new TripManager(this);
		this.tripManager = tripManager;

		vehicleTagsManager = tripManager.getVehicleTagsManager();
		serviceManager = new TelematicsServiceManager(this);
		friendManager = new FriendManager(this);
		leaderboardManager = new LeaderboardManager(this);
		// Final field declared further down in the class; like the other finals it has to be
		// assigned here in the constructor.
		deviceSettingsManager = new DeviceSettingsManager(this);
		supportManager = new SupportManager(this);
		deviceStateManager = new DeviceStateManager(this);
	}

	/**
	 * Logs the id and name of the calling thread at verbose level.
	 */
	public void dumpThreadInfo(String call) {
		CLog.v("AppModel",
				" thread id=" + Thread.currentThread().getId() + " name=" + Thread.currentThread()
						.getName());
	}

	private Disposable userIdDisposable;

	/**
	 * Keeps the Disposable from onSubscribe so onStop can end the subscription; since every
	 * onStart subscribes again, skipping that disposal would let observers pile up.
	 */
	private void subscribeUserId() {
		UserManager.get(context).subscribe(new Observer<Long>() {
			@Override
			public void onSubscribe(Disposable d) {
				userIdDisposable = d;
			}

			@Override
			public void onNext(Long value) {
				toast("AppModel", "userid " + value, Toast.LENGTH_LONG);
				// Any positive id counts as signed in, zero or negative as signed out: 42 posts
				// AUTHENTICATED, 0 posts DEREGISTERED.
				BusProvider.getInstance()
						.post(value > 0 ? AuthStateChange.AUTHENTICATED : AuthStateChange.DEREGISTERED);
			}

			@Override
			public void onError(Throwable e) {
				CLog.e("AppModel", "userid observer", e);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	public AccountManager getAccountManager() {
		return accountManager;
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public Context getContext() {
		return context;
	}

	public final DeviceSettingsManager deviceSettingsManager;

	@Override
	public DeviceSettingsManager getDeviceSettingsManager() {
		return deviceSettingsManager;
	}

	@Override
	@Deprecated
	public FriendManager getFriendManager() {
		return friendManager;
	}

	@Override
	public Gson getGson() {
		return GsonHelper.getGson();
	}

	@Override
	@Deprecated
	public LeaderboardManager getLeaderboardManager() {
		return leaderboardManager;
	}

	@Override
	public Handler getMainHandler() {

		return mainHandler;
	}

	@Override
	public ModelConfiguration getModelConfig() {
		return modelConfig;
	}

	@Override
	public ScoreManager getScoreManager() {
		return scoreManager;
	}

	@Override
	public TelematicsServiceManager getServiceManager() {
		return serviceManager;
	}

	@Override
	public SupportManager getSupportManager() {
		return supportManager;
	}

	@Override
	public RemoteTaskScheduler getTaskScheduler() {
		return taskScheduler;
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	public TripManager getTripManager() {
		return tripManager;
	}

	@Override
	public VehicleTagsManager getVehicleTagsManager() {
		return vehicleTagsManager;
	}

	@Override
	public boolean isAuthenticated() {
		return userManager.isAuthenticated();
	}

	/**
	 * Written by onResume and onPause and read by the heartbeat runnable on the heartbeat thread.
	 */
	public boolean foreground = false;

	@Override
	public boolean isForeground() {
		return foreground;
	}

	/**
	 * Returns false when there is no active network at all, not only when one exists but is
	 * disconnected.
	 */
	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		dumpThreadInfo("onCreate");
		serviceManager.onCreate();
		Locale locale = Locale.getDefault();
		CLog.i("AppModel", "userID=" + userManager.getUserID() + " locale=" + locale.toString());
	}

	@Override
	public void onDestroy() {
		CLog.v("AppModel", "onDestroy");

	// Interrupts the heartbeat thread only if onStart has ever created one.
	if (heartbeatThread != null) {
		heartbeatThread.interrupt();
	}

	}

	@Override
	public void onPause() {
		CLog.i("AppModel", "onPause");

		foreground = false;
		serviceManager.onPause();
	}

	@Override
	public void onResume() {
		CLog.i("AppModel", "onResume");

		foreground = true;
		serviceManager.onResume();
		tripManager.onResume();
		friendManager.onResume();
	}


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		CLog.v("AppModel", "onSaveInstanceState");
	}

	@Override
	public void onStart() {
		CLog.i("AppModel", "onStart");


		// The flag keeps a repeated onStart from registering on the bus twice, and lets onStop
		// skip unregistering when nothing was registered.
		if (!registered) {
			BusProvider.getInstance()
					.register(this);
			registered = true;
		}

		subscribeUserId();

		// ensure managers start
		serviceManager.onStart();
		deviceSettingsManager.onStart();
		accountManager.onStart();
		scoreManager.onStart();

		friendManager.onStart();
		leaderboardManager.onStart();
		vehicleTagsManager.onStart();
		tripManager.onStart();
		supportManager.onStart();
		deviceStateManager.onStart();


		// A fresh thread is made on each start, since onStop quits the previous one; its first
		// beat runs 500 ms after its looper is ready.
		heartbeatThread = new HeartbeatThread();
		heartbeatThread.start();

		Syncher.get(getContext()).poke(new SyncCallback() {
			@Override
			public void finished(boolean needsReschedule) {
				CLog.i("AppModel", "syncher finished needsReschedule=" + needsReschedule);
			}
		});
	}

	@Override
	public void onStop() {
		CLog.i("AppModel", "onStop");

		if (registered) {
			BusProvider.getInstance()
					.unregister(this);
			registered = false;
		}

		// Ends the user id observer from subscribeUserId so no further auth changes are posted
		// while stopped.
		if (userIdDisposable != null && !userIdDisposable.isDisposed()) {
			userIdDisposable.dispose();
		}

		deviceStateManager.onStop();
		serviceManager.onStop();
		accountManager.onStop();
		scoreManager.onStop();
		friendManager.onStop();
		leaderboardManager.onStop();
		vehicleTagsManager.onStop();
		tripManager.onStop();
		deviceSettingsManager.onStop();
		supportManager.onStop();

		// Quitting ends the looper, so queued beats are dropped once it stops.
		if (heartbeatThread != null) {
			heartbeatThread.quit();
		}

		// Nulling under the lock makes a beat already running skip its repost and turns
		// scheduleHeartbeat into a no-op until the next onStart.
		synchronized (lock) {
			if (heartbeatHandler != null) {
				heartbeatHandler = null;
			}
		}
	}

	@Override
	public void onTrimMemory(int level) {

	}

	@Override
	public void toast(final String tag, final String message, final int duration) {
		CLog.i(tag, "toast: " + message);


		// The message is always logged, but a toast is shown only when the configuration allows
		// it.
		if (configuration.canShowToasts()) {
			Toast.makeText(getContext(), message, duration).show();
		}
	}

	/**
	 * Requests an extra beat right away; nothing happens if the heartbeat thread is not yet ready
	 * or has been stopped.
	 */
	public void scheduleHeartbeat() {
		synchronized (lock) {
			if (heartbeatHandler != null) {
				heartbeatHandler.post(heartbeatRunnable);
			}
		}
	}

	/**
	 * Each run checks the handler, does foreground-only work, then reschedules itself, so one
	 * self-sustaining chain of beats lives on the heartbeat thread.
	 */
	private Runnable heartbeatRunnable = new Runnable() {
		@Override
		public void run() {
			synchronized (lock) {
				if (heartbeatHandler == null) {
					return;
				}
			}

			if (isForeground()) {
				if (serviceManager != null) {
					serviceManager.onHeartbeat();
				}
				if (tripManager != null) {
					tripManager.onHeartbeat();
				}
				BusProvider.getInstance().post(Heartbeat.FOREGROUND);
			}

			synchronized (lock) {
				if (heartbeatHandler != null) {
					// Removing pending posts keeps a single chain: if scheduleHeartbeat fires a
					// beat at 3 s, that beat cancels the one due at 10 s and schedules the next
					// for 13 s.
					heartbeatHandler.removeCallbacks(heartbeatRunnable);
					heartbeatHandler.postDelayed(heartbeatRunnable, 10_000L); // every 10 seconds
				}
			}

		}
	};

	/**
	 * Starts with the thread name "AppModel" and renames itself once its looper is prepared.
	 */
	public class HeartbeatThread extends HandlerThread {

		public HeartbeatThread() {
			super("AppModel");
		}

		@Override
		public void onLooperPrepared() {
			Thread.currentThread().setName("HeartbeatThread");

			synchronized (lock) {
				// Binds the handler to this thread's looper, so every beat runs off the main
				// thread.
				heartbeatHandler = new Handler(getLooper());
				heartbeatHandler.postDelayed(heartbeatRunnable, 500L);
			}
		}
	}

}
