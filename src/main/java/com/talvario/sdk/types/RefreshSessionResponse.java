/*
 * Server reply to a session refresh, carrying the new session id.
 */
package com.talvario.sdk.types;

public class RefreshSessionResponse extends AppServerResponse {
    public String sessionId;
}
