/*
 * Shows a bottom sheet whose layout is either the chat or the phone-call variant, chosen by a
 * boolean fragment argument, and binds whichever one is inflated to the shared TrackerViewModel.
 * It also hands three of its own methods to the view model as callbacks, so the view model can
 * show or hide a full-screen spinner and open an error modal. Those callbacks rely on
 * progressDialog, which is assigned earlier in onCreateView.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentStartPhoneCallBinding
import com.pelderix.juno.databinding.FragmentStartReassuranceBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartReassuranceFragment : BottomSheetDialogFragment() {

    private var bindingChat: FragmentStartReassuranceBinding? = null
    private var bindingPhone: FragmentStartPhoneCallBinding? = null
    private val viewModel: TrackerViewModel by viewModel()
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
       // A missing argument bundle or key yields false, so the phone-call layout is the default.
       val isChat = arguments?.getBoolean("IS_CHAT_ARGS_KEY") == true
       if (isChat) {
           bindingChat = DataBindingUtil.inflate(
               inflater, R.layout.fragment_start_reassurance, container, false
           )
           bindingChat?.viewModel = viewModel
           bindingChat?.lifecycleOwner = this
       } else {
           bindingPhone = DataBindingUtil.inflate(
               inflater, R.layout.fragment_start_phone_call, container, false
           )
           bindingPhone?.viewModel = viewModel
           bindingPhone?.lifecycleOwner = this
       }

        // progressDialog is lateinit and assigned only when a context exists, so the progress
        // callbacks must not fire before this runs.
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }

        // The view model keeps references to this fragment's methods, and each new view replaces
        // them.
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onCloseProgressDialog = this::onCloseProgressDialog
        viewModel.onShowErrorDialog = this::onShowErrorDialog

        // Only the binding chosen above is non-null, so its root is returned.
        return if (isChat) bindingChat?.root else bindingPhone?.root
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Without a title or button text, the something_went_wrong and close_dialog resources are
     * used, and the alert icon is always shown.
     */
    private fun onShowErrorDialog(
        message: String,
        title: Int? = null,
        buttonText: Int? = null,
        onClose: (() -> Unit)? = null
    ) {
        context?.let {
            val args = ModalDialogArgs(
                title ?: R.string.something_went_wrong,
                message,
                buttonText ?: R.string.close_dialog,
                icon = R.drawable.alert
            )
            // The fragment's root view is the modal's parent, so this must run while the view
            // exists.
            showModalDialog(
                it,
                view as ViewGroup,
                args,
                closeCallback = onClose
            )
        }
    }

}
