package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.CharacterStyle
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("LogNotTimber")
@Keep
object FormatUtils {

	private const val TAG = "FormatUtils"

	/**
	 * Takes three arrays: text, targets, formats and returns a spannablestring
	 * which has format param applied to format target.
	 *
	 * e.g.
	 * text - "Verify <phone number>"
	 * targets - ["<phone number>"]
	 * formats - [ForegroundSpanColor("#-q34"), StyleSpan(BOLD), TtsSpan, UnderlineSpan]
	 * -return->
	 * spannableString - "Verify <phone number>"
	 *
	 */
	fun setFormatSpan(
		template: SpannableString,
		targets: Array<String>,
		formats: Array<CharacterStyle>
	): SpannableString {

		// Each targets[i] is styled with formats[i], so formats needs at least as many entries as
		// targets. Only the first occurrence of each target gets a span. A target missing from the
		// template makes indexOf return -1, and setSpan then throws. The template itself is
		// changed and returned.
		for (i in targets.indices) {
			template.setSpan(
				formats[i],
				template.indexOf(targets[i]),
				template.indexOf(targets[i]) + targets[i].length,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE
			)
		}
		return template
	}

	/**
	 * Returns a user's initials given the full name
	 *
	 * e.g. John Doe -> JD
	 */
	fun getUppercaseInitials(name: String): String {
		return try {
			// A word is a run of letters, digits or underscores. Words that start with a digit or
			// underscore are skipped, and only the first two words count: "john 2nd doe smith"
			// gives "JD".
			val regex = Regex("\\w+")
			val initials =
				regex.findAll(name)
					.filter { it.value[0].isLetter() }
					.take(2)
					.map { it.value[0].toString().uppercase() }
					.toList()
					.joinTo(
						buffer = StringBuilder(),
						separator = "",
					)
					.toString()

			// "#" is returned when no word starts with a letter, e.g. "" or "42".
			if(initials.isEmpty()) "#" else initials
		}catch (e: Exception){
			"#"
		}
	}

	/**
	 * Returns an email masked
	 * @param email to mask
	 * @return String
	 */
	fun emailMask(email: String): String {

		val emailSplit = email.split("@")
		val usernameUnmasked = emailSplit[0]
		val domain = "@" + emailSplit[1]
		val usernameVisible = usernameUnmasked.length / 2
		var usernameMasked = usernameUnmasked.substring(0, usernameVisible)
		for (i in usernameVisible until usernameUnmasked.length) {
			usernameMasked += "*"
		}

		return "$usernameMasked$domain"
	}

	/**
	 * Get a date time string in two different format:
	 * xx:xxam/pm in case if is the same day
	 * dayOfWeek, day(number with ordinal) Month e.g.1st in case other date
	 */
	fun getFormattedDate(date: Date): String = if (DateUtils.isToday(date.time)) {
		// The pattern ends in a space, so the result does too, e.g. "09:05pm ". Locale.US fixes
		// the am/pm markers before they are lowercased.
		val formatter = SimpleDateFormat("hh:mma ", Locale.US)
		formatter.format(date).lowercase(Locale.US)
	} else {
		val dayOfWeek = SimpleDateFormat("EEEE", Locale.US)
		// Gives an unpadded day from "1" to "31", so the full result looks like "Tuesday, 3rd
		// March".
		val onlyDay = SimpleDateFormat("d", Locale.US).format(date)
		val onlyDayLetter = dayWithSuffix(onlyDay)
		val month = SimpleDateFormat("LLLL", Locale.US)
		dayOfWeek.format(date) + ", " + onlyDayLetter + " " + month.format(date)
	}


	/**
	 * Return a day with a suffix for instance 1 -> 1st
	 * */
	private fun dayWithSuffix(day: String): String {
		val lastDigit = day.last().toString()
		// 11, 12 and 13 take "th": 1 gives 1st, 11 gives 11th, 21 gives 21st and 22 gives 22nd.
		// day must not be empty, or last() throws.
		val lastTwoDigits = if (day.length >= 2) day.substring(day.length - 2) else ""

		return when {
			lastDigit == "1" && lastTwoDigits != "11" -> day + "st"
			lastDigit == "2" && lastTwoDigits != "12" -> day + "nd"
			lastDigit == "3" && lastTwoDigits != "13" -> day + "rd"
			else -> day + "th"
		}
	}
}
