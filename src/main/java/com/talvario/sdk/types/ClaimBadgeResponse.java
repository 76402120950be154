/*
 * Reply to a badge claim; balance is a boxed Double, null when the reply omits it.
 */
package com.talvario.sdk.types;

public class ClaimBadgeResponse extends AppServerResponse {
    public Double balance;
}
