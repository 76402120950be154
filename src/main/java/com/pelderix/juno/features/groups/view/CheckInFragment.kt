/*
 * Shows a check-in screen as a bottom sheet whose layout is bound to a Koin-provided
 * CheckInViewModel. The fragment gives the view model function references for a progress dialog
 * and for success and error toasts, so the view model drives this UI by calling them. It also
 * passes the group and member ids from the fragment arguments. Keyboard-driven window resizing is
 * turned on in onResume and off again in onPause, so it applies only while the sheet is in the
 * foreground.
 */
package com.pelderix.juno.features.groups.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.CheckInFragmentBinding
import com.pelderix.juno.features.groups.viewModel.CheckInViewModel
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.notResizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.prepareToResizeWindow
import com.pelderix.juno.util.resizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.StatusBarColorUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class CheckInFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModel<CheckInViewModel>()

    private var binding: CheckInFragmentBinding? = null

    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.check_in_fragment, container, false)

        // These callbacks are assigned before findCurrentGroup runs, so any of them it fires
        // already reaches this fragment.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast

        // A missing argument or a missing arguments bundle falls back to an empty id rather than
        // null.
        viewModel.findCurrentGroup(arguments?.getString("GROUP_ID") ?: "")
        viewModel.currentMember = arguments?.getString("GROUP_MEMBER_ID_ARGS_KEY") ?: ""

        // A lifecycle owner is required for the binding to observe LiveData referenced in the
        // layout.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareToResizeWindow(view)
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        activity?.let { resizeScreenWhenKeyboardIsDisplayed(it) }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            notResizeScreenWhenKeyboardIsDisplayed(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        binding = null
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            // Nothing is shown when the fragment has no context. The spinner layout is given the
            // root view when it is a ViewGroup, and null otherwise.
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowSuccessToast() {
        activity?.let {
            // The previous alert is dismissed first so only one alert from this fragment is
            // visible at a time.
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(it, R.drawable.user_group_smaller, getString(R.string.successful_check_in))
        }
    }

    private fun onShowErrorToast(message: String?) {
        activity?.let {
            toastMessage?.dismiss()
            // A null message from the view model becomes an empty string for the alert text.
            toastMessage = ToastAlertManager.error(it, R.drawable.user_group_smaller, message ?: "")
        }
    }
}
