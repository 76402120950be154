/*
 * Builds device and clock strings for the SDK. getDeviceName joins manufacturer and model from
 * Build. The time helpers format the current instant in UTC or GMT with a US locale, so the output
 * does not change with device language. The variants that take a pattern return an empty string
 * when the pattern is rejected; the no-argument one uses SERVER_DATE_FORMAT and lets exceptions
 * through.
 */
package com.pelderix.sdk.sos.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The prefix check is case-sensitive, so the manufacturer name is not added again when the
    // model already starts with it exactly.
    val deviceName = if (model.startsWith(manufacturer)) {
        model.replaceFirstChar { it.uppercase() }
    } else {
        manufacturer.replaceFirstChar { it.uppercase() } + " " + model
    }
    Timber.tag("getDeviceName").i("DeviceName: $deviceName")
    return deviceName
}

fun getOSVersion(): String {
    return Build.VERSION.SDK_INT.toString()
}

fun getCurrentTimeUTC(format: String): String{
    return try {
        val timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance(timeZone)
        SimpleDateFormat(format, Locale.US).apply {
            this.timeZone = timeZone
        }.format(calendar.time)
    } catch (e: Exception) {
        ""
    }
}

fun getCurrentTimeGMT(format: String): String{
    return try {
        val timeZone = TimeZone.getTimeZone("GMT")
        val calendar = Calendar.getInstance(timeZone)
        SimpleDateFormat(format, Locale.US).apply {
            this.timeZone = timeZone
        }.format(calendar.time)
    } catch (e: Exception) {
        ""
    }
}

fun getCurrentTimeUTC() : String {
    val timeZone = TimeZone.getTimeZone("UTC")
    val calendar = Calendar.getInstance(timeZone)
    return SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).apply {
        this.timeZone = timeZone
    }.format(calendar.time)
}
