/*
 * Holds the process-wide settings that the SDK reads as mutable global state. ADT reads
 * application, serverUrlPrefix, isSDKMockingServices and locationService when it first builds a
 * component, so these must be assigned before ADT is first touched, and later changes only take
 * effect after ADT.dispose. The timeouts are in milliseconds: 900000 is 15 minutes and 1800000 is
 * 30 minutes.
 */
package com.pelderix.sdk.sos.adtsos

import android.app.Application

import androidx.annotation.Keep

import com.pelderix.sdk.sos.locationService.LocationService

@Keep
object ADTConfiguration {
    /**
     * Get the main base application
     */
    lateinit var application: Application

    /**
     * Get the ApiKey as [String]
     */
    var apiKey: String = ""

    /**
     * Get the ResolveKey as [String]
     */
    var resolveIncidentKey: String = ""

    /**
     * Get the ServerUrlPrefix as [String], [ADT] fails to initialize if it is empty
     */
    var serverUrlPrefix: String = "sandbox"

    /**
     * Is mocking services? default is false. Services that are usually fired by native services
     * (Geofence and Gps locations), are mocks.
     */
    var isSDKMockingServices: Boolean = false

    /**
     * A host-supplied implementation that ADT.getLocationService returns instead of the default
     * one. It is ignored when isSDKMockingServices is true, and it is read only once, when the
     * location service is first built.
     */
    var locationService: LocationService? = null

    /**
     * Set this boolean to true and the SDK will add the phoneNumber as a header for every request,
     * default is false
     */
    var setPhoneNumberAsARequestHeader: Boolean = false

    /**
     * Set this to true when running debug builds and the SDK will fire debug notifications, if
     * set to false those notifications won't appear on the status bar. Default is false
     */
    var shouldShowDebugNotifications: Boolean = false

    /**
     * Decide if you want to use bugfender service or not. Default is false.
     */
    var useBugfender: Boolean = false

    /**
     * Set this property to [true] and the SDK will operate as if notification permission is required
     * to have a valid service availability. If [false] notification permission will not be required
     * and whether its granted or not won't have an impact in service availability
     */
    var isNotificationPermissionRequiredForServiceAvailability: Boolean = true

    /**
     * Decide if you need the permission for background location. Default value is true.
     */
    var isBackgroundLocationPermissionNeeded: Boolean = true

    /**
     * The ADTSOS SDK has a value to set the timeout of a pending incident automatically,
     * represented on milliseconds
     * Default value is 900000 millis
     */
    var SOSEmergencyTimeout: Long = 900000

    /**
     * The ADTSOS SDK has a value to set duration for an incident with emergency to go automatically
     * to N.D. The countdown starts once State EMERGENCY is logged, represented on milliseconds
     * Default value is 1800000 millis
     */
    var SOSNotDispositionTimeout: Long = 1800000

    /**
     * After sending the SOS Requests, it will wait a time to receive a response,
     * if nothings come, the incident will move to state ERROR.
     * Default value is 900000 millis
     */
    var SOSErrorTimeOut: Long = 900000

    /**
     * Sets the endpoint to be used on registration requests
     */
    var registrationApiEndPointUrl: String = ""

    /**
     * Sets the endpoint to be used on notification requests
     */
    var notificationApiEndPointUrl: String = ""

    /**
     * Sets the endpoint to be used on event status requests
     */
    var eventStatusApiEndPointUrl: String = ""

    /**
     * ADT never reads this value; it is stored exactly as the host assigns it.
     */
    var localyticsApiKey: String = ""

    /**
     * ADT never reads this value either; it is kept exactly as assigned.
     */
    var loggerBugfenderAppKey: String = ""
}
