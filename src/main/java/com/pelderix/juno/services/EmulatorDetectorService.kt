/*
 * Decides whether the device looks rooted or emulated by combining several independent checks into
 * one boolean passed to a callback. Two checks from Crashlytics utilities run right away. Then a
 * third-party detector runs, and inside its callback the result is OR-ed with build-property
 * matching and a search for known emulator files.
 */
package com.pelderix.juno.services

import android.content.Context
import android.os.Build

import com.framgia.android.emulator.EmulatorDetector
import com.google.firebase.crashlytics.internal.common.CommonUtils

import java.io.File
import java.util.Locale

class EmulatorDetectorService(private var context: Context) {
    private val GENY_FILES = arrayOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")
    private val PIPES = arrayOf("/dev/socket/qemud", "/dev/qemu_pipe")
    private val X86_FILES = arrayOf(
        "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc",
        "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"
    )
    private val ANDY_FILES = arrayOf("fstab.andy", "ueventd.andy.rc")
    private val NOX_FILES = arrayOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")
    /**
     * Matches Build fields against known emulator values. Only the lowercase comparisons ignore
     * case, and they use Locale.ROOT so the result does not depend on the device language. Because
     * && binds tighter than ||, the last term is true only when both BRAND and DEVICE start with
     * generic.
     */
    private fun checkBuildConfig(): Boolean {
        return (Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.lowercase(Locale.ROOT).contains("droid4x")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.HARDWARE.lowercase(Locale.ROOT).contains("nox")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.PRODUCT.lowercase(Locale.ROOT).contains("nox")
                || Build.BOARD.lowercase(Locale.ROOT).contains("nox") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
            "generic"
        ))
    }

    /**
     * Returns true at the first path that exists, so later paths in the array are not checked.
     */
    private fun checkFiles(files: Array<String>): Boolean {
        for (file: String in files) {
            if (File(file).exists()) {
                return true
            }
        }
        return false
    }

    private fun checkEmulatorFiles(): Boolean {
        return checkFiles(GENY_FILES) ||
                checkFiles(ANDY_FILES) ||
                checkFiles(NOX_FILES) ||
                checkFiles(X86_FILES) ||
                checkFiles(PIPES)
    }

    /**
     * The callback is called only from inside the detector's own callback. The || chain stops at
     * the first true, so on a rooted device the build and file checks are skipped.
     */
    fun isRootOrEmulated(result: (Boolean) -> Unit) {
        val isEmulator = CommonUtils.isEmulator(context)
        val isRooted = CommonUtils.isRooted(context)
        EmulatorDetector.with(context).setDebug(true)
            .detect {
                result(isRooted || isEmulator || checkBuildConfig() || checkEmulatorFiles() || it)
            }
    }
}
