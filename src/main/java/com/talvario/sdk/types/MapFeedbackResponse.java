/*
 * Reply holding only the common response fields.
 */
package com.talvario.sdk.types;

public class MapFeedbackResponse extends AppServerResponse {
}
