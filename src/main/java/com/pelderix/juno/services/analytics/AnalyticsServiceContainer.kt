/*
 * Contract for starting analytics, setting the customer ID and user properties, and tracking
 * events.
 */
package com.pelderix.juno.services.analytics

interface AnalyticsServiceContainer {

    fun start()
    fun setCustomerID(customerId: String)
    fun setProperty(property: AnalyticsUserProperties)
    fun track(event: AnalyticsEvent)
}
