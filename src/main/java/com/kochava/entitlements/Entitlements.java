/*
 * Keeps a lazily created singleton that gates SDK startup and owns the one controller shared with
 * the two store objects. start runs its checks in order (platform level, usable context, at least
 * one registered identity, primary process, not already started), then builds instance state and a
 * controller and hands it to both stores. shutdown resets the task manager, stops and clears the
 * controller (or, with none and deleteSdkData set, loads a profile only to delete it), then
 * detaches the stores and resets identities, URL overrides and the logger. Mutating methods hold
 * the single static lock, which is also passed to both stores when they are built.
 */
package com.kochava.entitlements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.identity.internal.Identity;
import com.kochava.core.identity.internal.IdentityApi;
import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.profile.internal.ProfileLoadedListener;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.amazonappstore.AmazonAppStore;
import com.kochava.entitlements.amazonappstore.AmazonAppStoreApi;
import com.kochava.entitlements.controller.internal.BuildConfigUrl;
import com.kochava.entitlements.controller.internal.Controller;
import com.kochava.entitlements.controller.internal.ControllerApi;
import com.kochava.entitlements.controller.internal.InstanceState;
import com.kochava.entitlements.controller.internal.InstanceStateApi;
import com.kochava.entitlements.googleplaystore.GooglePlayStore;
import com.kochava.entitlements.googleplaystore.GooglePlayStoreApi;
import com.kochava.entitlements.log.LogLevel;
import com.kochava.entitlements.log.internal.Logger;
import com.kochava.entitlements.profile.internal.Profile;
import com.kochava.entitlements.profile.internal.ProfileApi;
import com.kochava.entitlements.task.internal.TaskManager;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class Entitlements implements EntitlementsApi
{
	@NonNull private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "Entitlements");

	/**
	 * One monitor guards instance creation and every controller, identity and URL change here, and
	 * is handed to both stores at construction.
	 */
	@NonNull private static final Object lock = new Object();
	/**
	 * Stays null until the first getInstance call.
	 */
	@Nullable private static EntitlementsApi instance = null;

	@NonNull
	public static EntitlementsApi getInstance()
	{
		// Lazily created on first access
		if (instance == null) {
			synchronized (lock) {
				// Checked again under the lock so two threads that both passed the outer check
				// still create only one instance.
				if (instance == null) {
					instance = new Entitlements();
				}
			}
		}
		return instance;
	}

	// -------------------------------------------------------------------------
	// Stores
	// -------------------------------------------------------------------------

	@NonNull private final AmazonAppStore amazonStore;
	@NonNull private final GooglePlayStore googlePlay;

	@NonNull private final TaskManagerApi taskManager;
	@NonNull private final IdentityApi identity;
	/**
	 * Null means not started; isStarted reports exactly this, and start refuses to run while it is
	 * set.
	 */
	@Nullable private ControllerApi controller;

	private Entitlements()
	{
		// Both stores receive the same lock object as this class.
		googlePlay = GooglePlayStore.build(lock);
		amazonStore = AmazonAppStore.build(lock);

		taskManager = TaskManager.getInstance();
		identity = Identity.build(taskManager, 100, 128);
		controller = null;
	}

	// -------------------------------------------------------------------------
	// Store Accessors
	// -------------------------------------------------------------------------

	@NonNull
	@Contract(pure = true)
	@Override
	public AmazonAppStoreApi amazonAppStore()
	{
		return amazonStore;
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public GooglePlayStoreApi googlePlayStore()
	{
		return googlePlay;
	}

	// -------------------------------------------------------------------------
	// Controller Accessors
	// -------------------------------------------------------------------------

	@Nullable
	@Contract(pure = true)
	public ControllerApi getController()
	{
		// Read under the lock so a caller sees the result of any start or shutdown that finished
		// before it.
		synchronized (lock) {
			return controller;
		}
	}

	public void setController(@Nullable final ControllerApi controller)
	{
		// Unlike start, this skips every precondition and does not pass the new controller to the
		// stores.
		synchronized (lock) {
			this.controller = controller;
		}
	}

	// -------------------------------------------------------------------------
	// SDK Lifecycle
	// -------------------------------------------------------------------------

	@Contract(pure = true)
	@Override
	public boolean isStarted()
	{
		synchronized (lock) {
			return controller != null;
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	@Override
	public void start(@NonNull final Context context)
	{
		synchronized (lock) {
			// Each failed check returns before any state changes, so start can simply be called
			// again once the condition holds.
			if (Build.VERSION.SDK_INT < 16) {
				logger.error("start failed, API 16+ required");
				return;
			}

			if (context == null || context.getApplicationContext() == null) {
				logger.error("start failed, invalid context");
				return;
			}

			// registerIdentity must have succeeded at least once before start; an empty identity
			// set blocks startup.
			if (!identity.isAnyIdentityRegistered()) {
				logger.error("start failed, no registered identities");
				return;
			}

			// Starting from any process other than the primary one leaves the SDK unstarted and
			// logs only a warning.
			if (!com.kochava.core.process.Process.getInstance().isPrimaryProcess(context.getApplicationContext())) {
				logger.warn("start failed, not running in the primary process");
				return;
			}

			if (controller != null) {
				logger.warn("start failed, already started");
				return;
			}

			// Wall-clock and elapsed-realtime readings are taken together so the instance state
			// records one start moment in both clocks.
			final long nowEpochMillis = TimeUtil.currentTimeMillis();
			final long nowUptimeMillis = TimeUtil.realtimeMillis();
			final Context appContext = context.getApplicationContext();
			final String masterVersion = getVersion();
			final String appGuid = appContext.getPackageName();

			final InstanceStateApi instanceState = InstanceState.build(
				nowEpochMillis,
				nowUptimeMillis,
				appContext,
				getVersion(),
				"android",
				appGuid,
				taskManager,
				identity
			);

			logger.info("start, sdkVersion: " + masterVersion);
			logger.trace("!SDK-VERSION-STRING!:com.kochava.entitlements:entitlements:release:1.0.0");

			// If building throws, controller stays null (the earlier check guaranteed it was
			// null), so isStarted remains false and the stores below receive null.
			try {
				controller = Controller.build(instanceState);
			} catch (final Throwable t) {
				logger.error("start failed, unknown error occurred");
				logger.error(t);
			}

			// Stores get the controller only after it exists; before this they were given null by
			// construction or shutdown.
			googlePlay.setController(controller);
			amazonStore.setController(controller);
		}
	}

	@Override
	public void shutdown(@NonNull final Context context,
						 final boolean deleteSdkData)
	{
		synchronized (lock) {
			if (context == null) {
				logger.error("shutdown failed, invalid context");
				return;
			}

			logger.info("shutdown, deleteSdkData: " + deleteSdkData);

			// Pending tasks are reset before the controller is shut down.
			taskManager.reset();
			if (controller != null) {
				try {
					// Errors are logged and swallowed so the remaining cleanup below still runs.
					controller.shutdown(deleteSdkData);
				} catch (final Throwable t) {
					logger.error("shutdown failed, unknown error occurred");
					logger.error(t);
				}
				// Cleared even when controller shutdown threw, so a later start is not blocked by
				// the already-started check.
				controller = null;
			} else if (deleteSdkData) {
				// With no running controller, stored data is still deleted: a profile is built
				// and, once its load callback fires, shut down with deletion; this can complete
				// after shutdown returns.
				final ProfileApi profile = Profile.build(context, taskManager, 0);
				profile.load(new ProfileLoadedListener() {
					@Override
					public void onProfileLoaded()
					{
						profile.shutdown(true);
					}
				});
			}

			// null out since there is no controller
			googlePlay.setController(null);
			amazonStore.setController(null);

			// Identities are cleared, so registerIdentity is needed again before the next start.
			identity.reset();

			// Drops any URL overrides set through executeAdvancedInstruction and resets the
			// logger's state.
			BuildConfigUrl.resetAll();
			Logger.getInstance().reset();
		}
	}

	// -------------------------------------------------------------------------
	// Identities
	// -------------------------------------------------------------------------

	@NonNull
	@Contract(pure = true)
	public JsonObjectApi getRegisteredIdentities()
	{
		synchronized (lock) {
			return identity.getIdentities();
		}
	}

	@Override
	public void registerIdentity(@NonNull final String key,
								 @NonNull final String value)
	{
		synchronized (lock) {
			// The string is wrapped as a JSON element; a rejected registration is only logged,
			// never thrown.
			if (!identity.registerIdentity(key, JsonElement.fromObject(value))) {
				logger.warn("registerIdentity failed, unable to register identity");
			}

			// notify if reached max identities
			if (identity.isAtMaxLength()) {
				logger.info("registerIdentity, maximum number of identities registered");
			}
		}
	}

	@Override
	public void unregisterIdentity(@NonNull final String key)
	{
		synchronized (lock) {
			if (!identity.unregisterIdentity(key)) {
				logger.warn("unregisterIdentity failed, unable to unregister identity");
			}

			// notify if reached zero identities
			if (!identity.isAnyIdentityRegistered()) {
				logger.info("All identities have been removed, register another identity for full functionality.");
			}
		}
	}

	// -------------------------------------------------------------------------
	// Logging and Configuration
	// -------------------------------------------------------------------------

	@NonNull
	@Contract(pure = true)
	public String getVersion()
	{
		return "AndroidEntitlements 1.0.0";
	}

	@Override
	@NonNull
	public LogLevel getLogLevel()
	{
		return LogLevel.fromLevel(Logger.getInstance().getLogLevel());
	}

	@Override
	public void setLogLevel(@NonNull final LogLevel logLevel)
	{
		// Runs without the lock; a null level leaves the current level unchanged.
		if (logLevel == null) {
			logger.warn("setLogLevel failed, invalid level");
			return;
		}

		Logger.getInstance().setLogLevel(logLevel.toLevel());
	}

	// -------------------------------------------------------------------------
	// Advanced Features
	// -------------------------------------------------------------------------

	// Key values for executeAdvancedInstruction
	private static final String URL_CONFIG = "url_config";
	private static final String URL_INTERNAL_LOGGING = "url_internal_logging";

	@Override
	public void executeAdvancedInstruction(@NonNull final String key,
										   @Nullable final String value)
	{
		synchronized (lock) {
			logger.trace("executeAdvancedInstruction, name: " + key);

			// Keys other than these two match no branch and change nothing beyond the trace line
			// above.
			if (URL_CONFIG.equals(key)) {
				final Uri overrideUri = ObjectUtil.optUri(value);
				// When optUri yields no Uri from the value, the override is reset instead of set.
				if (overrideUri != null){
					BuildConfigUrl.Config.setOverrideUrl(overrideUri);
				} else {
					BuildConfigUrl.Config.reset();
				}
				logger.trace(URL_CONFIG + " updated: " + BuildConfigUrl.Config.getUrl());
			}
			else if (URL_INTERNAL_LOGGING.equals(key)) {
				final Uri overrideUri = ObjectUtil.optUri(value);
				if (overrideUri != null){
					BuildConfigUrl.InternalLogging.setOverrideUrl(overrideUri);
				} else {
					BuildConfigUrl.InternalLogging.reset();
				}
				// Logs the URL now in effect, whether it came from the override or from the reset.
				logger.trace(URL_INTERNAL_LOGGING + " updated: " + BuildConfigUrl.InternalLogging.getUrl());
			}
		}
	}
}
