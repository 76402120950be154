package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Receipt of config job results.
 */
@AnyThread
public interface JobConfigListener
{
	/**
	 * Called when a new config response has been received.
	 *
	 * @param previousConfig The previous ConfigResponse used in the job.
	 * @param receivedConfig The newly received ConfigResponse.
	 */
	void onConfigReceived(@NonNull ConfigResponseApi previousConfig,
						  @NonNull ConfigResponseApi receivedConfig);
}
