/*
 * Runs the remote SOS device setup screen. It inflates a data-bound layout, seeds the view model
 * from the fragment arguments, and hands the view model function references so it can show and
 * dismiss this fragment's dialogs. Once the view exists, it registers a Bluetooth state receiver,
 * calls `setTestMode(true)` on the BLE service, plays a Lottie animation segment for each setup
 * step, and forwards BLE button events to the view model. An animator listener moves the view
 * model to the next step when a finite animation ends. The receiver registered in `onViewCreated`
 * is unregistered in `onDestroyView`, where the binding is also cleared and the view model reset.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.animation.Animator
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceSetupFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.util.SimpleAnimatorListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.REMOTE_DEVICE_SETUP_STEP_ARGS_KEY
import com.pelderix.juno.util.SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.FullscreenDialog
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class RemoteDeviceSetupFragment : Fragment() {
    /**
     * Set to null in onDestroyView, so every access goes through ?. and callbacks that run after
     * the view is gone do nothing.
     */
    private var binding: RemoteDeviceSetupFragmentBinding? = null
    private var errorDialog: ConfirmationBottomSheet? = null
    /**
     * A null value means no taps-received dialog is showing. onAnimationEnd checks it so the
     * dialog is not shown twice, and onDismissTapsReceivedDialog resets it.
     */
    private var tapsReceivedDialog: ConfirmationBottomSheet? = null
    private val viewModel: RemoteDeviceSetupViewModel by viewModel()
    private val bleService: BLEService by inject()
    /**
     * Built once in onViewCreated, and only when a context is available. If it is never built,
     * onShowFullError does nothing.
     */
    private var fullErrorDialog: FullscreenDialog? = null

    /**
     * Rechecks requirements only when the adapter has settled at off or on. The intermediate
     * turning-on and turning-off states are ignored.
     */
    private val bluetoothStateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // The state is read from the default adapter each time rather than from the intent
                // extras.
                if (BluetoothAdapter.getDefaultAdapter().state == BluetoothAdapter.STATE_OFF ||
                    BluetoothAdapter.getDefaultAdapter().state == BluetoothAdapter.STATE_ON
                ) {
                    viewModel.checkRequirementsAreMet()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remote_device_setup_fragment,
            container,
            false
        )
        // If there is no arguments bundle the value is null; if the key is missing it defaults to
        // true.
        viewModel.skipTestDeviceButtonVisibility.value =
            arguments?.getBoolean(SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY, true)

        // -1 marks "no step given", both when the bundle is missing and when the key is missing,
        // so the view model's own starting step is kept.
        val stepNumber = arguments?.getInt(REMOTE_DEVICE_SETUP_STEP_ARGS_KEY, -1) ?: -1
        // Update the current setup step if stepNumber is a valid value
        if (stepNumber >= 0) {
            viewModel.currentStep.value = viewModel.findStep(stepNumber)
        }

        // These references point at this fragment instance and are reassigned each time
        // onCreateView runs.
        viewModel.onDismissErrorDialog = ::onDismissErrorDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onDismissTapsReceivedDialog = ::onDismissTapsReceivedDialog

        // Setting lifecycleOwner lets LiveData expressions in the layout refresh the views.
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
        disableDisappearingTransition()
        // Registered on the activity, so the matching unregister in onDestroyView is required to
        // avoid leaking the receiver.
        activity?.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        bleService.setTestMode(true)

        // Bound to viewLifecycleOwner so the observer is removed together with the view, which is
        // when binding becomes null.
        viewModel.currentStep.observe(
            viewLifecycleOwner,
            currentStepObserver()
        )

        val buttonStateEmitter = bleService.buttonEventEmitter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return.
            // collectLatest cancels handling of an event once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStateEmitter.collectLatest { event ->
                    Log.d(TAG, " bleService.buttonEventEmitter() called event = ${event?.name}")
                    viewModel.onRemoteDeviceEventDetected(event)

                }
            }
        }

        // Each button dismisses the fullscreen dialog before handing control to the view model.
        context?.let { context ->
            val title = getString(R.string.remote_device_unable_to_connect_error_title)
            val description = getString(R.string.remote_device_unable_to_connect_error_description)
            val onClose = {
                fullErrorDialog?.dismiss()
                viewModel.onCloseClicked()
            }

            val tryAgainButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.button_try_again),
                action = {
                    fullErrorDialog?.dismiss()
                    viewModel.discoverDevices()
                }
            )

            val contactSupportButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getText(R.string.button_contact_support),
                action = {
                    fullErrorDialog?.dismiss()
                    viewModel.onQuestionsAndFeedback()
                }
            )

            fullErrorDialog = FullscreenDialog(
                context = context,
                iconRes = R.drawable.ic_connection_issue,
                title = title,
                description = description,
                closeButtonAction = onClose,
                secondaryButton = tryAgainButton,
                primaryButton = contactSupportButton
            )
        }

        // Assigned after fullErrorDialog is built, so the view model's callback shows this
        // instance.
        viewModel.onShowFullError = ::onShowFullError
    }

    private fun onShowFullError() {
        fullErrorDialog?.show()
    }

    private fun disableDisappearingTransition() {
        // Only takes effect when the container has a LayoutTransition. Removed or hidden children
        // then vanish without an animation, while other transition types still run.
        binding?.container?.layoutTransition?.let { layoutTransition ->
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
            binding?.container?.layoutTransition = layoutTransition
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtGrey_300)
        // Requirements are rechecked on every resume, in addition to the checks triggered by
        // Bluetooth broadcasts.
        viewModel.checkRequirementsAreMet()
    }

    /**
     * Each step first plays its start-to-end marker range; the repeat listener then narrows
     * playback to the loop markers. For example, DEVICE_FOUND plays its intro once, then its loop
     * segment for 10 repeats, and then onAnimationEnd advances the step.
     */
    private fun currentStepObserver(): (RemoteDeviceSetupAnimationStep) -> Unit = { step ->
        Log.d(TAG, "viewModel.currentStep.observe() called step= $step")

        binding?.remoteDeviceSetupAnimation?.setMinAndMaxFrame(
            step.remoteDeviceSetupPage.animationMarkers.start,
            step.remoteDeviceSetupPage.animationMarkers.end
        )

        when (step) {
            // With INFINITE repeats these steps never reach onAnimationEnd; they change only when
            // the view model sets another step.
            RemoteDeviceSetupAnimationStep.SEARCHING,
            RemoteDeviceSetupAnimationStep.LINKING,
            RemoteDeviceSetupAnimationStep.TESTING_DEVICE -> {
                binding?.remoteDeviceSetupAnimation?.repeatCount = LottieDrawable.INFINITE
                if (step == RemoteDeviceSetupAnimationStep.TESTING_DEVICE) {
                    // Closes any open taps-received dialog and clears the field, so a later
                    // TESTING_SUCCEED can show it again.
                    onDismissTapsReceivedDialog()
                } else {
                    viewModel.hideHeaderNavigationButtons()
                }
            }

            RemoteDeviceSetupAnimationStep.DEVICE_FOUND,
            RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_2 -> {
                binding?.remoteDeviceSetupAnimation?.repeatCount = 10
            }

            // A failed search plays once with no repeats and brings the header navigation buttons
            // back.
            RemoteDeviceSetupAnimationStep.SEARCHING_FAILED->{
                viewModel.showHeaderNavigationButtons()
                binding?.remoteDeviceSetupAnimation?.repeatCount = 0
            }

            else -> {
                binding?.remoteDeviceSetupAnimation?.repeatCount = 0
            }
        }

        binding?.remoteDeviceSetupAnimation?.addAnimatorListener(animationRepeatListener)
        binding?.remoteDeviceSetupAnimation?.playAnimation()
    }

    /**
     * Reads the step from the view model when each callback fires instead of capturing it, so it
     * always acts on the current step.
     */
    private val animationRepeatListener = object : SimpleAnimatorListener() {
        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            // On each repeat the range is set to the loop markers; if there is no current step it
            // falls back to 0..0.
            binding?.remoteDeviceSetupAnimation?.setMinAndMaxFrame(
                viewModel.currentStep.value?.remoteDeviceSetupPage?.animationMarkers?.startLoop
                    ?: 0,
                viewModel.currentStep.value?.remoteDeviceSetupPage?.animationMarkers?.endLoop
                    ?: 0
            )
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Fires only for steps with a finite repeatCount. Steps not listed here simply stop on
            // their last frame.
            when (viewModel.currentStep.value) {
                RemoteDeviceSetupAnimationStep.DEVICE_FOUND,
                RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_1,
                RemoteDeviceSetupAnimationStep.LINKING_COMPLETE_2 -> {viewModel.playNextStep()
                    viewModel.showHeaderNavigationButtons()}

                RemoteDeviceSetupAnimationStep.TEST_DEVICE -> {
                    viewModel.playNextStep()
                }

                RemoteDeviceSetupAnimationStep.TESTING_SUCCEED -> {
                    // The null check keeps a second taps dialog from stacking on top of an open
                    // one.
                    if (tapsReceivedDialog == null) {
                        showTapsReceivedDialog()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each call builds a new bottom sheet and replaces the errorDialog reference. The sheet's
     * dismiss callback routes back to onDismissErrorDialog.
     */
    private fun onShowErrorDialog(
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes buttonName: Int,
        action: () -> Unit
    ) {
        context?.let { context ->
            errorDialog = ConfirmationBottomSheet(
                context,
                iconRes = R.drawable.alert,
                title = getString(title),
                description = getString(description),
                ::onDismissErrorDialog,
                ConfirmationSliderBuilder.ConfirmationButton(
                    getString(buttonName),
                    action
                ),
                null,
                R.layout.confirmation_fragment_version_3
            )
            errorDialog?.show()
        }
    }

    private fun onDismissErrorDialog() {
        errorDialog?.dismiss()
    }

    private fun showTapsReceivedDialog() {
        // Nothing is shown if the fragment has no context; in that case tapsReceivedDialog stays
        // null.
        context?.let { context ->
            tapsReceivedDialog = ConfirmationBottomSheet(
                context,
                iconRes = R.drawable.ic_text_blue_large,
                title = getString(R.string.taps_received_title),
                description = getString(R.string.taps_received_description),
                ::onDismissTapsReceivedDialog,
                ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.button_sms_received),
                    action = viewModel::onSMSReceivedClicked,
                    style = ConfirmationSliderBuilder.ButtonStyle(
                        drawableEnd = R.drawable.ic_right_enabled
                    )
                ),
                ConfirmationSliderBuilder.ConfirmationButton(
                    text = getText(R.string.button_no_sms_received),
                    action = viewModel::onNotSMSReceived
                ),
                R.layout.confirmation_fragment_version_3,
                false
            )
            tapsReceivedDialog?.show()
        }
    }

    /**
     * Clearing the field is what allows showTapsReceivedDialog to run again on the next
     * TESTING_SUCCEED.
     */
    private fun onDismissTapsReceivedDialog() {
        tapsReceivedDialog?.dismiss()
        tapsReceivedDialog = null
    }

    /**
     * Clears the binding, unregisters the receiver, and calls viewModel.reset() each time the view
     * is destroyed, not only when the fragment itself is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        activity?.unregisterReceiver(bluetoothStateBroadcastReceiver)
        viewModel.reset()
    }

    /**
     * Applies only at density 1.5 or below (for example 1.0 or 1.5), where it tightens three
     * margins and shrinks the title text. The nullable casts skip any view the binding lacks.
     */
    private fun updateLayoutForSmallPhones() {
        // 1.5 is the max density for which we want to modify the screen
        if (resources.displayMetrics.density <= 1.5) {
            binding?.textViewAddDeviceTitle?.layoutParams =
                (binding?.textViewAddDeviceTitle?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources
                        .getDimension(R.dimen.margin_8)
                        .toInt()
                }

            binding?.buttonSecondarySetup?.layoutParams =
                (binding?.buttonSecondarySetup?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    bottomMargin = resources
                        .getDimension(R.dimen.margin_16)
                        .toInt()
                }

            binding?.textViewCompleted?.layoutParams =
                (binding?.textViewCompleted?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    bottomMargin = resources
                        .getDimension(R.dimen.margin_8)
                        .toInt()
                }

            // Uses COMPLEX_UNIT_PX because getDimension already returns pixels; passing the value
            // as sp would scale it a second time.
            binding?.textViewAddDeviceTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_22)
            )

        }
    }

    companion object {
        /**
         * The tag for the Log.d calls in this fragment.
         */
        private const val TAG = "RemoteDevSetupFragment"
    }
}
