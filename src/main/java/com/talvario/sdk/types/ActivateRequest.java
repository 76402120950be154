/*
 * Holds an enrollment code and a birth date as fixed values for an activation request, and
 * toString prints both in quotes.
 */
package com.talvario.sdk.types;

public class ActivateRequest
{
    public final String enrollmentCode;
    public final String birthDate;

    public ActivateRequest(String enrollmentCode, String birthDate)
    {
        this.enrollmentCode = enrollmentCode;
        this.birthDate = birthDate;
    }

    public String toString()
    {
        return "ActivateRequest{enrollmentCode='" + this.enrollmentCode + '\'' + ", birthDate='" + this.birthDate + '\'' + '}';
    }
}
