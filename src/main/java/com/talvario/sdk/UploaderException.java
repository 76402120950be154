/*
 * A checked exception that carries only a message; Uploader.upload2 declares it.
 */
package com.talvario.sdk;

/**
 * An upload failed in a way the uploader reports to its caller.
 */
class UploaderException extends Exception {
    UploaderException(String message) {
        super(message);
    }
}
