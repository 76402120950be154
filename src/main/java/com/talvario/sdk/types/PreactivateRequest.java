/*
 * Carries one enrollment code in a final field for a preactivation request; toString prints the
 * code in full.
 */
package com.talvario.sdk.types;

public class PreactivateRequest {
    public final String enrollmentCode;

    public PreactivateRequest(String enrollmentCode) {
        this.enrollmentCode = enrollmentCode;
    }

    @Override
    public String toString() {
        return "PreactivateRequest{" +
                "enrollmentCode='" + enrollmentCode + '\'' +
                '}';
    }
}
