/*
 * Meets the AnalyticService contract by only writing events, property names and customer ids to
 * the Android debug log under the MockAnalytics tag, so nothing reaches Localytics.
 */
package com.pelderix.juno.services.analytics

import android.annotation.SuppressLint
import android.util.Log

/**
 * The lint check is suppressed because this class logs with android.util.Log instead of Timber.
 */
@SuppressLint("LogNotTimber")
class MockAnalytics : AnalyticService {
    override fun sendEvent(event: AnalyticsEvent) {
        Log.d(TAG, event.toString())
    }

    override fun setProperty(property: AnalyticsUserProperties) {
        Log.d(TAG, "property name = ${property.name}")
    }

    override fun setCustomerID(id: String) {
        Log.d(TAG, "customer-id = $id")
    }

    override fun initAnalytics(key: String) {
        // no op
    }

    companion object {
        private const val TAG = "MockAnalytics"
    }
}
