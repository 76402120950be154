/*
 * Impact data arrives as JSON strings, with phone and tag impacts on separate handlers, while
 * other events come as an id and an int value.
 */
package com.talvario.FilterEngine;

/**
 * Events the filter engine reports from its own thread. Each handler returns 0 when the event was
 * taken.
 */
public interface EngineEventListener {
    int onEngineEvent(int eventId, int value);

    /** A phone-only impact, as JSON of PhoneImpactData. */
    int onPhoneImpactEvent(String data);

    int onTagImpactEvent(String data);
}
