/*
 * Request body carrying one Facebook id string.
 */
package com.talvario.sdk.types;

public class FacebookIdRequest {
    public String facebookId;
}
