/*
 * Pairs an app configuration with the Long time it was saved.
 */
package com.pelderix.sdk.sos.repository

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.AppConfigurationModel

@Keep
data class AppConfigWithSaveDate(
    val appConfigurationModel: AppConfigurationModel,
    val dateSaved: Long
)
