/*
 * Turns raw readings from a Remote into the app's display and error types: a signal reading
 * becomes a strength band, a battery percentage becomes a bar count, version and update status
 * become a FirmwareInfo, and SDK errors become PanicButtonError values. The functions share no
 * state, and the battery and firmware results are logged under the BLEService tag.
 */
@file:JvmName("BLEServiceKt")

package com.pelderix.juno.services.bleService

import androidx.annotation.Keep
import com.fenravan.able.devices.Remote
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.getOrElse
import com.fenravan.able.utils.UpdateInfo
import timber.log.Timber

/**
 * Exactly -1 means out of range and 0..80 means in range; anything else, such as 95 or -7, counts
 * as low range.
 */
internal fun signalLevel(remoteRssi: Int) = when(remoteRssi) {
	-1 -> SignalStrengthLevel.OUT_OF_RANGE
	in 0..80 -> SignalStrengthLevel.IN_RANGE
	else -> SignalStrengthLevel.LOW_RANGE
}

/** Determines [BatteryLevel] indicator to show */
internal fun batteryLevel(batteryPowerLevel: Int) = when(batteryPowerLevel) {
	in 0 until 13 -> BatteryLevel.NONE
	in 13 until 35 -> BatteryLevel.ONE_BAR
	in 35 until 57 -> BatteryLevel.TWO_BARS
	in 57 until 79 -> BatteryLevel.THREE_BARS
	in 79 until 101 -> BatteryLevel.FOUR_BARS
	else -> BatteryLevel.UNKNOWN
}.also {
	// The bands are 22 wide starting at 13, so 50 gives TWO_BARS, while 101 or any negative value
	// gives UNKNOWN.
	Timber.tag(BLEService::class.java.simpleName).i("batteryLevel() := $it")
}

/** Extension function to collect info about device's firmware current state */
internal fun Remote.getFirmwareInfo() = if (!isConnected()) FirmwareInfo("Unknown", null, false, true) else {
	// A disconnected remote never reaches here; a connected one with no version still reports
	// "Unknown".
	val firmwareVersion = this.softwareVersion ?: "Unknown"
	val hubFirmwareVersion = this.updateVersion.getOrElse(null)
	// The pair is (outdated, upgradable), and both result kinds use the same rules: not compatible
	// gives (true, false), update required gives (true, true), and anything else gives (false,
	// true).
	val (isFirmwareOutdated, isFirmwareUpdateCompatible) = when(val updateStatus = updateStatus) {
		is AbleResult.Failure -> when (updateStatus.error) {
			is AbleError.NotCompatible -> Pair(true, false)
			is AbleError.UpdateRequiredError -> Pair(true, true)
			else -> Pair(false, true)
		}
		is AbleResult.Success -> when (updateStatus.value) {
			UpdateInfo.NOT_COMPATIBLE -> Pair(true, false)
			UpdateInfo.UPDATE_REQUIRED -> Pair(true, true)
			else -> Pair(false, true)
		}
	}


	FirmwareInfo(firmwareVersion, hubFirmwareVersion,
		isFirmwareOutdated, isUpgradable = isFirmwareUpdateCompatible).also {
		Timber.tag(BLEService::class.java.simpleName).i("getFirmwareInfo() := $it")
	}
}

/** @suppress Map [AbleError] to [PanicButtonError]
 * */
@Keep
internal fun AbleError.mapToPanicButtonError() : PanicButtonError = when(this) {
	is AbleError.GenericError -> PanicButtonError.GenericError(message, throwable)
	is AbleError.PermissionsNotGrantedError -> PanicButtonError.PermissionsNotGrantedError(message)
	is AbleError.MaxDevicesEnrolledError -> PanicButtonError.MaxDevicesEnrolledError(message)
	is AbleError.RemoteNotFoundError -> PanicButtonError.RemoteNotFoundError(uid, message)
	is AbleError.UpdateRequiredError -> PanicButtonError.UpdateRequiredError(message)
	is AbleError.NoUpdateAvailableError -> PanicButtonError.NoUpdateAvailableError(message)
	is AbleError.NotCompatible -> PanicButtonError.WirelessUpgradeUnavailable(message)
	is AbleError.NotRunning -> PanicButtonError.SDKNotRunning(message)
	is AbleError.NotConnected -> PanicButtonError.DeviceNotConnected()
	is AbleError.BackgroundLocationPermissionsRequired -> PanicButtonError
		.BackgroundLocationPermissionsRequired(this.message)
	is AbleError.InvalidHardware -> PanicButtonError.InvalidHardware(this.message, this.hw)
	is AbleError.UpgradeError -> when {
		// A null or empty message falls back to the constructor's default.
		!message.isNullOrEmpty() -> PanicButtonError.DeviceUpdateFailed(message)
		else -> PanicButtonError.DeviceUpdateFailed()
	}
	is AbleError.NoManagedDevices -> PanicButtonError.DeviceNotLinked()
	is AbleError.BadParam -> PanicButtonError.BadParams(message)
}
