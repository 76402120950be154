/*
 * Links a vehicle to a nearby Bluetooth LE tag, one session at a time. beginLinkingTag starts a
 * scan, and LeScanResponseHandler keeps only advertisements whose UUID matches fixed or configured
 * patterns. evaluateScanResults then picks the strongest or requested tag once its signal passes a
 * threshold that loosens over time. The backend confirms the tag can be linked, and a new inactive
 * tag is also reached over GATT to find its command and challenge characteristics. After
 * confirmLinkingTag, an active tag is linked directly, while an inactive one goes through
 * challenge, server-signed instructions and an activation check, with the vehicle's previous tag
 * relinked if that fails. Session state lives in this instance's fields and is touched on the main
 * thread; blocking tag I/O runs on the executor and posts back through mainHandler.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.bluetooth.CmtBluetoothGattCallback;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.internal.types.SetVehicleTagResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.types.TagsLinkStateRequest;
import com.talvario.sdk.types.TagsLinkStateResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleTagLinkingError;
import com.talvario.sdk.types.VehicleTagLinkingListener;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.lang.String.format;

/**
 * Most entry points call checkMainThread and throw IllegalStateException off the main looper; only
 * Runnables run on the executor and the GATT read and write callbacks run elsewhere, and those
 * reach back into the linker by posting to mainHandler.
 */
public class VehicleTagLinker {

    private static final String TAG = "VehicleTagLinker";

    /**
     * Used for the permission check, InternalConfiguration, connectGatt and building the
     * TagAuthorizer.
     */
    private final Context context;
    /**
     * Main-looper handler: it schedules scanTimeoutTask and carries worker results back, so
     * stopTagScan must remove the exact task instance posted here.
     */
    private final Handler mainHandler;

    /**
     * Supplies the tag company ids that startTagScan turns into UUIDs for onLeScan to compare
     * against.
     */
    private final Configuration configuration;
    /**
     * Provides the adapter, which may be null and is then treated as a failed scan start, and the
     * 16-byte UUID for each company id.
     */
    private final BluetoothAdapterHolder bluetoothAccess;
    /**
     * Local vehicle lookup plus the backend calls for link state, linking and the vehicle refresh
     * after a completed link.
     */
    private final VehicleDb vehicleDb;
    /**
     * Read only by markTagScanTimeout for the negative-indication timeout setting.
     */
    private final SharedPreferences preferences;
    /**
     * Used only to drop an existing tag connection before a scan starts.
     */
    private final TagController tagController;
    /**
     * Runs blocking tag reads and writes; with the default constructor it has a single thread, so
     * tasks run one at a time in submission order.
     */
    private final ExecutorService executor;
    /**
     * Started in beginLinkingTag and stopped only in finishLinkingTag, so it brackets the whole
     * session even when the scan fails to start.
     */
    private final BtScanBootstraper btScanBootstraper;

    /**
     * Candidates seen in the current scan, keyed by MAC; cleared when a scan starts, when it stops
     * and when the session ends.
     */
    private final TagCandidateList scannedTags = new TagCandidateList();
    /**
     * MAC to the Clock.now() value until which that tag's advertisements are ignored.
     * finishLinkingTag does not clear it, so timeouts carry over into later sessions of this
     * instance; stale entries are removed lazily by isTagScanTimedOut.
     */
    private final Map<String, Long> timedOutTagsByMac = new HashMap<>();
    /**
     * Per-MAC diagnostics about why a tag was accepted or rejected, used only for logging; cleared
     * in finishLinkingTag.
     */
    private final TagScanMetaStore tagScanMetaStore = new TagScanMetaStore();

    /**
     * Non-null exactly while a session is open: beginLinkingTag refuses a second session while it
     * is set, and every notify method becomes a no-op once finishLinkingTag clears it.
     */
    @Nullable
    private VehicleTagLinkingListener delegate;

    /**
     * Tag chosen by evaluateScanResults. Asynchronous callbacks test it for null to detect that
     * finishLinkingTag ran while they were pending.
     */
    @Nullable
    private ScannedTag pendingScannedTag;
    /**
     * shortVehicleId of the vehicle being linked; set in beginLinkingTag and required by every
     * failure and completion notification.
     */
    @Nullable
    private Long pendingVehicleId;

    /**
     * Connection opened by connectToTag for new inactive tags; finishLinkingTag disconnects and
     * closes it.
     */
    @Nullable
    private CmtBluetoothGatt bluetoothGatt;

    /**
     * Set only during GATT service discovery, so it stays null for active tags; indicateLinkingTag
     * and the authenticated branch of linkVehicleToTag bail out while it is null.
     */
    @Nullable
    private BluetoothGattCharacteristic tagCommandCharacteristic;
    /**
     * Built in onServicesDiscovered; confirmLinkingTag needs it for inactive tags and
     * checkAuthorizeComplete needs it to verify activation.
     */
    @Nullable
    private TagAuthorizer tagAuthorizer;
    /**
     * Created fresh for each connection in connectToTag and shared with TagGattCallback, which
     * feeds it read and write completions from the Bluetooth callback thread.
     */
    @Nullable
    private TagSynchronousAccess synchronousAccess;

    // When we start a scan we set a stop event to be called much later. It needs to be cancellable
    @Nullable
    private ScanTimeoutTask scanTimeoutTask;
    /**
     * Non-null while a scan runs. Together with scanTimeoutTask it marks an active scan, and
     * startTagScan refuses to start while either is set.
     */
    @Nullable
    private LeScanResponseHandler scanCallback;
    /**
     * Callback object for the current GATT connection; released in finishLinkingTag.
     */
    @Nullable
    private TagGattCallback gattCallback;

    /**
     * When set, only this MAC can be selected and the RSSI threshold is skipped, but it must also
     * be the strongest candidate. Scanned MACs are lower-cased and compared with equals, so a
     * mixed-case value never matches.
     */
    @Nullable
    private String requestedTagMac;
    /**
     * MAC linked to the vehicle when the session began, possibly null; it becomes the target of
     * the restore request if authenticated activation fails.
     */
    @Nullable
    private String vehicleTagMac;
    /**
     * True from onTagLinkingConfirm until confirmLinkingTag or a failure notification.
     * finishLinkingTag puts the pending tag into scan timeout only while it is true, so a tag that
     * was offered but never confirmed is skipped in later scans.
     */
    private boolean linkingConfirmed = false;
    /**
     * Clock.now() at scan start; evaluateScanResults derives the elapsed whole seconds from it,
     * and finishLinkingTag resets it to zero.
     */
    private long scanStartTime;

    /**
     * Builds every collaborator from the context, including a main-looper handler and a
     * single-thread executor; throws if not called on the main thread.
     */
    @MainThread
    public VehicleTagLinker(Context context) {
        this(context,
                Sp.get(context),
                AppConfiguration.getConfiguration(context),
                new BluetoothAdapterHolder(context),
                VehicleDb.get(context),
                TagController.get(context),
                BtScanBootstraper.get(context),
                new Handler(Looper.getMainLooper()),
                Executors.newFixedThreadPool(1));
    }

    /**
     * Injection constructor; checkMainThread throws before any collaborator field is assigned.
     */
    @VisibleForTesting
    @MainThread
    public VehicleTagLinker(Context context,
                            SharedPreferences preferences,
                            Configuration configuration,
                            BluetoothAdapterHolder bluetoothAccess,
                            VehicleDb vehicleDb,
                            TagController tagController,
                            BtScanBootstraper btScanBootstraper,
                            Handler mainHandler,
                            ExecutorService executor) {
        this.context = context;
        checkMainThread();
        this.mainHandler = mainHandler;
        this.configuration = configuration;
        this.bluetoothAccess = bluetoothAccess;
        this.vehicleDb = vehicleDb;
        this.preferences = preferences;
        this.tagController = tagController;
        this.btScanBootstraper = btScanBootstraper;
        this.executor = executor;
    }

    /**
     * No target MAC, so any tag that meets the signal threshold can be chosen.
     */
    @MainThread
    public void beginLinkingTag(VehicleTagLinkingListener delegate, Long vehicleId) {
        beginLinkingTag(delegate, vehicleId, null);
    }

    /**
     * Opens GATT to a new inactive tag. The TagSynchronousAccess must exist before connectGatt
     * because the callback receives it at construction, and it is initialised only once
     * connectGatt returns a handle. A null handle ends the session through finishLinkingTag, which
     * sends the delegate no failure callback.
     */
    @MainThread
    private void connectToTag(ScannedTag scannedTag) {
        CLog.i(TAG, "Trying to connect to found tag " + scannedTag.mac);
        checkMainThread();
        synchronousAccess = new TagSynchronousAccess();
        gattCallback = new TagGattCallback(scannedTag, this, synchronousAccess, mainHandler);
        CmtBluetoothDevice device = scannedTag.device;
        bluetoothGatt = device.connectGatt(context, true, gattCallback);
        if (bluetoothGatt == null) {
            CLog.e(TAG, "startConnectionToTag: connectGatt returned null");
            finishLinkingTag();
        } else {
            synchronousAccess.init(scannedTag.mac, bluetoothGatt);
        }
    }

    /**
     * Called by the app after onTagLinkingConfirm. A missing delegate, tag or vehicle id is only
     * logged. Active tags are linked at once with no challenge. New inactive tags need the
     * authorizer from service discovery, and their challenge is read on the executor.
     */
    @MainThread
    public void confirmLinkingTag() {
        checkMainThread();
        if (delegate == null) {
            CLog.e(TAG, "confirmLinkingTag: null delegate");
            return;
        }
        if (pendingScannedTag == null) {
            CLog.e(TAG, "confirmLinkingTag: null PendingScannedTag");
            return;
        }
        if (pendingVehicleId == null) {
            CLog.e(TAG, "confirmLinkingTag: null PendingVehicleId");
            return;
        }
        // Cleared before either branch runs, so once the user has confirmed, a later
        // finishLinkingTag no longer puts this tag into scan timeout.
        linkingConfirmed = false;
        // Activate inactive tag
        if (pendingScannedTag.isNewInactive) {
            if (tagAuthorizer == null) {
                CLog.e(TAG, "confirmLinkingTag: null TagAuthorizer");
                return;
            }
            CLog.i(TAG, format("confirmLinkingTag found inactive tag %s", pendingScannedTag));
            executor.execute(new ReadChallengeTask(pendingVehicleId, pendingScannedTag.mac, tagAuthorizer, this));
        } else {
            CLog.i(TAG, format("confirmLinkingTag found active tag %s", pendingScannedTag));
            linkVehicleToTag(false, new SetVehicleTagRequest(pendingVehicleId, pendingScannedTag.mac, null));
        }
    }

    /**
     * Ends the session in any state and sends the delegate no callback. The scan stops first so a
     * late advertisement or timeout cannot touch the fields being cleared, and the pending tag's
     * scan timeout is recorded before pendingScannedTag is nulled below. requestedTagMac is left
     * as is; the next beginLinkingTag overwrites it.
     */
    @MainThread
    public void finishLinkingTag() {
        checkMainThread();
        CLog.i(TAG, format("Received finishLinkingTag. Linking state: bluetoothGatt=%s, pendingVehicleId=%s, pendingScannedTag=%s", bluetoothGatt, pendingVehicleId, pendingScannedTag));
        stopTagScan();
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            CLog.i(TAG, "finishLinkingTag: closed GATT");
        }
        if (linkingConfirmed && pendingScannedTag != null) {
            markTagScanTimeout(pendingScannedTag.mac);
        }

        tagAuthorizer = null;
        tagCommandCharacteristic = null;
        delegate = null;
        scanStartTime = 0;
        scannedTags.clear();
        pendingScannedTag = null;
        pendingVehicleId = null;
        synchronousAccess = null;
        gattCallback = null;
        vehicleTagMac = null;
        tagScanMetaStore.clearMetaMap();
        linkingConfirmed = false;
        btScanBootstraper.stop();
    }

    /**
     * Asks the connected tag to blink, beep or both so the user can identify it. This needs the
     * command characteristic, which exists only for new inactive tags after service discovery,
     * plus server-reported support; any missing piece is only logged. Requesting an unsupported
     * mode fails the session even if the other mode is supported, for example shouldBlink=true
     * with blinkSupported=false.
     */
    @MainThread
    public void indicateLinkingTag(boolean shouldBlink, boolean shouldBeep) {
        checkMainThread();
        if (delegate == null) {
            CLog.e(TAG, "indicateLinkingTag: null delegate");
            return;
        }

        if (synchronousAccess == null) {
            CLog.e(TAG, "indicateLinkingTag: null synchronous access");
            return;
        }
        if (tagCommandCharacteristic == null) {
            CLog.e(TAG, "indicateLinkingTag: null TagCommandCharacteristic");
            return;
        }
        if (pendingScannedTag == null) {
            CLog.e(TAG, "indicateLinkingTag: null PendingScannedTag");
            return;
        }
        if (pendingScannedTag.blinkSupported == null) {
            CLog.e(TAG, "indicateLinkingTag: null CanBlink");
            return;
        }
        if (pendingScannedTag.beepSupported == null) {
            CLog.e(TAG, "indicateLinkingTag: null CanBeep");
            return;
        }

        Locale locale = Locale.US;
        String format = "Received indicateLinkingTag: Requested: {blink=%s, beep=%s} Available: {blink=%s, beep=%s}";
        Object[] formattedTags = { shouldBlink, shouldBeep, pendingScannedTag.blinkSupported, pendingScannedTag.beepSupported };
        CLog.i(TAG, format(locale, format, formattedTags));

        if ((shouldBlink && !pendingScannedTag.blinkSupported) || (shouldBeep && !pendingScannedTag.beepSupported)) {
            // Indication mode not supported. Fail
            notifyLinkingFailed(VehicleTagLinkingError.ERROR_UNSUPPORTED_INDICATION_MODE);
            return;
        }

        // The writes run on the executor to keep tag I/O off the main thread, and a write failure
        // comes back as ERROR_WRITE_TO_TAG_FAILED.
        executor.execute(new BlinkBeepCommand(shouldBlink, shouldBeep, synchronousAccess, tagCommandCharacteristic, this));
    }

    /**
     * Resolves the vehicle by short id and throws IllegalArgumentException for an unknown id
     * before any session state changes.
     */
    @MainThread
    public void beginLinkingTag(VehicleTagLinkingListener delegate, Long shortVehicleId, @Nullable String tagMacToSearch) {
        checkMainThread();
        Vehicle vehicle = vehicleDb.getVehicle(shortVehicleId);
        if (vehicle == null)
            throw new IllegalArgumentException("No vehicle exists with the shortVehicleId " + shortVehicleId);
        beginLinkingTag(delegate, vehicle, tagMacToSearch);
    }

    /**
     * Searches for the tag already linked to this vehicle; a null tagMacAddress allows any tag.
     */
    @MainThread
    public void beginLinkingTag(VehicleTagLinkingListener delegate, Vehicle vehicle) {
        String mac = vehicle.tagMacAddress;
        beginLinkingTag(delegate, vehicle, mac);
    }

    /**
     * Null delegate or null shortVehicleId throws. A call while a session is open is only logged,
     * and the first delegate stays in charge. If the scan cannot start because of missing
     * permission, no adapter or a running scan, the delegate is told the tag was not found, but
     * the session stays open until finishLinkingTag.
     */
    @MainThread
    public void beginLinkingTag(VehicleTagLinkingListener delegate, Vehicle vehicle, @Nullable String tagMacToSearch) {
        checkMainThread();
        if (delegate == null) {
            throw new IllegalArgumentException("delegate must not be null");
        }

        Long shortVehicleId = vehicle.shortVehicleId;
        if (shortVehicleId == null) {
            throw new IllegalArgumentException("shortVehicleId must not be null");
        }

        CLog.i(TAG, "Starting beginLinkingTag for shortVehicleId: " + shortVehicleId);
        // Only one linking process is supported at a time
        if (this.delegate != null) {
            CLog.w(TAG, "beginLinkingTag: delegate is not null");
            return;
        }

        this.delegate = delegate;
        this.pendingVehicleId = shortVehicleId;
        this.requestedTagMac = tagMacToSearch;
        this.vehicleTagMac = vehicle.tagMacAddress;
        this.linkingConfirmed = false;

        // Started even if startTagScan then fails; only finishLinkingTag stops it.
        btScanBootstraper.start();
        if (!startTagScan()) {
            failWithTagNotFound();
        }
    }

    /**
     * Returns false with no side effects when the scan permission or the adapter is missing or a
     * scan is already running. Otherwise it resets the candidates and start time, builds the
     * company UUIDs, drops any existing tag connection, starts the LE scan and schedules
     * ScanTimeoutTask.
     */
    @VisibleForTesting
    @MainThread
    public boolean startTagScan() {
        CLog.v(TAG, "startTagScan");
        checkMainThread();

        if (!TagUtils.hasTagBluetoothPermissions(context)) {
            CLog.w(TAG, "startTagScan: Missing BLUETOOTH_SCAN permission");
            return false;
        }

        CmtBluetoothAdapter adapter = bluetoothAccess.getAdapter();
        if (adapter == null) {
            CLog.e(TAG, "startTagScan: null adapter");
            return false;
        }

        if (scanTimeoutTask != null || scanCallback != null) {
            CLog.w(TAG, "Cannot start scan with existing scan in process");
            return false;
        }
        List<byte[]> uuids = new ArrayList<>();

        // Candidates are cleared and the start time reset together, so the RSSI ramp in
        // evaluateScanResults starts from zero seconds for this scan.
        scannedTags.clear();
        scanStartTime = Clock.now();

        // Collect the company UUIDs the scan handler matches against
        StringBuilder uuidBuilder = new StringBuilder();
        List<Short> tagCompanyIds = configuration.getTagCompanyIds();
        if (tagCompanyIds != null) {
            // Only the log formatting differs between iterations: the first entry gets ": " and
            // later ones ", ", so ids 7 and 9 log as "startScanning: tag_company_id=7 ...,
            // tag_company_id=9 ...".
            for (short id : tagCompanyIds) {
                byte[] uuid = bluetoothAccess.getCompanyUuid(id);
                uuids.add(uuid);
                if (uuidBuilder.length() > 0) {
                    uuidBuilder.append(", ");
                    uuidBuilder.append("tag_company_id=").append(id).append(" uuid=").append(StringUtils.getHex(uuid));
                } else {
                    uuidBuilder.append(": tag_company_id=").append(id).append(" uuid=").append(StringUtils.getHex(uuid));
                }
            }
        }
        CLog.i(TAG, "startScanning" + uuidBuilder.toString());

        // Disconnect immediately before scanning starts
        boolean gattWasConnected = TagController.isConnected();
        // Any existing tag connection is dropped before scanning, and the scan window is extended
        // by 5000 ms below to make up for it.
        if (gattWasConnected) {
            CLog.w(TAG, "Disconnected immediately before scanning for tags");
            tagController.disconnect();
        }

        scanCallback = new LeScanResponseHandler(uuids, tagScanMetaStore, this);
        long timeoutSecondsBetweenTags = InternalConfiguration.get(context).getTagActivationScanningTimeoutSec();
        // For example, a configured 10 s gives 10 × 1000 = 10000 ms, or 15000 ms when a connection
        // was dropped. evaluateScanResults ends the scan by itself after 8 whole seconds, but only
        // when an advertisement arrives, so this timer covers the case where none do.
        long tagActivationScanningTimeoutMs = (timeoutSecondsBetweenTags * 1000L) + (gattWasConnected ? 5_000L : 0);
        CLog.i(TAG, "Starting scan, tagActivationScanningTimeoutMs=" + tagActivationScanningTimeoutMs);
        adapter.startLeScan(scanCallback);

        // Stop the LE scan after a certain amount of time
        scanTimeoutTask = new ScanTimeoutTask(this);
        // This same instance is kept in scanTimeoutTask so stopTagScan can remove it, and
        // ScanTimeoutTask checks the field to ignore a run that arrives after a stop.
        mainHandler.postDelayed(scanTimeoutTask, tagActivationScanningTimeoutMs);
        return true;
    }

    /**
     * Safe to call repeatedly: it cancels a pending timeout, stops the adapter scan with the
     * callback object that started it, and clears the candidates. A missing callback is logged as
     * an error only when a timeout was still pending, since that meant a scan was believed to be
     * running.
     */
    @MainThread
    private void stopTagScan() {
        CLog.i(TAG, "stopTagScan");
        checkMainThread();
        boolean active = false;
        if (scanTimeoutTask != null) {
            CLog.i(TAG, "stopTagScan: removing ScanTimeout");
            mainHandler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
            active = true;
        }

        CmtBluetoothAdapter adapter = bluetoothAccess.getAdapter();
        if (adapter == null) {
            CLog.e(TAG, "Cannot stopLeScan: null adapter");
        } else if (scanCallback == null) {
            if (active) {
                CLog.e(TAG, "Cannot stopLeScan: null ScanResponseHandler");
            }
        } else {
            adapter.stopLeScan(scanCallback);
        }
        // Cleared even when the adapter is gone, so the running-scan check in startTagScan cannot
        // stay blocked.
        scanCallback = null;
        scannedTags.clear();
    }

    /**
     * Fetches vehicles through vehicleDb after a completed link; both outcomes are only logged and
     * neither reaches the delegate.
     */
    @MainThread
    private void syncVehiclesFromBackend() {
        vehicleDb.getVehicles(new OnNextObserver<Vehicles>() {
            @Override
            @MainThread
            public void onNext(@NonNull Vehicles vehicles) {
                CLog.i(TAG, "Synced vehicles from backend upon linking tag with vehicles " + vehicles.toString());
            }

            @Override
            @MainThread
            public void onError(@NonNull Throwable e) {
                CLog.e(TAG, "Unable to sync vehicles from backend upon linking tag ", e);
            }
        });
    }

    /**
     * Expired entries are removed on lookup. For example, a tag marked at 10000 ms with 30 s gets
     * 40000: a scan at 39000 or exactly 40000 is still ignored, while one at 40001 removes the
     * entry and returns false.
     */
    @VisibleForTesting
    public boolean isTagScanTimedOut(String mac) {
        if (timedOutTagsByMac.containsKey(mac)) {
            Long timeoutTime = timedOutTagsByMac.get(mac);
            if (Clock.now() > timeoutTime) {
                timedOutTagsByMac.remove(mac);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing once no vehicle is pending. A targeted search reports TAG_NOT_FOUND, an open
     * search NO_TAGS_FOUND.
     */
    @MainThread
    private void failWithTagNotFound() {
        checkMainThread();
        if (pendingVehicleId == null) {
            CLog.i(TAG, "failWithTagNotFound: null mPendingVehicleId");
            return;
        }
        if (requestedTagMac == null) {
            notifyLinkingFailed(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
        } else {
            notifyLinkingFailed(VehicleTagLinkingError.SCANNING_ERROR_TAG_NOT_FOUND);
        }
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from Main thread");
        }
    }

    /**
     * Receives every advertisement that passed onLeScan's UUID matching. Tags in scan timeout are
     * recorded as rejected and dropped; others are merged into the candidates and the whole list
     * is re-evaluated, so selection happens only as advertisements arrive.
     */
    @MainThread
    private void onTagScanned(String mac, boolean isNewAdvertisementType, CmtBluetoothDevice device, int rssi) {
        // The new-advertisement flag from onLeScan becomes isNewInactive, which later sends the
        // tag down the GATT activation path.
        ScannedTag scannedTag = new ScannedTag(mac, isNewAdvertisementType, device, rssi);
        CLog.i(TAG, "scannedTag=" + scannedTag);
        checkMainThread();

        if (this.isTagScanTimedOut(scannedTag.mac)) {
            tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.LOCAL_TAG_SCAN_TIMEOUT, mac);
            return;
        }

        // Add to list
        scannedTags.addOrUpdateTag(scannedTag);
        evaluateScanResults();
    }

    /**
     * Silent until a tag has been chosen. A null error is treated as no network.
     * AppServerResponseException messages map to specific errors, for example "UNKNOWN_TAG" to
     * SERVER_ERROR_UNKNOWN_TAG, and any other message or exception type gives
     * SERVER_ERROR_UNKNOWN.
     */
    @VisibleForTesting
    @MainThread
    public void failWithError(Throwable error) {
        checkMainThread();
        if (pendingScannedTag == null) {
            return;
        }
        if (error == null) {
            CLog.i(TAG, "Failing with unreachable network");
            notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE);
        } else {
            CLog.i(TAG, "Failing with network error " + error);
            if (error instanceof AppServerResponseException) {
                AppServerResponseException networkException = (AppServerResponseException) error;
                if ("TAG_ALREADY_IN_USE".equals(networkException.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED);
                } else if ("UNKNOWN_TAG".equals(networkException.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN_TAG);
                } else if ("NETWORK_ERROR".equals(networkException.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE);
                } else {
                    CLog.w(TAG, "Unhandled error message " + networkException.errorMessage);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                }
            } else {
                notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
            }
        }
    }

    /**
     * Dropped once the session has no vehicle or delegate. Clearing linkingConfirmed means a
     * failed tag is not put into scan timeout by finishLinkingTag. The MAC is null when failure
     * comes before selection. The session stays open; the app still has to call finishLinkingTag.
     */
    @MainThread
    private void notifyLinkingFailed(VehicleTagLinkingError error) {
        checkMainThread();
        if (pendingVehicleId == null) {
            return;
        }
        if (delegate == null) {
            return;
        }
        CLog.i(TAG, "Sending onTagLinkingFailed with error " + error.toString());
        linkingConfirmed = false;
        delegate.onTagLinkingFailed(pendingVehicleId, pendingScannedTag == null ? null : pendingScannedTag.mac, error);
    }

    /**
     * Marks the offer as outstanding through linkingConfirmed, so finishing now would put this tag
     * into scan timeout.
     */
    @MainThread
    private void notifyLinkingConfirm(boolean deviceCanBeep, boolean deviceCanBlink) {
        checkMainThread();
        if (delegate == null) {
            return;
        }
        if (pendingScannedTag == null) {
            return;
        }
        CLog.i(TAG, format("Sending onTagLinkingConfirm for tag %s with beep=%s, blink=%s", pendingScannedTag, deviceCanBeep, deviceCanBlink));
        linkingConfirmed = true;
        delegate.onTagLinkingConfirm(pendingScannedTag.mac, deviceCanBeep, deviceCanBlink);
    }

    /**
     * Success is reported only if the session still exists, but the vehicle refresh runs either
     * way. linkingConfirmed is still false from confirmLinkingTag, so finishing after success does
     * not put the tag into scan timeout.
     */
    @MainThread
    private void notifyLinkingComplete() {
        checkMainThread();
        if (pendingScannedTag != null && pendingVehicleId != null && delegate != null) {
            CLog.i(TAG, format(Locale.US, "Sending onTagLinkingComplete for tag %s with vehicle=%s", pendingScannedTag, pendingVehicleId));
            delegate.onTagLinkingComplete(pendingVehicleId, pendingScannedTag.mac);
        }

        syncVehiclesFromBackend();
    }

    /**
     * Without authentication a successful server response completes the link. With authentication
     * the response's instructions are written to the tag and activation is checked afterwards.
     * Every failure after the server accepted the link relinks the previous tag.
     */
    @MainThread
    public void linkVehicleToTag(boolean useAuthentication, SetVehicleTagRequest setVehicleTagRequest) {
        CLog.v(TAG, "linkVehicleToTag " + setVehicleTagRequest);
        checkMainThread();
        // unlink request instance will be used to reset to the old tag if the new activation fails
        SetVehicleTagRequest unlinkRequest = new SetVehicleTagRequest(setVehicleTagRequest.shortVehicleId, vehicleTagMac, null);
        CLog.d(TAG, "linkVehicleToTag: created unlink " + unlinkRequest);
        // Each callback re-checks session fields because finishLinkingTag may run while the
        // request is in flight.
        vehicleDb.linkVehicleToTag(setVehicleTagRequest, new OnNextObserver<SetVehicleTagResponse>() {
            @Override
            @MainThread
            public void onNext(@NonNull SetVehicleTagResponse resp) {
                checkMainThread();
                if (pendingScannedTag == null || pendingVehicleId == null) {
                    // finishLinkingTag() was already called
                    CLog.w(TAG, "Received SetVehicleTagResponse after finishLinkingTag was called");
                    // In the authenticated case the server already holds the new link but the tag
                    // never got its instructions, so the previous link is restored.
                    if (useAuthentication) {
                        restorePrevLinkedTag(unlinkRequest);
                    }
                    return;
                }

                if (useAuthentication) {
                    if (synchronousAccess == null || tagCommandCharacteristic == null) {
                        CLog.w(TAG, "Received SetVehicleTagResponse after finishLinkingTag was called - new linking");
                        restorePrevLinkedTag(unlinkRequest);
                        return;
                    }
                    // Copied to locals because the worker runs after this callback returns, and
                    // finishLinkingTag may null the fields in the meantime.
                    TagSynchronousAccess access = synchronousAccess;
                    BluetoothGattCharacteristic commandCharacteristic = tagCommandCharacteristic;
                    executor.execute(() -> {
                        try {
                            // Each instruction's "data" entry is Base64. Instructions are written
                            // in response order, and the first failed write or exception,
                            // including bad Base64, stops the loop and restores the old tag on the
                            // main thread.
                            for (Map<String, String> instruction : resp.instructions) {
                                String base64 = instruction.get("data");
                                byte[] data = Base64.decode(base64, Base64.NO_WRAP);
                                boolean didSend = access.write(commandCharacteristic, data, TagSynchronousAccess.WriteMode.ServerSigned);
                                if (!didSend) {
                                    throw new TagException("Failed to send instruction to tag");
                                }
                            }
                        } catch (Exception e) {
                            CLog.w(TAG, "linkVehicleToTag: " + e);
                            mainHandler.post(() -> restorePrevLinkedTag(unlinkRequest));
                            return;
                        }

                        // Once every instruction is written, activation is checked on the main
                        // thread after 1000 ms.
                        mainHandler.postDelayed(() -> {
                            checkAuthorizeComplete(unlinkRequest);
                        }, 1000);
                    });
                    CLog.v(TAG, "Posted delayed message for: checkAuthorizeComplete");
                } else {
                    // Active tags need no writes, so the server response alone completes the link.
                    notifyLinkingComplete();
                }
            }

            @Override
            @MainThread
            public void onError(@NonNull Throwable e) {
                checkMainThread();
                failWithError(e);
            }
        });
    }

    /**
     * If the authorizer or connection is gone because the session ended, the previous tag is
     * restored. Otherwise success and failure of authorize both lead to onTagActivationChecked, so
     * synchronousAccess.isTagActivated decides the outcome rather than the authorize result.
     */
    @MainThread
    private void checkAuthorizeComplete(SetVehicleTagRequest previousTagRequest) {
        CLog.i(TAG, "in checkAuthorizeComplete...");
        checkMainThread();
        if (tagAuthorizer == null || synchronousAccess == null) {
            CLog.w(TAG, "checkAuthorizeComplete: tagAuthorizer=" + tagAuthorizer + " synchronousAccess=" + synchronousAccess);
            restorePrevLinkedTag(previousTagRequest);
        } else {
            tagAuthorizer.authorize(new OnNextObserver<Void>() {
                @Override
                @MainThread
                public void onComplete() {
                    CLog.i(TAG, "Successfully authorized newly linked tag");
                    onTagActivationChecked(previousTagRequest);
                }

                @Override
                @MainThread
                public void onError(@NonNull Throwable e) {
                    CLog.w(TAG, "Failed to authorize newly linked tag");
                    onTagActivationChecked(previousTagRequest);
                }
            });
        }
    }

    /**
     * Re-checks the session because authorize completes asynchronously; activated means success,
     * anything else restores the previous tag.
     */
    @MainThread
    private void onTagActivationChecked(SetVehicleTagRequest previousTagRequest) {
        if (tagAuthorizer == null || synchronousAccess == null) {
            CLog.w(TAG, "checkAuthorizeComplete: tagAuthorizer=" + tagAuthorizer + " synchronousAccess=" + synchronousAccess);
            restorePrevLinkedTag(previousTagRequest);
            return;
        }

        boolean isActivated = synchronousAccess.isTagActivated();
        if (isActivated) {
            CLog.i(TAG, "Tag is successfully activated");
            notifyLinkingComplete();
        } else {
            CLog.i(TAG, "Tag was not successfully activated. Restoring old tag: " + previousTagRequest);
            restorePrevLinkedTag(previousTagRequest);
        }
    }

    /**
     * A missing setting defaults to "0", which disables the timeout and returns false. For
     * example, a value of 30 at Clock.now()=5000 stores 35000 for the MAC and returns true.
     */
    private boolean markTagScanTimeout(String tagMac) {
        int tagActivationNegativeIndicationTimeoutSeconds = Sp.getPreferenceAsPositiveInteger(preferences, 0, "tag_activation_negative_indication_timeout_seconds", "0");
        if (tagActivationNegativeIndicationTimeoutSeconds > 0) {
            long timeout = Clock.now() + tagActivationNegativeIndicationTimeoutSeconds * 1000;
            CLog.i(TAG, format(Locale.US, "Scan timing out %s until %d", tagMac, timeout));
            timedOutTagsByMac.put(tagMac, timeout);
            return true;
        } else {
            CLog.v(TAG, format("Not scan timing out tag %s - config is set to 0", tagMac));
            return false;
        }
    }

    /**
     * Sends the previous MAC to the server again. Either outcome reports
     * ERROR_WRITE_TO_TAG_FAILED, which notifyLinkingFailed drops if the session has already ended.
     */
    @MainThread
    private void restorePrevLinkedTag(@NonNull SetVehicleTagRequest setVehicleTagRequest) {
        CLog.w(TAG, "restorePrevLinkedTag: sending " + setVehicleTagRequest);
        vehicleDb.linkVehicleToTag(setVehicleTagRequest, new OnNextObserver<SetVehicleTagResponse>() {
            @Override
            @MainThread
            public void onNext(@NonNull SetVehicleTagResponse resp) {
                checkMainThread();
                CLog.w(TAG, "restorePrevLinkedTag: received " + resp);
                notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
            }

            @Override
            @MainThread
            public void onError(Throwable e) {
                checkMainThread();
                CLog.e(TAG, "restorePrevLinkedTag: tag linked without auth sent to tag " + e);
                notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
            }
        });
    }

    /**
     * elapsed is in whole seconds, so minRssi is -55 at 0 s, -70 at 3 s, -80 at 5 s, and from 6 s
     * on -85 is clamped to -82.
     */
    @MainThread
    private void evaluateScanResults() {
        checkMainThread();
        // The required signal strength is relaxed by 5dB every second, down to -82
        long scannedTime = (Clock.now() - scanStartTime) / 1000;
        long minRssi = -55 - (5 * scannedTime);
        if (minRssi < -82) {
            minRssi = -82;
        }

        // Check if we have timed out
        if (scannedTime > 8) {
            if (!scannedTags.tags.isEmpty()) {
                for (ScannedTag scannedTag : scannedTags.tags) {
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.GLOBAL_SCAN_TIMEOUT, scannedTag.mac);
                }
            }
            stopTagScan();
            failWithTagNotFound();
        } else if (scannedTime > 1) {
            // Don't start evaluating within the first second of scanning
            ScannedTag highestTag = scannedTags.strongestTag();
            // With no target, the strongest tag must reach minRssi. With a target, RSSI is
            // ignored, but the target must be the strongest candidate: at -75 it loses to another
            // tag at -60 and scanning continues.
            if ((requestedTagMac == null && highestTag.rssi >= minRssi) || highestTag.mac.equals(requestedTagMac)) {
                stopTagScan();
                // stopTagScan clears scannedTags, but highestTag is kept as pendingScannedTag.
                pendingScannedTag = highestTag;
                tagScanMetaStore.updateLinkingReason(TAG_REASON_FOR_LINKING.EXCEEDS_REQUIRED_SIGNAL_STRENGTH, highestTag.mac);
                verifyTagLinkState(highestTag);
            } else {
                // Every candidate in this round, not just the strongest, is marked as too weak.
                for (ScannedTag scannedTag : scannedTags.tags) {
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.INSUFFICIENT_SIGNAL_STRENGTH, scannedTag.mac);
                }
                CLog.i(TAG, "Rejected top tag with RSSI " + highestTag.rssi + " searching for " + minRssi);
            }
        }
    }

    /**
     * Asks the backend about the chosen tag. Results that arrive after finishLinkingTag are only
     * recorded as rejections. An empty list is an unknown server error, and only the first entry
     * counts when several come back.
     */
    @MainThread
    private void verifyTagLinkState(ScannedTag scannedTag) {
        checkMainThread();
        vehicleDb.getTagLinkState(new TagsLinkStateRequest(scannedTag.mac), new OnNextObserver<TagsLinkStateResponse>() {
            @MainThread
            @Override
            public void onNext(@NonNull TagsLinkStateResponse tagsLinkStateResponse) {
                CLog.i(TAG, "onTagsLinkStateResponse " + tagsLinkStateResponse);
                checkMainThread();
                if (pendingScannedTag == null) {
                    // process was already stopped
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.TAG_LINKING_WAS_STOPPED, scannedTag.mac);
                    return;
                }
                if (tagsLinkStateResponse.tags.isEmpty()) {
                    CLog.e(TAG, "onTagsLinkStateResponse: received empty list from server " + tagsLinkStateResponse);
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_UNKNOWN_ERROR, scannedTag.mac);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                    return;
                }
                if (tagsLinkStateResponse.tags.size() > 1) {
                    CLog.w(TAG, "onTagsLinkStateResponse: received unexpectedly received more than one tag in the response");
                }

                // Pick the first one
                if (tagsLinkStateResponse.tags.get(0).canLink) {
                    pendingScannedTag.blinkSupported = tagsLinkStateResponse.tags.get(0).supportsBlink;
                    pendingScannedTag.beepSupported = tagsLinkStateResponse.tags.get(0).supportsBeep;
                    tagScanMetaStore.updateLinkingReason(TAG_REASON_FOR_LINKING.SERVER_VALIDATES_TAG_CAN_BE_LINKED, pendingScannedTag.mac);
                    // New inactive tags get onTagLinkingConfirm only after GATT service discovery.
                    // Active tags are confirmed now with beep and blink reported false, though the
                    // support values stay stored on the tag.
                    if (pendingScannedTag.isNewInactive) {
                        connectToTag(pendingScannedTag);
                    } else {
                        notifyLinkingConfirm(false, false);
                    }
                } else if (tagsLinkStateResponse.tags.get(0).isLinked) {
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_ALREADY_LINKED, scannedTag.mac);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED);
                } else {
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_UNKNOWN_ERROR, scannedTag.mac);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                }
            }

            @Override
            @MainThread
            public void onError(@NonNull Throwable e) {
                checkMainThread();
                if (pendingScannedTag == null) {
                    // already stopped
                    tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.TAG_LINKING_WAS_STOPPED, scannedTag.mac);
                    return;
                }
                tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.ERROR_REACHING_BACKEND, pendingScannedTag.mac);
                CLog.w(TAG, "onTagsLinkStateResponse " + e);
                failWithError(e);
            }
        });
    }

    /**
     * Only the latest reason per MAC is kept in its TagScanMetaData; NONE is the initial value,
     * and a reason is stored only for MACs already in the meta store.
     */
    public enum TAG_REASON_FOR_REJECTION {
        UNKNOWN_TAG,
        SCANNING_WAS_STOPPED,
        TAG_LINKING_WAS_STOPPED,
        LOCAL_TAG_SCAN_TIMEOUT,
        GLOBAL_SCAN_TIMEOUT,
        ANOTHER_TAG_FOUND_WITH_STRONGER_SIGNAL,
        INSUFFICIENT_SIGNAL_STRENGTH,
        SERVER_REJECTION_ALREADY_LINKED,
        SERVER_REJECTION_UNKNOWN_ERROR,
        CANNOT_FIND_TAG_SERVICES,
        FAILED_TO_RECEIVE_CHALLENGE_FROM_TAG,
        ERROR_RECEIVING_CHALLENGE_FROM_TAG,
        ERROR_REACHING_BACKEND,
        NONE,
    }

    /**
     * EXCEEDS_REQUIRED_SIGNAL_STRENGTH is recorded at selection and
     * SERVER_VALIDATES_TAG_CAN_BE_LINKED once the backend allows the link.
     */
    public enum TAG_REASON_FOR_LINKING {
        EXCEEDS_REQUIRED_SIGNAL_STRENGTH,
        SERVER_VALIDATES_TAG_CAN_BE_LINKED,
        NONE;
    }

    /**
     * Mutable record of what onLeScan learned about one MAC and its latest linking or rejection
     * reason. The private mark and set methods change this instance and return it, the public
     * static wrappers just delegate to them, and toString is the log format.
     */
    @VisibleForTesting
    public static class TagScanMetaData {

        public final String mac;

        private boolean tagActivated = false;
        private boolean drivewellGeneric = false;
        private boolean linkmeBeacon = false;
        public TAG_REASON_FOR_LINKING linkingReason = TAG_REASON_FOR_LINKING.NONE;
        private boolean matchesCompany = false;
        private boolean svrTag = false;
        private TAG_REASON_FOR_REJECTION rejectionReason = TAG_REASON_FOR_REJECTION.NONE;

        private TagScanMetaData(String mac) {
            this.mac = mac;
        }

        private TagScanMetaData markLinkme() {
            linkmeBeacon = true;
            return this;
        }

        private TagScanMetaData markCompanyMatch() {
            matchesCompany = true;
            return this;
        }

        private TagScanMetaData markSvrTag() {
            svrTag = true;
            return this;
        }

        private TagScanMetaData markActivated() {
            tagActivated = true;
            return this;
        }

        private TagScanMetaData markDrivewellGeneric() {
            drivewellGeneric = true;
            return this;
        }

        private TagScanMetaData setRejection(TAG_REASON_FOR_REJECTION reason) {
            rejectionReason = reason;
            return this;
        }

        private TagScanMetaData setLinking(TAG_REASON_FOR_LINKING reason) {
            linkingReason = reason;
            return this;
        }

        /**
         * Each static wrapper mutates the instance passed in and returns that same instance, not a
         * copy.
         */
        public static TagScanMetaData setActivated(TagScanMetaData metaData) {
            return metaData.markActivated();
        }

        public static TagScanMetaData setDrivewellGeneric(TagScanMetaData metaData) {
            return metaData.markDrivewellGeneric();
        }

        public static TagScanMetaData setMatchesCompany(TagScanMetaData metaData) {
            return metaData.markCompanyMatch();
        }

        public static TagScanMetaData setSvrTag(TagScanMetaData metaData) {
            return metaData.markSvrTag();
        }

        public static TagScanMetaData setLinkmeBeacon(TagScanMetaData metaData) {
            return metaData.markLinkme();
        }

        public static TagScanMetaData withRejection(TagScanMetaData metaData, TAG_REASON_FOR_REJECTION reason) {
            return metaData.setRejection(reason);
        }

        public static TagScanMetaData withLinking(TagScanMetaData metaData, TAG_REASON_FOR_LINKING reason) {
            return metaData.setLinking(reason);
        }

        public static TAG_REASON_FOR_REJECTION getRejection(TagScanMetaData metaData) {
            return metaData.rejectionReason;
        }

        public static TagScanMetaData forAddress(String macAddress) {
            return new TagScanMetaData(macAddress);
        }

        /**
         * Compares every field, so two records for the same MAC differ once their flags or reasons
         * differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagScanMetaData)) return false;

            TagScanMetaData that = (TagScanMetaData) o;

            if (tagActivated != that.tagActivated) return false;
            if (drivewellGeneric != that.drivewellGeneric) return false;
            if (linkmeBeacon != that.linkmeBeacon) return false;
            if (matchesCompany != that.matchesCompany) return false;
            if (svrTag != that.svrTag) return false;
            if (!mac.equals(that.mac)) return false;
            if (linkingReason != that.linkingReason) return false;
            return rejectionReason == that.rejectionReason;
        }

        /**
         * Built from all fields in the usual 31-multiplier pattern, so it changes when the record
         * is mutated; the store keys by MAC string, which does not depend on it.
         */
        @Override
        public int hashCode() {
            int result = mac.hashCode();
            result = 31 * result + (tagActivated ? 1 : 0);
            result = 31 * result + (drivewellGeneric ? 1 : 0);
            result = 31 * result + (linkmeBeacon ? 1 : 0);
            result = 31 * result + linkingReason.hashCode();
            result = 31 * result + (matchesCompany ? 1 : 0);
            result = 31 * result + (svrTag ? 1 : 0);
            result = 31 * result + rejectionReason.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return String.format("{scanned_mac_address=%1$s, tag_is_activated=%2$s, is_drivewell_generic_tag=%3$s, is_linkme_beacon=%4$s, tag_matches_company=%5$s, is_svr_tag=%6$s, reason_rejected=%7$s, reason_for_linking=%8$s}",
                    mac, tagActivated, drivewellGeneric, linkmeBeacon, matchesCompany, svrTag, rejectionReason.name(), linkingReason.name());
        }
    }

    /**
     * Keyed by the lower-cased MAC from onLeScan. The first record for a MAC is kept, and later
     * reasons only update records that already exist.
     */
    @VisibleForTesting
    public static class TagScanMetaStore {
        public final Map<String, TagScanMetaData> metaByMac = new HashMap<>();

        /**
         * An unknown MAC is only logged; a known one is updated and logged only when the reason
         * actually changes.
         */
        private void updateLinkingReason(TAG_REASON_FOR_LINKING linkingReason, String mac) {
            TagScanMetaData metaData = metaByMac.get(mac);
            if (metaData == null) {
                CLog.i(TAG, "Tag selected for linking: " + mac + " " + linkingReason);
            } else if (metaData.linkingReason != linkingReason) {
                TagScanMetaData.withLinking(metaData, linkingReason);
                CLog.i(TAG, "Tag selected for linking: " + mac + " " + metaData);
            }
        }

        /**
         * Same rule as updateLinkingReason: logs for a missing record and mutates and logs only on
         * a change.
         */
        private void updateRejectionReason(TAG_REASON_FOR_REJECTION rejectionReason, String mac) {
            TagScanMetaData metaData = metaByMac.get(mac);
            if (metaData == null) {
                CLog.i(TAG, "(missing tag scan meta-data) Tag rejected for linking: " + mac + " " + rejectionReason);
            } else if (TagScanMetaData.getRejection(metaData) != rejectionReason) {
                TagScanMetaData.withRejection(metaData, rejectionReason);
                CLog.w(TAG, "Tag rejected for linking: " + mac + " " + metaData);
            }
        }

        /**
         * Later advertisements from a known MAC are ignored, so its flags reflect the first
         * advertisement seen this session.
         */
        private void addInitialMeta(TagScanMetaData metaData) {
            if (!metaByMac.containsKey(metaData.mac)) {
                CLog.i(TAG, "Initial tag scan state: " + metaData);
                metaByMac.put(metaData.mac, metaData);
            }
        }

        /**
         * Called only from finishLinkingTag, so diagnostics span a whole session including
         * rescans.
         */
        private void clearMetaMap() { metaByMac.clear(); }

    }

    /**
     * One candidate tag; its rssi is raised by later advertisements, and its support flags are
     * filled in by the backend check.
     */
    @VisibleForTesting
    public static class ScannedTag {
        public final String mac;
        public final boolean isNewInactive;
        /**
         * Device from the first advertisement; addOrUpdateTag never replaces it.
         */
        public CmtBluetoothDevice device;
        public int rssi;

        /**
         * Both support flags stay null until the link-state response, and indicateLinkingTag and
         * service discovery refuse to proceed while either is null.
         */
        @Nullable
        public Boolean beepSupported;
        @Nullable
        public Boolean blinkSupported;

        public ScannedTag(String mac,
                          boolean isNewInactive,
                          CmtBluetoothDevice device,
                          int rssi) {
            this.mac = mac;
            this.isNewInactive = isNewInactive;
            this.device = device;
            this.rssi = rssi;
        }

        @Override
        public String toString() {
            return "ScannedTag{" +
                    "mac='" + mac + '\'' +
                    ", isNewInactiveUUID=" + isNewInactive +
                    ", device=" + device +
                    ", rssi=" + rssi +
                    '}';
        }
    }

    // Manages the scan results. Avoids adding the same tag twice and keeps its highest RSSI value
    @VisibleForTesting
    public static class TagCandidateList {

        /**
         * Insertion order matters, because strongestTag keeps the earliest tag on ties.
         */
        public final List<ScannedTag> tags = new ArrayList<>();

        @MainThread
        public void clear() {
            tags.clear();
        }

        @MainThread
        @Nullable
        private ScannedTag findTagByMac(String macAddress) {
            for (ScannedTag tag : tags) {
                if (tag.mac.equals(macAddress)) {
                    CLog.v(TAG, "tags already contains " + macAddress);
                    return tag;
                }
            }
            return null;
        }

        /**
         * Throws on an empty list. Ties keep the first tag because the comparison is strict: for A
         * at -70, B at -60 and C at -60 the result is B.
         */
        @MainThread
        public ScannedTag strongestTag() {
            if (tags.isEmpty()) {
                throw new IllegalStateException("Cannot access highest RSSI from list");
            }
            ScannedTag highest = tags.get(0);
            for (ScannedTag tag : tags) {
                if (tag.rssi > highest.rssi) {
                    highest = tag;
                }
            }

            return highest;
        }

        /**
         * For example, a stored -70 raised by a new reading of -65 becomes -65, while -80 is
         * ignored. isNewInactive and device always stay from the first sighting.
         */
        @MainThread
        public void addOrUpdateTag(ScannedTag tagToAdd) {
            // Filter out unique only
            ScannedTag existing = findTagByMac(tagToAdd.mac);
            if (existing == null) {
                tags.add(tagToAdd);
            } else if (tagToAdd.rssi > existing.rssi) {
                existing.rssi = tagToAdd.rssi;
            }
        }
    }

    /**
     * Scheduled by startTagScan. If it runs before any advertisement triggered selection or the
     * 8-second limit, it stops the scan and reports not-found.
     */
    public static class ScanTimeoutTask implements Runnable {
        private final VehicleTagLinker mThis;

        public ScanTimeoutTask(VehicleTagLinker linker) {
            mThis = linker;
        }

        @Override
        @MainThread
        public void run() {
            mThis.checkMainThread();
            // stopTagScan nulls the field, so a run that had already been dequeued when the scan
            // stopped does nothing.
            if (mThis.scanTimeoutTask == null) {
                CLog.e(TAG, "Scan has already been stopped");
                return;
            }

            mThis.stopTagScan();
            mThis.failWithTagNotFound();
        }
    }

    /**
     * Read and write completions go straight to synchronousAccess on the Bluetooth thread.
     * Connection and discovery events are posted to mainHandler because they read and write linker
     * fields.
     */
    public static class TagGattCallback extends CmtBluetoothGattCallback {

        public final ScannedTag scannedTag;
        public final TagSynchronousAccess synchronousAccess;
        public final VehicleTagLinker linker;
        public final Handler handler;

        @MainThread
        public TagGattCallback(ScannedTag scannedTag, VehicleTagLinker linker, TagSynchronousAccess synchronousAccess, Handler handler) {
            this.scannedTag = scannedTag;
            this.linker = linker;
            this.synchronousAccess = synchronousAccess;
            this.handler = handler;
        }

        @WorkerThread
        @Override
        public void onCharacteristicRead(@NonNull CmtBluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
            // The completion is forwarded on the callback thread itself, with no posting.
            super.onCharacteristicRead(gatt, characteristic, status);
            synchronousAccess.readNotify(characteristic, status);
        }

        @WorkerThread
        @Override
        public void onCharacteristicWrite(@NonNull CmtBluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            synchronousAccess.writeNotify(characteristic, status);
        }

        @WorkerThread
        @Override
        public void onConnectionStateChange(@NonNull CmtBluetoothGatt gatt, int status, int newState) {
            // A connection starts service discovery; a disconnect is only logged and does not fail
            // the session.
            super.onConnectionStateChange(gatt, status, newState);
            handler.post(() -> {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    CLog.i(TAG, "Connected. Discovering services...");
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    CLog.i(TAG, "Received GATT Disconnect for tag: " + gatt.getDevice().getAddress());
                }
            });
        }

        @WorkerThread
        @Override
        public void onServicesDiscovered(@NonNull CmtBluetoothGatt gatt, int status) {
            // The discovery status is not inspected; success depends only on finding the service
            // and a valid session state below.
            super.onServicesDiscovered(gatt, status);
            handler.post(() -> {
                // Fixed service UUID; the two UUIDs below pick the command and challenge
                // characteristics inside that service.
                UUID serviceUuid = UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95");
                BluetoothGattService tagService = gatt.getService(serviceUuid);
                // synchronousAccess being null means finishLinkingTag already ran; null support
                // flags mean the backend check did not fill them in.
                if (tagService == null || linker.synchronousAccess == null || scannedTag.beepSupported == null || scannedTag.blinkSupported == null) {
                    CLog.e(TAG, "Cannot find tag service or invalid state");
                    linker.tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.CANNOT_FIND_TAG_SERVICES, scannedTag.mac);
                    linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_READ_FROM_TAG_FAILED);
                    return;
                }
                UUID commandUuid = UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C");
                // getCharacteristic returns null when the characteristic is absent, which leaves
                // indication and authenticated linking unable to run.
                linker.tagCommandCharacteristic = tagService.getCharacteristic(commandUuid);
                UUID challengeUuid = UUID.fromString("9736cbd5-3f0c-476b-8a39-ed0c72885bce");
                BluetoothGattCharacteristic challengeCharacteristic = tagService.getCharacteristic(challengeUuid);
                // The challenge characteristic is passed as returned, even if null;
                // ReadChallengeTask turns a failed read into ERROR_READ_FROM_TAG_FAILED.
                linker.tagAuthorizer = new TagAuthorizer(linker.context, gatt.getDevice().getAddress(), challengeCharacteristic, linker.synchronousAccess);
                CLog.i(TAG, "Finished service discovery");
                // Argument order matches notifyLinkingConfirm(deviceCanBeep, deviceCanBlink).
                linker.notifyLinkingConfirm(scannedTag.beepSupported, scannedTag.blinkSupported);
            });
        }
    }

    /**
     * Writes the requested indication commands to the tag on the executor and reports a failed
     * write back on the main thread.
     */
    public static class BlinkBeepCommand implements Runnable {

        public final TagSynchronousAccess synchronousAccess;
        public final BluetoothGattCharacteristic characteristic;
        public final VehicleTagLinker linker;
        public final boolean shouldBlink;
        public final boolean shouldBeep;

        @MainThread
        public BlinkBeepCommand(boolean shouldBlink,
                                boolean shouldBeep,
                                TagSynchronousAccess synchronousAccess,
                                BluetoothGattCharacteristic characteristic,
                                VehicleTagLinker linker) {
            this.shouldBlink = shouldBlink;
            this.shouldBeep = shouldBeep;
            this.synchronousAccess = synchronousAccess;
            this.characteristic = characteristic;
            this.linker = linker;
        }

        @WorkerThread
        @Override
        public void run() {
            // One two-byte buffer is reused, and the blink command is always written before the
            // beep command.
            byte[] command = new byte[2];
            if (shouldBlink) {
                command[0] = 19;
                command[1] = 1;
                boolean didSend = synchronousAccess.write(characteristic, command, TagSynchronousAccess.WriteMode.Authenticated);
                if (!didSend) {
                    linker.mainHandler.post(() -> linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED));
                    // A failed blink write stops here, so the beep is not attempted.
                    return;
                }
                CLog.i(TAG, "Sent blink command bytes: " + StringUtils.getHex(command));
            }
            if (shouldBeep) {
                command[0] = 20;
                command[1] = 0;
                boolean didSend = synchronousAccess.write(characteristic, command, TagSynchronousAccess.WriteMode.Authenticated);
                if (!didSend) {
                    linker.mainHandler.post(() -> linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED));
                } else {
                    CLog.i(TAG, "Sent beep command bytes: " + StringUtils.getHex(command));
                }
            }
        }
    }

    /**
     * Reads the tag's challenge off the main thread and hands it to an authenticated
     * linkVehicleToTag.
     */
    public static class ReadChallengeTask implements Runnable {
        public final VehicleTagLinker linker;
        public final long vehicleId;
        public final String tagMac;
        public final TagAuthorizer tagAuthorizer;

        @MainThread
        public ReadChallengeTask(long vehicleId, String tagMac, TagAuthorizer tagAuthorizer, VehicleTagLinker linker) {
            this.vehicleId = vehicleId;
            this.tagMac = tagMac;
            this.tagAuthorizer = tagAuthorizer;
            this.linker = linker;
        }

        @WorkerThread
        @Override
        public void run() {
            CLog.i(TAG, "In readChallengeAndSetVehicleTag...");
            byte[] challenge;
            try {
                challenge = tagAuthorizer.readChallenge();
                // A null challenge is handled exactly like an exception: recorded as a rejection
                // and reported as ERROR_READ_FROM_TAG_FAILED.
                if (challenge == null) {
                    throw new IllegalStateException("Failed to read challenge");
                }
            } catch (Exception e) {
                CLog.e(TAG, "ReadChallengeAndSetVehicleTag", e);
                linker.mainHandler.post(() -> {
                    linker.tagScanMetaStore.updateRejectionReason(TAG_REASON_FOR_REJECTION.ERROR_RECEIVING_CHALLENGE_FROM_TAG, tagMac);
                    linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_READ_FROM_TAG_FAILED);
                });
                return;
            }
            CLog.i(TAG, "Got challenge from " + tagMac);
            String challengeBase64 = Base64.encodeToString(challenge, Base64.NO_WRAP);
            // Posted because linkVehicleToTag must run on the main thread; the challenge is sent
            // as Base64 without line breaks.
            linker.mainHandler.post(() -> linker.linkVehicleToTag(true, new SetVehicleTagRequest(vehicleId, tagMac, challengeBase64)));
            CLog.v(TAG, "Posted linkVehicleToTag to main handler");
        }
    }

    /**
     * Filters advertisements by the 16 UUID bytes at offsets 9 to 24 of the scan record. Each
     * device gets a meta record, and only matches are passed to onTagScanned.
     */
    @VisibleForTesting
    public static class LeScanResponseHandler implements CmtBluetoothAdapter.LeScanCallback {

        public final List<byte[]> uuids;
        public final TagScanMetaStore metaStore;
        public final VehicleTagLinker linker;

        public LeScanResponseHandler(List<byte[]> uuids, TagScanMetaStore metaStore, VehicleTagLinker linker) {
            this.uuids = uuids;
            this.metaStore = metaStore;
            this.linker = linker;
        }

        @MainThread
        @Override
        public void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord) {
            // Lower-cased once, so the meta store, timeouts and candidate list all use the same
            // key form for a device.
            String deviceAddress = device.getAddress().toLowerCase(Locale.US);

            TagScanMetaData metaData = TagScanMetaData.forAddress(deviceAddress);

            // The UUID occupies bytes 9..24 of the scan record; shorter records cannot be a tag
            if (scanRecord == null || scanRecord.length < 25) {
                // Too-short records are still recorded, so every device seen appears in the
                // diagnostics once.
                TagScanMetaData.withRejection(metaData, TAG_REASON_FOR_REJECTION.UNKNOWN_TAG);
                metaStore.addInitialMeta(metaData);
                return;
            }

            // Checks run in order and stop at the first match: inactive UUID, generic pattern, SVR
            // pattern, LINKME, then configured company UUIDs.
            boolean isMatch = false;
            int i;
            int t;
            boolean f;
            CLog.v(TAG, "onLeScan sees mac=" + deviceAddress + " scanRecord=" + StringUtils.getHex(scanRecord, ":"));

            {
                // Check for inactive tag
                f = true;
                for (i = 0; i < 16; i++) {
                    t = scanRecord[i + 9];
                    if (t != TagConstants.INACTIVATE_UUID[i]) {
                        f = false;
                        break;
                    }
                }
                isMatch = f;

                // Any record that is not the inactive UUID is flagged activated, including ones
                // that match nothing later.
                if (!f) {
                    TagScanMetaData.setActivated(metaData);
                }
            }

            if (!isMatch) {
                // DriveWell generic uuid for active tags; the first 3 bytes are not compared here
                f = true;
                // Only UUID positions 3 to 14 are compared here. Positions 1, 2 and 15 are not
                // checked, and position 0 is checked next against three fixed values.
                for (i = 3; i < 15; i++) {
                    t = scanRecord[i + 9];
                    if (t != TagConstants.DRIVEWELL_GENERIC_UUID[i]) {
                        f = false;
                        break;
                    }
                }
                // only certain values of the first byte are accepted
                if (f && !((scanRecord[9] == 0x34) || (scanRecord[9] == 0x35) || (scanRecord[9] == 0x36))) {
                    f = false;
                }
                isMatch = f;

                if (isMatch) {
                    CLog.v(TAG, "Found Generic DriveWell tag");
                    TagScanMetaData.setDrivewellGeneric(metaData);
                }
            }

            if (!isMatch) {
                // Check for SVR Tag active|parked|inactive uuid
                f = true;
                // Position 1 must equal one fixed value. Each other position from 0 to 14 may
                // match the same position in any of the three SVR arrays independently, so a mix
                // of them also passes, and position 15 is not checked.
                for (i = 0; i < 15; i++) {
                    t = scanRecord[i + 9];
                    if (i == 1) {
                        if (t != -29) {
                            f = false;
                            break;
                        }
                    } else {
                        if (t != TagConstants.SVR_UUID_ACTIVE[i] && t != TagConstants.SVR_UUID_PARKED[i] && t != TagConstants.SVR_UUID_INACTIVE[i]) {
                            f = false;
                            break;
                        }
                    }
                }
                isMatch = f;

                if (isMatch) {
                    CLog.v(TAG, "Found SVR beacon");
                    TagScanMetaData.setSvrTag(metaData);
                }
            }

            if (!isMatch) {
                // Check for LINKME
                f = true;
                // Full 16-byte comparison, like the inactive check.
                for (i = 0; i < 16; i++) {
                    t = scanRecord[i + 9];
                    if (t != TagConstants.LINKME_UUID[i]) {
                        f = false;
                        break;
                    }
                }
                isMatch = f;

                if (isMatch) {
                    CLog.v(TAG, "Found LINKME beacon");
                    TagScanMetaData.setLinkmeBeacon(metaData);
                }
            }

            // Skipped when no company ids are configured; the loop below stops at the first
            // matching company UUID.
            if (!isMatch && !uuids.isEmpty()) {

                int splitIndex;
                int uuidsIndex;

                byte[] suuid;

                CLog.v(TAG, "uuids size=" + uuids.size());

                // Check for company_id
                for (uuidsIndex = 0; uuidsIndex < uuids.size() && !isMatch; uuidsIndex++) {

                    suuid = uuids.get(uuidsIndex);

                    f = true;

                    // get a subset of the scan record to compare it with suuid
                    byte[] scanUuid = new byte[TagConstants.DRIVEWELL_GENERIC_UUID.length];
                    // This copy feeds only the log line below; the comparison reads the scan
                    // record directly.
                    for (splitIndex = 0; splitIndex < 16; splitIndex++) {
                        // the UUID starts at byte 9 of the scan record
                        scanUuid[splitIndex] = scanRecord[splitIndex + 9];
                    }

                    // All 16 bytes must match, so each company UUID must hold at least 16 bytes.
                    for (i = 0; i < 16; i++) {
                        t = scanRecord[i + 9];
                        if (t != suuid[i]) {
                            f = false;
                            break;
                        }
                    }

                    CLog.v(TAG, "testing companyUuid=" + StringUtils.getHex(suuid) + " scanUuid=" + StringUtils.getHex(scanUuid) + " match=" + f);

                    isMatch = f;

                    if (isMatch) {
                        CLog.v(TAG, "Found company_id match");
                        TagScanMetaData.setMatchesCompany(metaData);
                    }
                }
            }

            // let's assume the tag does not match if no other condition has applied
            if (!isMatch) {
                TagScanMetaData.withRejection(metaData, TAG_REASON_FOR_REJECTION.UNKNOWN_TAG);
            }

            // Because addInitialMeta keeps only the first record per MAC, this device's flags are
            // fixed by its first advertisement in the session.
            metaStore.addInitialMeta(metaData);

            if (isMatch) {
                // The last UUID byte is compared with a fixed value; a match makes the tag
                // new-inactive and later routes it through GATT connection and challenge
                // activation.
                byte specialByte = scanRecord[24];
                boolean newItem = specialByte == (byte) 0x96;
                linker.onTagScanned(deviceAddress, newItem, device, rssi);
            }
        }
    }
}
