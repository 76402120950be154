/*
 * Holds date patterns and conversions between strings and Dates. formatDate parses in UTC and
 * returns null on any failure. format(pattern) prints in the device's default zone.
 * format(context) turns a Date into a relative label taken from string resources.
 */
package com.pelderix.sdk.sos.utils

import android.content.Context
import android.text.format.DateUtils
import androidx.annotation.Keep
import com.pelderix.sdk.sos.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Keep
internal const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"

internal const val SERVER_HEADER_DATE_FORMAT = "EEE, d MMM yyyy HH:mm:ss z"

internal fun String.formatDate(pattern: String): Date? = try {
    val locale = Locale.US
    SimpleDateFormat(pattern, locale).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this)
} catch (e: Exception) {
    null
}

internal fun Date.format(pattern: String): String {
    val locale = Locale.US
    return SimpleDateFormat(pattern, locale).format(this)
}

internal fun Date.format(context: Context): String {
    val now = Date()
    // Whole minutes since this Date; a future Date gives a negative value, so it reads as just
    // now.
    val dateInMinutes = (now.time - this.time) / 60000
    return when {
        dateInMinutes < 5 ->
            context.getString(R.string.just_now)
        DateUtils.isToday(this.time) ->
            context.getString(R.string.same_day, this.format("h:mm a").lowercase(Locale.US))
        // Reached only when the Date is not today: for example, 30 hours ago gives 1800 minutes,
        // or 30 hours, so the yesterday label is used.
        dateInMinutes / 60 < 48 ->
            context.getString(R.string.yesterday, this.format("h:mm a").lowercase(Locale.US))
        dateInMinutes / 60 < 168 -> {
            context.getString(R.string.day_of_week, this.format("h:mm a").lowercase(Locale.US), this.format("EEEE"))
        }
        else -> {
            context.getString(R.string.day_of_month, this.format("MMMM dd"))
        }
    }
}
