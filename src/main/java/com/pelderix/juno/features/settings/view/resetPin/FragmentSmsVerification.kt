/*
 * Runs the six-box SMS code entry screen used when resetting a PIN from settings. onCreateView
 * inflates the data-bound layout, builds a spinner dialog and hands the injected view model
 * callbacks for progress, errors, clearing the code, verification results, resend success and hint
 * updates. onViewCreated wraps the six fields in a PinViewHelper; when all boxes are filled, the
 * helper disables input and asks the view model to verify. onResume either announces the screen to
 * accessibility users or raises the keyboard. onDestroyView releases the helper and binding.
 */
package com.pelderix.juno.features.settings.view.resetPin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentSmsVerificationBinding
import com.pelderix.juno.features.settings.viewModel.resetPin.SmsVerificationViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.updateUIAfterVerification
import org.koin.android.ext.android.inject

class FragmentSmsVerification : Fragment() {

    /**
     * Assigned only in onCreateView when a context is present, so the view model must not show or
     * close progress before then.
     */
    private lateinit var alertDialog: Dialog
    private val viewModel: SmsVerificationViewModel by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access goes through
     * safe calls.
     */
    private var binding: FragmentSmsVerificationBinding? = null
    private var verificationCodeHelper: PinViewHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sms_verification, container, false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        context?.let {
            alertDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        // These lambdas capture this fragment and are reassigned each time the view is recreated,
        // so the view model always calls into the current view.
        viewModel.onShowProgressDialog = { onShowProgressDialog() }
        viewModel.onCloseProgressDialog = { onCloseProgressDialog() }
        viewModel.onShowErrorDialog = { args, okCallback -> onShowErrorDialog(args, okCallback) }
        viewModel.onClearVerificationCode = { clearPin() }
        viewModel.onVerificationCodeVerified = { isVerified, isChallengeQuestionsAvailable ->
            onVerificationCodeVerified(isVerified, isChallengeQuestionsAvailable)
        }
        viewModel.onResentRequestSuccessful = { onResentRequestSuccessful() }
        viewModel.onUpdateHint = { onUpdateHint() }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.SMS_VERIFICATION,
            )
        )
        binding?.verificationCode?.let {
            val editTexts = arrayOf<EditText>(
                it.verificationCode1,
                it.verificationCode2,
                it.verificationCode3,
                it.verificationCode4,
                it.verificationCode5,
                it.verificationCode6
            )
            // The content description is shared by all six boxes so accessibility output names
            // each one as part of the verification code.
            verificationCodeHelper = PinViewHelper(
                editTexts,
                getString(R.string.verification_code_content_description)
            )
        }
        // Input is disabled before verifyCode runs so the code cannot be edited while the check is
        // in progress.
        verificationCodeHelper?.onPinCompleted = {
            verificationCodeHelper?.enable(false)
            viewModel.verifyCode()
        }
        binding?.header?.title?.isFocusableInTouchMode = true
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        // The safe cast yields null when there is no context or no such service, which falls
        // through to the keyboard branch.
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // With an accessibility service enabled, the screen is announced instead of popping the
        // keyboard, which could interrupt that announcement.
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            context.announceCurrentScreen(R.string.settings_verification_code_announcement)
        } else {
            // In case the user does not have talkback turned on then we try to display a keyboard.
            binding?.verificationCode?.verificationCode1?.let {
                showKeyboardWithDelay(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over whatever screen comes next.
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the completion lambda releases its references to this fragment and the view
        // model before the helper is dropped.
        verificationCodeHelper?.onPinCompleted = null
        verificationCodeHelper = null
        binding = null
    }

    private fun onShowProgressDialog() {
        alertDialog.show()
    }

    private fun onCloseProgressDialog() {
        alertDialog.cancel()
    }

    private fun onShowErrorDialog(modalDialogArgs: ModalDialogArgs, okCallback: (() -> Unit)? = null) {
        // The keyboard is hidden first so it does not cover the modal.
        hideKeyboard(view)
        context?.let {
            // The sixth code field and okCallback are passed on together with the dialog
            // arguments.
            showModalDialog(it, view as? ViewGroup, modalDialogArgs, null,
                binding?.verificationCode?.verificationCode6, okCallback)
        }
    }

    private fun clearPin() {
        verificationCodeHelper?.reset()
    }

    private fun onVerificationCodeVerified(
        isVerified: Boolean,
        isChallengeQuestionsAvailable: Boolean
    ) {
        // Receives the helper and the last field, which may both be null once the view is
        // destroyed.
        updateUIAfterVerification(
            isVerified,
            verificationCodeHelper,
            isChallengeQuestionsAvailable,
            binding?.verificationCode?.verificationCode6
        )
    }

    private fun onResentRequestSuccessful() {
        context.announceWithDelay(R.string.code_resent)

        // Sets focus to first character of verification code.
        binding?.verificationCode?.verificationCode1?.setFocus()
    }

    /**
     * Public, unlike the other callbacks, and only clears the helper's error hint.
     */
    fun onUpdateHint() {
        verificationCodeHelper?.clearErrorMessageHint()
    }
}
