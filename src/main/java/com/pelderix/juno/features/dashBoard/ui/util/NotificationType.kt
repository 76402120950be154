/*
 * Gives every notification type a fixed priority number and a NotificationGroup. Priorities run
 * from 1 to 18 in declaration order with no repeats. Groups are not contiguous, so
 * ROADSIDE_AND_CRASH covers 9 and 11 to 14.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.Keep

// Notification type with its associated priority
@Keep
enum class NotificationType(val priority:Int, val group: NotificationGroup) {
    /**
     * All eight service-availability types take the lowest numbers, 1 through 8.
     */
    SERVICE_AVAILABILITY_AIRPLANE_MODE_ON(1, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_GENERAL(2, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_GPS_OFF(3, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_NO_DATA(4, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_NO_LOCATION_PERMISSION(5, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_NOTIFICATION_DISABLED(6, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_RESTRICTED_AREA(7, NotificationGroup.SERVICE_AVAILABILITY),
    SERVICE_AVAILABILITY_UNABLE_TO_CONNECT_TO_ADT(8, NotificationGroup.SERVICE_AVAILABILITY),
    NO_LOCATION_ROADSIDE_AND_CRASH(9, NotificationGroup.ROADSIDE_AND_CRASH),
    /**
     * The only BLE type, at priority 10, sits between two roadside-and-crash entries.
     */
    NO_LOCATION_BLE(10, NotificationGroup.BLE),
    NO_PHYSICAL_ACTIVITY(11,NotificationGroup.ROADSIDE_AND_CRASH),
    CMT_SDK_FAILED(12,NotificationGroup.ROADSIDE_AND_CRASH),
    NO_VEHICLE_INFO(13,NotificationGroup.ROADSIDE_AND_CRASH),
    NO_ROADSIDE_CONTACT(14,NotificationGroup.ROADSIDE_AND_CRASH),
    /**
     * This type is in GENERAL, unlike NO_PHYSICAL_ACTIVITY; GENERAL also holds GET_STARTED at 18.
     */
    NO_PHYSICAL_ACTIVITY_FOR_GROUPS(15,NotificationGroup.GENERAL),
    HIBERNATION_IS_ENABLED(16,NotificationGroup.HIBERNATION),
    PREMIUM_PROMO(17,NotificationGroup.PROMO),
    GET_STARTED(18,NotificationGroup.GENERAL)
}
