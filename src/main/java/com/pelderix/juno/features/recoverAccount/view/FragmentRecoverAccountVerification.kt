/*
 * Runs the account-recovery screen where the user types a verification code into six
 * single-character fields. onCreateView inflates the data-bound layout, builds the progress dialog
 * and hands the view model three callbacks, so the view model drives the progress spinner and the
 * result handling. onViewCreated groups the six fields in a PinViewHelper; once all are filled,
 * input is locked and the view model verifies the code. The keyboard is shown on resume and hidden
 * on pause.
 */
package com.pelderix.juno.features.recoverAccount.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentRecoverAccountVerificationBinding
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.SimpleIdlingResource
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentRecoverAccountVerification : Fragment() {
    private var binding: FragmentRecoverAccountVerificationBinding? = null
    private val viewModel: RecoverAccountVerificationViewModel by viewModel()
    private var verificationCodeHelper: PinViewHelper? = null
    private var idlingResource: SimpleIdlingResource? = null
    /**
     * Assigned only when a context exists in onCreateView; it must be set before the view model
     * calls the show or close callback.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedStateInstance: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recover_account_verification,
            parent,
            false
        )

        context?.let {
            progressDialog = getProgressDialog(it, parent, R.layout.spinner_component)
        }

        // The callbacks are re-attached each time the view is created.
        viewModel.onVerificationCodeVerified = ::onVerificationCodeVerified
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog

        binding?.viewModel = viewModel
        // Bound LiveData updates follow this fragment's lifecycle.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.verificationCode?.run {
            verificationCodeHelper = PinViewHelper(arrayOf(
                verificationCode1,
                verificationCode2,
                verificationCode3,
                verificationCode4,
                verificationCode5,
                verificationCode6
            ))
        }

        // Locking the fields stops edits or a second submission while verification runs; they are
        // unlocked only after a failed result.
        verificationCodeHelper?.onPinCompleted = {
            verificationCodeHelper?.enable(false)
            viewModel.verifyCode()
        }
    }

    override fun onResume() {
        super.onResume()

        binding?.verificationCode?.run {
            showKeyboardWithDelay(verificationCode1)
        }
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the binding and the helper, which hold views, do not outlive the view.
        binding = null
        verificationCodeHelper = null
    }

    private fun onVerificationCodeVerified(success: Boolean, errorMessage: String) {
        // On success the fields stay locked; on failure they unlock, the first field regains the
        // keyboard, and an error dialog appears.
        verificationCodeHelper?.enable(!success)
        if (!success) {
            binding?.verificationCode?.run {
                showKeyboardWithDelay(verificationCode1)
            }

            val root = view as? ViewGroup
            // The dialog needs both a context and a ViewGroup root; if either is missing, no
            // dialog is shown.
            context?.let { if (root != null) showModalDialog(it, root, ModalDialogArgs(
                R.string.something_went_wrong,
                errorMessage,
                R.string.close_dialog,
                icon = R.drawable.alert
            )) }
        }
    }

    private fun onShowProgressDialog() {
        idlingResource?.busy()

        // With an idling resource present, busy() is reported and the spinner is not shown.
        if (idlingResource == null)
            progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.cancel()

        idlingResource?.idle()
    }
}
