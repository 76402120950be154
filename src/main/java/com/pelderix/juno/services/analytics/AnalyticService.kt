/*
 * Contract for an analytics backend: initializing with a key, identifying the customer, setting
 * user properties and sending events.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep

@Keep
interface AnalyticService {

    fun initAnalytics(key: String)
    fun setCustomerID(customerId: String)
    fun setProperty(property: AnalyticsUserProperties)
    fun sendEvent(event: AnalyticsEvent)

}
