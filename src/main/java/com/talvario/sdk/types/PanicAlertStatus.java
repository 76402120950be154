/*
 * Immutable snapshot of a panic alert: its state, an optional id, whether video succeeded and a
 * timeout. equals and hashCode cover all four fields, and toString reports seconds remaining until
 * the timeout.
 */
package com.talvario.sdk.types;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.StringUtils;

public class PanicAlertStatus {
    public enum State {
        NONE,
        PENDING,
        ACTIVE,
        SENDING,
        COMPLETE,
        CANCELED,
    }
    public final State state;
    public final String id; // nullable
    public final boolean isVideoSuccess;
    public final long timeoutMs;

    /**
     * Leaves id null, isVideoSuccess false and timeoutMs 0, so toString shows 0 remaining seconds.
     */
    public PanicAlertStatus(@NonNull State state) {
        this.state = state;
        this.id = null;
        this.isVideoSuccess = false;
        this.timeoutMs = 0;
    }

    public PanicAlertStatus(@NonNull State state, String id, boolean isVideoSuccess, long timeoutMs) {
        this.state = state;
        this.id = id;
        this.isVideoSuccess = isVideoSuccess;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes exactly, so no subclass instance equals a PanicAlertStatus.
        if (o == null || PanicAlertStatus.class != o.getClass()) return false;

        PanicAlertStatus that = (PanicAlertStatus) o;

        return (state == that.state && timeoutMs == that.timeoutMs &&
                isVideoSuccess == that.isVideoSuccess &&
                (id != null ? id.equals(that.id) : that.id == null));
    }

    @Override
    public int hashCode() {
        int result = (state != null ? state.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isVideoSuccess ? 1 : 0);
        // Folds the long into an int the same way Long.hashCode does.
        result = 31 * result + (int) (timeoutMs ^ (timeoutMs >>> 32));
        return result;
    }

    /**
     * Treats timeoutMs as a SystemClock.uptimeMillis deadline: with timeoutMs 50000 and uptime
     * 20000 it prints 30; once the deadline passes the figure turns negative.
     */
    @Override
    public String toString() {
        return "[" +
                "state=" + state +
                ", id='" + StringUtils.getShortenedString(id) + '\'' +
                ", timeoutMs=" + timeoutMs +
                ", isVideoSuccess=" + isVideoSuccess +
                ", remainingSec=" + (timeoutMs > 0 ? (int) ((timeoutMs - SystemClock.uptimeMillis()) / 1000) : 0) +
                ']';
    }
}
