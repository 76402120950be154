/*
 * Pairs a required new PIN with an optional current PIN that is null by default.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class SetPinRequestModel(
	val currentPin: String? = null,
	val newPin: String
)
