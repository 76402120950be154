/*
 * Turns each AlerterNotificationType into a ready-to-show AlerterNotification, reading its title,
 * description and button text from the app's string resources through the given Context. Each
 * notification takes its priority from its type, so a NotificationPriorityManager can order it
 * against the others. Only two phone battery cases put extraData into their message; every other
 * case ignores it.
 */
package com.pelderix.juno.services.inAppNotificationsService.alerter

import android.content.Context
import com.pelderix.juno.R

/**
 * The Context is used only to resolve string resources, and no other state is kept between
 * generate calls.
 */
class AlerterNotificationsGeneratorDefault(
    private val context: Context
) : AlerterNotificationsGenerator {

    /**
     * Every branch returns a new notification marked dismissible. Callers with no extra text can
     * pass any string, since only PHONE_EXTRA_LOW_BATTERY and TRACK_ME_PHONE_LOW_BATTERY format
     * extraData into their description.
     */
    override fun generate(notificationType: AlerterNotificationType, extraData: String): AlerterNotification {
        // The when is an expression over an enum with no else branch, so adding a constant to
        // AlerterNotificationType stops compilation until a matching branch is written here.
        return when (notificationType) {
            // extraData is the format argument of the description string, so the caller's text
            // appears inside the message.
            AlerterNotificationType.PHONE_EXTRA_LOW_BATTERY -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.low_battery_text_3),
                description = context.getString(R.string.tracker_extra_low_battery_notification_description, extraData),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_battery_level_25),
            )

            // Shares priority 5 with TRACK_ME_PHONE_LOW_BATTERY. Because
            // NotificationPriorityManager.add first drops queued elements of equal priority,
            // adding either of these two replaces the other.
            AlerterNotificationType.DASHBOARD_PHONE_LOW_BATTERY -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.low_battery_text_1),
                description = context.getString(R.string.low_battery_description),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_battery_level_25),
            )

            // Uses the same title as the dashboard case, but its description is formatted with
            // extraData.
            AlerterNotificationType.TRACK_ME_PHONE_LOW_BATTERY -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.low_battery_text_1),
                description = context.getString(R.string.tracker_low_battery_notification_description, extraData),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_battery_level_25),
            )

            AlerterNotificationType.REMOTE_DEVICE_OUT_OF_RANGE -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.out_of_range_alerter_title),
                description = context.getString(R.string.out_of_range_alerter_description),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_signal_strength_0),
            )

            // Both update types use the open button text instead of the dismiss text, yet they are
            // still built as dismissible.
            AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.mandatory_update_alerter_title),
                description = context.getString(R.string.mandatory_update_alerter_description),
                buttonText = context.getString(R.string.tap_to_open),
                style = AlerterNotificationStyle(R.drawable.ic_refresh_large),
            )

            // Critical severity with priority 4; it uses the level 0 battery icon, while the low
            // battery case below uses the level 25 icon.
            AlerterNotificationType.REMOTE_DEVICE_BATTERY_CRITICAL -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.critical_battery_alerter_title),
                description = context.getString(R.string.critical_battery_alerter_description),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_battery_level_0),
            )

            AlerterNotificationType.REMOTE_DEVICE_LOW_RANGE -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.low_range_alerter_title),
                description = context.getString(R.string.low_range_alerter_description),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_signal_strength_low_white),
            )

            AlerterNotificationType.REMOTE_DEVICE_BATTERY_LOW -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.low_battery_alerter_title),
                description = context.getString(R.string.low_battery_alerter_description),
                buttonText = context.getString(R.string.tap_to_dismiss),
                style = AlerterNotificationStyle(R.drawable.ic_battery_level_25),
            )

            // Priority 8 is the largest number of all types, so in a NotificationPriorityManager
            // this notification is at the head only when no other alerter type is queued.
            AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE -> AlerterNotification(
                isDismissible = true,
                type = notificationType,
                title = context.getString(R.string.optional_update_alerter_title),
                description = context.getString(R.string.optional_update_alerter_description),
                buttonText = context.getString(R.string.tap_to_open),
                style = AlerterNotificationStyle(R.drawable.ic_refresh_large),
            )
        }
    }
}
