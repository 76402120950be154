/*
 * Holds one push-message graphic, named by an id and optionally a URL, and hands it to one
 * listener at a time. download stores the listener, then either queues this object as an IO task
 * that fetches the image or posts it straight to the UI thread. onTaskDoAction does the fetch on a
 * worker thread; onTaskCompleted then posts run, which takes the listener and calls it. getBitmap
 * prefers the downloaded bitmap and otherwise decodes a drawable resource found through the map
 * given to setIdMap. Mutable state is guarded by this object's monitor.
 */
package com.kochava.tracker.engagement.push.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.image.internal.NetworkImageRequest;
import com.kochava.core.network.image.internal.NetworkImageResponseApi;
import com.kochava.core.network.image.internal.NetworkImageValidateListener;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.core.network.internal.NetworkValidateResultApi;
import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.action.internal.TaskActionListener;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskCompletedListener;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.ResourceUtil;
import com.kochava.tracker.engagement.push.PushMessageGraphicApi;
import com.kochava.tracker.engagement.push.PushMessageGraphicDownloadedListener;
import com.kochava.tracker.log.internal.Logger;

import java.util.Map;

import org.jetbrains.annotations.Contract;

@SuppressWarnings({"LineLength", "RedundantSuppression"})
@AnyThread
public final class PushMessageGraphic
        implements PushMessageGraphicApi, TaskActionListener, TaskCompletedListener, NetworkImageValidateListener, Runnable
{
    private PushMessageGraphic(
            @NonNull final Context context,
            @NonNull final TaskManagerApi taskManager,
            @NonNull final String id,
            @Nullable final Uri url) {
        this.context = context;
        this.taskManager = taskManager;
        this.graphicId = id;
        this.url = url;
    }

    @NonNull
    @Contract(pure = true, value = "_, _, _, _ -> new")
    public static PushMessageGraphic build(@NonNull final Context context, @NonNull final TaskManagerApi taskManager, @NonNull final String id, @Nullable final Uri url) {
        return new PushMessageGraphic(context, taskManager, id, url);
    }

    // Starts false and becomes true only when onTaskDoAction finishes a fetch attempt, so it stays
    // false when download went straight to the UI thread.
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Contract(pure = true)
    public synchronized boolean isDownloadComplete() {
        return downloadComplete;
    }

    @Override
    public synchronized void download(@NonNull final PushMessageGraphicDownloadedListener listener) {
        if (listener == null) {
            logger.warn("download failed, invalid download listener");
            return;
        }
        // Only one request may be pending; run clears the listener after delivering, after which
        // download can be called again.
        if (downloadedListener != null) {
            logger.warn("download failed, duplicate download request");
            return;
        }
        downloadedListener = listener;

        // A fetch is queued only when there is no bitmap yet and a URL exists; otherwise the
        // listener is told at once and reads whatever getBitmap can give.
        if (bitmap == null && url != null) {
            downloadComplete = false;
            final TaskActionApi action = TaskAction.build(this);
            // This object is both the task's action and its completion callback, so the fetch in
            // onTaskDoAction is followed by onTaskCompleted.
            taskManager.buildTaskWithCallback(TaskQueue.IO, action, this).start();
        } else {
            taskManager.runOnUiThread(this);
        }
    }

    @Override
    public synchronized @Nullable Bitmap getBitmap() {
        if (bitmap != null) {
            return bitmap;
        }

        // Fallback when nothing was downloaded: the id is looked up in the map set by setIdMap and
        // decoded from resources.
        final Integer id = getMappedId();

        if (id != null) {
            try {
                // Runtime exceptions from the decode are caught and logged, so a bad resource id
                // gives null instead of throwing.
                return ResourceUtil.drawableToBitmap(ResourceUtil.drawableResToDrawable(context, id));
            } catch (final RuntimeException ignore) {
                logger.trace("getBitmap failed, unable to decode resource to bitmap");
            }
        }

        return null;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public String getId() {
        return graphicId;
    }

    @Override
    public synchronized @Nullable Integer getMappedId() {
        if ((idMap != null) && idMap.containsKey(graphicId)) {
            return idMap.get(graphicId);
        }

        return null;
    }

    @Override
    @Nullable
    @Contract(pure = true)
    public Uri getUrl() {
        return url;
    }

    @Override
    @NonNull
    public NetworkValidateResultApi onNetworkValidate(final int statusCode, final boolean isFromCache, @Nullable final Bitmap bitmap) {
        if (bitmap == null) {
            return NetworkValidateResult.buildFailure();
        } else {
            return NetworkValidateResult.buildSuccess();
        }
    }

    @Override
    public synchronized void onTaskCompleted(final boolean isTerminated, @NonNull final TaskApi timedOutTask) {
        // After the download task is complete, send a runnable call to the UI thread.
        taskManager.runOnUiThread(this);
    }

    @Override
    @WorkerThread
    public void onTaskDoAction() {
        if (url == null) {
            return;
        }

        // Downloads the image.
        final NetworkImageResponseApi networkResponse = NetworkImageRequest.buildGet(context, url).transmitWithTimeout(1, 5000, this);
        // The network call runs outside the lock, so other synchronized methods are not blocked
        // during I/O; only the field updates take it.
        synchronized (this) {
            if (networkResponse.isSuccess()) {
                bitmap = networkResponse.getData();
            }
            // Set even when the request failed, so it marks a finished attempt, not a success; the
            // bitmap stays null on failure.
            downloadComplete = true;
        }
    }

    @Override
    @UiThread
    public void run() {
        // We can't hold our own lock while issuing a callback or an outside thread
        // could invoke a method on this object and cause it block on this threads lock.
        // While we are holding that persons lock which will block them at some point.
        // This option of scheduled callbacks will unlock the immediate threads.
        PushMessageGraphicDownloadedListener listener;
        // The listener is read and cleared under the lock, so one request is delivered at most
        // once even if run is posted twice.
        synchronized (this) {
            listener = downloadedListener;
            downloadedListener = null;

            if (listener == null) {
                return;
            }
        }

        // Throwable is caught so an exception in host code is logged and does not escape on the UI
        // thread.
        try {
            listener.onPushMessageGraphicDownloaded(this);
        } catch (final Throwable t) {
            logger.warn("Exception thrown in host callback");
            logger.warn(t);
        }
    }

    @Override
    public synchronized void setIdMap(@NonNull final Map<String, Integer> idMap) {
        // Checked despite the annotation, since callers may still pass null; a null map leaves the
        // old one in place.
        if (idMap == null) {
            logger.warn("setIdMap failed, invalid ID map");
            return;
        }
        this.idMap = idMap;
    }

    @Nullable
    private Map<String, Integer> idMap = null;
    @NonNull
    private final String graphicId;
    @Nullable
    private final Uri url;
    // Written only by onTaskDoAction after a successful response.
    @Nullable
    private Bitmap bitmap;
    private boolean downloadComplete = false;
    @NonNull
    private final Context context;
    @NonNull
    private final TaskManagerApi taskManager;
    // Non-null while a request waits for delivery; cleared by run.
    @Nullable
    private PushMessageGraphicDownloadedListener downloadedListener = null;

    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Engagement", "PushMessageGraphic");
}
