package com.talvario.sdk;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Uploads one tick file.
 */
interface Uploader {
    /**
     * @param id the upload pass, for the log
     * @return true when the file was stored by the server
     */
    boolean upload2(int id, @NonNull File file) throws UploaderException;
}
