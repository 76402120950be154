/*
 * Holds what an upload attempt produced: the names of uploaded datasets, a pending-uploads flag
 * and a byte count.
 */
package com.talvario.sdk.internal.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the results from attempting an upload.
 */
public class UploadResult {
    public final List<String> uploadedDatasets;
    public final boolean havePendingUploads;
    public final long byteCount;

    public UploadResult(List<String> uploadedDatasets, boolean didUpload, long byteCount) {

        // A null list is replaced by an empty one, so uploadedDatasets is never null and callers
        // can call size() on it directly.
        if (uploadedDatasets == null) {
            uploadedDatasets = new ArrayList<>();
        }

        this.uploadedDatasets = uploadedDatasets;
        this.havePendingUploads = didUpload;
        this.byteCount = byteCount;
    }

    @Override
    public String toString() {
        return "UploadResult [havePendingUploads=" + havePendingUploads +
                ", uploadedCount=" + (uploadedDatasets == null ? "null" : uploadedDatasets.size()) +
                ", byteCount=" + byteCount +
                "]";
    }
}
