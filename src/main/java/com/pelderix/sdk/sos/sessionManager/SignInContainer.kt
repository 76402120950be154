/*
 * Holds a sign-in phone number with optional recovery details and a TwoFType, both reassignable
 * after construction.
 */
package com.pelderix.sdk.sos.sessionManager

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.RecoveryDetailsModel

@Keep
data class SignInContainer(
	val phoneNumber: String,
	var recoveryDetailsModel: RecoveryDetailsModel? = null,
	var twoFType: TwoFType? = null
)
