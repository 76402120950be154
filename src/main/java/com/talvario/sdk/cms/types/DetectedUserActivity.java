/*
 * Pairs one activity type with its confidence; UserActivity picks its most likely activity by
 * comparing these confidences. toString gives, for example, "WALKING:75".
 */
package com.talvario.sdk.cms.types;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One recognized activity and its confidence (0 to 100).
 */
public class DetectedUserActivity implements Serializable {
    @NonNull public final DetectedActivityType type;
    public final int confidence;

    public DetectedUserActivity(@NonNull DetectedActivityType type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    @Override
    public String toString() {
        return type + ":" + confidence;
    }
}
