/*
 * Holds the current setup step as LiveData and moves it through RemoteDeviceSetupAnimationStep.
 * playNextStep advances the automatic steps, and the two action buttons retry, skip or open
 * support depending on the step. Discovery and linking run in viewModelScope, and their BLE result
 * sets the next step or leaves the flow. The hosting screen supplies the dialog and error
 * callbacks and passes button presses to onRemoteDeviceEventDetected. The BLE test mode is turned
 * on when the test starts and off again only in reset.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.BLEEvent
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.bleService.PanicButtonError
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

/**
 * Walks the user through pairing a remote SOS button: instructions, search, link, then a test
 * press. Each step is a page of the screen; the fragment advances the animated steps with
 * playNextStep once their animation ends.
 */
class RemoteDeviceSetupViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val bleService: BLEService,
    private val coordinator: NavCoordinator,
    private val remoteDeviceUtils: RemoteDeviceUtils,
    private val analytics: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * The value is written from the main thread only, either directly or from viewModelScope
     * coroutines, which run on the main dispatcher.
     */
    val currentStep = MutableLiveData(RemoteDeviceSetupAnimationStep.EMPTY_STATE)
    /**
     * True while the header's navigation buttons are hidden. reset sets it back to false.
     */
    val isNavigationDisabled = MutableLiveData(false)
    val skipTestDeviceButtonVisibility = MutableLiveData<Boolean?>(true)

    /**
     * The hosting screen sets these. Each is invoked with a safe call, so while one is unset its
     * call is skipped and only the step changes.
     */
    var onShowErrorDialog: ((title: Int, description: Int, buttonName: Int, action: () -> Unit) -> Unit)? = null
    var onDismissErrorDialog: (() -> Unit)? = null
    var onDismissTapsReceivedDialog: (() -> Unit)? = null
    var onShowFullError: (() -> Unit)? = null

    /** The step with this number, or the current step for a number no step has. */
    fun findStep(stepNumber: Int): RemoteDeviceSetupAnimationStep =
        RemoteDeviceSetupAnimationStep.values().getOrNull(stepNumber) ?: currentStep.value!!

    /** Leaves the screen for the requirements screen when Bluetooth or location is missing. */
    fun checkRequirementsAreMet() {
        if (!remoteDeviceUtils.areRemoteDeviceRequirementsMet()) {
            remoteSOSDeviceFlow.requirements()
        }
    }

    /**
     * SEARCHING, LINKING, the failed steps and the testing steps fall into the else branch, so an
     * animation ending there changes nothing. The flow goes from EMPTY_STATE to PRE_SEARCHING_1
     * and then PRE_SEARCHING_2. The next call then starts discovery instead of setting a step, and
     * after DEVICE_FOUND it starts linking.
     */
    fun playNextStep() {
        when (currentStep.value) {
            RemoteDeviceSetupAnimationStep.EMPTY_STATE -> currentStep.value = RemoteDeviceSetupAnimationStep.PRE_SEARCHING_1
            RemoteDeviceSetupAnimationStep.PRE_SEARCHING_1 -> currentStep.value = RemoteDeviceSetupAnimationStep.PRE_SEARCHING_2
            RemoteDeviceSetupAnimationStep.PRE_SEARCHING_2 -> discoverDevices()
            RemoteDeviceSetupAnimationStep.DEVICE_FOUND -> linkDevice()
            RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_1 -> currentStep.value = RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_2
            RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_2 -> currentStep.value = RemoteDeviceSetupAnimationStep.TEST_DEVICE
            RemoteDeviceSetupAnimationStep.TEST_DEVICE -> startTest()
            else -> {}
        }
    }

    /**
     * On a failed step the primary button retries that step. For TESTING_FAILED this means
     * returning to TEST_DEVICE, whose next playNextStep starts the test again. On every other step
     * it acts like the end of an animation.
     */
    fun onPrimaryActionClicked() {
        when (currentStep.value) {
            RemoteDeviceSetupAnimationStep.SEARCHING_FAILED -> discoverDevices()
            RemoteDeviceSetupAnimationStep.LINKING_FAILED -> tryLinkingAgain()
            RemoteDeviceSetupAnimationStep.TESTING_FAILED -> currentStep.value = RemoteDeviceSetupAnimationStep.TEST_DEVICE
            else -> playNextStep()
        }
    }

    /**
     * On the two testing steps the secondary button is the skip-test button and ends setup. On the
     * failed steps it is contact support. Steps whose secondaryButtonName is R.string.empty show
     * no button.
     */
    fun onSecondaryActionClicked() {
        when (currentStep.value) {
            RemoteDeviceSetupAnimationStep.TESTING_DEVICE,
            RemoteDeviceSetupAnimationStep.TESTING_SUCCEED -> finishSetup()
            else -> onQuestionsAndFeedback()
        }
    }

    fun discoverDevices() {
        // SEARCHING is set before the coroutine starts, so a retry from SEARCHING_FAILED leaves
        // the failed page at once.
        currentStep.value = RemoteDeviceSetupAnimationStep.SEARCHING
        viewModelScope.launch {
            val error = bleService.discoverDevices()
            // A null error means a device was found. DEVICE_FOUND then waits for playNextStep to
            // start linking.
            if (error == null) {
                currentStep.value = RemoteDeviceSetupAnimationStep.DEVICE_FOUND
            } else {
                analytics.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_NOT_FOUND))
                currentStep.value = RemoteDeviceSetupAnimationStep.SEARCHING_FAILED
                onShowFullError?.invoke()
            }
        }
    }

    fun tryLinkingAgain() {
        // Closes the dialog from linkDevice's failure branch before linking again.
        onDismissErrorDialog?.invoke()
        linkDevice()
    }

    private fun linkDevice() {
        currentStep.value = RemoteDeviceSetupAnimationStep.LINKING
        viewModelScope.launch {
            // The result leads to one of four outcomes. No error moves to LINKING_COMPLETE_1.
            // UpdateRequiredError leaves for the update confirmation with the setup-flow origin
            // and true. InvalidHardware or WirelessUpgradeUnavailable leaves for the
            // incompatible-device screen. Any other error stays on LINKING_FAILED and shows a
            // retry dialog.
            when (val error = bleService.linkDevice()) {
                null -> currentStep.value = RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_1
                is PanicButtonError.UpdateRequiredError -> remoteSOSDeviceFlow.updateConfirmation(
                    DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW, true
                )
                is PanicButtonError.InvalidHardware, is PanicButtonError.WirelessUpgradeUnavailable -> {
                    analytics.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_NOT_COMPATIBLE))
                    remoteSOSDeviceFlow.deviceIncompatible()
                }
                else -> {
                    analytics.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_ERROR_LINKING_DEVICE))
                    currentStep.value = RemoteDeviceSetupAnimationStep.LINKING_FAILED
                    onShowErrorDialog?.invoke(
                        R.string.remote_device_unable_to_connect_error_title,
                        R.string.remote_device_unable_to_connect_error_description,
                        R.string.button_try_again,
                        LinkDeviceRetry(this@RemoteDeviceSetupViewModel)
                    )
                }
            }
        }
    }

    private fun startTest() {
        // This class turns test mode off only in reset, so it stays on through TESTING_FAILED and
        // every retry of the test.
        bleService.setTestMode(true)
        bleService.clearButtonEventEmitterState()
        currentStep.value = RemoteDeviceSetupAnimationStep.TESTING_DEVICE
    }

    /** A double press during the test step ends the test: its result says whether the alert went out. */
    fun onRemoteDeviceEventDetected(event: BLEEvent?) {
        // Events outside TESTING_DEVICE, and anything but a double press, are ignored. For
        // example, a ClickDouble with ADTResult.Success moves to TESTING_SUCCEED, and a
        // ClickDouble with any other result fails the test.
        if (currentStep.value != RemoteDeviceSetupAnimationStep.TESTING_DEVICE || event !is BLEEvent.ClickDouble) return
        bleService.clearButtonEventEmitterState()
        if (event.result is ADTResult.Success) {
            currentStep.value = RemoteDeviceSetupAnimationStep.TESTING_SUCCEED
        } else {
            onTestFailed()
        }
    }

    /**
     * Both answers close the taps-received dialog first. A confirmed SMS ends setup, and a missing
     * one counts as a failed test.
     */
    fun onSMSReceivedClicked() {
        onDismissTapsReceivedDialog?.invoke()
        finishSetup()
    }

    fun onNotSMSReceived() {
        onDismissTapsReceivedDialog?.invoke()
        onTestFailed()
    }

    private fun onTestFailed() {
        // Tracked once for each failure, whether the failure comes from the press result or from
        // the user's answer.
        analytics.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_TEST_FAILED))
        currentStep.value = RemoteDeviceSetupAnimationStep.TESTING_FAILED
    }

    private fun finishSetup() {
        // reset runs before navigating, so test mode is already off when the device list opens.
        reset()
        remoteSOSDeviceFlow.remoteDevices(true)
    }

    fun onQuestionsAndFeedback() {
        // Opens the feedback form in the in-app web view. The secondary button leads here on every
        // step except the two testing steps.
        coordinator.webView("https://forms.office.com/Pages/ResponsePage.aspx?id=FORM_ID_PLACEHOLDER")
    }

    fun hideHeaderNavigationButtons() {
        isNavigationDisabled.value = true
    }

    fun showHeaderNavigationButtons() {
        isNavigationDisabled.value = false
    }

    fun onBackClicked() {
        remoteSOSDeviceFlow.back()
    }

    fun onCloseClicked() {
        remoteSOSDeviceFlow.end()
    }

    /** Leaves test mode and starts the next visit of the screen from the beginning. */
    fun reset() {
        bleService.setTestMode(false)
        bleService.clearButtonEventEmitterState()
        currentStep.value = RemoteDeviceSetupAnimationStep.EMPTY_STATE
        // Navigation is re-enabled as well, in case the header was hidden when setup ended.
        isNavigationDisabled.value = false
    }

    /**
     * Frame numbers in the setup animation. Every step built below gives start and startLoop the
     * same value, and end and endLoop the same value.
     */
    data class AnimationMarkers(val start: Int, val end: Int, val startLoop: Int, val endLoop: Int)

    /**
     * The texts of one step; R.string.empty hides a text or button.
     */
    data class RemoteDeviceSetupPage(
        @StringRes val headerTitle: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val primaryButtonName: Int,
        @StringRes val secondaryButtonName: Int,
        @DrawableRes val primaryButtonDrawable: Int?,
        val animationMarkers: AnimationMarkers
    )

    /**
     * The steps in order; a step's position is the number navigation passes to open it (10 opens
     * the test). Each step plays its own ten-frame segment of the setup animation.
     */
    enum class RemoteDeviceSetupAnimationStep(
        @StringRes title: Int,
        @StringRes description: Int = R.string.empty,
        @StringRes primaryButtonName: Int = R.string.empty,
        @StringRes secondaryButtonName: Int = R.string.empty,
        @DrawableRes primaryButtonDrawable: Int? = null
    ) {
        /**
         * The arguments are positional: title, description, primary button, secondary button, then
         * the drawable. Skipped ones default to R.string.empty or to no drawable. EMPTY_STATE
         * therefore has an empty title, the intro description and the add button as its primary
         * button.
         */
        EMPTY_STATE(R.string.empty, R.string.remote_device_setup_intro_description, R.string.remote_device_setup_button_add),
        PRE_SEARCHING_1(
            R.string.remote_device_setup_pre_searching_1_title, R.string.remote_device_setup_pre_searching_1_description,
            R.string.button_continue, primaryButtonDrawable = R.drawable.ic_right_enabled
        ),
        PRE_SEARCHING_2(
            R.string.remote_device_setup_pre_searching_2_title, R.string.remote_device_setup_pre_searching_2_description,
            R.string.remote_device_setup_button_search
        ),
        SEARCHING(R.string.remote_device_setup_searching_title),
        SEARCHING_FAILED(
            R.string.remote_device_unable_to_connect_error_title, R.string.remote_device_unable_to_connect_error_description,
            R.string.button_try_again, R.string.button_contact_support
        ),
        DEVICE_FOUND(R.string.remote_device_setup_device_found_title),
        LINKING(R.string.remote_device_setup_linking_title),
        LINKING_FAILED(
            R.string.remote_device_unable_to_connect_error_title, R.string.remote_device_unable_to_connect_error_description,
            R.string.button_try_again, R.string.button_contact_support
        ),
        LINKING_COMPLETE_1(R.string.remote_device_setup_linked_title),
        LINKING_COMPLETE_2(R.string.remote_device_setup_linked_title, R.string.remote_device_setup_linked_description),
        TEST_DEVICE(R.string.remote_device_setup_test_title, R.string.remote_device_setup_test_description),
        TESTING_DEVICE(
            R.string.remote_device_setup_testing_title, R.string.remote_device_setup_testing_description,
            secondaryButtonName = R.string.remote_device_setup_button_skip_test
        ),
        TESTING_SUCCEED(R.string.taps_received_title, secondaryButtonName = R.string.remote_device_setup_button_skip_test),
        TESTING_FAILED(
            R.string.remote_device_setup_testing_failed_title, R.string.remote_device_setup_testing_failed_description,
            R.string.button_try_again, R.string.button_contact_support
        );

        /**
         * The markers come from the ordinal, so the order of the entries fixes both the number
         * that findStep accepts and the frames. TEST_DEVICE, ordinal 10, gets frames 100 to 109,
         * and TESTING_FAILED, ordinal 13, gets 130 to 139. Inserting or moving an entry shifts
         * both for every later step. Every step shares the same header title.
         */
        val remoteDeviceSetupPage = RemoteDeviceSetupPage(
            R.string.title_remote_sos_devices, title, description, primaryButtonName, secondaryButtonName,
            primaryButtonDrawable, AnimationMarkers(ordinal * 10, ordinal * 10 + 9, ordinal * 10, ordinal * 10 + 9)
        )
    }
}
