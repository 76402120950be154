package com.talvario.sdk.internal.types;

/**
 * Told the address of each tag the scanner finds.
 */
public interface TagScannerCallback {
    void handleTag(String tagMacAddress);
}
