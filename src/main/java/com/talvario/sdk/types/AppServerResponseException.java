/*
 * Extends NetworkException with the server's error code, error info, message and details, next to
 * the HTTP code that is passed up to the superclass.
 */
package com.talvario.sdk.types;

public class AppServerResponseException extends NetworkException {
    public final AppServerErrorCode errorCode;
    public final AppServerErrorInfo errorInfo;
    public final String errorMessage;
    public final String errorDetails;

    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo, String errorMessage, String errorDetails) {
        super(httpCode);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    /**
     * Builds a short bracketed summary. With httpCode 404 and errorMessage "not found", the result
     * is "[404, " + errorCode + ", not found]"; with a null errorMessage the last part and its
     * comma are left out. errorInfo and errorDetails appear only in toString.
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(httpCode);
        sb.append(", ");
        sb.append(errorCode);
        if (errorMessage != null) {
            sb.append(", ");
            sb.append(errorMessage);
        }
        sb.append("]");
        return sb.toString();
    }

    public String toString() {
        return "AppServerResponseException{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", httpCode=" + httpCode +
                '}';
    }
}
