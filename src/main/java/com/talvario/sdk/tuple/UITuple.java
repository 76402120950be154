package com.talvario.sdk.tuple;

/**
 * An app or device UI event during a drive.
 */
public class UITuple extends Tuple {
    public enum UIEvent { FOREGROUND, SCREEN, SHUTDOWN }

    public final UIEvent event;

    public UITuple(UIEvent event) {
        this.event = event;
    }
}
