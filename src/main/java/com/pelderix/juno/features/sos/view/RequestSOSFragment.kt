/*
 * Hosts the SOS request screen: it binds the layout to RequestSOSViewModel and lets the view model
 * drive a progress spinner and error dialogs through callbacks the fragment installs. Sliding the
 * button to its end starts requestSOS. Any error dialog also returns the slider to idle so the
 * user can try again.
 */
package com.pelderix.juno.features.sos.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RequestSosFragmentBinding
import com.pelderix.juno.features.sos.viewModel.RequestSOSViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestSOSFragment : Fragment() {

    /**
     * Null until onCreateView; every use goes through ?. so calls made before then do nothing.
     */
    private var binding: RequestSosFragmentBinding? = null

    private val viewModel by viewModel<RequestSOSViewModel>()

    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.request_sos_fragment,
            container,
            false
        )

        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog

        binding?.let {
            it.viewModel = viewModel
        }

        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.buttonSlider?.onButtonMovedToEnd = {
            viewModel.requestSOS()
        }
    }

    /**
     * Clearing the reference makes a second dismiss a no-op.
     */
    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // Without a context nothing is shown and progressDialog keeps its old value; the built
        // dialog may itself be null, hence it?.show().
        context?.let { context ->
            progressDialog = getProgressDialog(
                context,
                view as? ViewGroup,
                R.layout.spinner_full_screen
            ).also { it?.show() }
        }
    }

    /**
     * A null message shows as an empty subtitle, statusCode becomes the dialog's action, and
     * primaryButtonAction runs as its close callback.
     */
    private fun onShowErrorDialog(
        errorMessage: String?,
        statusCode: Int,
        primaryButtonAction: (() -> Unit)?
    ) {
        context?.let { context ->
            showModalDialog(
                context = context,
                group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage ?: "",
                    action = statusCode,
                    icon = R.drawable.alert
                ),
                closeCallback = primaryButtonAction
            )
        }
        // Runs even when there was no context to show the dialog, so the slider always leaves its
        // finished state after an error.
        resetSliderButtonState()
    }

    private fun resetSliderButtonState() {
        binding?.buttonSlider?.setIdle()
    }
}
