/*
 * Fetches a new config from the network on the worker queue and stores it in the profile. The
 * previous config supplies the request URL and token. The received config replaces it through
 * profile.setConfig, and the listener then gets both old and new. isJobNeedsToStart decides
 * whether a run is due from the stored config's receive time, its minimum and maximum refresh
 * intervals, and the instance start time.
 */
package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobApi;
import com.kochava.core.job.internal.JobCompletedListener;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.controller.internal.InstanceStateApi;
import com.kochava.entitlements.log.internal.Logger;
import com.kochava.entitlements.profile.internal.ProfileApi;

import org.jetbrains.annotations.Contract;

/**
 * Job that requests new config from the network.
 */
@AnyThread
public final class JobConfig
		extends Job
{
	@NonNull
	private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "JobConfig");

	@NonNull
	private final ProfileApi profile;

	@NonNull
	private final InstanceStateApi instanceState;

	@NonNull
	private final JobConfigListener listener;

	private JobConfig(@NonNull final JobCompletedListener jobCompletedListener,
					  @NonNull final ProfileApi profile,
					  @NonNull final InstanceStateApi instanceState,
					  @NonNull final JobConfigListener jobConfigListener)
	{
		// Runs on TaskQueue.Worker through the instance's task manager and reports completion to
		// jobCompletedListener.
		super("JobConfig",
				instanceState.getTaskManager(),
				TaskQueue.Worker,
				jobCompletedListener);

		this.profile = profile;
		this.instanceState = instanceState;
		this.listener = jobConfigListener;
	}

	/**
	 * Builds an instance.
	 */
	@NonNull
	@Contract("_, _, _, _ -> new")
	public static JobApi build(@NonNull final JobCompletedListener jobCompletedListener,
							   @NonNull final ProfileApi profile,
							   @NonNull final InstanceStateApi instanceState,
							   @NonNull final JobConfigListener jobConfigListener)
	{
		return new JobConfig(jobCompletedListener, profile, instanceState, jobConfigListener);
	}

	@Contract(pure = true)
	@Override
	public long getJobStartDelayMillis()
	{
		// Zero delay, so the job runs as soon as it is started.
		return 0L;
	}

	@WorkerThread
	@Override
	public void doJobAction()
			throws TaskFailedException
	{
		// Read before transmitting: its URL and token address the request, and the listener later
		// receives it next to the new config.
		final ConfigResponseApi previousConfig = profile.getConfig();

		final NetworkResponseApi transmitResponse = ConfigRequest.build(instanceState.getPkg(),
				instanceState.getPlatform(),
				instanceState.getSdkVersion(),
				instanceState.getIdentity().getIdentities())
				.transmit(instanceState.getContext(),
				getAttemptCount(),
				previousConfig.getConfig().getUrl(),
				previousConfig.getToken());
		logger.debug(transmitResponse.getLog());

		if (!transmitResponse.isSuccess())
		{
			logger.debug("Transmit failed, retrying after " + TimeUtil.millisToSecondsDecimal(transmitResponse.getRetryDelayMillis()) + " seconds");
			failAndRetry(transmitResponse.getRetryDelayMillis());
		}
		logger.debug("Transmit succeeded");

		// The new config is built from the response JSON and stored before the listener is called,
		// so the listener and later isJobNeedsToStart checks see it.
		final ConfigResponseApi newConfig = ConfigResponse.buildReceivedWithJson(transmitResponse.getData().asJsonObject());
		profile.setConfig(newConfig);
		listener.onConfigReceived(previousConfig, newConfig);
	}

	@Override
	public boolean isJobNeedsToStart()
	{
		final ConfigResponseApi config = profile.getConfig();
		final long lastReceivedTimeMillis = config.getReceivedTimeMillis();
		final long minimumRefreshDelta = config.getConfig().getRefreshMinimumMillis();
		final long maximumRefreshDelta = config.getConfig().getRefreshMaximumMillis();
		final long currentTimeMillis = TimeUtil.currentTimeMillis();

		// True when the stored config arrived at or after this instance started, meaning it was
		// already fetched during this launch.
		final boolean hasRefreshedThisLaunch = (lastReceivedTimeMillis >= instanceState.getStartTimeMillis());
		// Example: received at 1000 with a 60000 minimum refresh, at time 30000 the sum 61000 is
		// still ahead, so no fetch.
		if (lastReceivedTimeMillis + minimumRefreshDelta > currentTimeMillis)
		{
			logger.debug("isJobNeedsToStart, false, within minimum refresh");
			return false;
		}
		// Past the minimum but before the maximum, skip only if already fetched this launch. With
		// received 1000, maximum 3600000 and now 100000, a start time of 500 gives false, but 2000
		// falls through to true.
		if (lastReceivedTimeMillis + maximumRefreshDelta > currentTimeMillis && hasRefreshedThisLaunch)
		{
			logger.debug("isJobNeedsToStart, false, within maximum refresh and gathered this launch");
			return false;
		}

		logger.debug("isJobNeedsToStart, true");
		return true;
	}
}
