/*
 * Pairs a file with the number encoded in its name, so a list of such files can be sorted oldest
 * first by that number.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import java.io.File;

class TimestampedFile implements Comparable<TimestampedFile> {
    public final File file;
    public final long createTime;

    public TimestampedFile(File file, long createTime) {
        this.file = file;
        this.createTime = createTime;
    }

    @Override
    public int compareTo(TimestampedFile other) {
        // Orders by createTime ascending; files with equal times compare as 0 regardless of their
        // names.
        return createTime < other.createTime ? -1 : (createTime == other.createTime ? 0 : 1);
    }

    @Override
    public String toString() {
        return "[file=" + file.getName() + ", createTime=" + createTime + "]";
    }

    public boolean isTooSmall() {
        // True for files of 0 or 1 bytes.
        return file.length() < 2;
    }

    @Nullable
    public static TimestampedFile fromFile(File file, String tag) {
        long time;
        try {
            // Every ".bz2" is removed and the rest must parse as a long: 12345 and 12345.bz2 both
            // give 12345, while 12345.txt returns null. The existence and read checks run only
            // after a successful parse.
            time = Long.parseLong(file.getName().replace(".bz2", ""));
        } catch (NumberFormatException e) {
            CLog.e(tag, "Failed to parse timestamp from upload file=" + file.getName(), e);
            return null;
        }
        if (!file.exists()) {
            CLog.e(tag, "Non-existent upload file=" + file.getName());
            return null;
        }
        if (!file.canRead()) {
            CLog.e(tag, "Cannot read upload file=" + file.getName());
            return null;
        }
        return new TimestampedFile(file, time);
    }
}
