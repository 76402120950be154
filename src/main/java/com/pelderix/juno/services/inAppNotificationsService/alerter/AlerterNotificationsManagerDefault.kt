/*
 * Keeps a priority-ordered set of in-app banner notifications about phone battery and a linked
 * device, and shows the first one as an Alerter banner whose color also sets the status bar color
 * and severity. Callers feed device and battery state through remoteDeviceNotifications and
 * lowPhoneBatteryNotifications. These pick one notification type per condition, remove its
 * opposite, and report whether the banner on screen must be redrawn. Entries are held in
 * AlerterNotificationsService by priority. A lower priority number is treated as more urgent.
 * Types the user dismissed are remembered so that add skips them until a remove path clears them.
 */
package com.pelderix.juno.services.inAppNotificationsService.alerter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.pelderix.juno.R
import com.pelderix.juno.services.bleService.BatteryLevel
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.services.bleService.SignalStrengthLevel
import com.pelderix.juno.services.bleService.batteryLevel
import com.pelderix.juno.services.bleService.signalLevel
import com.pelderix.juno.util.EXTRA_LOW_BATTERY_LEVEL
import com.pelderix.juno.util.LOW_BATTERY_LEVEL
import com.pelderix.juno.util.StatusBarColorUtil
import com.tapadoo.alerter.Alerter

@SuppressLint("LogNotTimber")
class AlerterNotificationsManagerDefault(
    private val alerterNotificationsService: AlerterNotificationsService,
    private val alerterNotificationsGenerator: AlerterNotificationsGenerator
) : AlerterNotificationsManager {

    companion object {
        private const val TAG = "AlerterNotificationsMgr"
    }

    /**
     * Phone-battery types are checked and cleared as a group by removePhoneBatteryNotifications
     * and showOnlyTrackerNotifications.
     */
    private val phoneBatteryNotifications =
        listOf(
            AlerterNotificationType.DASHBOARD_PHONE_LOW_BATTERY,
            AlerterNotificationType.TRACK_ME_PHONE_LOW_BATTERY,
            AlerterNotificationType.PHONE_EXTRA_LOW_BATTERY
        )

    private val remoteDeviceNotifications = listOf(
        AlerterNotificationType.REMOTE_DEVICE_OUT_OF_RANGE,
        AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE,
        AlerterNotificationType.REMOTE_DEVICE_BATTERY_CRITICAL,
        AlerterNotificationType.REMOTE_DEVICE_LOW_RANGE,
        AlerterNotificationType.REMOTE_DEVICE_BATTERY_LOW,
        AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE
    )

    /**
     * Types the user tapped away. add matches entries by priority, not by type, so a dismissed
     * entry blocks every type sharing its priority. dismiss appends without checking, so
     * duplicates are possible.
     */
    private val notificationsDismissedByUser = mutableListOf<AlerterNotificationType>()

    override fun add(
        notificationType: AlerterNotificationType,
        extraData: String
    ): Boolean {
        var refreshNotification = false
        // Runs before anything is queued, so a dismissed type is neither regenerated nor stored.
        val isCurrentNotificationDismissed =
            notificationsDismissedByUser.firstOrNull { it.priority == notificationType.priority } != null

        if (!isCurrentNotificationDismissed) {
            // Must be computed before the new entry is added, because it compares against the
            // entry that is currently first.
            refreshNotification = shouldRefreshCurrentNotification(notificationType)
            val alerterNotification = alerterNotificationsGenerator.generate(notificationType, extraData)
            alerterNotificationsService.add(alerterNotification)
        }

        return refreshNotification
    }

    @SuppressLint("ResourceAsColor")
    override fun show(
        activity: Activity,
        defaultStatusBarColor: Int,
        onAction: ((AlerterNotificationType) -> Unit)?
    ) {
        val notification = alerterNotificationsService.first()

        if (notification != null) {
            val statusBarColor = getNotificationColor(notification.type.severity)
            // The color is a color resource id, used both for the status bar and as the banner
            // background below.
            updateStatusBarColor(activity, statusBarColor!!, notification.type.severity)

            val notificationAlerter =
                Alerter.create(activity, R.layout.alerter_notification_layout)

            notificationAlerter.layoutContainer?.rootView?.findViewById<TextView>(R.id.textViewNotificationTitle)?.text =
                notification.title

            notificationAlerter.layoutContainer?.rootView?.findViewById<TextView>(R.id.textViewNotificationDescription)?.text =
                notification.description

            notificationAlerter.layoutContainer?.rootView?.findViewById<TextView>(R.id.TextViewAction)?.text =
                notification.buttonText

            notificationAlerter.layoutContainer?.rootView?.findViewById<ImageView>(R.id.imageViewNotificationIcon)
                ?.apply {
                    // The low-signal icon keeps its own colors; every other icon is tinted white.
                    if (notification.style.mainIcon != R.drawable.ic_signal_strength_low) {
                        ImageViewCompat.setImageTintList(
                            this,
                            ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.white))
                        )
                    }

                    setImageResource(notification.style.mainIcon)
                }

            // Tapping the banner dismisses it, then either hands the type to onAction or shows the
            // next queued notification in its place.
            notificationAlerter.layoutContainer?.rootView?.setOnClickListener {
                dismiss(notification.type)

                onAction?.invoke(notification.type) ?: run {
                    show(activity, defaultStatusBarColor)
                }
            }

            val alert = notificationAlerter
                .setBackgroundColorRes(statusBarColor)
                .enableInfiniteDuration(true)
                .show()

            // If no banner was created, the status bar is still reset so it does not keep a stale
            // severity color.
            if (alert == null) {
                hideAlerterAndResetStatusBar(activity, defaultStatusBarColor)
            }
        } else {
            hideAlerterAndResetStatusBar(activity, defaultStatusBarColor)
        }
    }

    override fun showOnlyTrackerNotifications(activity: Activity, onAction: ((AlerterNotificationType) -> Unit)?) {
        // Shows only when the first queued notification is one of the phone-battery types, using a
        // grey default status bar color.
        if (phoneBatteryNotifications.contains(alerterNotificationsService.first()?.type)) {
            show(activity, R.color.adtGrey_400, onAction)
        }
    }

    override fun dismiss(notificationType: AlerterNotificationType) {
        // The banner is hidden before the type is recorded and removed from the queue.
        hideAlerter()

        notificationsDismissedByUser.add(notificationType)
        alerterNotificationsService.remove(notificationType.priority)
    }

    override fun removePhoneBatteryNotifications(): Boolean {
        // Read before removal, because afterwards the first entry has changed.
        val removedCurrentNotification =
            phoneBatteryNotifications.contains(alerterNotificationsService.first()?.type)

        phoneBatteryNotifications.forEach {
            alerterNotificationsService.remove(it.priority)
            // Clearing the dismissed record lets these types be added again later.
            notificationsDismissedByUser.remove(it)
        }

        updateSeverity()
        return removedCurrentNotification
    }

    override fun removeRemoteDeviceNotifications(): Boolean {
        val removedCurrentNotification =
            remoteDeviceNotifications.contains(alerterNotificationsService.first()?.type)

        remoteDeviceNotifications.forEach {
            alerterNotificationsService.remove(it.priority)
            notificationsDismissedByUser.remove(it)
        }

        updateSeverity()
        return removedCurrentNotification
    }

    override fun remove(vararg notificationTypes: AlerterNotificationType): Boolean {
        var hasToRefresh = false
        notificationTypes.forEach { notificationType ->
            if (remove(notificationType) || hasToRefresh) {
                hasToRefresh = true
            }
        }

        return hasToRefresh
    }

    override fun removeAll() {
        alerterNotificationsService.removeAll()
        updateSeverity()

        Alerter.hide()
    }

    override fun hide() {
        hideAlerter()
    }

    override fun remoteDeviceNotifications(
        device: LinkedDevice?
    ): Boolean {
        // Without a device, all remote-device notifications are cleared.
        return if (device == null) {
            removeRemoteDeviceNotifications()
        } else {
            (isSignalStrengthNotification(device) or
                    isBatteryLevelNotification(device) or
                    isFirmwareUpdateNotification(device))
        }
    }

    override fun lowPhoneBatteryNotifications(
        isDashboard: Boolean,
        batteryPercentage: Int
    ): Boolean {
        return when (getBatteryLevelState(batteryPercentage)) {
            // The result is add's refresh flag, true when the new entry outranks or equals the one
            // on screen.
            BatteryState.EXTRA_LOW_BATTERY -> {
                remove(AlerterNotificationType.TRACK_ME_PHONE_LOW_BATTERY)

                add(
                    AlerterNotificationType.PHONE_EXTRA_LOW_BATTERY,
                    batteryPercentage.toString()
                )
            }

            BatteryState.LOW_BATTERY -> {
                remove(AlerterNotificationType.PHONE_EXTRA_LOW_BATTERY)

                add(
                    if (isDashboard)
                        AlerterNotificationType.DASHBOARD_PHONE_LOW_BATTERY
                    else
                        AlerterNotificationType.TRACK_ME_PHONE_LOW_BATTERY,
                    batteryPercentage.toString()
                )
            }

            else -> {
                // NORMAL adds nothing and leaves existing battery entries in place.
                false
            }
        }
    }

    private fun getBatteryLevelState(
        batteryPercentage: Int
    ): BatteryState {
        // Values at or below EXTRA_LOW_BATTERY_LEVEL are extra low. Values from 6 up to
        // LOW_BATTERY_LEVEL are low, and everything else is normal.
        return if (batteryPercentage <= EXTRA_LOW_BATTERY_LEVEL) {
            BatteryState.EXTRA_LOW_BATTERY
        } else if (batteryPercentage in 6..LOW_BATTERY_LEVEL) {
            BatteryState.LOW_BATTERY
        } else {
            BatteryState.NORMAL
        }
    }

    //region Firmware update
    private fun isFirmwareUpdateNotification(device: LinkedDevice): Boolean {
        return when {
            // A mandatory update takes precedence; the optional-update entry is swapped out for
            // the mandatory one.
            device.firmwareInfo?.isMandatory == true -> {
                remove(AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE)
                add(AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE)
            }

            device.firmwareInfo?.firmwareUpdate != null -> {
                remove(AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE)
                add(AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE)
            }

            else -> remove(
                AlerterNotificationType.REMOTE_DEVICE_OPTIONAL_UPDATE,
                AlerterNotificationType.REMOTE_DEVICE_MANDATORY_UPDATE
            )
        }
    }
    //endregion

    private fun isBatteryLevelNotification(device: LinkedDevice): Boolean {
        return when (batteryLevel(device.batteryLevel)) {
            // One bar is a low-battery warning, while no bars is critical; each case removes the
            // other so only one battery entry is queued.
            BatteryLevel.ONE_BAR -> {
                remove(AlerterNotificationType.REMOTE_DEVICE_BATTERY_CRITICAL)
                add(AlerterNotificationType.REMOTE_DEVICE_BATTERY_LOW)
            }

            BatteryLevel.NONE -> {
                remove(AlerterNotificationType.REMOTE_DEVICE_BATTERY_LOW)
                add(AlerterNotificationType.REMOTE_DEVICE_BATTERY_CRITICAL)
            }

            else -> remove(
                AlerterNotificationType.REMOTE_DEVICE_BATTERY_CRITICAL,
                AlerterNotificationType.REMOTE_DEVICE_BATTERY_LOW
            )
        }
    }

    private fun isSignalStrengthNotification(device: LinkedDevice): Boolean {
        return signalLevel(device.signalStrength).let { signalStrengthLevel ->
            when (signalStrengthLevel) {
                SignalStrengthLevel.LOW_RANGE -> {
                    remove(AlerterNotificationType.REMOTE_DEVICE_OUT_OF_RANGE)
                    add(AlerterNotificationType.REMOTE_DEVICE_LOW_RANGE)
                }

                SignalStrengthLevel.OUT_OF_RANGE -> {
                    remove(AlerterNotificationType.REMOTE_DEVICE_LOW_RANGE)
                    add(AlerterNotificationType.REMOTE_DEVICE_OUT_OF_RANGE)
                }

                else -> {
                    // Signal strength already in valid range
                    // Remove warning if it's present
                    remove(
                        AlerterNotificationType.REMOTE_DEVICE_LOW_RANGE,
                        AlerterNotificationType.REMOTE_DEVICE_OUT_OF_RANGE
                    )
                }
            }
        }
    }

    private fun getNotificationColor(
        level: SeverityLevel
    ): Int? {
        // Returns a color resource id, or null for IDLE, which has no banner color.
        return when (level) {
            SeverityLevel.WARNING -> R.color.warning_notification
            SeverityLevel.CRITICAL -> R.color.critical_notification
            SeverityLevel.IDLE -> null
        }
    }

    private fun hideAlerterAndResetStatusBar(
        activity: Activity,
        defaultStatusBarColor: Int
    ) {
        hideAlerter()
        updateStatusBarColor(activity, defaultStatusBarColor, SeverityLevel.IDLE)
    }

    private fun hideAlerter() {
        Alerter.hide()
    }

    private fun updateSeverity() {
        // The status bar severity follows the first queued entry. Otherwise it follows the most
        // urgent dismissed entry, and IDLE is used only when both the queue and the dismissed list
        // are empty.
        alerterNotificationsService.first()?.let {
            StatusBarColorUtil.setSeverity(it.type.severity)
        } ?: run {
            if (notificationsDismissedByUser.isEmpty()) {
                StatusBarColorUtil.setSeverity(SeverityLevel.IDLE)
            } else {
                if (notificationsDismissedByUser.size > 1) {
                    // Get severity of most priority notification
                    notificationsDismissedByUser.sortBy { it.priority }
                }

                StatusBarColorUtil.setSeverity(notificationsDismissedByUser.first().severity)
            }
        }
    }

    private fun updateStatusBarColor(activity: Activity, color: Int, level: SeverityLevel) {
        StatusBarColorUtil.setStatusBarColor(activity, color)
        StatusBarColorUtil.setSeverity(level)
    }

    /**
     * Return true if the notification to be added has the same or a higher priority than the displayed one.
     */
    private fun shouldRefreshCurrentNotification(notificationType: AlerterNotificationType): Boolean {
        val currentDisplayedNotification = alerterNotificationsService.first()
        val currentDisplayedNotificationPriority =
            currentDisplayedNotification?.type?.priority ?: Integer.MAX_VALUE
        val comparison =
            currentDisplayedNotificationPriority.compareTo(notificationType.priority)

        var hasToRefresh = false
        // Re-adding the type already on screen never asks for a redraw.
        if (currentDisplayedNotification?.type != notificationType) {
            // A comparison of 0 or 1 means the current priority number is equal to or greater than
            // the new one. For example, current 3 against new 2 gives 1, so the banner refreshes.
            hasToRefresh = comparison == 0 || comparison == 1
        }

        return hasToRefresh
    }

    /**
     * Return true if the notification removed is the current displayed one.
     */
    private fun remove(notificationType: AlerterNotificationType): Boolean {
        val currentDisplayedNotification = alerterNotificationsService.first()
        var hasToRefresh = false
        // Compared before removal, since after remove the first entry is different.
        if (notificationType == currentDisplayedNotification?.type) {
            hasToRefresh = true
        }

        // Removal is by priority, so any queued entry sharing that priority goes too.
        alerterNotificationsService.remove(notificationType.priority)
        notificationsDismissedByUser.remove(notificationType)

        updateSeverity()

        return hasToRefresh
    }

    @Keep
    enum class BatteryState {
        NORMAL,
        LOW_BATTERY,
        EXTRA_LOW_BATTERY
    }

    @Keep
    enum class SeverityLevel {
        IDLE,
        WARNING,
        CRITICAL
    }
}
