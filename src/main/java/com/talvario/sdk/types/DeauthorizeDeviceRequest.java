/*
 * Request body carrying one device id, fixed at construction.
 */
package com.talvario.sdk.types;

/**
 * Signs this device out on the server.
 */
public class DeauthorizeDeviceRequest {
    public final String deviceId;

    public DeauthorizeDeviceRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
