package com.talvario.sdk.types;

/**
 * Optional details of a server error ("error_info"), e.g. the field that was rejected.
 */
public class AppServerErrorInfo {
    public String field;
    public String reason;

    @Override
    public String toString() {
        return "AppServerErrorInfo{field=" + field + ", reason=" + reason + "}";
    }
}
