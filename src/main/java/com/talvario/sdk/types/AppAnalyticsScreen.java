package com.talvario.sdk.types;

/**
 * A screen of the app for analytics; its category groups the events logged on it.
 */
public class AppAnalyticsScreen {
    private final String category;

    public AppAnalyticsScreen(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
