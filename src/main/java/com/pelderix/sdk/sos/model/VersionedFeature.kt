package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  @property feature name of feature
 *  @property releasedAppVersion the released App Version for the feature
 */
@Keep
data class VersionedFeature(@SerializedName("feature")
                            var feature: String?,
                            @SerializedName("releasedAppVersion")
                            var releasedAppVersion: String?)
