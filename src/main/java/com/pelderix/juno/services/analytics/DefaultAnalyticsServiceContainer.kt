/*
 * Holds the active analytics back ends and forwards each call to all of them. start builds the
 * list from BuildConfig.ANALYTICS_TYPES and must run first, since the other methods only loop over
 * that list.
 */
package com.pelderix.juno.services.analytics

import android.content.Context

import com.pelderix.juno.BuildConfig
import com.pelderix.juno.model.SecretKeys

class DefaultAnalyticsServiceContainer(
    var context: Context
) : AnalyticsServiceContainer {

    /**
     * Only start fills this list, and it appends without clearing, so calling start twice doubles
     * every event.
     */
    private val analyticsServices = ArrayList<AnalyticService>()

    override fun start() {
        BuildConfig.ANALYTICS_TYPES.let { analyticsTypes ->
            if (analyticsTypes.isEmpty()) {
                // With no configured types, one MockAnalytics still receives every call.
                analyticsServices.add(MockAnalytics())
            } else {
                // valueOf throws IllegalArgumentException on an unknown name, leaving only the
                // services added before it.
                analyticsTypes.forEach { rawType ->
                    AnalyticsType.valueOf(rawType).also { type ->
                        when (type) {
                            AnalyticsType.KOCHAVA -> {
                                // Kochava gets its key before being added.
                                type.make(context)
                                    .also { it.initAnalytics(SecretKeys.kochavaKey) }.also { analyticsServices.add(it) }
                            }
                            else -> analyticsServices.add(type.make(context))
                        }

                    }
                }
            }
        }
    }

    override fun setCustomerID(id: String) {
        analyticsServices.forEach { analyticsService ->
            analyticsService.setCustomerID(id)
        }
    }

    override fun track(analyticsEvent: AnalyticsEvent) {
        // Services receive events in their configured order.
        analyticsServices.forEach { analyticService ->
            analyticService.sendEvent(analyticsEvent)
        }
    }

    override fun setProperty(property: AnalyticsUserProperties) {
        analyticsServices.forEach { analyticsService ->
            analyticsService.setProperty(property)
        }
    }
}
