/*
 * Routes settings events to screens, with most methods forwarding straight to the navigator. Two
 * LiveData flags tell observers when a PIN update or a voice PIN reset has finished. start shows
 * settings and records SETTINGS_FLOW; end records DASHBOARD_FLOW, pops the settings screen and
 * clears the PIN flag. Guardians and remote SOS devices are handed to their own flows' start
 * methods.
 */
package com.pelderix.juno.services.navigation

import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.R

@Keep
class DefaultSettingsFlow(
  private val navigator: Navigator,
  private val flowRepository: FlowRepository,
  private val guardiansFlow: GuardiansFlow,
  private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow
) : SettingsFlow {

  /**
   * Set to true only by finishPinUpdate and cleared by managePin and end, so it reads true between
   * a finished PIN update and the next managePin or end.
   */
  override var hasPinBeenManaged: MutableLiveData<Boolean> = MutableLiveData(false)

  /**
   * Set to true only by voiceResetPinVerified after its delay; nothing in this class clears it
   * again.
   */
  override var hasVoiceActivationResetPinBeenManaged: MutableLiveData<Boolean> =
    MutableLiveData(false)

  /**
   * Unlike end, which records the flow first, start navigates before recording SETTINGS_FLOW.
   */
  override fun start() {
    settings()
    flowRepository.updateNavigationFlow(FlowStep(flow = Flows.SETTINGS_FLOW))
  }

  override fun end() {
    flowRepository.updateNavigationFlow(FlowStep(flow = Flows.DASHBOARD_FLOW))
    navigator.popBackStack(
      ScreenData(
        fragmentId = R.id.SettingsScreen,
        navHostId = R.id.nav_host_fragment
      ), true
    )
    // Cleared so the next settings session does not see a stale true from this one.
    hasPinBeenManaged.value = false
  }

  override fun back() {
    navigator.navBack(true)
  }

  override fun settings() = navigator.showSettings()

  override fun personalProfile() {
    navigator.showPersonalProfile()
  }

  override fun managePin() {
    // Cleared on entry so an observer on the manage-PIN screen does not react to a previous
    // session's result.
    hasPinBeenManaged.value = false
    navigator.showManagePin()
  }

  override fun verifyPinCode() {
    navigator.showPinVerification()
  }

  override fun createNewPin() {
    navigator.showResetPin()
  }

  /**
   * The flag is set before popping back to ManagePin, so that screen can read true when it comes
   * back.
   */
  override fun finishPinUpdate() {
    hasPinBeenManaged.value = true
    navigator.popBackStack(
      ScreenData(
        fragmentId = R.id.ManagePin,
        navHostId = R.id.nav_host_fragment
      ), false
    )
  }

  override fun termsAndConditions() {
    navigator.showTermsAndConditionsSettings()
  }

  override fun contactADT() {
    navigator.showContactADT()
  }

  override fun aboutThisApp() {
    navigator.showAboutThisApp()
  }

  override fun manageIdentity() {
    navigator.showIdentity(false)
  }

  override fun developerMenu() {
    navigator.showDeveloperMenu()
  }

  override fun resetVoiceActivationSettings() {
    navigator.showResetVoiceActivationSettings()
  }

  override fun enterVoicePin() {
    navigator.showEnterVoicePin()
  }

  /**
   * Waits one second (1 * 1000 ms) on the main looper, which also puts the LiveData setValue on
   * the main thread as it requires. Each call posts its own runnable, so two calls within that
   * second give two pops.
   */
  override fun voiceResetPinVerified() {

    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
      // Pops first, then raises the flag, so observers are notified after leaving the voice PIN
      // screen.
      navigator.popBackStack(true)
      hasVoiceActivationResetPinBeenManaged.value = true
    }, 1 * 1000.toLong())

  }

  override fun allSubscriptions() {
    navigator.showAllSubscriptions()
  }

  override fun manageName() {
    navigator.showChangeName()
  }

  override fun manageEmail() {
    navigator.showEditEmail()
  }

  override fun serviceAgreement() {
    navigator.showWebView("https://www.vendor.example/legal/services-agreement")
  }

  override fun termsOfService() {
    navigator.showWebView("https://www.vendor.example/legal/terms-of-service")
  }

  override fun privacyPolicy() {
    navigator.showWebView("https://www.vendor.example/legal/privacy-policy/")
  }

  override fun openSourceSoftware() {
    navigator.showWebView("https://www.vendor.example/legal/open-source")
  }

  override fun openVideoSessionTest() {
    navigator.showVideoSessionTest()
  }

  override fun startVideoTestConnection(roomName: String, accessToken: String) {
    navigator.showStartVideoTestConnection(roomName, accessToken)
  }

  /**
   * The remote device flow chooses between setup, requirements and the device list based on the
   * BLE link.
   */
  override fun remoteSOSDevices() {
    remoteSOSDeviceFlow.start()
  }

  override fun openMapSessionTest() {
    navigator.showStartMapTestConnection()
  }

  override fun faq() {
    navigator.showWebView("https://www.vendor.example/help/app/")
  }

  override fun subscriptions(appIssId: String?) {
    navigator.showSubscriptions(appIssId)
  }

  override fun isBackEnabled(): Boolean {
    return navigator.isBackEnabled
  }

  override fun setBackEnabled(backEnabled: Boolean) {
    navigator.isBackEnabled = backEnabled
  }

  /**
   * Hands control to the guardians flow, which picks its own first screen.
   */
  override fun manageGuardians() {
    guardiansFlow.start()
  }

  override fun notificationPreferences(isFromLoginOrSignUp: Boolean) {
    navigator.showNotificationPreferences(isFromLoginOrSignUp)
  }

  override fun whatsNew() {
    navigator.showWhatsNew()
  }

  override fun reasonForDeletingAccount() {
    navigator.showReasonForDeletingAccount()
  }

  /**
   * Pops down to MyAccount with the flag false, the same form of pop used by finishPinUpdate.
   */
  override fun popToMyAccount() {
    navigator.popBackStack(
      ScreenData(
        fragmentId = R.id.MyAccount,
        navHostId = R.id.nav_host_fragment
      ), false
    )
  }
  override fun deleteAccount() {
    navigator.showDeleteAccount()
  }

  override fun contactCustomerSupport() {
    navigator.contactCustomerSupport()
  }

  override fun beforeYouGo() {
    navigator.showBeforeYouGo()
  }
}
