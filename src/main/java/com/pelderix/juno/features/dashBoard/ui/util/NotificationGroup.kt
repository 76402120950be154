/*
 * Categories that NotificationType assigns each type to; @Keep preserves the constant names.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.Keep

@Keep
enum class NotificationGroup {
    SERVICE_AVAILABILITY, ROADSIDE_AND_CRASH, GENERAL, BLE, HIBERNATION, PROMO
}
