/*
 * Closed set of TwoFType variants, each carrying a name; only Email also carries an email address.
 */
package com.pelderix.sdk.sos.sessionManager

import androidx.annotation.Keep

@Keep
sealed class TwoFType {
	abstract val name: String

	@Keep
	data class PIN(override val name: String) : TwoFType()

	@Keep
	data class Email(override val name: String, val email: String) : TwoFType()
}
