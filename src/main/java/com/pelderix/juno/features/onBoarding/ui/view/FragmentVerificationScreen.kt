/*
 * Runs the phone-code verification step of onboarding. The view model drives the screen through
 * callback properties that this fragment assigns when its view is created. The fragment answers
 * those callbacks by showing or closing a progress dialog, showing error dialogs, clearing or
 * focusing the six code boxes, and registering for push once a result arrives. Code entry goes
 * through a PinViewHelper built over the six fields. When every field is filled, input is disabled
 * and the view model verifies the code. Once a test asks for the idling resource, it tracks the
 * busy period and both dialogs are no longer shown.
 */
package com.pelderix.juno.features.onBoarding.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentVerificationScreenBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.junoFireBase.registerForPush
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.SimpleIdlingResource
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.updateUIAfterVerification
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentVerificationScreen : Fragment() {

    private val viewModel: FragmentVerificationScreenViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through safe calls, so
     * callbacks arriving without a binding leave the views untouched.
     */
    private var binding: FragmentVerificationScreenBinding? = null
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    /**
     * Built in onViewCreated only when the binding has the verificationCode group; null before
     * then and after onDestroy.
     */
    private var verificationCodeHelper: PinViewHelper? = null

    /**
     * Assigned only when a context exists at onCreateView; the show and close callbacks use it
     * directly, so calling them before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog

    /**
     * Stays null until getIdlingResource is called; while it is non-null, the progress and error
     * dialogs are skipped.
     */
    private var idlingResourceField: SimpleIdlingResource? = null

    //region Callbacks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent; container is used only as an argument when building the
        // progress dialog below.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_verification_screen,
            null,
            false
        )

        // The callbacks are rebound on every view creation, so the view model always calls the
        // fragment instance whose view currently exists.
        viewModel.onVerificationCodeVerified = ::onVerificationCodeVerified
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onClearVerificationCode = ::onClearVerificationCode
        viewModel.onResentRequestSuccessful = ::onResentRequestSuccessful
        viewModel.onUpdateHint = ::onUpdateHint

        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component, false)
        }

        binding?.viewModel = viewModel
        // Gives the layout's bindings to viewModel a lifecycle to observe against.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because it edits the layout params of a view in the binding.
        updateLayoutForSmallDevices()

        // Track this screen as viewed
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.VERIFICATION))

        binding?.informationCard?.let {
            // Fills the description format string with the formatted current phone number.
            val verificationDescriptionLabel = String.format(
                getString(R.string.description_verification_code),
                applyFormatToPhoneNumber(viewModel.currentPhoneNumber)
            )

            it.text = verificationDescriptionLabel
        }
        binding?.verificationCode?.let {
            // Array order sets digit order: field 1 takes the first digit, field 6 the last.
            verificationCodeHelper = PinViewHelper(
                arrayOf(
                    it.verificationCode1,
                    it.verificationCode2,
                    it.verificationCode3,
                    it.verificationCode4,
                    it.verificationCode5,
                    it.verificationCode6
                ), getString(R.string.verification_code_content_description)
            )
        }
        // Disables the fields before verifying so the completed code cannot be edited while it is
        // checked.
        verificationCodeHelper?.onPinCompleted = {
            verificationCodeHelper?.enable(false)
            viewModel.verifyCode()
        }

        binding?.header?.let {
            it.icon.isFocusableInTouchMode = true
            it.headerContainer.headingForAccessibility()
        }
    }

    override fun onResume() {
        super.onResume()
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // With accessibility on, the screen is announced instead of opening the keyboard;
        // otherwise the keyboard opens on the first box.
        if (accessibilityManager?.isEnabled == true) {
            getContext().announceCurrentScreen(R.string.verification_code_announcement)
        } else {
            showKeyboardWithDelay(binding?.verificationCode?.verificationCode1)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, after which the safe calls in the callbacks do nothing.
        verificationCodeHelper = null
        binding = null
    }

    //endregion

    private fun onVerificationCodeVerified(isTrue: Boolean, retries: Boolean) {
        updateUIAfterVerification(
            isTrue,
            verificationCodeHelper,
            retries,
            binding?.verificationCode?.verificationCode6
        )
        // Called for every result, whatever isTrue is.
        registerForPush()
    }

    private fun onShowProgressDialog() {
        // With an idling resource, the fragment marks it busy and the spinner is not shown;
        // without one, busy() is skipped and the dialog shows.
        idlingResourceField?.busy()
        if (idlingResourceField == null) {
            progressDialog.show()
        }
    }

    private fun onCloseProgressDialog() {
        // Dismissed unconditionally, then the idling resource, if present, goes idle.
        progressDialog.dismiss()
        idlingResourceField?.idle()
    }

    private fun onShowErrorDialog(
        dialogArgs: ModalDialogArgs,
        buttonClick: (() -> Unit)? = null
    ) {
        // While an idling resource exists, no dialog appears, so buttonClick never runs.
        if (idlingResourceField == null) {
            context?.let { showModalDialog(
                it,
                view as? ViewGroup,
                dialogArgs,
                null,
                binding?.verificationCode?.verificationCode6,
                buttonClick
            ) }
        }
    }

    private fun onClearVerificationCode() {
        verificationCodeHelper?.reset()
    }

    @VisibleForTesting
    fun getIdlingResource(): SimpleIdlingResource? {
        // Created lazily once; later calls return the same instance.
        if (idlingResourceField == null) {
            idlingResourceField = SimpleIdlingResource()
        }
        return idlingResourceField
    }

    private fun updateLayoutForSmallDevices() {
        val density = resources.displayMetrics.density
        // Example: density 1.0 or 1.5 takes this branch and 2.0 does not; the description gets
        // margin_16 on all four sides.
        if (density <= 1.5) {
            val layoutParams =
                binding?.informationCard?.textViewVerificationDescription1?.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
            layoutParams?.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            layoutParams?.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            layoutParams?.bottomMargin = resources.getDimension(R.dimen.margin_16).toInt()
            // Reassigned so the view picks up the changed params.
            binding?.informationCard?.textViewVerificationDescription1?.layoutParams = layoutParams
            binding?.informationCard?.textViewVerificationDescription1?.compoundDrawablePadding =
                resources.getDimension(R.dimen.padding).toInt()
        }
    }

    private fun onResentRequestSuccessful() {
        // Announces the resend, then moves focus back to the first box.
        context.announceWithDelay(R.string.code_resent)
        binding?.verificationCode?.verificationCode1?.setFocus()
    }

    fun onUpdateHint() {
        // Called by the view model to remove the error hint from the code fields.
        verificationCodeHelper?.clearErrorMessageHint()
    }

}
