/*
 * Holds recording and impact state as RxJava BehaviorSubjects, so each subscriber first gets the
 * latest value and then later updates, delivered on the scheduler from ConcurrentUtils. The phone
 * and tag recording flags feed a derived recording flag, and those two plus the sending flag feed
 * a derived active flag; each setter recomputes the derived flags right after its own update.
 * Incoming impacts are pushed to their stream and then reported to the DriveMonitor registered
 * through setManager, if one is set.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A class to represent the recording state of Impact
 */
class ImpactRecordingMonitor {
    /**
     * Created lazily by getInstance under the class lock; instances built with the public
     * constructor are separate and never returned by getInstance.
     */
    @Nullable private static ImpactRecordingMonitor instance;

    @Nullable private DriveMonitor manager;  // managed by setManager/clearManager

    private final BehaviorSubject<Boolean> phoneRecordingState = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> tagRecordingState = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> sendingState = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> recordingState = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> activeState = BehaviorSubject.create();

    private final BehaviorSubject<PhoneImpactData> phoneImpacts = BehaviorSubject.create();
    private final BehaviorSubject<TagTripAndImpactData> tagImpacts = BehaviorSubject.create();

    /**
     * Seeding every flag with false means getValue never returns null, so the boolean unboxing in
     * updateActiveState, updateRecordingState and isActive cannot throw; the two impact streams
     * start empty.
     */
    @VisibleForTesting
    public ImpactRecordingMonitor() {
        phoneRecordingState.onNext(false);
        tagRecordingState.onNext(false);
        sendingState.onNext(false);
        recordingState.onNext(false);
        activeState.onNext(false);
    }

    public static synchronized ImpactRecordingMonitor getInstance() {
        if (instance == null) {
            instance = new ImpactRecordingMonitor();
        }
        return instance;
    }

    private void notifyImpactManager() {
        // Reads the field once into a local so that clearManager nulling it between the check and
        // the call cannot cause a null dereference.
        DriveMonitor imanger = manager;
        if (imanger != null) {
            imanger.onImpactReceived();
        }
    }

    private void updateActiveState() {
        // Example: phone false, tag false, sending true gives active true, while the recording
        // flag stays false.
        activeState.onNext(phoneRecordingState.getValue() || tagRecordingState.getValue() || sendingState.getValue());
    }

    private void updateRecordingState() {
        recordingState.onNext(phoneRecordingState.getValue() || tagRecordingState.getValue());
    }

    public void subscribeToTagRecordingState(@NonNull Observer<Boolean> observer) {
        tagRecordingState.observeOn(ConcurrentUtils.getScheduler()).subscribe(observer);
    }

    public void setSendingState(boolean state) {
        CLog.v("ImpactManagerObservable", "setSendingState " + state);
        sendingState.onNext(state);
        updateActiveState();
    }

    public boolean isActive() {
        return activeState.getValue();
    }

    /**
     * Throws IllegalStateException when the caller is not on the manager handler's looper thread;
     * with no manager set, the resulting NullPointerException is only logged and the state change
     * still goes ahead.
     */
    private void assertManagerThread() {
        try {
            long ourTid = Thread.currentThread().getId();
            long impactTid = manager.getHandler().getLooper().getThread().getId();
            if (impactTid != ourTid) {
                throw new IllegalStateException("setState called from tid=" + ourTid + " instead of tid=" + impactTid);
            }
        } catch (NullPointerException e) {
            CLog.e("ImpactManagerObservable", "setState called without known ImpactManager", e);
        }
    }

    public synchronized void clearManager() {
        if (manager != null) {
            CLog.v("ImpactManagerObservable", "clearing manager");
            // The manager is released before the field is cleared, so a second call finds null and
            // does nothing.
            manager.release();
            manager = null;
        }
    }

    public void setTagRecordingState(boolean state) {
        CLog.v("ImpactManagerObservable", "setTagRecordingState " + state);
        assertManagerThread();
        tagRecordingState.onNext(state);
        // Both derived flags are recomputed from the base subjects and emitted even when their
        // value is unchanged, so their subscribers may see repeated values.
        updateRecordingState();
        updateActiveState();
    }

    public void subscribeToPhoneOnlyImpacts(@NonNull Observer<PhoneImpactData> observer) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpacts " + observer);
        phoneImpacts.observeOn(ConcurrentUtils.getScheduler()).subscribe(observer);
    }

    public void setPhoneRecordingState(boolean state) {
        CLog.v("ImpactManagerObservable", "setPhoneRecordingState " + state);
        assertManagerThread();
        phoneRecordingState.onNext(state);
        updateRecordingState();
        updateActiveState();
    }

    public void subscribeToTagImpacts(@NonNull Observer<TagTripAndImpactData> observer) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpact " + observer);
        tagImpacts.observeOn(ConcurrentUtils.getScheduler()).subscribe(observer);
    }

    public synchronized void setManager(@NonNull DriveMonitor imanger) {
        CLog.v("ImpactManagerObservable", "setting manager");
        manager = imanger;
    }

    public void onReceivePhoneOnlyImpact(@NonNull PhoneImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceivePhoneOnlyImpact " + impact);
        // The impact reaches stream subscribers before the manager is told about it.
        phoneImpacts.onNext(impact);
        notifyImpactManager();
    }

    public void onReceiveTagImpact(@NonNull TagTripAndImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceiveTagImpact " + impact);
        tagImpacts.onNext(impact);
        notifyImpactManager();
    }
}
