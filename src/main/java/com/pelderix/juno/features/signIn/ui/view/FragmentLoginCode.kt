/*
 * Runs the sign-in verification code screen: the user types a code into six fields, and a
 * LoginCodeViewModel checks it and drives the rest of the UI. onCreateView inflates the binding,
 * plugs the fragment's handler methods into the view model's callback properties and builds the
 * progress dialog. onViewCreated groups the six fields into a PinViewHelper; once every field is
 * filled, the helper disables input and asks the view model to verify. After that, the view model
 * calls back to show or close dialogs, clear the fields, update the hint and show the verification
 * result.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.signIn.ui.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentLoginCodeBinding
import com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.applyFormatToPhoneNumber
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.updateUIAfterVerification
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FragmentLoginCode: Fragment() {

    /**
     * Set in onCreateView and only read through safe calls, so code that runs without a binding
     * does nothing.
     */
    private var binding: FragmentLoginCodeBinding? = null
    /**
     * Built without synchronization on first use, which happens in onCreateView on the main
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginCodeViewModel>()
    }

    /**
     * Assigned only when a context is present in onCreateView; calling show or dismiss before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog
    private val analyticsServiceContainer by lazy { getKoinScope().get<AnalyticsServiceContainer> () }

    /**
     * Stays null if the layout has no verificationCode block, so every helper call below becomes a
     * no-op.
     */
    private var verificationCodeHelper: PinViewHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_code, null, false)
        // The view model calls these function references later, so each of them runs against this
        // fragment instance.
        viewModel.onVerificationCodeVerified = this::onVerificationCodeVerified
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onCloseProgressDialog = this::onCloseProgressDialog
        viewModel.onShowErrorDialog = this::onShowErrorDialog
        viewModel.onClearVerificationCode = this::onClearVerificationCode
        viewModel.onResentRequestSuccessful = this::onResentRequestSuccessful
        viewModel.onUpdateHint = this::onUpdateHint
        context?.let { context ->
            progressDialog = getProgressDialog(context, container, R.layout.spinner_component)
        }
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallDevices()
        analyticsServiceContainer.track(event = AnalyticsEvent.ScreenViewed(step = Steps.LOGIN_CODE))
        // The array order is the field order the helper uses, with verificationCode1 first;
        // verificationCode6 is the last field, which is also passed to updateUIAfterVerification.
        binding?.verificationCode?.let { codeBinding ->
            val verificationCodes = arrayOf(
                codeBinding.verificationCode1,
                codeBinding.verificationCode2,
                codeBinding.verificationCode3,
                codeBinding.verificationCode4,
                codeBinding.verificationCode5,
                codeBinding.verificationCode6
            )
            verificationCodeHelper = PinViewHelper(
                editTexts = verificationCodes,
                contentDescriptionValue = getString(R.string.access_code_content_description)
            )
            binding?.headerTitles?.multipleTitlesHeaderContainer?.let {
                it.headingForAccessibility()
            }
        }

        // The info card text is a format string, and the formatted current phone number fills its
        // placeholder.
        var informationCardContentDescription = this.getString(R.string.description_info_card)
        binding?.informationCard?.text = String.format(informationCardContentDescription,
            applyFormatToPhoneNumber(viewModel.currentPhoneNumber))

        // Disabling the fields before calling verifyCode means the code cannot be edited while it
        // is being checked.
        verificationCodeHelper?.onPinCompleted = {
            verificationCodeHelper?.enable(false)
            viewModel.verifyCode()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // Three cases: with a screen reader on API Q (29) or lower, the screen is announced; with
        // a screen reader on newer APIs, focus moves to the header; without a screen reader, the
        // keyboard opens on the first field.
        if (isScreenReaderEnabled() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            context.announceCurrentScreen(R.string.verification_code_login_announcement)
        } else if (isScreenReaderEnabled()) {
            binding?.headerTitles?.multipleTitlesHeaderContainer?.let {
                it.setFocus()
            }
        } else if (!isScreenReaderEnabled()) {
            binding?.verificationCode?.verificationCode1?.let {
                showKeyboardWithDelay(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open after the screen is left.
        hideKeyboard(view)
    }

    internal fun onVerificationCodeVerified(isVerified: Boolean, isLastAttempt: Boolean) {
        // Passes the helper and the last field along with both flags, so the shared utility can
        // update the fields based on the result and on whether this was the last attempt.
        updateUIAfterVerification(isVerified,verificationCodeHelper,isLastAttempt,binding?.verificationCode?.verificationCode6)
    }

    internal fun onShowProgressDialog() {
        progressDialog.show()
    }

    internal fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    internal fun onShowErrorDialog(modalArgs: ModalDialogArgs, onClickHandler: (() -> Unit)? = null) {
        context?.let {
            // Does nothing while detached, because there is no context; the close callback runs
            // the click handler only if one was passed in.
            showModalDialog(context = it, group = view as? ViewGroup, modalDialogArgs = modalArgs, closeCallback =  { onClickHandler?.invoke() } )
        }
    }

    internal fun onClearVerificationCode() {
        verificationCodeHelper?.reset()
    }

    private fun updateLayoutForSmallDevices() {
        // Applies to screens with a density of 1.5 or less. getDimension returns pixels, so the
        // margins, the padding and the header text size (set with COMPLEX_UNIT_PX) all stay in
        // pixel units.
        if (resources.displayMetrics.density <= 1.5f) {
            var params = binding?.informationCard?.textViewVerificationDescription1?.layoutParams as? FrameLayout.LayoutParams
            params?.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
            params?.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            params?.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            params?.bottomMargin = resources.getDimension(R.dimen.margin_16).toInt()
            binding?.informationCard?.textViewVerificationDescription1?.layoutParams = params
            binding?.informationCard?.textViewVerificationDescription1?.compoundDrawablePadding = resources.getDimension(R.dimen.padding).toInt()
            binding?.headerTitles?.textViewHeaderTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
        }
    }

    internal fun onResentRequestSuccessful() {
        // Tells the user the code was sent again, then returns focus to the first code field so
        // entry can start over.
        context.announceWithDelay(R.string.code_resent)
        binding?.verificationCode?.verificationCode1?.let {
            it.setFocus()
        }
    }

    fun onUpdateHint() {
        // Called by the view model to clear the error hint shown by the helper.
        verificationCodeHelper?.clearErrorMessageHint()
    }
}
