/*
 * Gson-mapped reply saying which account recovery routes are open, with optional masked email,
 * name and RecoveryToken; both eligibility flags are non-null Booleans.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecoveryDetailsModel(
    @SerializedName("emailRecoveryEligible") var emailRecoveryEligible: Boolean,
    @SerializedName("maskedEmail") var maskedEmail: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("pinRecoveryEligible") var pinRecoveryEligible: Boolean,
    @SerializedName("recoveryToken") var recoveryToken: RecoveryToken?
)
