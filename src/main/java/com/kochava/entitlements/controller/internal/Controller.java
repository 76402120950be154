/*
 * Wires up the SDK's services for one instance and orders their work. The constructor builds the
 * rate limit, activity monitor, profile and both jobs, then starts loading the profile. Once the
 * profile is loaded, the controller registers for activity and report queue changes and starts the
 * config job. The report job starts only after the config job has completed. After that, config
 * completion, the app going inactive or an entry added to the report queue can trigger it. Most
 * callbacks are synchronized on this controller, so these steps do not interleave.
 */
package com.kochava.entitlements.controller.internal;

import android.app.Activity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.activity.internal.ActivityMonitor;
import com.kochava.core.activity.internal.ActivityMonitorApi;
import com.kochava.core.activity.internal.ActivityMonitorChangedListener;
import com.kochava.core.job.internal.JobApi;
import com.kochava.core.job.internal.JobCompletedListener;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.profile.internal.ProfileLoadedListener;
import com.kochava.core.ratelimit.internal.RateLimit;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.manager.internal.UncaughtExceptionHandler;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.config.internal.ConfigResponseApi;
import com.kochava.entitlements.config.internal.JobConfig;
import com.kochava.entitlements.config.internal.JobConfigListener;
import com.kochava.entitlements.log.internal.Logger;
import com.kochava.entitlements.profile.internal.Profile;
import com.kochava.entitlements.profile.internal.ProfileApi;
import com.kochava.entitlements.report.internal.JobReportQueue;
import com.kochava.entitlements.report.internal.ReportEntry;
import com.kochava.entitlements.report.internal.ReportEntryApi;
import com.kochava.entitlements.report.internal.ReportQueueApi;
import com.kochava.entitlements.report.internal.ReportQueueChangedListener;
import com.kochava.entitlements.report.internal.ReportReceipt;
import com.kochava.entitlements.report.internal.ReportReceiptApi;

import org.jetbrains.annotations.Contract;

/**
 * The internal controller, creates all service instances which it uses to manage the SDK.
 */
@AnyThread
public final class Controller
		implements ControllerApi,
		JobCompletedListener,
		ActivityMonitorChangedListener,
		JobConfigListener,
		ReportQueueChangedListener,
		ProfileLoadedListener,
		UncaughtExceptionHandler
{
	@NonNull
	private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "Controller");

	@NonNull
	private final InstanceStateApi instanceState;

	/**
	 * Throttles the report job; its window length is taken from the config's network settings
	 * after each config job completion.
	 */
	@NonNull
	private final RateLimitApi rateLimit;

	@NonNull
	private final ActivityMonitorApi activityMonitor;

	@NonNull
	private final ProfileApi profile;

	@NonNull
	private final JobApi configJob;

	@NonNull
	private final JobApi reportJob;

	private Controller(@NonNull final InstanceStateApi instanceState)
	{
		this.instanceState = instanceState;
		this.rateLimit = RateLimit.build();
		this.activityMonitor = ActivityMonitor.build(instanceState.getContext(),
				instanceState.getTaskManager());
		this.profile = Profile.build(instanceState.getContext(),
				instanceState.getTaskManager(),
				instanceState.getStartTimeMillis());
		// This controller serves as both the completion listener and the config listener for the
		// job.
		this.configJob = JobConfig.build(this,
				profile,
				instanceState,
				this);
		this.reportJob = JobReportQueue.build(instanceState.getTaskManager(),
				this,
				instanceState.getContext(),
				profile,
				rateLimit);

		// Uncaught task exceptions are routed to onUncaughtException for logging.
		instanceState.getTaskManager().addUncaughtExceptionHandler(this);

		// Called last so every field is set before onProfileLoaded can run; listener registration
		// and the first config job wait for it.
		profile.load(this);
	}

	/**
	 * Builds an instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static ControllerApi build(@NonNull final InstanceStateApi instanceState)
	{
		return new Controller(instanceState);
	}

	/**
	 * Applies the current request window to the report job rate limit controller.
	 */
	private void applyRequestWindow()
	{
		final ConfigResponseApi config = profile.getConfig();
		// Runs after every config job completion, successful or not, so the window follows
		// whatever config the profile currently holds.
		rateLimit.setWindowLengthMillis(config.getNetwork().getMillisPerRequest());
	}

	/**
	 * Queues a report entry based on the receipt.
	 *
	 * @param receipt The receipt to queue.
	 */
	private void queueReceipt(@NonNull final ReportReceiptApi receipt)
	{
		// Drop it on the floor if too many are pending.
		if (profile.getReportQueue().isMaxLength())
		{
			logger.warn("reportReceipt failed, report queue is full");
			return;
		}

		// Check if reporting is enabled.
		if (profile.getConfig().isReady() && !profile.getConfig().getReport().isEnabled())
		{
			logger.warn("reportReceipt failed, reporting is disabled");
			return;
		}

		// Reached when the config is not yet ready or has reporting enabled. Receipts queued
		// before the config is ready are removed by onConfigReceived if the fetched config
		// disables reporting.
		final ReportEntryApi reportEntry = ReportEntry.buildWithReceipt(instanceState.getPkg(),
				instanceState.getPlatform(),
				TimeUtil.currentTimeSeconds(),
				instanceState.getIdentity().getIdentities(),
				receipt);

		profile.getReportQueue().add(reportEntry);
	}

	/**
	 * Starts the report job once the config job has completed and the report job needs to start.
	 *
	 * This method assumes it is called from synchronized contexts.
	 */
	private void startReportJob()
	{
		// Holds reports back until the config job reports completion, so applyRequestWindow has
		// already set the rate limit window.
		if (!configJob.isCompleted()) { return; }

		if (reportJob.isNeedsToStart())
		{
			reportJob.start();
		}
	}

	@Override
	public synchronized void onActivityResumed(@NonNull final Activity activity) { }

	@Override
	public synchronized void onActivityActiveChanged(final boolean active)
	{
		// Becoming active may refresh config, subject to JobConfig's refresh interval check; going
		// inactive gives pending reports a chance to send.
		if (active)
		{
			if (configJob.isNeedsToStart())
			{
				configJob.start();
			}
		}
		else
		{
			startReportJob();
		}
	}

	@Override
	public synchronized void onConfigReceived(@NonNull final ConfigResponseApi previousResponse,
											  @NonNull final ConfigResponseApi config)
	{
		// When the new config disables reporting, every entry already queued is discarded.
		if (!config.getReport().isEnabled())
		{
			profile.getReportQueue().removeAll();
		}
	}

	@Override
	public synchronized void onJobCompleted(@NonNull final JobApi job,
											final boolean success)
	{
		logger.trace("onJobCompleted, job: " + job.getClass().getName() + " success: " + success);

		// Only the config job's completion is acted on; the report job's completion is just
		// logged.
		if (job == configJob)
		{
			applyRequestWindow();

			startReportJob();
		}
	}

	@Override
	public synchronized void onProfileLoaded()
	{
		logger.debug("onProfileLoaded");

		// Registered only once the profile is loaded, so activity and queue callbacks do not run
		// against an unloaded profile.
		activityMonitor.addActivityMonitorChangeListener(this);
		profile.getReportQueue().addQueueChangedListener(this);

		// Started without consulting isNeedsToStart, unlike in onActivityActiveChanged.
		configJob.start();
	}

	@Override
	public synchronized void onReportQueueChanged(@NonNull final ReportQueueApi reportQueue,
												  @NonNull final StorageQueueChangedAction actionTaken)
	{
		// Removals and other actions do not start the report job.
		if (actionTaken != StorageQueueChangedAction.Add) { return; }
		startReportJob();
	}

	/**
	 * Not synchronized, so logging an exception does not wait on the controller lock.
	 */
	@Override
	public void onUncaughtException(@NonNull final Thread thread,
									@NonNull final Throwable throwable)
	{
		logger.error("UncaughtException, " + thread.getName());
		logger.error(throwable);
	}

	@Override
	public synchronized void reportAmazonAppStoreReceipt(@NonNull final String receiptData,
														 @Nullable final Double productPrice,
														 @Nullable final String isoCurrencyCode)
	{
		queueReceipt(ReportReceipt.buildAmazonAppStoreReceipt(receiptData, productPrice, isoCurrencyCode));
	}

	@Override
	public synchronized void reportGooglePlayStoreReceipt(@NonNull final String receiptData,
														  @NonNull final String receiptSignature,
														  @Nullable final Double productPrice,
														  @Nullable final String isoCurrencyCode)
	{
		queueReceipt(ReportReceipt.buildGooglePlayStoreReceipt(receiptData, receiptSignature, productPrice, isoCurrencyCode));
	}

	@Override
	public synchronized void shutdown(final boolean immediately)
	{
		// The flag is passed to the profile unchanged.
		profile.shutdown(immediately);
	}
}
