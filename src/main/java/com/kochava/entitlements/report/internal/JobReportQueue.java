/*
 * A worker-thread job that drains the persisted report queue, sending each entry to the report URL
 * from the current config response. isJobNeedsToStart allows a run only when all of these hold: a
 * config response has been received, the report section is enabled, the report URL is not empty,
 * the queue has entries and the rate limit is not disabled. getJobStartDelayMillis lets the job
 * start with no delay. doJobAction loops while the queue has entries: it checks the rate limiter,
 * reads the head entry, transmits it, then removes it. When the config disables the SDK, entries
 * are removed without being sent.
 */
package com.kochava.entitlements.report.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobApi;
import com.kochava.core.job.internal.JobCompletedListener;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.base.internal.NetworkBaseResponseApi;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.core.ratelimit.internal.RateLimitAttemptApi;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.config.internal.ConfigResponseApi;
import com.kochava.entitlements.log.internal.Logger;
import com.kochava.entitlements.profile.internal.ProfileApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class JobReportQueue
        extends Job
{
    private final @NonNull Context context;
    private final @NonNull ProfileApi profile;
    /**
     * Checked once per entry; the attempt result decides whether to send now, retry after a delay,
     * or stop.
     */
    private final @NonNull RateLimitApi rateLimit;

    private static final @NonNull ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "JobReportQueue");

    private JobReportQueue(
            final @NonNull TaskManagerApi taskManager,
            final @NonNull JobCompletedListener jobCompletedListener,
            final @NonNull Context context,
            final @NonNull ProfileApi profile,
            final @NonNull RateLimitApi rateLimit)
    {
        // Runs on the Worker task queue, which matches the @WorkerThread network work in
        // doJobAction.
        super("JobReportQueue", taskManager, TaskQueue.Worker, jobCompletedListener);

        this.context = context;
        this.profile = profile;
        this.rateLimit = rateLimit;
    }

    @Contract("_, _, _, _, _ -> new")
    public static @NonNull JobApi build(
            final @NonNull TaskManagerApi taskManager,
            final @NonNull JobCompletedListener jobCompletedListener,
            final @NonNull Context context,
            final @NonNull ProfileApi profile,
            final @NonNull RateLimitApi rateLimit)
    {
        return new JobReportQueue(taskManager, jobCompletedListener, context, profile, rateLimit);
    }

    @Override
    @WorkerThread
    public final void doJobAction() throws TaskFailedException
    {
        // Ensures that the URL is one from the latest config.
        final ConfigResponseApi configResponse = profile.getConfig();

        // The config and URL are read once per run, so every entry in a run uses the same URL and
        // token.
        final Uri url = configResponse.getReport().getUrl();

        final ReportQueueApi reportQueue = profile.getReportQueue();

        // length is checked again on each pass, so entries added during a run are also handled.
        while (reportQueue.length() > 0) {
            // Check the rate limit.
            final RateLimitAttemptApi rateLimitResponse = rateLimit.attempt();
            // A refused attempt that allows a delayed retry calls failAndRetry with that delay;
            // otherwise the job calls fail with no retry.
            if (!rateLimitResponse.isAttemptAllowed()) {

                // We want to retry transmission after our rate limit wait expires.
                if (rateLimitResponse.isAttemptAfterDelayAllowed()) {
                    logger.debug("Rate limited, transmitting after" + TimeUtil.millisToSecondsDecimal(rateLimitResponse.getAttemptDelayMillis()) + " seconds");

                    //noinspection ConstantConditions
                    failAndRetry(rateLimitResponse.getAttemptDelayMillis());
                }

                // We will not retry transmission.
                logger.debug("Rate limited, transmitting disabled");

                fail();
            }

            // Reads the head entry; removing it is a separate call at the end of the pass.
            final ReportEntryApi reportEntry = reportQueue.get();

            // A null head, even though the length is positive, ends the run without marking the
            // job failed.
            if (reportEntry == null) {
                logger.debug("Failed to retrieve report entry from queue, aborting");

                return;
            }

            //
            // Check for SDK disabled.
            //

            if (configResponse.isSdkDisabled()) {
                logger.debug("Transmit auto completed as SDK is disabled.");
            } else {
                // The job's attempt count is passed into the request along with the config token.
                final NetworkBaseResponseApi networkResponse = reportEntry.transmit(
                        context,
                        getAttemptCount(),
                        url,
                        configResponse.getToken());

                logger.debug(networkResponse.getLog());

                if (!networkResponse.isSuccess()) {
                    logger.debug("Transmit failed, retrying after " + TimeUtil.millisToSecondsDecimal(networkResponse.getRetryDelayMillis()) + " seconds");

                    failAndRetry(networkResponse.getRetryDelayMillis());
                }
            }

            logger.debug("Transmit succeeded");

            // The attempt count is reset after each handled entry, so the next entry starts from a
            // fresh count.
            resetAttemptCount();
            reportQueue.remove();
        }
    }

    @Override
    @Contract(pure = true)
    public final long getJobStartDelayMillis()
    {
        // No start delay, so the job runs as soon as isJobNeedsToStart allows it.
        return 0;
    }

    @Override
    public final boolean isJobNeedsToStart()
    {
        final ConfigResponseApi configResponse = profile.getConfig();

        // Only a received time above 0 counts as a config from a response; a value of 0 or less
        // holds the job back.
        final boolean hasReceivedConfigResponse = configResponse.getReceivedTimeMillis() > 0;
        final boolean isReportQueueEnabled = configResponse.getReport().isEnabled();
        // Comparing with Uri.EMPTY rejects a report URL that is not set.
        final boolean isReportQueueUrlValid = !Uri.EMPTY.equals(configResponse.getReport().getUrl());
        final boolean queueIsEmpty = profile.getReportQueue().length() == 0;
        final boolean rateIsDisabled = rateLimit.isRateDisabled();

        final boolean needsToStart = hasReceivedConfigResponse
                && isReportQueueEnabled
                && isReportQueueUrlValid
                && !queueIsEmpty
                && !rateIsDisabled;

        logger.debug("isJobNeedsToStart, " + needsToStart);

        return needsToStart;
    }
}
