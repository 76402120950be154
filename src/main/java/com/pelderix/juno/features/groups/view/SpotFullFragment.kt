/*
 * Bottom sheet for a group that has no free spot. onCreateView configures the view model from the
 * arguments and gives it callbacks for the progress dialog and the error toast. It then binds the
 * view model to the layout. Once the view exists, every store products status from
 * PurchasesService is passed to the view model. The view model can then react through those
 * callbacks.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SpotFullFragmentBinding
import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells that the group reached its spot limit; the copy argument picks the text and whether the
 * sheet offers the premium plan or asks the owner to upgrade.
 */
class SpotFullFragment : BottomSheetDialogFragment() {

    private var binding: SpotFullFragmentBinding? = null
    private val viewModel: SpotFullViewModel by viewModel()
    private val billing: PurchasesService by inject()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.spot_full_fragment, container, false)

        // The copy must be set before the layout observes it.
        arguments?.getString("SPOT_FULL_COPY_ARGS_KEY")?.let { viewModel.updateCopy(it) }
        // A missing NAME argument leaves an empty group name rather than null.
        viewModel.groupName = arguments?.getString("NAME") ?: ""

        // Without a context no progress dialog is created. The show and dismiss callbacks below
        // then do nothing.
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }
        // The callbacks are wired before the binding and before the products observer in
        // onViewCreated. Any call from the view model therefore already finds them.
        viewModel.onShowProgressDialog = { progressDialog?.show() }
        viewModel.onDismissProgressDialog = { progressDialog?.dismiss() }
        viewModel.onShowErrorToast = ::onShowErrorToast

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is scoped to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Every status, including one already held, is passed on as it arrives.
        billing.productsStatus.observe(viewLifecycleOwner) {
            viewModel.processStoreProducts(it)
        }
    }

    private fun onShowErrorToast(message: String) {
        // A detached fragment has no activity, so the message is dropped.
        val activity = activity ?: return
        // The previous toast is dismissed first, so at most one error from this sheet is on
        // screen.
        toastMessage?.dismiss()
        toastMessage = ToastAlertManager.error(activity, R.drawable.user_group_smaller, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // An open progress dialog is closed here so that it doesn't stay on screen after the
        // sheet's view is gone.
        progressDialog?.dismiss()
        binding = null
    }
}
