/*
 * Shows a data-bound screen for picking reasons for leaving during account deletion and lets the
 * view model drive the progress spinner and error toasts. In onCreateView the fragment inflates
 * the layout, builds the full-screen dialog and hands three of its own methods to the view model
 * as callbacks before binding it. The reasons list is filled in onViewCreated, once the binding
 * exists, and each click on a reason goes back to the view model.
 */
package com.pelderix.juno.features.settings.view.myAccount.accountDeletion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.WhyAreYouLeavingFragmentBinding
import com.pelderix.juno.features.settings.adapter.ReasonsForLeavingAdapter
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WhyAreYouLeavingFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be read from one thread, here the
     * main thread.
     */
    private val viewModel: WhyAreYouLeavingViewModel by lazy(LazyThreadSafetyMode.NONE) {getViewModel<WhyAreYouLeavingViewModel>()
    }

    private var binding: WhyAreYouLeavingFragmentBinding? = null

    private var progressDialog: Dialog? = null

    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.why_are_you_leaving_fragment, container, false
        )
        context?.let {
            // Built only when a context exists; otherwise the dialog stays null and the show and
            // close callbacks do nothing.
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }
        // Assigned before the binding gets the view model, so bound actions can already reach
        // these handlers.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        binding?.rvLeavingReasons?.adapter = ReasonsForLeavingAdapter(viewModel.getReasons(),viewModel::onReasonClicked)
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun onShowErrorToast(message: String?) {
        // Dismisses the previous toast first so errors replace each other instead of stacking; a
        // null message falls back to the generic unknown-error text.
        activity?.let {
            this.toastMessage?.dismiss()
            this.toastMessage = ToastAlertManager.error(
                it,
                R.drawable.user_group_smaller,
                message ?: getString(R.string.unknown_error)
            )
        }
    }

}
