/*
 * Mutable holder for a name, email and phone number, each null until set.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
data class TempRecoveryUserAccount(
    var name: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
)
