/*
 * Pairs a check-in notification with a member id that may be null.
 */
package com.pelderix.juno.repository

import androidx.annotation.Keep

import com.pelderix.juno.services.pushHandler.CheckInNotificationModel

@Keep
data class ReceivedCheckInContainer(val memberId: String?, val checkInNotificationModel: CheckInNotificationModel)
