/*
 * Keeps a single piece of state, the offset between the server clock and the device clock, guarded
 * by this object's lock. Every other method does nothing and returns an empty or null result.
 */
package com.talvario.FilterEngine;

/**
 * The engine used where no native engine runs (emulators, test hosts): it records no sensors and
 * writes no tick files and drops the JSON it is given, but follows the server clock.
 */
public class FilterEngineStub implements FilterEngineIF {
    private long serverOffsetMs = 0;
    private boolean servtimeReady = false;

    @Override
    public void initialize(String filDir, String etcDir, int maxFileSeconds, boolean releaseMode) {
    }

    @Override
    public void configure(boolean gyroEnabled, boolean magEnabled, boolean pressureEnabled, boolean gravEnabled,
                          boolean rawDataEnabled, String jsonTree, int defaultSampleRate, String gyroDataFormat) {
    }

    @Override
    public void setListeners(DuplicateThreadListener duplicateThreadListener, EngineEventListener eventListener) {
    }

    @Override
    public void setRate(int rate) {
    }

    @Override
    public synchronized long getClock() {
        // Before any pushServerTimestamp the offset is 0, so this returns plain device time.
        return System.currentTimeMillis() + serverOffsetMs;
    }

    @Override
    public synchronized void pushServerTimestamp(long serverTs) {
        // With a server time of 1,000,500 ms and a device time of 1,000,000 ms, the offset is 500,
        // and getClock then returns device time plus 500.
        serverOffsetMs = serverTs - System.currentTimeMillis();
        servtimeReady = true;
    }

    @Override
    public synchronized boolean servtimeReady() {
        return servtimeReady;
    }

    @Override
    public synchronized long servtimeMicros() {
        // The result is milliseconds times 1000, so its last three digits are always zero. Before
        // any server timestamp arrives, it is 0.
        return servtimeReady ? getClock() * 1000 : 0;
    }

    @Override
    public void pushJSON(String key, String value) {
    }

    @Override
    public void pushJSONListEntry(String key, String value) {
    }

    @Override
    public String retrieveTicksHistory(int ring, int seconds) {
        return "";
    }

    @Override
    public String updateTicksHistory(int ring) {
        return "";
    }

    @Override
    public String closeFile() {
        return null;
    }

    @Override
    public void pushRawTagPacket(byte[] packet, String tagMacAddress) {
    }

    @Override
    public int pushRawTagStatus(byte[] status) {
        return 0;
    }

    @Override
    public void flagTagSeriesBreak() {
    }

    @Override
    public void tagDisconnected() {
    }
}
