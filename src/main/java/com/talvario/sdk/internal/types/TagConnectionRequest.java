/*
 * Describes a tag connecting to the phone: its MAC address, firmware and hardware versions,
 * connection count, raw status chunk and an optional challenge. It is built either from explicit
 * values or from a TagStatus, whose fields it copies and whose challenge bytes it Base64-encodes.
 * tagStatus is transient, so Java serialization and Gson skip it by default, and equals and
 * hashCode leave it out as well.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.Version;

public class TagConnectionRequest {
    @NonNull public final String tagMacAddress;
    @NonNull public final Version currentFirmwareVersion;
    @NonNull public final Version hardwareVersion;
    public final int tagConnectionNumber;
    public final LogChunk raw;
    public final String challenge;

    public final transient TagStatus tagStatus;

    public TagConnectionRequest(String tagMacAddress, int tagConnectionNumber,
                                Version currentFirmwareVersion, Version hardwareVersion,
                                TagStatus tagStatus,
                                LogChunk raw,
                                String challenge) {
        this.tagMacAddress = tagMacAddress;
        this.tagConnectionNumber = tagConnectionNumber;
        this.currentFirmwareVersion = currentFirmwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.tagStatus = tagStatus;
        this.raw = raw;
        this.challenge = challenge;
    }

    public TagConnectionRequest(TagStatus tagStatus, byte[] challenge) {
        this.tagMacAddress = tagStatus.getTagMacAddress();
        this.currentFirmwareVersion = tagStatus.getCurrentFirmwareVersion();
        this.hardwareVersion = tagStatus.getHardwareVersion();
        this.tagStatus = tagStatus;
        // The connection number comes from the tag's connection count.
        this.tagConnectionNumber = tagStatus.getCountConnections();
        this.raw = tagStatus.rawStatus;
        if (challenge != null) {
            // Base64.DEFAULT wraps lines and ends the output with a newline, and that newline
            // becomes part of the stored string and of equality.
            this.challenge = Base64.encodeToString(challenge, Base64.DEFAULT);
        } else {
            this.challenge = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TagConnectionRequest)) return false;

        TagConnectionRequest that = (TagConnectionRequest) o;

        // Checks the primitive first, then the @NonNull fields directly, then the nullable raw and
        // challenge with null-aware comparisons.
        if (tagConnectionNumber != that.tagConnectionNumber) return false;
        if (!tagMacAddress.equals(that.tagMacAddress)) return false;
        if (!currentFirmwareVersion.equals(that.currentFirmwareVersion))
            return false;
        if (!hardwareVersion.equals(that.hardwareVersion))
            return false;
        if (raw != null ? !raw.equals(that.raw) : that.raw != null)
            return false;
        if (challenge != null ? !challenge.equals(that.challenge) : that.challenge != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with a null raw or challenge adding 0, so equal requests
        // hash alike.
        int result = tagMacAddress.hashCode();
        result = 31 * result + tagConnectionNumber;
        result = 31 * result + currentFirmwareVersion.hashCode();
        result = 31 * result + hardwareVersion.hashCode();
        result = 31 * result + (raw != null ? raw.hashCode() : 0);
        result = 31 * result + (challenge != null ? challenge.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the address and versions, leaving out the count, raw chunk and challenge.
        return "TagConnectionRequest" +
                " [" +
                "tagMacAddress=" + tagMacAddress +
                ", currentFirmwareVersion=" + currentFirmwareVersion +
                ", hardwareVersion=" + hardwareVersion +
                ']';
    }
}
