/*
 * Each connection event reaches exactly one overridable hook through a final forwarding method, so
 * no listener can change how events map to hooks. Every hook is an empty default, so a subclass
 * overrides only the events it cares about and ignores the rest.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagStatus;

/**
 * Receives what happens on a tag connection. The connection reports through the on-Tag methods,
 * which hand on to the hooks a listener overrides.
 */
abstract class TagEventListener {
    public void onNotifyStatus(byte[] payload) {
    }

    public void onPanicNotification(TagPanicNotification notification) {
    }

    public void onDataReceived() {
    }

    public void onConnected(String mac, TagStatus tagStatus) {
    }

    public void onDisconnecting(String mac) {
    }

    public void onDisconnected(String mac) {
    }

    public void onConnecting(String mac) {
    }

    public void onImpact(TagImpactData tagImpactData) {
    }

    public void onTagSeen() {
    }

    /**
     * One tag activity reaches two hooks, onTagSeen first and then onDataReceived, so
     * onDataReceived fires for tag activity and audio data alike.
     */
    public final void onTagActivity() {
        onTagSeen();
        onDataReceived();
    }

    public final void onAudioData() {
        onDataReceived();
    }

    public final void onStatusPacket(byte[] packet) {
        onNotifyStatus(packet);
    }

    public final void onTagConnecting(String mac) {
        onConnecting(mac);
    }

    /**
     * Of the methods shown, only a status report leads to onConnected, and it passes the status
     * through unchanged.
     */
    public final void onTagStatus(String mac, TagStatus status) {
        onConnected(mac, status);
    }

    public final void onTagDisconnecting(String mac) {
        onDisconnecting(mac);
    }

    public final void onTagDisconnected(String mac) {
        onDisconnected(mac);
    }

    public final void onImpactAlert(TagImpactData data) {
        onImpact(data);
    }

    public final void onPanicAlert(TagPanicNotification notification) {
        onPanicNotification(notification);
    }
}
