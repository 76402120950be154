/*
 * Static helpers for directories of log and tick files: listing names with sizes for logging,
 * emptying a directory and compressing one file into another. Each takes a log tag and reports
 * problems through CLog instead of throwing; compressFile returns false and cleanDir returns how
 * many deletions worked.
 */
package com.talvario.sdk.util;

import androidx.annotation.NonNull;

import com.talvario.sdk.CLog;

import org.apache.tools.bzip2.CBZip2OutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File helpers for the log and tick directories.
 */
public class FileUtils {

    /** Names and sizes of the files in dir, e.g. "[a.bz2:120, b.bz2:88]". */
    @NonNull
    public static String getDirList(@NonNull File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is missing, not a directory or unreadable, so all of
        // those print as an empty list.
        if (files == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        for (File f : files) {
            // A length above one means an entry already follows the opening bracket, so a
            // separator is needed.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(f.getName()).append(':').append(f.length());
        }
        return sb.append(']').toString();
    }

    public static void dumpDirList(@NonNull String tag, @NonNull File dir, @NonNull String label) {
        CLog.v(tag, label + " " + dir.getAbsolutePath() + " " + getDirList(dir));
    }

    /**
     * Deletes every file in dir.
     *
     * @return how many files were deleted
     */
    public static int cleanDir(@NonNull String tag, @NonNull File dir) {
        File[] files = dir.listFiles();
        int deleted = 0;
        if (files != null) {
            for (File f : files) {
                // Only plain files are removed; subdirectories stay, and failed deletions are
                // logged but not counted.
                if (f.isFile() && f.delete()) {
                    deleted++;
                } else if (f.isFile()) {
                    CLog.w(tag, "cleanDir: could not delete " + f.getName());
                }
            }
        }
        return deleted;
    }

    /**
     * Writes src compressed into dst. "bzip2" writes the "BZ" magic and then Ant's stream (which
     * leaves the magic out); "gzip" writes a gzip file.
     *
     * @return false if the file could not be compressed
     */
    public static boolean compressFile(@NonNull String tag, @NonNull File src, @NonNull File dst, @NonNull String type) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(src));
             OutputStream fos = new FileOutputStream(dst)) {
            OutputStream out;
            // Any type other than "gzip" takes the bzip2 path.
            if ("gzip".equals(type)) {
                out = new GZIPOutputStream(fos);
            } else {
                // The two magic bytes go to the raw file stream before the compressor wraps it, so
                // they stay uncompressed at the head of dst.
                fos.write('B');
                fos.write('Z');
                out = new CBZip2OutputStream(fos);
            }
            // Closing bos finishes the compressor before the outer try closes fos; without that
            // close the compressed trailer would be missing.
            try (OutputStream bos = new BufferedOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bos.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            CLog.e(tag, "compressFile " + src.getName(), e);
            return false;
        }
    }
}
