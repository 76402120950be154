/*
 * Drives the remote SOS device screens by turning each flow event into a navigator call. start
 * picks the entry screen: setup or requirements when the BLE service has no linked device,
 * otherwise the device list. The mutable remoteDeviceUpdateOrigin is the shared state:
 * updateDevice, updateConfirmation and deviceIncompatible write it, and finishUpdate reads it to
 * choose where to pop back to, so one of them should run before finishUpdate. Back navigation is
 * switched off during the update steps and switched on again only in finishUpdate.
 */
package com.pelderix.juno.services.navigation

import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.services.bleService.BLEService

class DefaultRemoteSOSDeviceFlow(
  private val navigator: Navigator,
  private val flowRepository: FlowRepository,
  private val bleService: BLEService,
  private val remoteDeviceUtils: RemoteDeviceUtils
) : RemoteSOSDeviceFlow {
  /**
   * Defaults to the details screen, so a finishUpdate with no earlier setter call pops back to the
   * device details fragment.
   */
  override var remoteDeviceUpdateOrigin: RemoteDeviceUpdateOrigin =
    RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DETAILS_SCREEN

  override fun start() {
    if (bleService.linkedDevice.value == null) {
      showSetupIfRequirementsAreMet(false)
    } else {
      remoteDevices(false)
    }
  }

  /**
   * Passes true as the pop flag, where the other pops in this flow pass false, then records the
   * dashboard flow as current.
   */
  override fun end() {
    navigator.popBackStack(
      ScreenData(
        fragmentId = R.id.SettingsScreen,
        navHostId = R.id.nav_host_fragment
      ), true
    )
    flowRepository.updateNavigationFlow(FlowStep(flow = Flows.DASHBOARD_FLOW))
  }

  override fun back() {
    navigator.navBack(true)
  }

  override fun isBackEnabled(): Boolean {
    return navigator.isBackEnabled
  }

  override fun setBackEnabled(backEnabled: Boolean) {
    navigator.isBackEnabled = backEnabled
  }

  override fun setup(removePreviousDeviceData: Boolean) {
    navigator.showRemoteDeviceSetup(removePreviousDeviceData, true)
  }

  /**
   * When replacing, pops back to the settings screen first so the device list is opened from there
   * rather than on top of the current stack.
   */
  override fun remoteDevices(replaceRemoteDevicesScreen: Boolean) {
    if (replaceRemoteDevicesScreen) {
      navigator.popBackStack(
        ScreenData(
          fragmentId = R.id.SettingsScreen,
          navHostId = R.id.nav_host_fragment
        ), false
      )
    }
    navigator.showRemoteDevices()
  }

  override fun remoteDeviceDetails(deviceId: String) {
    navigator.showRemoteDeviceDetails(deviceId)
  }

  override fun renameDevice() {
    navigator.showRenameRemoteDevice()
  }

  override fun deleteDevice() {
    navigator.showConfirmationDeleteDevice()
  }

  /**
   * Reruns the requirements check with removePreviousDeviceData set to true, then requests the
   * delete-success screen last so it is the final navigation.
   */
  override fun deleteSuccessful() {
    showSetupIfRequirementsAreMet(true)
    navigator.showRemoteDeviceDeleteSuccess()
  }

  /**
   * Back is disabled while the update runs, and the origin is stored for finishUpdate.
   */
  override fun updateDevice(newUpdateOrigin: RemoteDeviceUpdateOrigin) {
    setBackEnabled(false)
    remoteDeviceUpdateOrigin = newUpdateOrigin
    navigator.showUpdateRemoteDeviceInProgress()
  }

  override fun updateAlmostDone() {
    setBackEnabled(false)
    navigator.showRemoteDeviceUpdateAlmostDone()
  }

  /**
   * Re-enables back and maps the stored origin to a destination; for example
   * REMOTE_DEVICE_SETUP_FLOW pops to the setup fragment when initSession is true and to
   * SettingsScreen when it is false.
   */
  override fun finishUpdate(initSession: Boolean) {
    setBackEnabled(true)

    // Used as an expression, so the when must be exhaustive: a new enum value will not compile
    // until it gets a branch here.
    val destinationScreenResId: Int = when (remoteDeviceUpdateOrigin) {
      RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW -> {
        if (initSession) {
          R.id.remoteDeviceSetupFragment
        } else {
          R.id.SettingsScreen
        }
      }

      RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DASHBOARD_SCREEN -> {
        R.id.remoteDevicesFragment
      }

      RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DETAILS_SCREEN -> {
        R.id.remoteDeviceDetailsFragment
      }

      RemoteDeviceUpdateOrigin.HOME_SOS_TAB -> {
        R.id.newDashboardFragment
      }
      RemoteDeviceUpdateOrigin.TRACK_ME -> {
        R.id.trackerFragment
      }
    }
    navigator.popBackStack(
      ScreenData(
        fragmentId = destinationScreenResId,
        navHostId = R.id.nav_host_fragment
      ), false
    )
  }

  override fun updateCompleted() {
    navigator.showRemoteDeviceUpdateCompleted()
  }

  override fun updateError() {
    navigator.showRemoteDeviceUpdateError()
  }

  override fun updateConfirmation(
    newUpdateOrigin: RemoteDeviceUpdateOrigin,
    removePreviousBleDevice: Boolean
  ) {
    setBackEnabled(false)
    remoteDeviceUpdateOrigin = newUpdateOrigin
    navigator.showRemoteDeviceUpdateConfirmation(removePreviousBleDevice)
  }

  /**
   * Forces the setup-flow origin so a later finishUpdate returns to setup or settings.
   */
  override fun deviceIncompatible() {
    remoteDeviceUpdateOrigin = RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW
    navigator.showRemoteDeviceIncompatible()
  }

  /**
   * Opens the setup screen with both flags false, unlike setup, which passes true as the second
   * one.
   */
  override fun testDevice() {
    navigator.showRemoteDeviceSetup(false, false, 10)
  }

  override fun requirements() {
    navigator.showRemoteDeviceRequirements()
  }
  /**
   * Shared by start (keeps previous data) and deleteSuccessful (removes it).
   */
  private fun showSetupIfRequirementsAreMet(removePreviousDeviceData: Boolean) {
    if (remoteDeviceUtils.areRemoteDeviceRequirementsMet()) {
      setup(removePreviousDeviceData)
    } else {
      requirements()
    }
  }

  /**
   * Records which screen started an update; finishUpdate maps each value to its return
   * destination.
   */
  enum class RemoteDeviceUpdateOrigin {
    REMOTE_DEVICE_SETUP_FLOW,
    REMOTE_DEVICE_DASHBOARD_SCREEN,
    REMOTE_DEVICE_DETAILS_SCREEN,
    HOME_SOS_TAB,
    TRACK_ME
  }

}
