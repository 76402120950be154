/*
 * Serializable badge value with a handle, progress, an optional achievement date, text and a claim
 * date; summary, achievedUrl and title are transient, so Java serialization skips them. Badges
 * sort by date with undated ones first. equals and hashCode both use the handle, progress, date
 * and text.
 */
package com.talvario.sdk.types;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

@Deprecated
public class Badge implements Comparable, Serializable {
    public static String TAG = "Badge";

    public final String handle;
    /**
     * Transient and never set by either constructor, so it starts null and is lost when the badge
     * is serialized.
     */
    public transient String summary;
    public transient String achievedUrl;
    public transient String title;
    public final int progress;
    public final Date date;                     // may be null
    public final String text;
    public final String claimDate;

    public Badge(String handle, int progress, Date aDate, String aText, String aClaimDate) {
        this.handle = handle;
        this.progress = progress;
        date = aDate;
        text = aText;
        claimDate = aClaimDate;
    }

    /**
     * The argument must be a Badge or the cast throws ClassCastException. Two undated badges
     * compare equal, and an undated badge returns -1 against a dated one, so undated badges sort
     * first.
     */
    public int compareTo(@NonNull Object other) {
        Badge o = (Badge) other;
        if (date == null && o.date == null) {
            return 0;
        }
        if (date == null) {
            return -1;
        }
        if (o.date == null) {
            return 1;
        }
        return date.compareTo(o.date);
    }

    /**
     * Requires the exact Badge class, so a subclass instance is never equal. claimDate and the
     * transient fields are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Badge.class != o.getClass()) {
            return false;
        }

        Badge badge = (Badge) o;

        if (progress != badge.progress) {
            return false;
        }
        if (handle != null ? !handle.equals(badge.handle) : badge.handle != null) {
            return false;
        }
        // Together with the next check, this is a null-safe comparison: two null dates match, and
        // a null date never equals a non-null one.
        if (date != null && !date.equals(badge.date)) {
            return false;
        }
        if (date == null && badge.date != null) {
            return false;
        }
        if (text != null ? !text.equals(badge.text) : badge.text != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so badges that are equal always produce the same
        // hash.
        int result = handle != null ? handle.hashCode() : 0;
        result = 31 * result + progress;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public boolean isAchieved() {
        // A badge counts as achieved exactly when it has a date, whatever its progress.
        return date != null;
    }

    public String toString() {
        return "Badge{" +
                "handle='" + handle + '\'' +
                ", progress=" + progress +
                ", date=" + date +
                ", text='" + text + '\'' +
                ", summary='" + summary + '\'' +
                ", achievedUrl='" + achievedUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    // copy constructor, deep-copy
    public Badge(Badge badge) {
        // The transient summary, achievedUrl and title are not copied, so they stay null in the
        // new badge.
        handle = badge.handle;
        progress = badge.progress;
        date = badge.date != null ? new Date(badge.date.getTime()) : null;
        text = badge.text;
        claimDate = badge.claimDate;
    }
}
