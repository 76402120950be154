/*
 * Builds a new AnalyticService for an AnalyticsType; only the Google and Kochava backends receive
 * the Context.
 */
@file:JvmName("AnalyticServiceKt")

package com.pelderix.juno.services.analytics

import android.content.Context

fun AnalyticsType.make(context: Context): AnalyticService {
    // This is used as a return expression, so it must cover every AnalyticsType value or
    // compilation fails.
    return when (this) {
        AnalyticsType.MOCK -> MockAnalytics()
        AnalyticsType.LOCALYTICS -> {
            LocalyticsAnalyticService()
        }
        AnalyticsType.GOOGLE -> {
            DefaultAnalyticService(context)
        }
        AnalyticsType.KOCHAVA ->
            KochavaAnalyticService(context)
    }
}
