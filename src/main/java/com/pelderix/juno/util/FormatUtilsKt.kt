/*
 * Turns the leading years, weeks and days of a duration string into a day count, using 365-day
 * years and 7-day weeks.
 */
@file:JvmName("FormatUtilsKt")

package com.pelderix.juno.util

import java.util.regex.Pattern

/**
 * Returns days from duration
 */
fun parseDuration(duration: String?): Int {
	val regexp = "^P((\\d+)?Y)?((\\d+)?W)?((\\d+)?D)?"
	val pattern: Pattern = Pattern.compile(regexp)
	val matcher = pattern.matcher(duration.toString())

	var days = 0

	// For "P1Y2W3D" this gives 365 + 14 + 3 = 382; a null input or one without a leading P gives
	// 0.
	while (matcher.find()) {
		if (matcher.group(1) != null) {
			val value = matcher.group(2) ?: "0"
			days += value.toInt() * 365
		}
		if (matcher.group(3) != null) {
			val value = matcher.group(4) ?: "0"
			days += value.toInt() * 7
		}
		if (matcher.group(5) != null) {
			days += (matcher.group(6) ?: "0").toInt()
		}
	}
	return days
}
