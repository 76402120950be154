package com.pelderix.juno.services.inAppNotificationsService.alerter

/**
 * Enum class that represents the type of in app notifications that the app supports.
 * Here it is possible to add new custom notifications.
 */
enum class AlerterNotificationType(
    /** Priority of the element (the lower number is, the highest priority). */
    val priority: Int,
    /** Severity of the notification. */
    val severity: AlerterNotificationsManagerDefault.SeverityLevel
) {
    /**
     * A lower number wins the head of the queue. Each value keeps at most one notification at a
     * time.
     */
    PHONE_EXTRA_LOW_BATTERY(priority = 1, severity = AlerterNotificationsManagerDefault.SeverityLevel.CRITICAL),

    REMOTE_DEVICE_OUT_OF_RANGE(priority = 2, severity = AlerterNotificationsManagerDefault.SeverityLevel.CRITICAL),
    REMOTE_DEVICE_MANDATORY_UPDATE(priority = 3, severity = AlerterNotificationsManagerDefault.SeverityLevel.CRITICAL),
    REMOTE_DEVICE_BATTERY_CRITICAL(priority = 4, severity = AlerterNotificationsManagerDefault.SeverityLevel.CRITICAL),

    /**
     * These two share priority 5, so only one of them can be queued at a time. Adding either one
     * drops the other.
     */
    DASHBOARD_PHONE_LOW_BATTERY(priority = 5, severity = AlerterNotificationsManagerDefault.SeverityLevel.WARNING),
    TRACK_ME_PHONE_LOW_BATTERY(priority = 5, severity = AlerterNotificationsManagerDefault.SeverityLevel.WARNING),
    REMOTE_DEVICE_LOW_RANGE(priority = 6, severity = AlerterNotificationsManagerDefault.SeverityLevel.WARNING),
    REMOTE_DEVICE_BATTERY_LOW(priority = 7, severity = AlerterNotificationsManagerDefault.SeverityLevel.WARNING),
    REMOTE_DEVICE_OPTIONAL_UPDATE(priority = 8, severity = AlerterNotificationsManagerDefault.SeverityLevel.WARNING)
}
