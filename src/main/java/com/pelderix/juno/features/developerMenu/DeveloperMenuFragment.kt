/*
 * Hosts a data-bound developer menu screen and turns its view model's callbacks into dialogs. In
 * onCreateView the fragment binds the layout, creates a spinner dialog and registers four handlers
 * on the view model. Errors and logout requests open modal dialogs, while the progress callbacks
 * show or dismiss the spinner. The progress handlers rely on that spinner having been created
 * first.
 */
package com.pelderix.juno.features.developerMenu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.DeveloperMenuFragmentBinding
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DeveloperMenuFragment : Fragment() {
    /**
     * Resolved through Koin on first read with no synchronisation, so it is only accessed from the
     * main thread here.
     */
    private val viewModel: DeveloperMenuViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }
    private var binding: DeveloperMenuFragmentBinding? = null
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the view unattached to container; the fragment returns the root and
        // the framework adds it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.developer_menu_fragment,
            container,
            false
        )
        binding?.apply {
            this.viewModel = this@DeveloperMenuFragment.viewModel
        }
        // Lets lifecycle-aware observables in the layout update only while this fragment's view is
        // active.
        binding?.lifecycleOwner = this
        context?.let {
            // Runs only when a context exists. The show and close handlers read this lateinit
            // field, so they depend on this step having run.
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        // Registered as method references so the view model can call back into this fragment
        // later.
        viewModel.apply {
            onError = this@DeveloperMenuFragment::onErrorReceived
            onLogout = this@DeveloperMenuFragment::showLogoutDialog
            onShowProgressDialog = this@DeveloperMenuFragment::onShowProgressDialog
            onCloseProgressDialog = this@DeveloperMenuFragment::onCloseProgressDialog
        }
        return binding?.root
    }

    /**
     * The view model's logout action is passed as the modal's closeCallback, so it runs from that
     * dialog's callback.
     */
    private fun showLogoutDialog(method: () -> Unit) {
        context?.let {
            showModalDialog(
                context = it, group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.logout_confirmation,
                    subTitleString = "",
                    action = R.string.settings_logout,
                    hasClose = true,
                    icon = R.drawable.alert
                ),
                closeCallback = method
            )
        }
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * The view model's message becomes the modal subtitle, and closing this modal runs no
     * callback.
     */
    private fun onErrorReceived(errorMessage: String) {
        context?.apply {
            showModalDialog(
                context = this, group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                ),
                closeCallback = null
            )
        }
    }
}
