/*
 * Server reply holding standby periods, each a start and end Date, null when absent.
 */
package com.talvario.sdk.types;

import java.util.Date;
import java.util.List;

/**
 * A fleet user's off-duty periods, in time order.
 */
public class RecordingSchedule extends AppServerResponse {
    public List<StandbyTime> standbyTime;

    public static class StandbyTime {
        public Date start;
        public Date end;
    }
}
