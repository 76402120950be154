package com.kochava.entitlements.controller.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.Contract;

/**
 * Default URLs which may be replaced by an override URL.
 */
@AnyThread
public enum BuildConfigUrl
{
	Config(Uri.parse("https://entitlements.sdk.example/v1/config")),
	InternalLogging(Uri.parse("https://control.sdk.example/track/json"));

	@NonNull
	private final Uri defaultUrl;

	/**
	 * Null means getUrl returns the default.
	 */
	@Nullable
	private Uri overrideUrl;

	BuildConfigUrl(@NonNull final Uri defaultUrl)
	{
		this.defaultUrl = defaultUrl;
	}

	/**
	 * Resets all URLs to their default.
	 */
	public static void resetAll()
	{
		// Enum constants live for the whole process, so overrides and resets affect every user of
		// these URLs.
		for (final BuildConfigUrl item : values())
		{
			item.reset();
		}
	}

	/**
	 * Retrieves either the current override URL, or the default URL.
	 *
	 * @return The URL.
	 */
	@NonNull
	@Contract(pure = true)
	public synchronized Uri getUrl()
	{
		// This is synchronized with setOverrideUrl and reset, so a change made on another thread
		// is visible here.
		if (overrideUrl != null) { return overrideUrl; }
		return defaultUrl;
	}

	/**
	 * Resets the override URL to the default value.
	 */
	public synchronized void reset()
	{
		overrideUrl = null;
	}

	/**
	 * Sets a new override URL.
	 *
	 * @param overrideUrl The URL.
	 */
	public synchronized void setOverrideUrl(@NonNull final Uri overrideUrl)
	{
		this.overrideUrl = overrideUrl;
	}
}
