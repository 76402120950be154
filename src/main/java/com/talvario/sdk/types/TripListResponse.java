/*
 * Server reply with trip summaries and the processingSequence to keep for the next request.
 */
package com.talvario.sdk.types;

import java.util.List;

/**
 * Trips processed after the given sequence, and the sequence to ask from next time.
 */
public class TripListResponse extends AppServerResponse {
    public List<ProcessedTripSummary> drives;
    public long processingSequence;
}
