/*
 * Server reply with the account's customer mode and a competition flag.
 */
package com.talvario.sdk.types;

public class UserSummaryResponse extends AppServerResponse {
    /** TRIAL_USER or CLIENT_USER. */
    public String customerMode;
    public boolean competitionMode;
}
