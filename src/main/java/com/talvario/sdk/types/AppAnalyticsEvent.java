package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * One app analytics event as written to the filter engine.
 */
public class AppAnalyticsEvent {
    @Nullable public final String category;
    public final String action;
    @Nullable public final String label;
    @Nullable public final Integer value;
    @Nullable public final Integer uiSessionId;
    public final long timestamp;

    /**
     * @throws AppAnalyticsException without an action
     */
    public AppAnalyticsEvent(@Nullable AppAnalyticsScreen screen, String action, @Nullable String label,
                             @Nullable Integer value, @Nullable Integer uiSessionId, long timestamp)
            throws AppAnalyticsException {
        if (action == null) {
            throw new AppAnalyticsException("missing action");
        }
        this.category = screen == null ? null : screen.getCategory();
        this.action = action;
        this.label = label;
        this.value = value;
        this.uiSessionId = uiSessionId;
        this.timestamp = timestamp;
    }
}
