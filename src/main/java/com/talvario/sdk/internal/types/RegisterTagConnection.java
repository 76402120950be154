/*
 * Pairs a tag connection request with its response as one immutable value compared field by field.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

public class RegisterTagConnection {
    @NonNull public final TagConnectionRequest request;
    @NonNull public final TagConnectionResponse response;

    public RegisterTagConnection(@NonNull TagConnectionRequest request,
                                 @NonNull TagConnectionResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can compare equal to this one.
        if (!(o instanceof RegisterTagConnection)) return false;

        RegisterTagConnection that = (RegisterTagConnection) o;

        // Relies on the @NonNull contract: both fields are dereferenced directly, so a null
        // request or response makes equals and hashCode throw NullPointerException.
        if (!request.equals(that.request)) return false;
        return response.equals(that.response);
    }

    @Override
    public int hashCode() {
        int result = request.hashCode();
        result = 31 * result + response.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "[" +
                "request=" + request +
                ", response=" + response +
                ']';
    }
}
