package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import com.talvario.sdk.types.Version;

import java.util.List;
import java.util.Objects;

/**
 * The server's answer to a tag connection: instructions to write to the tag, a new session key,
 * a firmware update (base64 image, its CRC and CMAC) and the log stretches it still lacks.
 */
public class TagConnectionResponse {
    @Nullable public List<TagInstruction> instructions;
    @Nullable public TagSessionKey sessionKey;
    @Nullable public Version desiredFirmwareVersion;
    @Nullable public String firmwareImage;
    public long firmwareCrc;
    @Nullable public String firmwareCmac;
    @Nullable public List<LogChunkDesc> missingLogChunks;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TagConnectionResponse)) return false;
        TagConnectionResponse that = (TagConnectionResponse) o;
        return firmwareCrc == that.firmwareCrc && Objects.equals(instructions, that.instructions)
                && Objects.equals(sessionKey, that.sessionKey)
                && Objects.equals(desiredFirmwareVersion, that.desiredFirmwareVersion)
                && Objects.equals(firmwareImage, that.firmwareImage) && Objects.equals(firmwareCmac, that.firmwareCmac)
                && Objects.equals(missingLogChunks, that.missingLogChunks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(instructions, sessionKey, desiredFirmwareVersion, firmwareImage, firmwareCrc, firmwareCmac);
    }

    @Override
    public String toString() {
        return "TagConnectionResponse{instructions=" + instructions + ", firmware=" + desiredFirmwareVersion
                + ", missingLogChunks=" + missingLogChunks + "}";
    }
}
