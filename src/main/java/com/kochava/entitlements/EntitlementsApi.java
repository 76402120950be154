package com.kochava.entitlements;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.entitlements.amazonappstore.AmazonAppStoreApi;
import com.kochava.entitlements.googleplaystore.GooglePlayStoreApi;
import com.kochava.entitlements.log.LogLevel;

/**
 * SDK Api
 * <p>
 * This is the API used to interface with the Android Entitlements SDK.
 * This should only be instantiated by the {@link Entitlements} class.
 */
@AnyThread
public interface EntitlementsApi
{
	/**
	 * Gets the currently configured log level.
	 *
	 * @return The log level.
	 */
	@NonNull
	LogLevel getLogLevel();

	/**
	 * Sets the current log level.
	 *
	 * @param level The log level.
	 */
	void setLogLevel(@NonNull LogLevel level);

	/**
	 * Whether the SDK core has been started or not.
	 *
	 * @return True if the SDK Core is running, false otherwise.
	 */
	boolean isStarted();

	/**
	 * Starts the SDK.
	 *
	 * @param context Automatically converted to application context.
	 */
	void start(@NonNull Context context);

	/**
	 * Shuts down the SDK.
	 *
	 * @param context         Automatically converted to application context.
	 * @param deleteSdkData True to delete all data, false to preserve it.
	 */
	void shutdown(@NonNull Context context,
				  boolean deleteSdkData);

	/**
	 * High-Level Class Holder for the Amazon App Store SDK Features
	 *
	 * @return AmazonAppStoreApi
	 */
	@NonNull
	AmazonAppStoreApi amazonAppStore();

	/**
	 * High-Level Class Holder for the Google Play Store SDK Features
	 *
	 * @return {@link GooglePlayStoreApi}
	 */
	@NonNull
	GooglePlayStoreApi googlePlayStore();

	// -------------------------------------------------------------------------
	// Identity functions
	// -------------------------------------------------------------------------

	/**
	 * Registers a custom identifier with the SDK.
	 * <p>
	 * At least one identity must be registered before the SDK can start.
	 *
	 * @param identityKey       The key.
	 * @param identityString    The value.
	 */
	void registerIdentity(@NonNull String identityKey,
						  @NonNull String identityString);

	/**
	 * Removes the specified identity from the SDK.
	 *
	 * @param identityKey    The key.
	 */
	void unregisterIdentity(@NonNull String identityKey);

	// -------------------------------------------------------------------------
	// Advanced Features
	// -------------------------------------------------------------------------

	/**
	 * Executes an advanced instruction with the SDK.
	 * <p>
	 * Any SDK errors or usage issues will be logged with the Logger.
	 *
	 * @param rawInstruction The instruction name.
	 * @param value          The instruction value.
	 */
	void executeAdvancedInstruction(@NonNull String rawInstruction,
									@Nullable String value);
}
