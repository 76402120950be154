/*
 * Profile data read from the server's JSON on top of the common response fields; the Date and
 * Boolean fields stay null when the reply leaves them out, while shortUserId then stays 0.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * The user's profile as the server keeps it.
 */
public class CoreProfile extends AppServerResponse {
    public long shortUserId;
    @Nullable public String email;
    @Nullable public String firstName;
    @Nullable public Date startRecordingDate;
    @Nullable public Date expirationDate;
    /** Whether the user drives with a tag; null when the server did not say. */
    @Nullable public Boolean tagUser;
    /** Whether the user follows a fleet recording schedule (off-duty hours). */
    @Nullable public Boolean getDriveRecordingSchedule;

    public CoreProfile() {
    }

    @Override
    public String toString() {
        // Leaves email and getDriveRecordingSchedule out of the text.
        return "CoreProfile{shortUserId=" + shortUserId + ", firstName=" + firstName + ", tagUser=" + tagUser
                + ", startRecordingDate=" + startRecordingDate + ", expirationDate=" + expirationDate + "}";
    }
}
