/*
 * The scan makes one call per tag found, carrying its address, record, signal strength and scan
 * kind in a TagScanResult.
 */
package com.talvario.sdk;

/**
 * Receives the tags the scan finds.
 */
interface TagScanListener {
    void handleTag(TagScanResult scanResult);
}
