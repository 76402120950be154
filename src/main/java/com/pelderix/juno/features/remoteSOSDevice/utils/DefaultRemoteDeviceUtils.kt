/*
 * Turns a remote device's raw battery level and rssi into drawables, colours and localized text
 * for display. signalLevel and batteryLevel first sort the raw numbers into levels, and each
 * getter then maps the level with a when. getRemoteDeviceDetails builds the two detail rows from
 * these getters. When the signal is out of range, the wording also depends on
 * areRemoteDeviceRequirementsMet, which reads the permission and Bluetooth state on every call.
 */
package com.pelderix.juno.features.remoteSOSDevice.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context

import androidx.annotation.StringRes

import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceDetailsAdapter
import com.pelderix.juno.services.bleService.BatteryLevel
import com.pelderix.juno.services.bleService.SignalStrengthLevel
import com.pelderix.juno.services.bleService.batteryLevel
import com.pelderix.juno.services.bleService.signalLevel
import com.pelderix.sdk.sos.utils.PermissionsService

class DefaultRemoteDeviceUtils(
        private val context: Context,
        private val permissionsService: PermissionsService
) : RemoteDeviceUtils {
    /**
     * The when needs no else because it covers all three signal levels.
     */
    override fun getSignalDrawable(rssi: Int): Int {
        return when (signalLevel(rssi)) {
            SignalStrengthLevel.IN_RANGE -> R.drawable.ic_signal_strength_normal
            SignalStrengthLevel.LOW_RANGE -> R.drawable.ic_signal_strength_low
            SignalStrengthLevel.OUT_OF_RANGE -> R.drawable.ic_signal_strength_0
        }
    }

    /**
     * The else gives the unknown icon for any level outside the five named buckets.
     */
    override fun getBatteryDrawable(batteryLevel: Int): Int {
        return when (batteryLevel(batteryLevel)) {
            BatteryLevel.NONE -> R.drawable.ic_battery_level_0
            BatteryLevel.ONE_BAR -> R.drawable.ic_battery_level_25
            BatteryLevel.TWO_BARS -> R.drawable.ic_battery_level_50
            BatteryLevel.THREE_BARS -> R.drawable.ic_battery_level_75
            BatteryLevel.FOUR_BARS -> R.drawable.ic_battery_level_100
            else -> R.drawable.ic_battery_level_unknown
        }
    }

    /**
     * The battery row comes first, then the signal row with drawable, heading, detail text, colour
     * and subtitle. Each getter works out signalLevel again for the same rssi.
     */
    override fun getRemoteDeviceDetails(
            batteryLevel: Int,
            rssi: Int
    ): List<RemoteDeviceDetailsAdapter.RemoteDeviceDetail> {
        return listOf(
                RemoteDeviceDetailsAdapter.RemoteDeviceDetail(
                        getBatteryDrawable(batteryLevel),
                        getBatteryDescription(batteryLevel)
                ),
                RemoteDeviceDetailsAdapter.RemoteDeviceDetail(
                        getSignalDrawable(rssi),
                        getSignalStrengthDescription(),
                        getSignalStrengthSecondaryDescription(rssi),
                        getSignalStrengthColorResource(rssi),
                        getSignalStrengthSubtitle(rssi)
                )
        )
    }

    /**
     * Any negative value counts as unknown, while zero counts as a known reading. For example, -1
     * gives the unknown text, and 80 is formatted into battery_level.
     */
    override fun getBatteryDescription(batteryLevel: Int): String {
        return if (batteryLevel < 0) {
            context.getString(R.string.battery_level_unknown)
        } else {
            context.getString(R.string.battery_level, batteryLevel)
        }
    }

    private fun getSignalStrengthDescription(): String {
        return context.getString(R.string.signal_strength)
    }

    /**
     * An out-of-range signal splits into two texts. It is the no-signal detail when permission and
     * Bluetooth are both ready, and the offline text otherwise.
     */
    override fun getSignalStrengthSecondaryDescription(rssi: Int): String {
        @StringRes val signalStrengthStringRes: Int = when (signalLevel(rssi)) {
            SignalStrengthLevel.IN_RANGE -> R.string.signal_strength_in_range_details_100
            SignalStrengthLevel.LOW_RANGE -> R.string.signal_strength_in_range_details_low
            SignalStrengthLevel.OUT_OF_RANGE -> if (areRemoteDeviceRequirementsMet()) {
                R.string.signal_strength_in_range_details_0
            } else {
                R.string.signal_strength_offline
            }
        }
        return context.getString(signalStrengthStringRes)
    }

    /**
     * Returns a colour resource id, which the caller must still resolve into a colour.
     */
    private fun getSignalStrengthColorResource(rssi: Int): Int {
        return when (signalLevel(rssi)) {
            SignalStrengthLevel.IN_RANGE -> R.color.colorAccent
            SignalStrengthLevel.LOW_RANGE -> R.color.adtAlert
            SignalStrengthLevel.OUT_OF_RANGE -> R.color.adtDanger_500
        }
    }

    /**
     * This follows the same out-of-range split as getSignalStrengthSecondaryDescription, so the
     * subtitle and detail text always agree.
     */
    private fun getSignalStrengthSubtitle(rssi: Int): String {
        @StringRes val signalSubtitleRes: Int = when (signalLevel(rssi)) {
            SignalStrengthLevel.IN_RANGE -> R.string.empty
            SignalStrengthLevel.LOW_RANGE -> R.string.signal_strength_subtitle_low_signal
            SignalStrengthLevel.OUT_OF_RANGE -> if (areRemoteDeviceRequirementsMet()) {
                R.string.signal_strength_subtitle_no_signal
            } else {
                R.string.signal_strength_subtitle_offline
            }
        }
        return context.getString(signalSubtitleRes)
    }

    /**
     * Both conditions must hold. A missing default Bluetooth adapter makes the safe call yield
     * null, and null == true is false.
     */
    override fun areRemoteDeviceRequirementsMet(): Boolean {
        return permissionsService.isLocationAllTheTimeGranted() && BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }
}
