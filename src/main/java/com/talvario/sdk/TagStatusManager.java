/*
 * Decides whether and when to connect to tags identified by MAC address, and tracks the connected
 * tag. Connection checks combine a stored or server-fetched company id against the configured
 * allowed ids, vehicle policy dates and driver role, and per-tag timing windows in
 * shouldDelayConnection. The connected tag is cached in memory and backed by TagDb. A lowercased
 * MAC whitelist and its enabled flag live in SharedPreferences. scheduleRegisterTagConnection
 * saves a request and queues RegisterTagConnectionWorker, whose doWork calls registerTag to send
 * it, store the response and publish it to subscribers. A user id of zero or less from the user
 * manager wipes the whitelist cache, the connected tag, all tags and all vehicles.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagCompanyIdResponse;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.TagScanTuple;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.TagStatusSummary;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleConnectionStatus;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class TagStatusManager {

    private static final String TAG = "TagStatusManager";
    private static final String TAG_WHITELIST_KEY = "TAG_WHITELIST_KEY";
    private static final String IS_TAG_WHITELIST_ENABLED_KEY = "IS_TAG_WHITELIST_ENABLED_KEY";

    /**
     * Created lazily by the synchronized static get; the CoreEnv passed on the first call is kept,
     * and later calls ignore their argument.
     */
    @Nullable private static TagStatusManager instance;

    /**
     * Makes loadConnectedTag read the database at most once; it is set before the read, so a null
     * result is not retried, and clearConnectedTag does not reset it.
     */
    private boolean connectedTagLoaded = false;
    @Nullable private TagStatus connectedTagStatus;
    @Nullable private TagStatusSummary connectedTagSummary;
    /**
     * Lowercased whitelist cache; null means not yet read. isInWhiteList fills it, setTagWhitelist
     * replaces it, resetWhitelistState nulls it.
     */
    @Nullable private Set<String> tagWhitelist = null;
    /**
     * Lowercased MACs already passed to isInWhiteList, so only the first check of each MAC logs at
     * info level and repeats log at verbose.
     */
    private final Set<String> whitelistCheckedMacs = new HashSet<>();
    private final CoreEnv env;
    private final TagDb tagDb;
    private final VehicleDb vehicleDb;

    /**
     * Emits a request/response pair on each successful registerTag; as a PublishSubject it
     * delivers only emissions made after an observer subscribes.
     */
    private final PublishSubject<RegisterTagConnection> registerTagSubject;
    /**
     * Last elapsed value written to the shouldDelayConnection log line, shared by all tags; a new
     * value is logged only when it differs from this by more than 10 seconds.
     */
    private long lastDelayElapsed = 0;
    /**
     * Per-MAC elapsed-realtime timestamp at which the current delay window started; a missing
     * entry is read as 0 by shouldDelayConnection.
     */
    private final Map<String, Long> lastSeenTimes = new HashMap<>();

    public TagStatusManager(CoreEnv env, TagDb tagDb, VehicleDb vehicleDb) {
        registerTagSubject = PublishSubject.create();
        this.env = env;
        this.tagDb = tagDb;
        this.vehicleDb = vehicleDb;

        // Warned because isInWhiteList returns false for every MAC when the stored whitelist is
        // empty.
        if (isWhiteListEnabled() && getTagWhitelist().isEmpty()) {
            CLog.w(TAG, "Whitelist is enabled but empty");
        }
        // Any user id of zero or less is treated as a logout and clears cached and stored tag and
        // vehicle state.
        env.getUserManager().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long userId) {
                if (userId <= 0) {
                    resetOnLoggedOut();
                } 
            }
        });
    }

    private void resetOnLoggedOut() {
        resetWhitelistState();
    }

    private synchronized void loadConnectedTag() {
        if (connectedTagLoaded) {
            return;
        }

        connectedTagLoaded = true;

        // A null summary leaves connectedTagSummary null, so isConnected reports false.
        TagSummary tagSummary = tagDb.loadConnectedTagSummary();
        if (tagSummary != null) {
            connectedTagSummary = new TagStatusSummary(tagSummary);
        }
    }

    synchronized public static TagStatusManager get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new TagStatusManager(env, TagDb.get(env.getContext()), VehicleDb.get(env.getContext()));
        }
        return instance;
    }

    public void clearServerResponse(@NonNull String macAddress) {
        tagDb.clearServerResponse(macAddress);
    }

    /**
     * Returns the first entry of the stored response's missing chunk list without removing it, so
     * repeated calls return the same chunk until the stored response changes.
     */
    @Nullable
    public LogChunkDesc getNextMissingChunk(@NonNull String macAddress) {
        TagConnectionResponse response = tagDb.loadServerResponse(macAddress);
        if (response == null) {
            CLog.di(TAG, "getNextMissingChunk", "no existing server response");
            return null;
        }
        if ((response.missingLogChunks == null) || (response.missingLogChunks.size() == 0)) {
            CLog.di(TAG, "getNextMissingChunk", "no missing chunks");
            return null;
        }
        LogChunkDesc nextChunk = response.missingLogChunks.get(0);
        CLog.di(TAG, "getNextMissingChunk", "found missing chunk");
        CLog.v(TAG, "getNextMissingChunk: next chunk " + nextChunk);
        return nextChunk;
    }

    /**
     * Offline check on the stored company id. Both -1 and 0 count as unknown and allow the
     * connection, as does a null allowed list. Example: stored id 7 with allowed [3, 7] gives
     * true, and with allowed [3] gives false.
     */
    public boolean isOkToConnect(String macAddress) {
        short companyId = tagDb.loadCompanyId(macAddress);
        if (companyId == -1 || companyId == 0) {
            CLog.v(TAG, "isOkToConnect " + macAddress + " companyId=" + companyId);
            return true;
        }
        List<Short> allowed = env.getConfiguration().getTagCompanyIds();
        if (allowed == null) {
            return true;
        }

        for (short s : allowed) {
            if (companyId == s) {
                CLog.d(TAG, "isOkToConnect match=" + companyId);
                return true;
            }
        }
        CLog.d(TAG, "isOkToConnect: no match, " + companyId + " mac=" + macAddress);
        return false;
    }

    @Nullable
    public TagConnectionResponse loadServerResponse(String macAddress) {
        TagConnectionResponse response = tagDb.loadServerResponse(macAddress);
        CLog.v(TAG, "loadServerResponse " + response);
        return response;
    }

    /**
     * Without network it allows the connection without asking. On a successful query the id is
     * stored and matched as in isOkToConnect, except that id 0 is matched like any other value. On
     * a failed query the connection is also allowed.
     */
    public boolean queryIfConnectable(String tagMacAddress) {
        if (!env.getConnectionManager().isNetworkAvailable()) {
            return true;
        }
        AppServerTask task = new AppServerGetTagCompanyIdTask(env, tagMacAddress);
        if (task.makeRequest() == NetworkResultStatus.SUCCESS) {
            TagCompanyIdResponse r =
                    (TagCompanyIdResponse) task.getResponse();
            short companyId = r.tagCompanyId;
            CLog.d(TAG, "queryIfConnectable received=" + companyId + " mac=" + tagMacAddress);
            // Stored before matching, so later isOkToConnect and canResumeConnection calls use
            // this id even when it is rejected here.
            tagDb.saveCompanyId(tagMacAddress, companyId);
            List<Short> allowed = env.getConfiguration().getTagCompanyIds();
            if (allowed != null) {
                for (Short s : allowed) {
                    // The boxed Short from the list is unboxed for this comparison.
                    if (companyId == s) {
                        CLog.i(TAG, "queryIfConnectable match=" + companyId);
                        return true;
                    }
                }
            } else {
                return true;
            }
            CLog.i(TAG, "queryIfConnectable: no match, companyId=" + companyId + " mac=" + tagMacAddress);
            DebugUtils.toast(env.getContext(), TAG,
                             "Not connecting to tag " + tagMacAddress + " (" + companyId + "), not in " + allowed.toString(),
                             false);
            return false;
        } else {
            // A negative stored id means none was stored yet. Saving 0 marks it as queried but
            // unknown, which isOkToConnect allows; an id saved earlier is left in place.
            if (tagDb.loadCompanyId(tagMacAddress) < 0) {
                CLog.w(TAG, "queryIfConnectable returnCode=" + task.getCode() + " mac="
                           + tagMacAddress);
                tagDb.saveCompanyId(tagMacAddress, (short) 0);
            }
            return true;
        }
    }

    @Nullable
    public synchronized TagStatusSummary getConnectedTag() {
        loadConnectedTag();
        return connectedTagSummary;
    }

    @Nullable
    public synchronized String getConnectedTagMacAddress() {
        loadConnectedTag();
        return connectedTagSummary == null ? null : connectedTagSummary.tagMacAddress;
    }

    /**
     * Reads the database on every call and bypasses the in-memory summary used by getConnectedTag.
     */
    @Nullable
    public TagSummary getConnectedTagSummary() {
        return tagDb.loadConnectedTagSummary();
    }

    /**
     * Set only by setTagStatus and never loaded from the database, so it stays null until
     * setTagStatus runs in this process.
     */
    @Nullable
    public synchronized TagStatus getTagStatus() {
        return connectedTagStatus;
    }

    public TagSummary getTagSummary(@NonNull String macAddress) {
        return tagDb.loadTagSummary(macAddress);
    }

    public List<TagSummary> getTagSummaryList() {
        return tagDb.getTagSummaryList();
    }

    /**
     * Reads preferences on each call rather than the tagWhitelist cache; under the
     * SharedPreferences contract the returned set must not be modified.
     */
    public synchronized Set<String> getTagWhitelist() {
        SharedPreferences sp = Sp.get();
        return sp.getStringSet(TAG_WHITELIST_KEY, new HashSet<String>());
    }

    /**
     * Sends the request saved for this MAC and maps the outcome to a WorkManager result. Success
     * stores the response, emits it and returns success. A 4xx code, for example 404, deletes the
     * saved request and returns failure, so WorkManager stops. Any other error, for example 503 or
     * no response, returns retry, which uses the backoff set in scheduleRegisterTagConnection.
     */
    public ListenableWorker.Result registerTag(@NonNull String tagMacAddress) {
        CLog.v(TAG, "registerTag: " + tagMacAddress);

        ListenableWorker.Result status;

        TagConnectionRequest request = tagDb.loadServerRequest(tagMacAddress);

        AppServerTask task = new AppServerTagConnectionTask(env, request);
        NetworkResultStatus result = task.makeRequest();

        if (task.isSuccess()) {
            CLog.i(TAG, "registerTag: saved server response");
            tagDb.saveServerResponse(tagMacAddress, true, (TagConnectionResponse) task.getResponse());
            registerTagSubject.onNext(new RegisterTagConnection(request, (TagConnectionResponse) task.getResponse()));
            status = ListenableWorker.Result.success();
        } else if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(TAG, "registerTag: server rejected request " + tagMacAddress + " httpCode=" + task.getCode());
            tagDb.deleteServerRequest(tagMacAddress);
            status = ListenableWorker.Result.failure();
        } else {
            CLog.d(TAG, "registerTag " + tagMacAddress + " error=" + result);
            status = ListenableWorker.Result.retry();
        }
        return status;
    }

    public synchronized boolean isConnected() {
        loadConnectedTag();
        return connectedTagSummary != null;
    }

    /**
     * Does not consult isWhiteListEnabled; callers combine the two. A null MAC throws even though
     * the parameter is annotated non-null.
     */
    public synchronized boolean isInWhiteList(@NonNull String macAddress) {
        if (macAddress == null) {
            throw new CmtRuntimeException("isInWhiteList: tagMacAddress cannot be null");
        }
        if (tagWhitelist == null) {
            SharedPreferences sp = env.getSp();
            tagWhitelist = sp.getStringSet(TAG_WHITELIST_KEY, new HashSet<String>());
        }
        // Lowercased with Locale.US to match the entries setTagWhitelist stores, so "AA:BB" and
        // "aa:bb" are the same tag.
        macAddress = macAddress.toLowerCase(Locale.US);
        boolean firstCheck = false;
        if (!whitelistCheckedMacs.contains(macAddress)) {
            firstCheck = true;
            whitelistCheckedMacs.add(macAddress);
        }
        // An empty whitelist matches nothing rather than everything.
        if (tagWhitelist.isEmpty()) {
            return false;
        } else {
            boolean contained = tagWhitelist.contains(macAddress);
            if (firstCheck) {
                CLog.i(TAG, "isInWhiteList " + contained + " mac=" + macAddress);
            } else {
                CLog.v(TAG, "isInWhiteList " + contained + " mac=" + macAddress);
            }
            return contained;
        }
    }

    public synchronized boolean isWhiteListEnabled() {
        SharedPreferences sp = env.getSp();
        return sp.getBoolean(IS_TAG_WHITELIST_ENABLED_KEY, false);
    }

    /**
     * Entries are lowercased before being compared with the stored set, so a list that differs
     * only in case causes no write.
     */
    public synchronized void setTagWhitelist(@NonNull Set<String> whitelist) {
        if (whitelist == null) {
            throw new CmtRuntimeException("setTagWhitelist: whitelist cannot be null");
        } else {
            Set<String> ml = new HashSet<>();
            for (String s : whitelist) ml.add(s.toLowerCase(Locale.US));

            Set<String> existingWL = getTagWhitelist();
            if (ml.equals(existingWL)) {
                CLog.v(TAG, "setTagWhitelist: no change");
            } else {
                boolean enabled = isWhiteListEnabled();
                CLog.i(TAG, "setTagWhitelist " + ml + " isEnabled=" + enabled);
                // The cache is updated at once, so isInWhiteList sees the new set even before
                // apply finishes its asynchronous write.
                tagWhitelist = ml;
                SharedPreferences sp = Sp.get();
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet(TAG_WHITELIST_KEY, tagWhitelist);
                editor.apply();
            }
        }
    }

    /**
     * Writes the flag only when it changes; apply persists it asynchronously.
     */
    synchronized public void setWhiteListEnabled(boolean enabled) {
        boolean cur = isWhiteListEnabled();
        if (cur == enabled) {
            CLog.v(TAG, "setWhiteListEnabled already " + enabled);
        } else {
            CLog.i(TAG, "setWhiteListEnabled: change " + cur + "->" + enabled);
            SharedPreferences sp = env.getSp();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(IS_TAG_WHITELIST_ENABLED_KEY, enabled);
            editor.apply();
        }
    }

    /**
     * Emissions are delivered on the given scheduler, not on the thread that ran registerTag.
     */
    public void subscribeToRegisterTagConnections(@NonNull Observer<RegisterTagConnection> observer,
                                                  @NonNull Scheduler scheduler) {
        registerTagSubject
                .observeOn(scheduler)
                .subscribe(observer);
    }

    /**
     * After clearing, each tag's next shouldDelayConnection call reads lastSeenTime as 0.
     */
    public void clearLastSeenTimes() {
        lastSeenTimes.clear();
    }

    public void clearConnectedTag() {
        // Memory is cleared under the lock and the database outside it. connectedTagLoaded stays
        // true, so the stored tag is not reloaded afterwards.
        synchronized (this) {
            connectedTagSummary = null;
            connectedTagStatus = null;
        }
        tagDb.clearConnectedTag();
        CLog.v(TAG, "clearConnectedTag ");
    }

    /**
     * Cache fields are set together under the lock; the database write, stamped with Clock.now,
     * happens after the lock is released.
     */
    public void setTagStatus(TagStatus ts) {
        synchronized (this) {
            connectedTagSummary = new TagStatusSummary(ts);
            connectedTagStatus = ts;
        }
        tagDb.saveTagStatus(ts, Clock.now());
    }

    /**
     * Checks SDK initialization first; a DefaultCoreEnv is built on each call but kept only when
     * no instance exists yet.
     */
    synchronized public static TagStatusManager get(@NonNull Context context) {
        Sdk.throwIfNotInitialized();
        return get(new DefaultCoreEnv(context));
    }

    private VehicleConnectionStatus getVehicleConnectionStatusByMac(@NonNull String tagMacAddress) {
        Vehicle vehicle = vehicleDb.getVehicle(tagMacAddress);
        return getVehicleConnectionStatus(vehicle);
    }

    public void setCompanyId(String tagMacAddress, short companyId) {
        CLog.v(TAG, "setCompanyId " + tagMacAddress + " companyId=" + companyId);
        tagDb.saveCompanyId(tagMacAddress, companyId);
    }

    /**
     * Allows resuming when the stored company id is in the allowed list or the vehicle puts the
     * current user as primary or secondary driver. Unlike isOkToConnect, unknown ids -1 and 0 and
     * a null allowed list grant nothing by themselves.
     */
    public boolean canResumeConnection(@NonNull String tagMacAddress) {
        short companyId = tagDb.loadCompanyId(tagMacAddress);
        List<Short> allowed = env.getConfiguration().getTagCompanyIds();
        if (allowed != null) {
            for (Short s : allowed) {
                if (companyId == s) {
                    CLog.di(TAG, "canResumeConnection", "mac= " + tagMacAddress + " companyId="
                            + companyId);
                    return true;
                }
            }
        }
        VehicleConnectionStatus vehicleConnectionStatus = getVehicleConnectionStatusByMac(tagMacAddress);
        if (vehicleConnectionStatus == VehicleConnectionStatus.PRIMARY_DRIVER || vehicleConnectionStatus == VehicleConnectionStatus.SECONDARY_DRIVER) {
            return true;
        }
        CLog.di(TAG, "canResumeConnection", "status=" + vehicleConnectionStatus);
        return false;
    }

    /**
     * Persisted whitelist entries and the enabled flag are kept; only caches, the connected tag,
     * all tags and all vehicles are cleared.
     */
    private void resetWhitelistState() {
        tagWhitelist = null;
        whitelistCheckedMacs.clear();
        clearConnectedTag();
        tagDb.clearAllTags();
        vehicleDb.deleteAllVehicles();
    }

    // Returns 1 to keep delaying, 0 to connect now, -1 to not connect at all.
    public int shouldDelayConnection(String tagMacAddress, int rssi) {
        // The base delay comes from the vehicle's status, is raised by device issues, and is then
        // checked against a per-tag time window.
        long delay;
        long defaultResetTime = env.getInternalConfiguration().getTagConnectionDelayResetMillis();
        Vehicle vehicle = vehicleDb.getVehicle(tagMacAddress);
        VehicleConnectionStatus status = getVehicleConnectionStatus(vehicle);
        // Policy-date statuses give -1, which later means never connect; every status not named
        // falls through to the secondary-driver delay.
        switch (status) {
            case PRIMARY_DRIVER:
                delay = env.getInternalConfiguration().getTagConnectionDelayPrimaryDriver();
                break;
            case UNKNOWN_VEHICLE:
                delay = env.getInternalConfiguration().getTagConnectionDelayNotOnPolicy();
                break;
            case BEFORE_START_RECORDING_DATE:
            case AFTER_EXPIRATION_DATE:
                delay = -1;
                break;
            case SECONDARY_DRIVER:
            default:
                delay = env.getInternalConfiguration().getTagConnectionDelaySecondaryDriver();
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(tagMacAddress);
        sb.append(" ");
        sb.append(status);
        sb.append(" shortVehicleId=").append(vehicle != null ? vehicle.shortVehicleId : "-1");
        sb.append(" ");
        // Only non-negative delays are adjusted: any issue raises the delay to at least the
        // low-battery value. Example: secondary delay 60000 and low-battery delay 300000 give
        // 300000, and a primary-driver delay of 0 also becomes 300000, so it no longer connects at
        // once.
        if (delay >= 0) {
            BatteryMonitor batteryMonitor = BatteryMonitor.get(env.getContext());
            boolean batteryOk = batteryMonitor.isBatteryLevelOk(true);
            boolean locationPermission = PermissionUtils.isLocationEnabled(env.getContext());
            StandbyModeManager standbyModeManager = StandbyModeManager.get(env.getContext());
            boolean inStandby = standbyModeManager.isInStandby();
            boolean inPowerSave = BatteryOptimizationUtils.isInPowerSave(env.getContext());
            boolean issue = !batteryOk || !locationPermission || inStandby || inPowerSave;
            if (issue) {
                delay = Math.max(env.getInternalConfiguration().getTagConnectionDelayLowBatteryOrNoLocation(), delay);
            }
            sb.append("issues=[");
            if (!batteryOk) {
                sb.append(" BATTERY ");
            }
            if (!locationPermission) {
                sb.append(" LOCATION ");
            }
            if (inStandby) {
                sb.append(" STANDBY ");
            }
            if (inPowerSave) {
                sb.append(" POWERSAVE ");
            }
            sb.append("] ");
        }

        // Every call pushes a scan entry to the filter engine before deciding; a push failure is
        // rethrown wrapped, so the caller gets no decision.
        TagScanTuple tuple = new TagScanTuple(tagMacAddress, delay, rssi);
        Type type = new TypeToken<TagScanTuple>() {
        }.getType();
        String json = GsonHelper.getGson().toJson(tuple, type);

        try {
            env.getFilterEngine().pushJSONListEntry("tag_scan", json);
        } catch (Exception e) {
            String msg = "exception thrown when trying to push tag_scan json entry to filterengine: " + e.getMessage();
            CLog.e(TAG, msg);
            throw new FilterEngineException(e);
        }

        CLog.v(TAG, "shouldDelayConnection " + json);

        boolean isQueued = true;
        if (delay == 0) {
            isQueued = false;
        } else if (delay > 0) {
            // A tag with no stored entry gets lastSeenTime 0, so elapsed equals the current
            // elapsed realtime.
            long now = Clock.elapsedRealtime();
            long lastSeenTime = 0;
            if (lastSeenTimes.containsKey(tagMacAddress)) {
                lastSeenTime = lastSeenTimes.get(tagMacAddress);
            } else {
                CLog.v(TAG, "shouldDelayConnection: lastSeenTime not found");
            }
            long elapsed = now - lastSeenTime;
            CLog.v(TAG, "shouldDelayConnection: now=" + now + " lastSeenTime=" + lastSeenTime
                    + " elapsed=" + elapsed + " delayResetTime=" + defaultResetTime + " delay=" + delay);
            // Elapsed above the reset time starts a fresh window and keeps waiting. Example: delay
            // 60000 and reset 120000 with a window started at 1000000: a call at 1030000 (elapsed
            // 30000) continues, at 1065000 (elapsed 65000) connects, and a first call at 1200000
            // (elapsed 200000) restarts the window.
            if (elapsed > defaultResetTime) {
                CLog.v(TAG, "shouldDelayConnection: set lastSeenTime=" + now + " for " + tagMacAddress);
                lastSeenTimes.put(tagMacAddress, now);
                sb.append("SettingLastSeenTime ");
            } else if (elapsed < delay) {
                sb.append("ContinuingDelay ");
            } else {
                CLog.v(TAG, "shouldDelayConnection: time to connect " + elapsed + ">=" + delay);
                isQueued = false;
                sb.append("FinishedDelay ");
            }

            // Keeps the log line from repeating the elapsed time unless it changed by more than 10
            // seconds.
            if (Math.abs(elapsed - lastDelayElapsed) > TimeUnit.SECONDS.toMillis(10)) {
                lastDelayElapsed = elapsed;
                sb.append("elapsed=").append(elapsed).append(" ");
            }
        } else {
            isQueued = false;
            CLog.v(TAG, "shouldDelayConnection: not connecting");
        }

        CLog.di(TAG, "shouldDelayConnection", sb.toString() + "delay=" + delay);
        // A queued result gives 1; otherwise a negative delay gives -1 and zero or a finished
        // window gives 0.
        return isQueued ? 1 : (delay < 0 ? -1 : 0);
    }

    /**
     * A missing vehicle is unknown. Dates are checked against the wall clock, with start date
     * before expiry, so a vehicle failing both checks is BEFORE_START_RECORDING_DATE. Otherwise
     * the role depends on whether the primary driver id equals the current user id.
     */
    private VehicleConnectionStatus getVehicleConnectionStatus(Vehicle vehicle) {
        VehicleConnectionStatus status;
        if (vehicle == null) {
            status = VehicleConnectionStatus.UNKNOWN_VEHICLE;
        } else {
            Date now = new Date();
            if (vehicle.startRecordingDate != null && now.getTime() < vehicle.startRecordingDate.getTime()) {
                status = VehicleConnectionStatus.BEFORE_START_RECORDING_DATE;
            } else if (vehicle.expirationDate != null && now.getTime() > vehicle.expirationDate.getTime()) {
                status = VehicleConnectionStatus.AFTER_EXPIRATION_DATE;
            } else {
                status = vehicle.primaryDriverShortUserId == env.getUserManager().getUserID()
                        ? VehicleConnectionStatus.PRIMARY_DRIVER
                        : VehicleConnectionStatus.SECONDARY_DRIVER;
            }
        }
        return status;
    }

    public void saveLogChunk(@NonNull String tagMacAddress, @NonNull LogChunkDesc chunk) {
        tagDb.saveLogChunk(tagMacAddress, chunk);
    }

    public void scheduleRegisterTagConnection(TagConnectionRequest request) {
        // Saved before the work is queued, because the worker passes only the MAC and registerTag
        // loads the request from TagDb.
        tagDb.saveServerRequest(request);

        // The work runs only while a network connection is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Retry results from registerTag back off exponentially from 30 seconds.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(RegisterTagConnectionWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30,
                        TimeUnit.SECONDS)
                .addTag(RegisterTagConnectionWorker.class.getCanonicalName())
                .setInputData(new Data.Builder()
                        .putString(RegisterTagConnectionWorker.TAG_MAC_ADDRESS_KEY, request.tagMacAddress)
                        .build())
                .build();

        // The name is unique per MAC, and REPLACE makes a newer request cancel any pending or
        // running work for the same tag.
        WorkManager
                .getInstance(env.getContext())
                .enqueueUniqueWork("register_tag_connection_" + request.tagMacAddress, ExistingWorkPolicy.REPLACE, work);
        CLog.v(TAG, "scheduleRegisterTagConnection: RTCWorker scheduled");
    }

    public static class RegisterTagConnectionWorker extends Worker {

        public static final String TAG_MAC_ADDRESS_KEY = "TAG_MAC_ADDRESS";

        private final String tagMacAddress;

        public RegisterTagConnectionWorker(
                Context context,
                WorkerParameters workerParams) {
            super(context, workerParams);
            // Null when the input data has no MAC, which doWork reports as a failure.
            tagMacAddress = workerParams.getInputData().getString(TAG_MAC_ADDRESS_KEY);
        }

        @NotNull
        @Override
        public ListenableWorker.Result doWork() {
            // Checked before get(Context), which begins with Sdk.throwIfNotInitialized; failure
            // here means WorkManager does not retry.
            if (!Sdk.isInitialized()) {
                Log.w(TAG, "SDK is not initialized");
                return ListenableWorker.Result.failure();
            }

            CLog.v(TAG, "Running Worker " + tagMacAddress);
            TagStatusManager tagStatusManager = TagStatusManager.get(getApplicationContext());
            if (tagMacAddress == null) {
                CLog.e(TAG, "RegisterTagConnectionWorker is missing a tag mac address parameter");
                return ListenableWorker.Result.failure();
            }
            // The worker's result comes straight from registerTag: success, failure on 4xx, or
            // retry.
            return tagStatusManager.registerTag(tagMacAddress);
        }
    }
}
