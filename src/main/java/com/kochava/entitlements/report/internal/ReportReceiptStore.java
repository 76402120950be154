package com.kochava.entitlements.report.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.json.annotation.internal.JsonEnumSerializedValue;

/**
 * Object used to indicate the report receipt store.
 */
@AnyThread
public enum ReportReceiptStore
{
    /**
     * <i>Serialized value: {@value SERIALIZED_NAME_VALUE_GOOGLE}</i>
     * <br><br>
     * Recommended for Google platform receipts.
     */
    @JsonEnumSerializedValue(ReportReceiptStore.SERIALIZED_NAME_VALUE_GOOGLE)
    GooglePlayStore,

    /**
     * <i>Serialized value: {@value SERIALIZED_NAME_VALUE_AMAZON}</i>
     * <br><br>
     * Recommended for Amazon platform receipts.
     */
    @JsonEnumSerializedValue(ReportReceiptStore.SERIALIZED_NAME_VALUE_AMAZON)
    AmazonAppStore;

    /**
     * These strings, not the constant names, are what gets serialized. They must stay compile-time
     * constants to be usable in the annotations above.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String SERIALIZED_NAME_VALUE_AMAZON = "amazon";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String SERIALIZED_NAME_VALUE_GOOGLE = "google";
}
