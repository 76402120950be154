package com.talvario.sdk.clog;

/**
 * Names shared by the log writer and the log uploader.
 */
public class CLogConstants {
    /** Rotated log files are bzip2-compressed and end with this suffix. */
    public static final String LOG_FILE_SUFFIX = ".clog.bz2";
    /** Compression passed to FileUtils.compressFile for rotated logs. */
    public static final String COMPRESSION_TYPE = "bzip2";
}
