/*
 * Signals, as an unchecked exception, that no supported location service can be used.
 */
package com.talvario.sdk.cms;

/**
 * Neither Google nor Huawei location services are available on the device.
 */
public class CmsServiceNotAvailableException extends RuntimeException {
    public CmsServiceNotAvailableException(String message) {
        super(message);
    }
}
