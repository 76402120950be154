package com.talvario.sdk.tuple;

import android.net.TrafficStats;
import android.os.Process;

import androidx.annotation.Nullable;

/**
 * Bytes this app sent and received since boot.
 */
public class NetworkActivityTuple extends Tuple {
    public final long rxBytes;
    public final long txBytes;

    private NetworkActivityTuple(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    /** Null where the platform does not count traffic per app. */
    @Nullable
    public static NetworkActivityTuple getTuple() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return null;
        }
        return new NetworkActivityTuple(rx, tx);
    }
}
