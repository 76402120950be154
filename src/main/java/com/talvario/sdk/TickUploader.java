/*
 * Moves recorded tick files from the filter engine into an upload queue, sends them to AWS S3 or a
 * proxy server, and notifies the backend about the resulting datasets. Public entry points such as
 * onTripStart, onTripStop, rotate, sync and uploadInterruptedTrip only post messages to one lazily
 * created handler thread, so file closing, uploading and notification all run serially in
 * TickHandler.handleMessage. syncNow is the core pass: it checks login, compression readiness,
 * network, region and tokens, uploads oldest files first, notifies the backend and persists
 * whether notifications remain. When work remains and the caller allows it, a unique WorkManager
 * job schedules another pass.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.UploadResult;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.NetworkActivityTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Rotates tick files, uploads them to AWS S3 directly or via a proxy server,
 * and deletes the files.
 */
class TickUploader {

    public static final String TAG = "TickUploader";

    // Handler messages
    @VisibleForTesting public static final int ROTATE = 1000;
    /**
     * Each code below is posted by one public method and handled on the uploader thread. For
     * ROTATE and SYNC, arg1 carries shouldReschedule as 1 or 0. SYNC's arg2 carries syncLogs. obj
     * carries the callback, the END_TRIP payload or the drive id.
     */
    @VisibleForTesting public static final int END_TRIP = 1001;
    @VisibleForTesting public static final int SYNC = 1002;
    @VisibleForTesting public static final int START_TRIP = 1003;
    @VisibleForTesting public static final int INTERRUPTED_TRIP = 1004;

    // Files with timestamps this far in the future are tossed
    @VisibleForTesting public static final long REJECT_FUTURE_SEC = -60 * 60 * 72;  // 72 hours

    // When uploading files, if older than this, toss
    @VisibleForTesting public static final long MAX_AGE_SEC = 60 * 60 * 24 * 14;    // 2 weeks

    /**
     * Path segment passed to the proxy request builder for every tick file POST.
     */
    @VisibleForTesting public static final String TICKS_PROXY_UPLOAD_PATH = "upload";

    /**
     * Source of context, configuration, preferences, user state and the filter engine; the other
     * dependencies below are derived from it.
     */
    private final @NonNull CoreEnv coreEnv;
    /**
     * Records closed files as datasets and notifies the backend about them; syncNow uses its
     * results to decide whether to reschedule.
     */
    private final @NonNull DatasetTableManager backendNotifier;
    /**
     * Fetches AWS tokens from the app server; syncNow calls it only when no tokens are cached and
     * AWS upload is in use.
     */
    private final @NonNull AppServerAwsTokensTask awsTokensTask;
    /**
     * Private raw-files directory that the compressor reads from and clearFiles empties.
     */
    private final @NonNull File rawFilesDir;
    /**
     * Queue of files ready to upload; a file stays here until it uploads or isFailed gives up on
     * it, so its contents drive hasPendingUploads and rescheduling.
     */
    private final @NonNull File uploadsDir;
    /**
     * Set once in the constructor from whether the AWS SDK is on the classpath.
     */
    private final boolean awsAvailable;

    /**
     * Created on first use by getHandler and never replaced afterwards; guarded by handlerLock.
     */
    private @Nullable TickHandler handler;
    /**
     * Whichever get overload runs first decides the CoreEnv; later arguments are ignored until set
     * replaces the instance.
     */
    private @Nullable static TickUploader instance; // singleton
    private final Object handlerLock = new Object();

    /**
     * Deletes raw and pending upload files and closes the filter engine file.
     */
    private void clearFiles() {
        // Called from syncNow when no user is authenticated, so files recorded for a logged-out
        // session are discarded instead of being uploaded later.
        FileUtils.cleanDir(TAG, rawFilesDir);
        FileUtils.cleanDir(TAG, uploadsDir);

        // Closing the filter engine file ends the current recording file; a failure there
        // propagates as FilterEngineException.
        String filename = closeFilterEngineFile();
        CLog.i(TAG, "deregisterDevice FE file " + filename);
    }

    /**
     * Closes the file the filter engine is writing and returns its name; trip start, trip end,
     * interrupted trip, ROTATE and logout all rotate through here. Any failure is logged and
     * rethrown wrapped in FilterEngineException, so a caller never continues with a missing
     * filename.
     */
    private String closeFilterEngineFile() {
        try {
            return coreEnv.getFilterEngine().closeFile();
        } catch (Exception e) {
            CLog.e(TAG, "exception thrown when trying to close filterengine file: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    private String getProxyBaseUrl() {
        // A value stored in shared preferences overrides the built-in default base URL.
        return coreEnv.getSp().getString("proxy_server_base_url", "https://mobile-proxy.talvario.com");
    }

    /**
     * Lazily builds the singleton from a DefaultCoreEnv; synchronized on the class, like the
     * CoreEnv overload, so concurrent first calls create only one instance.
     */
    public static synchronized TickUploader get(@NonNull Context context) {
        if (instance == null) {
            instance = new TickUploader(new DefaultCoreEnv(context));
        }
        return instance;
    }

    /**
     * Shares the singleton with the Context overload; if an instance already exists the given env
     * is ignored.
     */
    public static synchronized TickUploader get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new TickUploader(env);
        }
        return instance;
    }

    /**
     * Make TickUploader into a mock
     */
    @VisibleForTesting
    public static synchronized void set(TickUploader mockTickUploader) {
        // Replaces the singleton outright, so later get calls return this object whatever they are
        // passed.
        instance = mockTickUploader;
    }

    @Keep
    public void cancelTickUpload(@NonNull String trigger) {
        // Both unique work names are cancelled because scheduleTickUpload picks one of them from
        // the Wi-Fi-only setting in force when it ran.
        Context context = coreEnv.getContext();
        WorkManager workManager = WorkManager.getInstance(context);

        CLog.i(TAG, "cancelling any existing Worker, trigger=" + trigger);
        workManager.cancelUniqueWork("TickUploader-UNMETERED");
        workManager.cancelUniqueWork("TickUploader-CONNECTED");
    }

    /**
     * Bundles the two values END_TRIP needs, because a Message carries only one object.
     */
    public static class EndTripPayload {
        public final @NonNull StartStopTuple tuple;
        public final @NonNull TickUploadCallback callback;

        public EndTripPayload(@NonNull StartStopTuple tuple, @NonNull TickUploadCallback callback) {
            this.tuple = tuple;
            this.callback = callback;
        }
    }

    @VisibleForTesting
    public @NonNull TickHandler getHandler() {
        // The lock makes the check-and-create atomic, so concurrent first callers share a single
        // HandlerThread.
        synchronized (handlerLock) {
            if (handler == null) {
                CLog.v(TAG, "creating handler");
                // One dedicated looper thread serialises every message, so recordingTrip and
                // filter engine rotation are only touched from it.
                HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtTickUploader", true);
                thread.start();
                this.handler = new TickHandler(thread.getLooper());
            }
            return handler;
        }
    }

    @VisibleForTesting
    public boolean hasFeFinishedWritingTickFiles() {
        // Builds a compressor on each call with the configured maximum upload file size; syncNow
        // takes a false return from runCompression as a signal to stop early with finished(true).
        FileBatchCompressor fileBatchCompressor = new FileBatchCompressor(backendNotifier, rawFilesDir, uploadsDir, coreEnv.getInternalConfiguration().getMaxTickUploadFileSize());
        boolean mayCompress = fileBatchCompressor.runCompression();
        return mayCompress;
    }

    // Handles trip and sync messages on the uploader thread
    public class TickHandler extends ConcurrentUtils.MonitoredHandler {

        /**
         * Only read and written inside handleMessage; START_TRIP sets it, END_TRIP clears it and
         * INTERRUPTED_TRIP leaves it unchanged.
         */
        private boolean recordingTrip = false;

        public TickHandler(Looper looper) {
            super("CmtTickUploader", looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case END_TRIP: {
                    setEvent("END_TRIP");
                    recordingTrip = false;

                    // END_TRIP always carries the EndTripPayload built by onTripStop.
                    EndTripPayload payload = (EndTripPayload) message.obj;
                    handleEndTrip(payload);
                    break;
                }

                case START_TRIP:
                    setEvent("START_TRIP");
                    recordingTrip = true;
                    // Starting a trip closes the current file, so the trip's ticks begin in a
                    // fresh one.
                    CLog.i(TAG, "Rotated ticks at trip start, file=" + closeFilterEngineFile());
                    break;

                // Rotate ticks recording to a new file unless a trip is being recorded, then sync
                case ROTATE:
                    setEvent("ROTATE");
                    // While a trip is recording, the file stays open so the trip remains in one
                    // file, but the sync below still runs.
                    if (recordingTrip) {
                        CLog.w(TAG, "Skipping rotate while recording trip");
                    } else {
                        CLog.i(TAG, "Rotated ticks now, file=" + closeFilterEngineFile());
                    }
                    // ROTATE never uploads device logs; rescheduling comes from the arg1 that
                    // rotate sets.
                    syncNow(message.arg1 == 1, false, (TickUploadCallback) message.obj);
                    break;

                case SYNC:
                    setEvent("SYNC");
                    syncNow(message.arg1 == 1, message.arg2 == 1, (TickUploadCallback) message.obj);
                    break;

                case INTERRUPTED_TRIP:
                    setEvent("INTERRUPTED_TRIP");
                    // obj is the drive id posted by uploadInterruptedTrip.
                    handleInterruptedTrip((String) message.obj);
                    break;

                default:
                    CLog.w(TAG, "Message type " + message);
            }
        }
    }

    @VisibleForTesting
    public @Nullable AwsTokens getAwsTokens() {
        // A null result makes syncNow request fresh tokens when AWS upload is in use.
        return AwsTokens.get();
    }

    private void handleEndTrip(@NonNull EndTripPayload args) {
        StartStopTuple tuple = args.tuple;
        TickUploadCallback callback = args.callback;

        // The file is closed before the phantom check, so even a phantom trip ends its recording
        // file; that file is not added as a dataset here.
        String filename = closeFilterEngineFile();
        CLog.v(TAG, "closeFile " + filename);

        // phantom trips are not uploaded here
        if (tuple.isPhantom()) {
            CLog.i(TAG, "Postponing upload of phantom " + tuple);
            // false matches syncNow's use of the flag: no work needing a reschedule for this trip.
            callback.finished(false);
            return;
        }

        Context context = coreEnv.getContext();
        // The battery snapshot is written only when the monitor returns one.
        BatteryTuple batteryTuple = BatteryMonitor.get(context).getBatteryTuple();
        if (batteryTuple != null) {
            TupleWriter.write(batteryTuple);
        }

        // At the end of a drive, add the closed file to the dataset table, then
        // perform a sync that may reschedule and also uploads device logs.
        // (callback will be invoked by syncNow())
        backendNotifier.addDataset(filename, tuple.driveId);
        // sync only posts a SYNC message, so the upload pass runs after this END_TRIP message
        // returns, with rescheduling and device-log upload enabled; the callback is finished
        // there.
        sync(callback, true, true);
    }

    private void handleInterruptedTrip(String driveId) {
        // Unlike handleEndTrip, no immediate sync is posted; the dataset is recorded and a
        // WorkManager job uploads it once its network constraint is met.
        String filename = closeFilterEngineFile();
        CLog.i(TAG, "onInterruptedTrip: closeFile " + filename);
        backendNotifier.addDataset(filename, driveId);
        scheduleTickUpload("TickUploader-onInterruptedTrip");
    }

    @VisibleForTesting
    public boolean hasPendingUploads() {
        // listFiles returns null when the directory cannot be read, and that counts as nothing
        // pending.
        File [] files = getPendingUploadFiles();
        return files != null && files.length > 0;
    }

    @VisibleForTesting
    public @Nullable File[] getPendingUploadFiles() {
        // Returned unsorted; getTickFiles imposes the upload order.
        return uploadsDir.listFiles();
    }

    /**
     * @return timestamped files
     */
    @VisibleForTesting
    public @NonNull List<TimestampedFile> getTickFiles(File [] files) {
        // Files that TimestampedFile cannot parse are deleted on the spot, so the returned list
        // holds only usable files, while the caller's array may still name deleted ones.
        List<TimestampedFile> ret = new ArrayList<>();
        for (File f : files) {
            TimestampedFile tsFile = TimestampedFile.fromFile(f, TAG);
            if (tsFile == null) {
                // file is unusable, delete
                f.delete();
                continue;
            }

            ret.add(tsFile);
        }
        // Order comes from TimestampedFile's natural ordering; upload relies on it to stop at the
        // oldest file that can still be retried.
        Collections.sort(ret);  // oldest should be first
        return ret;
    }

    public static class ProxyUploader implements Uploader {

        /**
         * Built when each ProxyUploader is constructed; TrustKitManager.get() throws unless
         * TrustKitManager.get(Context, boolean) ran first. Certificate pinning is applied only
         * when TrustKit loaded.
         */
        public final OkHttpClient httpClient = TrustKitManager.get().addSslSocketFactory(
                new OkHttpClient().newBuilder())
                .build();
        public final PassThruRequester.CmtRequestBuilder requestBuilder;
        public final String token; // received from proxy server

        public ProxyUploader(String token, PassThruRequester.CmtRequestBuilder apiSpecifier) {
            this.requestBuilder = apiSpecifier;
            this.token = token;
        }

        /**
         * Returns true when the file may be deleted, false to keep it for a later retry, and
         * throws UploaderException for unexpected errors; upload treats the exception like false.
         */
        @Override
        public boolean upload2(int id, File f) throws UploaderException {
            Map<String, String> params = new HashMap<>();
            params.put("filename", f.getName());
            params.put("token", token);

            // The file name and proxy token travel as request parameters, while the user secret
            // goes in a header.
            Request.Builder rb = requestBuilder.getRequestBuilder(TICKS_PROXY_UPLOAD_PATH, params, null);
            rb.addHeader("X-Cmt-Userid", requestBuilder.sessionSource.getUserSecret());
            rb.addHeader("Content-Encoding", "bzip2");
            // The body is the file's bytes as stored, labelled bzip2 by the Content-Encoding
            // header, with the media type taken from PassThruRequester.
            RequestBody requestBody = RequestBody.create(f, PassThruRequester.JSON_MEDIA_TYPE);
            Request request = rb.post(requestBody).build();
            String requestStr = request.toString();

            CLog.v(TAG, "Posting file " + f + " to " + requestStr);
            Response response = null;
            try {
                response = httpClient.newCall(request).execute();
                int code = response.code();
                if (response.isSuccessful()) {
                    // file was uploaded
                    CLog.d(TAG, id + " proxy upload OK " + f.getName() + " code=" + code);
                    return true;
                } else if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // 400 is treated as a duplicate upload, so the file can be deleted
                    CLog.i(TAG, id + " proxy upload, duplicate, " + f.getName() + " backup code=" + code);
                    return true;
                } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // 401 -> api key not accepted
                    CLog.e(TAG, id + " Bad api_key");
                } else if (code > HttpURLConnection.HTTP_BAD_REQUEST && code < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    // other 4xx -> server didn't take it. Keep file, try again later
                    CLog.w(TAG, id + " proxy upload rejected, code=" + code + " for " + f.getName());
                } else {
                    // anything else -> keep file, try again later
                    CLog.e(TAG, id + " proxy upload failed, code=" + code + " for " + f.getName());
                }
                // Every non-success code except 400 ends here, so the file stays queued.
                return false;
            } catch (IOException e) {
                // net connectivity problem -> retry later
                CLog.i(TAG, id + " proxy upload IOException, " + requestStr + " " + e);
                return false;
            } catch (Exception e) {
                // Any other exception fails this file with UploaderException; the finally block
                // still closes the response.
                throw new UploaderException(id + " proxy upload failed, " + requestStr + " " + e);
            } finally {
                if (response != null) {
                    response.close(); // ensure the connection is cleaned up
                }
            }
        }
    }

    ///////////////////// package  - exposed for testing /////////////////////
    @VisibleForTesting
    public void upload(int id, List<TimestampedFile> pending, List<String> uploadedTs, Uploader uploader) {
        // Walks pending oldest first, removing each entry that uploads or is given up on, so on
        // return pending holds only the files from the first retryable failure onwards. Example:
        // for [A, B, C], if A uploads and B fails without being too old, pending becomes [B, C],
        // uploadedTs holds A's time, and C is not tried this pass.
        Iterator<TimestampedFile> i = pending.iterator();

        while (i.hasNext()) {
            TimestampedFile tsFile = i.next();
            boolean success = false;
            try {
                // An UploaderException leaves success false, so thrown errors go through the same
                // give-up check as a false return.
                success = uploader.upload2(id, tsFile.file);

                if (success) {
                    // Create times are appended in upload order, and a file is deleted only after
                    // the uploader reported success.
                    uploadedTs.add("" + tsFile.createTime);
                    tsFile.file.delete();
                    CLog.d(TAG, id + " uploaded " + tsFile.createTime);
                    i.remove();
                }
            } catch (UploaderException e) {
                CLog.e(TAG, id + " UploaderException", e);
            }
            if (!success) {
                // decide if this failure should become a permanent one
                if (isFailed(id, tsFile)) {
                    // give up permanently
                    tsFile.file.delete();
                    i.remove();
                } else {
                    // we may retry later -> don't progress through the rest of the files here
                    CLog.i(TAG, id + " Stopping uploads");
                    break;
                }
            }
        }
    }

    /**
     * @return true if file has issues which shouldn't allow the uploader to continue
     */
    @VisibleForTesting
    public boolean isFailed(int id, @NonNull TimestampedFile tsFile) {
        // A failure becomes permanent when the file is too small, when both its modification time
        // and its tick create time are over two weeks old, or when both lie more than 72 hours in
        // the future.
        File file = tsFile.file;

        if (tsFile.isTooSmall()){
            CLog.w(TAG, id + " Failed to upload tick file " + file.getName()
                    + " due to size (" + file.length() + " bytes) below minimum threshold ("
                    + "2 bytes)");
            return true;
        }

        // Seconds since the file was last modified by wall clock; negative when the modification
        // time is ahead of the clock.
        long lastModifiedSec = (System.currentTimeMillis() - file.lastModified()) / 1000;
        // createTime is in seconds, so Clock.now() is scaled from milliseconds before subtracting.
        // Example: a file created 15 days ago gives 1,296,000, which exceeds MAX_AGE_SEC of
        // 1,209,600.
        long ticksAgeSec = (Clock.now() / 1000) - tsFile.createTime;

        // Both ages must exceed the limit, so a stale create time alone does not discard a
        // recently modified file.
        if (lastModifiedSec > MAX_AGE_SEC && ticksAgeSec > MAX_AGE_SEC) {
            CLog.e(TAG, id + " Failed to upload " + file.getName());
            return true;
        }

        // REJECT_FUTURE_SEC is negative (-259,200), so this holds only when both timestamps are
        // more than 72 hours ahead; an age of -300,000 seconds qualifies, while -100,000 does not.
        if (lastModifiedSec < REJECT_FUTURE_SEC && ticksAgeSec < REJECT_FUTURE_SEC) {
            CLog.e(TAG, id + " Tossing file with ts too far in future " + file.getName());
            return true;
        }

        // not a failure, will try later
        CLog.d(TAG, id + " Will try dataset later " + file.getName());

        return false;
    }

    public void onTripStart() {
        TickHandler h = getHandler();
        // START_TRIP needs no arguments, so only what is set.
        Message msg = Message.obtain();
        msg.what = START_TRIP;
        h.sendMessage(msg);
    }

    public void onTripStop(@NonNull StartStopTuple tuple, @NonNull TickUploadCallback callback) {
        TickHandler h = getHandler();

        Message msg = Message.obtain();
        msg.what = END_TRIP;

        EndTripPayload args = new EndTripPayload(tuple, callback);
        msg.obj = args;
        h.sendMessage(msg);
    }

    @Keep
    public EnqueuedWorkRequest scheduleTickUpload(@NonNull String trigger) {
        WorkManager workManager = WorkManager.getInstance(coreEnv.getContext());

        OneTimeWorkRequest.Builder b = new OneTimeWorkRequest.Builder(TickUploadWorker.class);

        Constraints.Builder constraintsBuilder = new Constraints.Builder();

        NetworkType selectedNetworkType = null;
        String uniqueWorkName;
        // The Wi-Fi-only setting picks both the network constraint and the unique work name, so
        // the jobs for the two modes are tracked separately.
        if (coreEnv.getConfiguration().isUploadOnWifiOnly()) {
            selectedNetworkType = NetworkType.UNMETERED;
            uniqueWorkName = "TickUploader-UNMETERED";
            constraintsBuilder.setRequiredNetworkType(selectedNetworkType);
        }
        else {
            selectedNetworkType = NetworkType.CONNECTED;
            uniqueWorkName = "TickUploader-CONNECTED";
            constraintsBuilder.setRequiredNetworkType(selectedNetworkType);
        }

        // Exponential backoff starting at 30 seconds applies when the worker asks for a retry.
        b.addTag(uniqueWorkName)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);

        CLog.i(TAG, "schedule, trigger=" + trigger + " tag=" + uniqueWorkName);

        b.setConstraints(constraintsBuilder.build());
        OneTimeWorkRequest request = b.build();

        // With KEEP, a pending job of this name stays in place and this new request is dropped, so
        // the returned id names the enqueued job only when none was already pending.
        Operation enqueue = workManager.enqueueUniqueWork(uniqueWorkName,
                ExistingWorkPolicy.KEEP,  // if request is already enqueued, don't add a duplicate request
                request);

        return new EnqueuedWorkRequest(request.getId(), enqueue);
    }

    // Sync without rescheduling and without uploading device logs
    public void sync(@NonNull TickUploadCallback callback) {
        // Goes through the three-argument sync, so the work still runs on the handler thread.
        CLog.d(TAG, callback.id + " sync");

        sync(callback, false, false);
    }

    // Uploads pending files and notifies the backend. Also refreshes AWS tokens when none are cached.
    @VisibleForTesting
    public void syncNow(boolean shouldReschedule, boolean syncLogs, @NonNull TickUploadCallback callback) {
        // Each early return still finishes the callback: false when logged out, true when
        // compression is not ready, and the pending-upload flag when offline or when the region is
        // missing.
        boolean isLoggedIn = coreEnv.getUserManager().isAuthenticated();
        if (!isLoggedIn) {
            clearFiles();
            callback.finished(false);
            return;
        }

        CLog.d(TAG, callback.id + " syncNow start");

        // don't upload while the FE file is not ready
        boolean mayCompress = hasFeFinishedWritingTickFiles();
        if (!mayCompress) {
            CLog.i(TAG, callback.id + " sync giving up for now because FE file is not ready");
            callback.finished(true);
            return;
        }

        // uploaded starts as whether files are queued; it is refreshed after uploading and ends up
        // meaning uploads still pending.
        boolean uploaded = hasPendingUploads();

        // Without a network no upload or notification is attempted; the branch only picks which
        // reason to log.
        if (!coreEnv.getConnectionManager().isNetworkAvailable()) {
            if (coreEnv.getConfiguration().isUploadOnWifiOnly() && !coreEnv.getConnectionManager().isWiFiConnected()) {
                CLog.i(TAG, callback.id + " deferring ticks upload because upload via wifi only is set to true and there is no wifi available");
            } else {
                CLog.i(TAG, callback.id + " deferring ticks upload because no network is available");
            }

            if (shouldReschedule) {
                CLog.v(TAG, "scheduling trip upload");
                scheduleTickUpload("TickUploader-syncNow");
            }
            callback.finished(uploaded);
            return;
        }

        // notified means backend notifications are still pending; it defaults to true, so a first
        // run always tries to notify.
        boolean notified = coreEnv.getSp().getBoolean("HAS_PENDING_NOTIFICATIONS", true);

        AwsTokens tokens = getAwsTokens();
        String region = coreEnv.getInternalConfiguration().getAwsRegion();
        CLog.v(TAG, callback.id + " AwsTokens=" + tokens);
        // AWS upload cannot proceed without a region, so the pass ends before any token request or
        // upload.
        if (region == null && useAwsUpload()) {
            CLog.w(TAG, "Attempting to upload ticks with unset aws region");
            callback.finished(uploaded);
            return;
        }

        // refresh AWS tokens if none are cached; upload only if that did not fail
        if (tokens == null && useAwsUpload() && awsTokensTask.makeRequest() != NetworkResultStatus.SUCCESS) {
            // When the refresh fails, upload and notification are skipped, but the network tuple,
            // the persisted flag and rescheduling below still run.
            CLog.w(TAG, callback.id + " Failed to refresh AWS tokens");
        }
        else {
            // listChanged records whether a broadcast is needed because files were uploaded or the
            // backend notification returned false.
            boolean listChanged = false;

            if (uploaded) {
                UploadResult result = null;
                AwsS3Uploader uploader = null;
                if (useAwsUpload()) {
                    // Created only on the AWS path; a null uploader makes uploadWaitingFiles use
                    // the proxy.
                    uploader = new AwsS3Uploader(coreEnv.getUserManager().getSecretsProvider().getUserSecret(), coreEnv.getConfiguration().getDeviceID(), coreEnv.getInternalConfiguration().getUploadsBucketName(), coreEnv.getInternalConfiguration().getS3endpoint(), region);
                }
                result = uploadWaitingFiles(callback.id, uploader);
                // Any uploaded file forces a notification attempt even if none was pending before.
                if (result.uploadedDatasets.size() > 0) {
                    listChanged = true;
                    notified = true;
                }
                uploaded = hasPendingUploads();
                CLog.v(TAG, callback.id + " Finished uploading waiting files");
            } else {
                CLog.v(TAG, callback.id + " No pending uploads");
            }

            if (notified) {
                CLog.v(TAG, callback.id + " Notifying backend");
                // The return value replaces the pending flag; the log reads false as success, and
                // false also marks the list as changed.
                notified = backendNotifier.notifyBackend(useAwsUpload());
                CLog.v(TAG, callback.id + " Finished notifying backend, succeeded=" + !notified);
                if (!notified) {
                    listChanged = true;
                }
            } else {
                CLog.v(TAG, callback.id + " Skipping notifying backend");
            }

            // Runs whenever no notification is pending, including passes that skipped notifying.
            if (!notified) {
                // nothing left to notify, sync the dataset table
                backendNotifier.syncDatasetsTable();
            }

            if (listChanged) {
                // tell listeners that the local trip list changed
                Intent intent = new Intent("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
                coreEnv.getLocalBroadcastManager().sendBroadcast(intent);
            }
        }

        // Network activity is written as a tuple on every pass that gets past the network check,
        // even when tokens failed.
        NetworkActivityTuple netTuple = NetworkActivityTuple.getTuple();
        if (netTuple != null) {
            TupleWriter.write(netTuple);
        } else {
            CLog.d(TAG, callback.id + " NetworkActivityTuple was null");
        }

        // A stored last-drive dataset counts as outstanding work in the reschedule decision.
        boolean lastDriveAnalysisRequested = backendNotifier.getLastDriveDataset() != null;
        // Persisted so the next pass knows whether notifications are still pending.
        coreEnv.getSp().edit().putBoolean("HAS_PENDING_NOTIFICATIONS", notified).apply();

        // Example: no files left and the notification returned false, but a last-drive dataset
        // exists, so needsReschedule is true.
        boolean needsReschedule = uploaded  // uploaded was set by the hasPendingUploads call inside this method
                || notified  // notified was set by the attempt to notify backend
                || lastDriveAnalysisRequested;

        CLog.i(TAG, callback.id + " sync ended needsReschedule=" + needsReschedule + " pendingUploads=" + uploaded + " pendingNotifications=" + notified + " lastDriveExists=" + lastDriveAnalysisRequested);

        // if work remains, initiate another sync
        // caller decides if rescheduling allowed
        if (needsReschedule && shouldReschedule) {
            CLog.v(TAG, "scheduling trip upload");
            scheduleTickUpload("TickUploader-syncNow");
        }

        if (syncLogs) {
            CLog.v(TAG, "uploading device logs");
            // Device logs are scheduled only when syncLogs is true, which handleEndTrip passes.
            CLog.scheduleUpload();
        }

        // The callback gets whether work remains, whether or not a job was actually scheduled.
        callback.finished(needsReschedule);
    }

    @VisibleForTesting
    public boolean useAwsUpload() {
        // Needs both the AWS SDK and a configuration that allows direct upload; otherwise uploads
        // go through the proxy.
        return awsAvailable && !coreEnv.getInternalConfiguration().onlyUploadViaProxy();
    }

    /**
     * Upload pending files, via AWS if an uploader is given, else via the proxy server.
     */
    @VisibleForTesting
    public @NonNull UploadResult uploadWaitingFiles(int id, @Nullable AwsS3Uploader uploader) {
        FileUtils.dumpDirList(TAG, uploadsDir, id + " uploadWaitingFiles");

        File[] files = getPendingUploadFiles();
        if (files == null) {
            // A null listing yields an empty result with nothing remaining.
            return new UploadResult(new ArrayList<>(), false, 0L);
        }

        // Counted before getTickFiles deletes unusable files, so the logged total can exceed the
        // files actually tried.
        int waiting = files.length;
        List<String> uploadedTs = new ArrayList<>();
        List<TimestampedFile> pending = getTickFiles(files);

        if (!pending.isEmpty()) {
            if (uploader != null) {
                upload(id, pending, uploadedTs, uploader);
            } else {
                CLog.i(TAG, id + " Switching to proxy " + getProxyBaseUrl());
                // A fresh proxy uploader is built per call with the configured AWS token and the
                // preference-overridable base URL.
                upload(id, pending, uploadedTs, new ProxyUploader(coreEnv.getInternalConfiguration().getAwsToken(), new PassThruRequester.CmtRequestBuilder(getProxyBaseUrl(), coreEnv.getConfiguration(), coreEnv.getSecretsProvider())));
            }
        }

        if (waiting > 0) {
            CLog.i(TAG, id + " uploaded " + uploadedTs.size() + "/" + waiting + " files, oldest=" + ((uploadedTs.isEmpty()) ? "null" : uploadedTs.get(0)));
        }

        // report whether uploads remain
        File[] files2 = getPendingUploadFiles();
        // Listed again after uploading, since upload and getTickFiles delete files.
        boolean remaining = files2 != null && files2.length > 0;
        return new UploadResult(uploadedTs, remaining, 0L);
    }

    public void rotate(@NonNull TickUploadCallback callback, boolean shouldReschedule) {
        // Null is rejected explicitly because callback.id is read for logging before the message
        // is posted.
        if (callback == null) {
            throw new IllegalArgumentException("rotate called with null callback");
        }

        CLog.d(TAG, callback.id + " rotate");
        TickHandler h = getHandler();

        Message msg = Message.obtain();
        msg.what = ROTATE;
        // The reschedule flag travels as 1 or 0 in arg1, which handleMessage decodes with == 1.
        msg.arg1 = shouldReschedule ? 1 : 0;
        msg.obj = callback;
        h.sendMessage(msg);
    }

    public void sync(@NonNull TickUploadCallback callback, boolean shouldReschedule, boolean syncLogs) {
        CLog.d(TAG, callback.id + " sync");
        TickHandler h = getHandler();

        Message msg = Message.obtain();
        msg.what = SYNC;
        msg.arg1 = shouldReschedule ? 1 : 0;
        msg.arg2 = syncLogs ? 1 : 0;
        msg.obj = callback;
        h.sendMessage(msg);
    }

    public void uploadInterruptedTrip(@NonNull String driveId) {
        // Posting the drive id keeps file closing and dataset recording on the handler thread.
        TickHandler h = getHandler();
        Message msg = Message.obtain();
        msg.what = INTERRUPTED_TRIP;
        msg.obj = driveId;
        h.sendMessage(msg);
    }

    @VisibleForTesting
    public TickUploader(@NonNull CoreEnv coreEnv) {
        this.coreEnv = coreEnv;
        // Dependencies all come from the env; getDir creates each private directory if it does not
        // exist yet.
        this.backendNotifier = DatasetTableManager.getInstance(coreEnv);
        this.awsTokensTask = new AppServerAwsTokensTask(coreEnv);

        Context context = coreEnv.getContext();
        rawFilesDir = context.getDir("fil", Context.MODE_PRIVATE);
        uploadsDir = coreEnv.getContext().getDir("uploads", Context.MODE_PRIVATE);

        FileUtils.dumpDirList(TAG, rawFilesDir, "ctor_rawFiles");
        FileUtils.dumpDirList(TAG, uploadsDir, "ctor_waitingFiles");

        // check if we have the Amazon SDK
          boolean hasAwsClasses = true;
          // Probing for one AWS SDK class decides awsAvailable for the instance's lifetime; a
          // missing class is an expected case, not an error.
          try {
              Class.forName("com.amazonaws.AmazonClientException");
          } catch (ClassNotFoundException e) {
              // do nothing, but do set a flag
              CLog.i(TAG, "Not using Aws");
              hasAwsClasses = false;
          }
          awsAvailable = hasAwsClasses;
    }
}
