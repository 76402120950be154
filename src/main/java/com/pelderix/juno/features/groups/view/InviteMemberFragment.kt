/*
 * Shows the screen for inviting a member to a group, bound to InviteMemberViewModel through data
 * binding. onCreateView gives the view model four callbacks into this fragment, so the view model
 * drives the progress dialog and toasts. It then reads the group id and navigation flag from the
 * arguments and asks for an invite code. onViewCreated passes the physical-activity flag on, and
 * every onResume asks whether the code needs refreshing.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.InviteMemberFragmentBinding
import com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteMemberFragment : Fragment() {

    private var binding: InviteMemberFragmentBinding? = null
    private val viewModel: InviteMemberViewModel by viewModel()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.invite_member_fragment,
            container,
            false
        )
        // These are assigned before requestInviteCode runs, so any progress dialog or toast it
        // asks for already has a handler here.
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onDismissProgressDialog = this::onDismissProgressDialog
        viewModel.onShowErrorToast = this::onShowErrorToast
        viewModel.onShowSuccessToast = this::onShowSuccessToast

        // A missing GROUP_ID argument becomes an empty string, and a missing navigation flag
        // becomes false.
        viewModel.currentGroupId = arguments?.getString("GROUP_ID") ?: ""
        viewModel.isNavigationFlow.value =
            arguments?.getBoolean("IS_NAVIGATION_FLOW_ARGS_KEY") ?: false

        viewModel.requestInviteCode()

        // The lifecycle owner lets the layout's observable bindings follow this fragment's
        // lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.verifyIfShouldRequestPhysicalActivity(
            arguments?.getBoolean("SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY") ?: false
        )
        binding?.inviteMemberTitle?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)

        // Runs on every return to the foreground, not only the first, so the view model can decide
        // each time whether the current code must be replaced.
        viewModel.checkIfCodeShouldBeRefreshed()
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference makes a repeated dismiss do nothing.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // Returns early when detached, since requireContext would throw there.
        if (context == null) return
        progressDialog = getProgressDialog(
            context = requireContext(),
            group = view as? ViewGroup,
            layout = R.layout.spinner_full_screen
        )
        progressDialog?.show()
    }

    private fun onShowErrorToast(error: String?) {
        // Skips the toast once the binding has been released or no activity is attached.
        if (binding == null) return
        val activity = activity ?: return

        // The previous toast, whether success or error, is dismissed so only the newest one stays
        // on screen; a null error is shown as an empty message.
        toastMessage?.dismiss()
        toastMessage = ToastAlertManager.error(
            activity,
            R.drawable.user_group_smaller,
            error.orEmpty()
        )
    }

    private fun onShowSuccessToast(successMessageId: Int) {
        val activity = activity ?: return
        toastMessage?.dismiss()
        // successMessageId is a string resource id, resolved here with getString.
        toastMessage = ToastAlertManager.success(
            activity,
            R.drawable.user_group_smaller,
            getString(successMessageId)
        )
    }
}
