// Stand-in for com.framgia.android.emulator's EmulatorDetector, which no registry serves:
// checks the build properties and the emulator device files on a background thread.
package com.framgia.android.emulator;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import java.io.File;

public final class EmulatorDetector {
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private static final String TAG = "EmulatorDetector";
    private static final String[] EMULATOR_FILES = {
        "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"
    };

    private boolean debug;

    private EmulatorDetector() {
    }

    public static EmulatorDetector with(Context context) {
        // The context is ignored in this stub, so only build properties and device files are
        // checked; the library's detector can also run telephony checks through it.
        return new EmulatorDetector();
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void detect(final OnEmulatorDetectorListener listener) {
        new Thread(() -> listener.onResult(detect()), TAG).start();
    }

    private boolean detect() {
        boolean byBuild = Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion") || Build.PRODUCT.contains("sdk_")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        boolean byFiles = false;
        for (String path : EMULATOR_FILES) {
            byFiles |= new File(path).exists();
        }
        if (debug) {
            Log.d(TAG, "build check: " + byBuild + ", file check: " + byFiles);
        }
        return byBuild || byFiles;
    }
}
