/*
 * A frameless, full-screen dialog fragment hosts a data-bound menu and slides three menu items
 * upward once its view exists. Its view model shows and hides a progress spinner and an error
 * dialog through callbacks that this fragment assigns in onCreateView. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentFabMenuBinding
import com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class FabMenuFragment : DialogFragment() {
    private val viewModel: FabMenuViewModel by viewModel()

    private var binding: FragmentFabMenuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME,R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fab_menu, container, false
        )
        // The view model keeps references to these fragment methods. The show handlers check for a
        // context first, so a call that arrives after detach does nothing.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog

        binding?.viewModel = viewModel
        // Setting the fragment as lifecycle owner lets LiveData expressions in the layout update
        // while the view is alive.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expandFab()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views. The safe calls
        // elsewhere then do nothing.
        binding = null
    }

    private fun expandFab() {
        binding?.let { binding ->
            val distance = resources.getDimension(R.dimen.margin_112)
            binding.fab1.fabMenuItemContainer.animate()?.translationY(-distance)?.setDuration(250)
            binding.fab2.fabMenuItemContainer.animate()?.translationY(-distance * 2)?.setDuration(250)
            binding.fab3.fabMenuItemContainer.animate()?.translationY(-distance * 3)?.setDuration(250)
        }
    }

    private var progressDialog: Dialog? = null

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // The null check stops repeated calls from creating a second spinner, and the context
        // check skips the spinner once the fragment is detached.
        if (progressDialog == null && context != null) {
            progressDialog = getProgressDialog(requireContext(), view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowErrorDialog(msg: String?, okButton: Int, onCancel: (() -> Unit)?) {
        // Without a context the error is not shown. A null message becomes an empty string, and
        // onCancel runs when the modal closes.
        context?.let { context ->
            showModalDialog(
                context,
                view as? ViewGroup,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    msg ?: "", okButton,
                    icon = R.drawable.alert,
                ),
                closeCallback = onCancel,
            )
        }
    }
}
