/*
 * Selects the analytics backend; make in AnalyticServiceKt builds the service for each value.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep

@Keep
enum class AnalyticsType {
    MOCK,
    GOOGLE,
    KOCHAVA,
    LOCALYTICS
}
