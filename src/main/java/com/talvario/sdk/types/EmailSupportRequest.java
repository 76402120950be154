/*
 * Request body holding the address given at construction.
 */
package com.talvario.sdk.types;

/**
 * A support email; the body is the request's JSON.
 */
public class EmailSupportRequest {
    public String email;

    public EmailSupportRequest(String email) {
        this.email = email;
    }
}
