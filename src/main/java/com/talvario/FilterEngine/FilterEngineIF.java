/*
 * Server time flows in through pushServerTimestamp and out through servtimeReady and
 * servtimeMicros. Tick history can be read either as a window of seconds or incrementally since
 * the last read. Tag data comes in as raw packets and status bytes, and series breaks and
 * disconnects are flagged separately.
 */
package com.talvario.FilterEngine;

/**
 * The filter engine: it samples the sensors, writes the tick files that are uploaded after a
 * drive, keeps tick history for impact alerts and takes JSON entries from the SDK.
 */
public interface FilterEngineIF {

    /** Called when the engine finds a second engine thread running; true aborts it. */
    interface DuplicateThreadListener {
        boolean onDuplicateThread();
    }

    void initialize(String filDir, String etcDir, int maxFileSeconds, boolean releaseMode);

    void configure(boolean gyroEnabled, boolean magEnabled, boolean pressureEnabled, boolean gravEnabled,
                   boolean rawDataEnabled, String jsonTree, int defaultSampleRate, String gyroDataFormat);

    void setListeners(DuplicateThreadListener duplicateThreadListener, EngineEventListener eventListener);

    /** 0 stops sensor recording; 1 records at the configured rate. */
    void setRate(int rate);

    /** Engine clock, epoch milliseconds. */
    long getClock();

    void pushServerTimestamp(long serverTs);

    /**
     * Until this returns true, servtimeMicros has no server-based time to give, and the stub
     * returns 0 in that case.
     */
    boolean servtimeReady();

    long servtimeMicros();

    void pushJSON(String key, String json);

    void pushJSONListEntry(String key, String json);

    /** Ticks of the last seconds of the given ring buffer, encoded. */
    String retrieveTicksHistory(int ring, int seconds);

    /** Ticks added to the ring since the last retrieve or update, encoded. */
    String updateTicksHistory(int ring);

    /** Closes the current tick file and returns its name, or null if none was open. */
    String closeFile();

    void pushRawTagPacket(byte[] packet, String tagMacAddress);

    int pushRawTagStatus(byte[] status);

    void flagTagSeriesBreak();

    void tagDisconnected();
}
