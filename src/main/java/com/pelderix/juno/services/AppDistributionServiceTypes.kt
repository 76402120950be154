/*
 * Each constant builds a new service instance through make; @Keep stops code shrinking from
 * removing or renaming the enum.
 */
package com.pelderix.juno.services

import androidx.annotation.Keep

@Keep
enum class AppDistributionServiceTypes {
    MOCK {
        override fun make(): AppDistributionService = MockInAppUpdatesService()
    },
    APP_CENTER {
        override fun make(): AppDistributionService = AppCenterAppDistributionService()
    },
    ;

    abstract fun make(): AppDistributionService
}
