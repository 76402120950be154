/*
 * Hosts a screen whose layout is bound to a BeforeYouGoViewModel. The fragment lends the view
 * model three callbacks so it can show or hide a full-screen spinner dialog and raise an error
 * toast. It also sets the status bar to white. Each time the fragment resumes, it asks the view
 * model to refresh the UI.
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
import com.pelderix.juno.databinding.BeforeYouGoFragmentBinding
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.BeforeYouGoViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeforeYouGoFragment : Fragment() {

    /**
     * Koin resolves the view model for this fragment.
     */
    private val viewModel: BeforeYouGoViewModel by viewModel()

    /**
     * Stays null until onCreateView inflates the layout, so every later use goes through a safe
     * call.
     */
    private var binding: BeforeYouGoFragmentBinding? = null

    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.before_you_go_fragment,
                container,
                false
            )

        // Built only when the fragment has a context; otherwise progressDialog stays null and show
        // or dismiss requests do nothing.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen, false) }

        // The view model calls these lambdas, and each one forwards to a private method below, so
        // the view model can drive the dialog and toast without touching views.
        viewModel.onShowProgressDialog =
            { onShowProgressDialog() }
        viewModel.onCloseProgressDialog =
            { onCloseProgressDialog() }
        viewModel.onShowErrorToast =
                {  errorMsg -> onShowErrorToast(errorMsg) }

        // The binding needs a lifecycle owner so LiveData values used in the layout update on
        // screen.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the view model can
        // recompute what the layout shows.
        viewModel.updateUI()
    }

    private fun onShowErrorToast(errorMessage: String?) {
        activity?.let { activity ->
            // To prevent show multiple toast at the same time
            toastMessage?.dismiss()

            // Keeps the new toast so the next call can dismiss it; a null message falls back to
            // the unknown_error string.
            toastMessage =
                ToastAlertManager.error(
                    activity,
                    R.drawable.user_group_smaller,
                    errorMessage ?: getString(R.string.unknown_error)
                )
        }
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }



}
