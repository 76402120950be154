/*
 * Gson-mapped record of one crash impact, binding snake_case JSON keys to camelCase properties
 * through field-level SerializedName annotations.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

@Keep
data class CrashImpactModel(
    @field:SerializedName("cmt_verified") var cmtVerified: Boolean,
    @field:SerializedName("cmt_verified_datetime") var cmtVerifiedDatetime: String,
    @field:SerializedName("crash_datetime") var crashDatetime: String,
    @field:SerializedName("id") var id: BigInteger,
    @field:SerializedName("intensity") var intensity: Int,
    @field:SerializedName("user_id") var userId: Int
)
