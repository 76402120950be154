/*
 * Bzip2-compresses the files of one directory into an output directory, oldest first, and always
 * leaves the newest file for a later run. runCompression lists the files and sorts them by the
 * timestamp in their names. It waits up to about two seconds while the newest file is still the
 * dataset of the latest DatasetTableManager row. It then either packs files into archives of
 * roughly maxBytes of input each or, when maxBytes is not positive or packing throws, compresses
 * each file on its own, deleting the sources afterwards.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.bzip2.CBZip2OutputStream;

class FileBatchCompressor {
    private final File fileDir;
    private final File outputDir;
    /**
     * Input-byte threshold for closing a bulk archive; zero or less switches runCompression to one
     * archive per file.
     */
    private final long maxBytes;
    private final DatasetTableManager datasets;

    public FileBatchCompressor(DatasetTableManager datasets, File fileDir, File outputDir, long maxBytes) {
        this.datasets = datasets;
        this.fileDir = fileDir;
        this.outputDir = outputDir;
        this.maxBytes = maxBytes;
    }

    /**
     * Returns false when the directory is missing, empty, left with no usable files, or still busy
     * after three checks. Otherwise it returns true, even when only one file was found and so
     * nothing was compressed.
     */
    public boolean runCompression() {
        List<TimestampedFile> filesToBundle = new ArrayList<>();

        // do this ~3 seconds out
        for (int i = 0; i < 3; i++) {
            File[] files = fileDir.listFiles();
            // files is not sorted here!
            logCheckpoint("run: before compression");

            if (files == null) {
                CLog.w("TickCompressor", "FIL dir is null");
                return false;
            }
            if (files.length == 0) {
                CLog.w("TickCompressor", "FIL dir is empty");
                return false;
            }

            filesToBundle.clear();
            for (File file : files) {
                // A file whose name, with .bz2 removed, is not a number, or that is missing or
                // unreadable, is deleted here and left out.
                TimestampedFile ts = TimestampedFile.fromFile(file, "TickCompressor");
                if (ts == null) {
                    // failed to get timestamp from file. delete file
                    CLog.e("TickCompressor", "Failed to include " + file.getName() + ", deleting");
                    file.delete();
                } else {
                    filesToBundle.add(ts);
                }
            }

            if (filesToBundle.size() == 0) {
                CLog.w("TickCompressor", "FIL dir: no files left to compress");
                return false;
            }

            // Sorted ascending by the name timestamp, so the last element is the newest file.
            Collections.sort(filesToBundle);

            TimestampedFile newestFile = filesToBundle.get(filesToBundle.size() - 1);
            String hotDataset = datasets.getLastDriveDataset();
            // Ready when no dataset row exists or the newest file is not the latest dataset.
            // Otherwise that file is taken as still being written, and the check repeats after a
            // one-second sleep, giving up on the third try (i == 2).
            if (hotDataset == null || !newestFile.file.getName().equals(hotDataset)) {
                CLog.v("TickCompressor", "waitForFilterEngine, ready i=" + i);
                break;
            } else if (i == 2) {
                CLog.w("TickCompressor", "waitForFilterEngine, not ready " + FileUtils.getDirList(fileDir));
                return false;
            } else {
                CLog.v("TickCompressor", "waitForFilterEngine, not ready i=" + i);
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e1) {
                // An interrupted sleep is only logged, and the loop checks again straight away.
                CLog.e("TickCompressor", "run", e1);
            }
        }

        // leave the newest file out of this run
        filesToBundle.remove(filesToBundle.size() - 1);

        // Bulk mode packs several source files into one archive and is used only with a positive
        // maxBytes.
        boolean useBulk = maxBytes > 0;

        if (useBulk) {
            try {
                String tmpFile = null;
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                byte[] newLine = null;
                long totalBytes = 0;
                Map<String, String> datasetMap = new HashMap<>();
                // Consecutive files share an archive named after the first file it holds, and
                // totalBytes counts uncompressed input plus separator newlines. E.g. with maxBytes
                // 100 and files of 60, 50 and 30 bytes, the first two share one archive (60 + 1 +
                // 50 = 111, which closes it) and the third starts a new one.
                for (TimestampedFile f1 : filesToBundle) {
                    if (bos == null) {
                        /* open */
                        tmpFile = f1.file.getName();
                        File destination = new File(outputDir, f1.file.getName() + ".bz2");
                        fos = new FileOutputStream(destination);
                        // Ant's CBZip2OutputStream does not write the "BZ" magic itself, so it
                        // goes straight to the file first to form a standard .bz2 archive.
                        fos.write("BZ".getBytes());
                        bos = new BufferedOutputStream(new CBZip2OutputStream(fos), 3);
                        CLog.d("TickCompressor", "opened output file " + destination.getName());
                        totalBytes = 0;
                    } else {
                        /* write out newline before the next file */
                        newLine = "\n".getBytes();
                        totalBytes += newLine.length;
                        bos.write(newLine);
                    }

                    byte[] buf1 = new byte[0x10000];
                    int bytes1;

                    BufferedInputStream bis1 = new BufferedInputStream(new FileInputStream(f1.file));
                    while ((bytes1 = bis1.read(buf1)) > 0) {
                        totalBytes += bytes1;
                        bos.write(buf1, 0, bytes1);
                    }
                    bis1.close();
                    CLog.d("TickCompressor", "Wrote " + f1.file + " to " + tmpFile + " total=" + totalBytes);
                    // Maps each source file name to its archive's name for mergeDatasets; a file
                    // that opens an archive maps to itself.
                    datasetMap.put(f1.file.getName(), tmpFile);

                    // The size check runs only after a whole file is written, so an archive can
                    // exceed maxBytes by up to one file.
                    if (totalBytes >= maxBytes) {
                        // the file is now big enough
                        CLog.d("TickCompressor", "closed output file " + tmpFile + " in loop");
                        bos.close();
                        bos = null;
                    }
                }

                if (bos != null) {
                    CLog.d("TickCompressor", "closed output file " + tmpFile + " outside loop");
                    bos.close();
                }

                // Sources are deleted only after every archive closed without an exception; if
                // anything throws, none are deleted here and the fallback handles them.
                for (TimestampedFile f : filesToBundle) {
                    f.file.delete();
                }

                datasets.mergeDatasets(datasetMap);

            } catch (Exception e) {
                CLog.e("TickCompressor", "bulk", e);
                // Any exception in bulk mode sends every file of the batch through the per-file
                // fallback.
                useBulk = false;
            }
        }

        if (!useBulk) {
            compressFallback(filesToBundle);
        }

        logCheckpoint("run: after compression");
        return true;
    }

    /**
     * Compresses each file into its own archive, trying up to three times with one-second pauses,
     * then deletes the source whether or not an attempt succeeded. An exception for one file is
     * logged and the next file is still processed. Unlike bulk mode, rows in the dataset table are
     * not renamed here.
     */
    private void compressFallback(List<TimestampedFile> filesToBundle) {
        CLog.i("TickCompressor", "fallback: start");
        for (TimestampedFile tsf : filesToBundle) {
            try {
                /* retry up to 3 times each */
                for (int i = 0; i < 3; i++) {
                    if (compressOneFile(tsf.file)) {
                        CLog.i("TickCompressor", "compressAndMoveOneFile OK file=" + tsf.file.getName());
                        break;
                    }
                    try {
                        /* wait a sec before looping */
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        CLog.e("TickCompressor", "fallback", e);
                    }
                }

                tsf.file.delete();
            } catch (Exception e) {
                CLog.e("TickCompressor", "fallback", e);
            }
        }
        CLog.v("TickCompressor", "fallback: end");
    }

    /**
     * Writes the file to outputDir under its name plus .bz2 and returns true, or returns false on
     * a missing input or an I/O error. An empty input counts as success and produces no archive.
     */
    private boolean compressOneFile(File file) {
        try {
            if (file.length() == 0) {
                CLog.d("TickCompressor", "skipping empty filter engine file " + file.getName());
                /* an empty file is not a problem */
                return true;
            }

            FileOutputStream fos = new FileOutputStream(new File(outputDir, file.getName() + ".bz2"));
            fos.write("BZ".getBytes());
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            BufferedOutputStream bos = new BufferedOutputStream(new CBZip2OutputStream(fos), 3);
            byte[] buf = new byte[0x10000];
            int bytes;
            while ((bytes = bis.read(buf)) > 0) {
                bos.write(buf, 0, bytes);
            }
            bis.close();
            bos.close();
            return true;

        } catch (FileNotFoundException e1) {
            CLog.e("TickCompressor", "FileNotFoundException reading file " + file.getName(), e1);
        } catch (IOException e2) {
            CLog.e("TickCompressor", "IOException compressing file " + file.getName(), e2);
        }

        return false;
    }

    private void logCheckpoint(@NonNull String name) {
        // intentionally does nothing
    }
}
