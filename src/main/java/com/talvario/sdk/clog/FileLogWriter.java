/*
 * Writes formatted log lines to one current file in the write directory, then compresses finished
 * files into timestamped files and moves them to the upload directory. The formatter is chosen
 * once from the log format. Every mutating call must come from the thread that built the writer.
 * The file is opened lazily, in append mode; a newly created file gets an incremented index kept
 * in preferences and an open marker, and closeWriter adds a close marker before rotating.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

class FileLogWriter implements LogWriter {
    private final File logDir;
    private final File uploadDir;
    private final SharedPreferences prefs;
    @NonNull
    private final LogFormat logFormat;
    @NonNull
    private final LogLineFormatter formatter;
    @NonNull
    private final DeviceInfo deviceInfo;

    /**
     * Index of the current file. It is reloaded from preferences whenever the writer is reopened
     * and passed along with every formatted line.
     */
    private long fileIndex = 0;
    private OutputStreamWriter currentWriter;
    private LogEntry lastEntry; // kept so markers can be written outside of a write call

    private final long threadId;

    public FileLogWriter(@NonNull File logDir,
                         @NonNull File uploadDir,
                         @NonNull SharedPreferences prefs,
                         @NonNull LogFormat logFormat,
                         @NonNull DeviceInfo deviceInfo) {
        this.logDir = logDir;
        this.uploadDir = uploadDir;
        this.prefs = prefs;
        this.logFormat = logFormat;

        LogLineFormatter formatter = null;
        switch (logFormat) {
            case RAW:
                formatter = new RawLineFormatter();
                break;
            case JSON:
                formatter = new JsonLineFormatter();
                break;
            default:
                CLog.w("CLogger","Unexpected logformat " + logFormat);
        }
        this.formatter = formatter;

        this.deviceInfo = deviceInfo;

        // The constructing thread becomes the only thread that checkThread accepts.
        threadId = Thread.currentThread().getId();
        FileUtils.dumpDirList("CLogger", uploadDir, "log-upload");
        FileUtils.dumpDirList("CLogger", logDir, "log-write");
    }

    /**
     * Throws instead of locking, so callers must keep every call on one thread.
     */
    private void checkThread() {
        if (threadId != Thread.currentThread().getId()) {
            throw new RuntimeException("CLogger supports single-threaded access. Called from thread " +
                    Thread.currentThread().getId() + " instead of " + threadId);
        }
    }

    @Override
    public void write(@NonNull LogEntry entry) {
        checkThread();
        lastEntry = entry;
        try {
            // Opens the file on demand; the line sits in the buffer until a flush or close.
            getWriter().write(formatter.format(entry, deviceInfo, fileIndex));
        } catch (IOException e) {
            // report write failures of WARN and above to the system log
            CLogLevel level = entry.level;
            // Failures at levels below WARN are dropped silently.
            if (level == CLogLevel.WARN || level == CLogLevel.ERROR) {
                Log.e("CLogger","Failed to write " + entry.level + " log line " + entry.tag + " " + e);
            }
        }
    }

    @Override
    public void closeWriter() throws IOException {
        checkThread();
        if (currentWriter != null) {
            // The writer only opens through write, or through flush after a write, so lastEntry is
            // set by the time a writer exists.
            currentWriter.write(formatter.formatMarker("CLogger", lastEntry,
                    false, deviceInfo, fileIndex));
            currentWriter.flush();
            currentWriter.close();
            currentWriter = null;
            // Rotation only happens here when a writer was open; with no open writer, this call
            // does nothing.
            rotate();
        }
    }

    @Override
    public LogFormat getFormat() {
        return logFormat;
    }

    @Override
    public boolean needsRotation() {
        File fileToWrite = currentFile();
        if (!fileToWrite.exists()) return false;
        // The file needs rotation once it reaches 5221376 bytes; a missing file never does.
        boolean needsRotation = fileToWrite.length() >= 5221376L;
        new StringBuilder().append("needsRotation ").append(needsRotation);
        return needsRotation;
    }

    /**
     * @return file for the next rotated log in the write directory
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public File newRotatedFile() {
        // Named from the current clock value, which the uploader later sends as the file's
        // timestamp.
        return new File(logDir, Clock.now() + CLogConstants.LOG_FILE_SUFFIX);
    }

    /**
     * @return current log file (not yet rotated) in the write directory
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public File currentFile() {
        return new File(logDir, "clog");
    }

    @Override
    public void flush() throws IOException {
        checkThread();
        // Skips opening a file when nothing has been written yet.
        if (lastEntry != null) {
            getWriter().flush();
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public OutputStreamWriter getWriter() throws IOException {
        if (currentWriter == null) {
            File fileToWrite = currentFile();
            // Checked before opening, because opening in append mode creates the file.
            boolean isNewLog = !fileToWrite.exists();
            // A reopened file keeps its stored index; only a newly created file bumps it, e.g. a
            // stored 7 becomes 8 and is saved back.
            fileIndex = prefs.getLong("clog_file_index_key", 0);
            currentWriter = openWriter(fileToWrite);
            if (isNewLog) {
                fileIndex++;
                prefs.edit().putLong("clog_file_index_key", fileIndex).apply();
                new StringBuilder().append("getWriter: writing header index=").append(fileIndex);
                currentWriter.write(formatter.formatMarker("CLogger", lastEntry,
                        true, deviceInfo, fileIndex));
            } else {
                new StringBuilder().append("getWriter: re-opened index=").append(fileIndex);
            }
        }
        return currentWriter;
    }

    private OutputStreamWriter openWriter(File fileToWrite) throws FileNotFoundException {
        // Append mode keeps the lines already in the file when it is reopened.
        return new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileToWrite, true)));
    }

    /**
     * compresses the current log file, moves it to the upload directory and cleans the write directory
     */
    @Override
    public void rotate() {
        checkThread();
        File currentFile = currentFile();
        if (currentFile.exists()) {
            File newFile = newRotatedFile();
            // Compresses into the write directory first, deletes the source, then moves the
            // compressed file into the upload directory.
            FileUtils.compressFile("CLogger", currentFile, newFile, CLogConstants.COMPRESSION_TYPE);
            currentFile.delete();
            File uploadFile = new File(uploadDir, newFile.getName());
            boolean renamed = newFile.renameTo(uploadFile);
            if (!renamed) {
                try {
                    // A failed rename is retried once after a one-second pause.
                    Thread.sleep(1000) ;
                } catch (InterruptedException e) {
                    Log.e("CLogger", "finalizeRotation", e);
                }
                renamed = newFile.renameTo(uploadFile);
                if (!renamed) {
                    Log.w("CLogger", "Rotation failed on second attempt! File will be deleted");
                }
            }
            new StringBuilder().append("rotate: ").append(uploadFile.getAbsolutePath()).append(" ").append(uploadFile.getName());
        }

        // Clears what is left in the write directory, which, as the warning above says, includes a
        // compressed file that could not be moved.
        int deleted = FileUtils.cleanDir("CLogger", logDir);
        if (deleted > 0) new StringBuilder().append("Successfully deleted ").append(deleted).append(" old files in write directory");
    }
}
