/*
 * Runs the screen where a PIN typed across four fields can cancel an SOS countdown. The fragment
 * hands its view model callbacks for PIN results and the progress dialog. It watches the view
 * model's PIN verification state to restyle the slider button, and it starts the slider countdown
 * only after the first layout pass. On resume it reads the SDK's SOS state to choose between the
 * emergency screen and the dashboard. On pause it re-enables back navigation, stops the shared
 * countdown and hides the keyboard and dialog.
 */
package com.pelderix.juno.features.sos.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.CancelSosFragmentBinding
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.CancelSOSCountdown
import com.pelderix.juno.util.EditTextsViewHelper
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.SOSState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val TAG = "CancelSOSFragment"

@SuppressLint("LogNotTimber")
class CancelSOSFragment : Fragment() {

    private val viewModel: CancelSOSViewModel by viewModel()

    private val sos: SOS by inject()
    private val appRepo: AppContext by inject()

    private val navCoordinator: NavCoordinator by inject()

    private var binding: CancelSosFragmentBinding? = null

    /**
     * Becomes true in onPause and is never reset here, so checkSOSState can start the emergency
     * state only on a resume that follows a pause, not on the first resume.
     */
    private var pausedByUser = false

    /**
     * Assigned in onCreateView only when a context is present; onPause, onShowProgressDialog and
     * onDismissProgressDialog all use it.
     */
    private lateinit var progressDialogFullScreen: Dialog

    private var pinHelper: EditTextsViewHelper? = null

    /**
     * The listener removes itself before acting, so prepareToStartCountdown runs once per
     * registration, after the slider has been laid out.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding?.buttonSlider?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            binding?.buttonSlider?.prepareToStartCountdown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.cancel_sos_fragment, container, false
        )
        // A missing argument becomes an empty string, and valueOf needs the string to match a
        // constant name exactly.
        val originInitString: String = arguments?.getString("ORIGIN_ARGS_KEY") ?: ""
        viewModel.origin = OriginModel.valueOf(originInitString)

        context?.let {
            progressDialogFullScreen = getProgressDialog(
                it,
                container,
                R.layout.spinner_full_screen
            )
        }
        // These function references let the view model report PIN results and show or hide the
        // spinner without holding the fragment's views.
        viewModel.onPinVerified = ::onPinVerified
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back stays disabled while the screen is active; onPause turns it back on.
        navCoordinator.setBackEnabled(false)

        this.updateLayoutForSmallPhones() // check the screen density, adjust view

        binding?.let {
            val editTexts = arrayOf(
                it.editTextCancel1,
                it.editTextCancel2,
                it.editTextCancel3,
                it.editTextCancel4,
            )
            pinHelper = EditTextsViewHelper(editTexts)
        }

        binding?.editTextCancel1?.let { editText ->
            showKeyboardWithDelay(editText)
        }

        // Locks the fields while the PIN is checked; onPinVerified unlocks them only when the PIN
        // was invalid.
        pinHelper?.onPinCompleted = {
            pinHelper?.enable(false)
            viewModel.verifyPin()
        }

        viewModel.pinVerificationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_OK -> {
                    announceCorrectPinEnteredState()

                    // Stops the shared countdown so the slider cannot time out after a correct
                    // PIN.
                    CancelSOSCountdown.cancel()
                    binding?.buttonSlider?.setCanceledCountDownFormat(
                        text = R.string.correct_pin_entered,
                        background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.button_sos_background_canceled,
                            resources.newTheme()
                        )!!
                    )
                }
                // These three states all keep the active red styling with the cancel hint, so a
                // wrong PIN leaves the countdown looking unchanged.
                CancelSOSViewModel.PinVerificationState.SOS_SENT,
                CancelSOSViewModel.PinVerificationState.VERIFYING_PIN,
                CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_INVALID -> {
                    binding?.buttonSlider?.setOngoingCountDownFormat(
                        textSize = resources.getDimension(R.dimen.textSize_32),
                        message = resources.getString(R.string.use_pin_to_cancel),
                        background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.button_sos_background_active,
                            resources.newTheme()
                        )!!
                    )
                }
                // A null value posted to the LiveData ends in an exception rather than a silent
                // skip.
                null -> {
                    throw UnsupportedOperationException("Unknown state")
                }
            }
        }

        // The view model records the timeout; onPinVerified later reads it through
        // countDownTimeout.
        binding?.buttonSlider?.onButtonTimeout = {
            viewModel.buttonSliderTimeOut()
        }
        // listen to view tree observer
        binding?.buttonSlider?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Speaks only when accessibility is on; interrupt() first cuts off any current speech so the
     * confirmation is not queued behind it.
     */
    private fun announceCorrectPinEnteredState() {
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        accessibilityManager?.let {
            if (it.isEnabled) {
                it.interrupt()
                context.announceCurrentScreen(R.string.correct_pin_entered)
            }
        }
    }

    private fun updateLayoutForSmallPhones() {
        // For example, a density of 1.5 gets the tighter margins, while 2.0 keeps the layout's own
        // values.
        if (resources.displayMetrics.density <= 1.5f) {
            var params: ConstraintLayout.LayoutParams

            params = binding?.editTextCancel1?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = resources.getDimension(R.dimen.margin_40).toInt()
            binding?.editTextCancel1?.layoutParams = params

            params = binding?.skipCountdownButton?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            binding?.skipCountdownButton?.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        checkSOSState()
    }

    override fun onPause() {
        super.onPause()
        pausedByUser = true
        navCoordinator.setBackEnabled(true)
        hideKeyboard(view)
        onDismissProgressDialog()
        // The countdown is cancelled on every pause; the layout listener does not re-register on
        // resume, so it is not restarted from here.
        CancelSOSCountdown.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener in case no layout pass ran before the view was destroyed.
        binding?.buttonSlider?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        binding = null
    }

    /**
     * When the PIN is valid, the fields stay locked. When it is invalid, they are unlocked, and an
     * invalid PIN after the slider has timed out goes straight to the emergency state instead of
     * asking for another try.
     */
    fun onPinVerified(valid: Boolean) {
        pinHelper?.enable(!valid)
        if (valid.not()) {
            if (viewModel.countDownTimeout) {
                viewModel.startEmergencyState()
            } else {
                // Showing the keyboard only when the fragment is visible avoids raising it over a
                // screen the user has left.
                if (isVisible) {
                    binding?.editTextCancel1?.let { editText ->
                        showKeyboardWithDelay(editText)
                    }
                }
            }
        }
    }

    /**
     * An ACTIVE or RESOLVED SOS leads to the emergency screen only if the user has not dismissed
     * the resolution and the fragment was paused before. An INACTIVE SOS goes to the dashboard,
     * and any other state leaves this screen as it is.
     */
    private fun checkSOSState() {
        when (sos.state) {
            SOSState.ACTIVE, SOSState.RESOLVED -> {
                if (!appRepo.didUserDismissResolutionForSOS && pausedByUser) {
                    viewModel.startEmergencyState()
                }
            }
            SOSState.INACTIVE -> {
                viewModel.startDashboard()
            }
            else -> return
        }
    }

    fun onDismissProgressDialog() {
        progressDialogFullScreen.dismiss()
    }

    fun onShowProgressDialog() {
        progressDialogFullScreen.show()
    }
}
