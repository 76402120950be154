package com.talvario.sdk.types;

/**
 * The error_code of a server error body. Codes this SDK does not know become UNKNOWN.
 */
public enum AppServerErrorCode {
    NOT_AUTHORIZED, WRONG_AUTH_CODE, TOO_MANY_REQUESTS, INTERNAL_ERROR, UNKNOWN
}
