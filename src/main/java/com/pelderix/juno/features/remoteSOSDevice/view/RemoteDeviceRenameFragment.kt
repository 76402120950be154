/*
 * Bottom sheet for renaming a remote device. Each change to the name field is passed to the view
 * model's validation. The view model reports progress and errors through three callbacks that the
 * fragment assigns in onCreateView: a full-screen spinner dialog and a modal error dialog. The
 * text watcher is attached in onViewCreated, after the binding exists, and detached in
 * onDestroyView.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceRenameFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDeviceRenameFragment : BottomSheetDialogFragment() {
    private var binding: RemoteDeviceRenameFragmentBinding? = null
    private val viewModel: RemoteDeviceRenameViewModel by viewModel()
    private var progressDialog: Dialog? = null
    private var editTextRemoteDeviceName: EditText? = null
    private var nameTexWatcher: SimpleTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remote_device_rename_fragment,
            container,
            false
        )
        // The spinner dialog is built only when a context is available. Otherwise progressDialog
        // stays null, and the show and dismiss calls below do nothing.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }

        // The view model stores references to these fragment methods, and they are assigned again
        // each time a view is created.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        binding?.viewModel = viewModel
        binding?.setLifecycleOwner(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable reaches validation as the text "null", because Kotlin's toString
                // on a null receiver returns that string.
                viewModel.remoteDeviceNameValidation(editable.toString())
            }
        }
        // The EditText is kept in a field so the same watcher instance can be removed from it in
        // onDestroyView.
        editTextRemoteDeviceName = binding?.inputRemoteDeviceName?.editTextInput

        editTextRemoteDeviceName?.addTextChangedListener(nameTexWatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is detached from the stored EditText before the binding is cleared. The
        // EditText and watcher fields themselves stay set.
        editTextRemoteDeviceName?.removeTextChangedListener(nameTexWatcher)
        binding = null
    }

    private fun onShowProgressDialog() { progressDialog?.show() }
    private fun onCloseProgressDialog() { progressDialog?.dismiss() }

    /**
     * A null message is shown as an empty string. If the fragment's view is null, the cast passes
     * a null parent to showModalDialog.
     */
    private fun onShowErrorDialog(errorMessage: String?) {
        context?.let {
            showModalDialog(
                it,
                view as ViewGroup?,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    errorMessage.orEmpty(),
                    null,
                    true,
                    R.drawable.alert
                )
            )
        }
    }
}
