/*
 * Shows the screen for an expired sign-in email link by binding its layout to
 * EmailLinkExpiredViewModel. The view model drives the UI through three callback properties that
 * onCreateView assigns, so its logic can open progress and error dialogs. A code arriving through
 * AppLinkHandler.validateSignInEmail is forwarded to the view model, then the handler is cleared.
 */
package com.pelderix.juno.features.signIn.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.EmailLinkExpiredFragmentBinding
import com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailLinkExpiredFragment : Fragment() {
    /**
     * Set to null in onDestroyView, so every later access goes through safe calls.
     */
    private var binding: EmailLinkExpiredFragmentBinding? = null
    internal val viewModel by viewModel<EmailLinkExpiredViewModel>()
    private val appLinkHandler by inject<AppLinkHandler>()

    /**
     * Assigned only when a context exists in onCreateView, and the show and close methods assume
     * it has been.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.email_link_expired_fragment, container, false)

        appLinkHandler.validateSignInEmail.observe(viewLifecycleOwner) {
            // Null or empty values are ignored, so only a non-empty code reaches onVerifyEmail.
            it?.takeIf { it.isEmpty().not() }?.let {
                viewModel.onVerifyEmail(recoveryCode = it)
                appLinkHandler.clear()
            }
        }


        context?.let { context ->
            progressDialog = getProgressDialog(context, container, R.layout.spinner_component)
        }

        // These must be set before the view model triggers any dialog, or it has no way to reach
        // the fragment.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        binding?.run {
            this.viewModel = this@EmailLinkExpiredFragment.viewModel
            lifecycleOwner = this@EmailLinkExpiredFragment
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
    }

    internal fun onShowProgressDialog() {
        progressDialog.show()
    }

    internal fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    internal fun onShowErrorDialog(error: String?, returnToInit: Boolean = false) {
        // The fragment's view is cast to ViewGroup, so this must run while that view exists.
        context?.let { context ->
            showModalDialog(
                context,
                view as ViewGroup,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert,
                    subTitleString = error.orEmpty(),
                )
            ) {
                // With returnToInit true, closing the dialog also calls onCloseClicked; with
                // false, the close action does nothing more here.
                if (returnToInit)
                    viewModel.onCloseClicked()
            }
        }
    }

}
