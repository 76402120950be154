/*
 * Decides on a worker thread whether a foreground service may start now, and otherwise queues the
 * intent until an outside event reopens the chance. Both public calls only hand work to the
 * executor, so with the default single-thread executor the queue and the last-unblock fields are
 * touched by one thread, in call order. A start goes through if the app is foreground, runs a
 * foreground service, ignores battery optimizations, or is within eight seconds of the last
 * unblock event. Otherwise the intent is queued and the unblocker is asked to create its requests,
 * which a successful flush cancels again.
 */
package com.talvario.sdk

import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.util.BatteryOptimizationUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.S)
class Android12ForegroundServiceLauncher @VisibleForTesting constructor(
    private val context: Context,
    private val blockedIntents: MutableList<Intent>,
    private val executor: ExecutorService,
    private val unblocker: ForegroundServiceUnblocker
) : ForegroundServiceLauncher {
    /**
     * Default wiring: a new list, a single-thread executor, and an unblocker whose receiver is an
     * UnblockReceiver.
     */
    constructor(context: Context) : this(
        context,
        ArrayList(),
        Executors.newSingleThreadExecutor(),
        Android12ForegroundServiceUnblocker(context, UnblockReceiver())
    )

    override fun startForegroundService(intent: Intent) {
        executor.execute { startOrBlockForegroundService(intent) }
    }

    /**
     * Queued behind any pending start, so an unblock event sees the intents blocked by earlier
     * calls.
     */
    override fun unblockStartForegroundService(event: String) {
        executor.execute { handleUnblockEvent(event) }
    }

    @VisibleForTesting
    fun getAppImportance(): AppImportance {
        return BatteryOptimizationUtils.getAppImportance()
    }

    @WorkerThread
    private fun startOrBlockForegroundService(intent: Intent) {
        val importance = getAppImportance()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Any one condition is enough; because of the short-circuit below, the window check runs
        // only when all three fail.
        val apiAllowed = importance == AppImportance.FOREGROUND ||
                importance == AppImportance.FOREGROUND_SERVICE ||
                powerManager.isIgnoringBatteryOptimizations(context.packageName)

        if (!apiAllowed && !isWithinUnblockWindow()) {
            CLog.w(TAG, "Skipping service start: startForegroundService is not allowed: ${intent.action}")
            blockedIntents.add(intent)
            unblocker.createUnblockRequests()
        } else {
            try {
                // Queued intents start before the new one, so earlier requests go first; if one
                // throws, the catch below queues this intent after them.
                flushBlockedIntents()
                CLog.i(TAG, "Start foreground service with: $intent")
                context.startForegroundService(intent)
                // Reached only when the flush and this start both succeeded.
                unblocker.cancelUnblockRequests()
            } catch (e: ForegroundServiceStartNotAllowedException) {
                CLog.e(TAG, "Failed to start foreground service with: $intent", e)
                // Queued so the failed start is not treated as success and is retried later.
                blockedIntents.add(intent)
                unblocker.createUnblockRequests()
            }
        }
    }

    private fun flushBlockedIntents() {
        for (blockedIntent in blockedIntents) {
            try {
                CLog.i(TAG, "Start foreground service with blocked intent: $blockedIntent")
                context.startForegroundService(blockedIntent)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                CLog.e(TAG, "Failed to start foreground service with blocked intent: $blockedIntent", e)
                // Rethrowing stops the loop before clear(), so the whole list stays queued,
                // including entries that started before the failure.
                throw e
            }
        }
        blockedIntents.clear()
    }

    @WorkerThread
    private fun handleUnblockEvent(event: String) {
        CLog.i(TAG, "Unblock foreground service start with reason: $event")
        // The event is recorded before the flush, so the eight-second window opens even if the
        // flush fails.
        lastUnblockReason = event
        lastUnblockTime = Clock.now()
        try {
            flushBlockedIntents()
            unblocker.cancelUnblockRequests()
        } catch (e: ForegroundServiceStartNotAllowedException) {
            // Already logged; the intents stay queued for the next unblock event.
        }
    }

    class UnblockReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            CLog.i(TAG, "onReceive: ${intent.action}")
            // The broadcast action becomes the event name and is forwarded through AuthSession,
            // not to this instance directly.
            AuthSession.getInstance(context).unblockStartForegroundService(intent.action!!)
        }
    }

    // Starts stay allowed for a short time after the last unblocking event.
    private fun isWithinUnblockWindow(): Boolean {
        // lastUnblockTime starts at 0, so before any event the difference is Clock.now() itself.
        val timeSinceUnblock = Clock.now() - lastUnblockTime
        if (lastUnblockReason == null) {
            CLog.i(TAG, "No unblocking events have been seen")
        } else {
            CLog.i(TAG, """Last unblocking event $lastUnblockReason was seen ${TimeUnit.MILLISECONDS.toSeconds(timeSinceUnblock)} seconds ago""")
        }
        // (7 + 1) seconds is 8000 ms: an event 5000 ms ago gives true, and one 9000 ms ago gives
        // false.
        return timeSinceUnblock < TimeUnit.SECONDS.toMillis((7 + 1).toLong())
    }

    private var lastUnblockTime: Long = 0
    private var lastUnblockReason: String? = null

    companion object {
        const val TAG = "Android12FGSLauncher"
    }
}
