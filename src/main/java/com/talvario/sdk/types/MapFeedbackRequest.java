/*
 * Request body of three mutable strings, each null until set.
 */
package com.talvario.sdk.types;

/**
 * Feedback on a trip map from the user.
 */
public class MapFeedbackRequest {
    public String email;
    public String driveId;
    public String comment;
}
