/*
 * Shows the user's subscriptions in a list and keeps that list in step with the billing service's
 * product status. onCreateView inflates the binding, points the view model's callbacks at this
 * fragment's dialog methods and builds the list adapter on the first subscriptions emission.
 * onViewCreated listens to product status: a failure opens a retry-or-close dialog, and a loaded
 * result fills the view model and then moves focus to the selected row. Every onResume asks the
 * view model to sync again, and onDestroyView drops the view references and two of the callbacks.
 */
package com.pelderix.juno.features.settings.view.subscriptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ManageSubscriptionsFragmentBinding
import com.pelderix.juno.features.settings.adapter.SettingsSubscriptionsAdapter
import com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.AccessibilityLayoutManager
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.ModalDialogArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class ManageSubscriptionsFragment : Fragment() {

    companion object {
        private const val TAG = "ManageSubscriptionsFrag"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so work that
     * arrives after the view is gone does nothing.
     */
    private var binding: ManageSubscriptionsFragmentBinding? = null
    private val viewModel: ManageSubscriptionsViewModel by inject()
    private val billing: PurchasesService by inject()

    private var settingsSubscriptionsAdapter: SettingsSubscriptionsAdapter? = null
    private var progressDialog: Dialog? = null

    /**
     * Kept in a field so a new failure can dismiss the dialog already on screen before it opens
     * another one.
     */
    private var errorDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.manage_subscriptions_fragment, container, false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        // Bound method references let the view model open dialogs without holding the fragment;
        // the Int and String overloads are chosen by each property's type.
        viewModel.onShowErrorDialog = this::onShowErrorDialog
        viewModel.onShowErrorDialogString = this::onShowErrorDialogString
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onCloseProgressDialog = this::onCloseProgressDialog

        // If there is no context the dialog stays null, and the show and close callbacks then do
        // nothing.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_component, true) }

        // The first emission creates the adapter and layout manager, and later emissions only pass
        // the new list to updateData; the adapter is cleared in onDestroyView, so a recreated view
        // builds a new one.
        viewModel.subscriptions.observe(viewLifecycleOwner, { items ->
            if (settingsSubscriptionsAdapter == null) {
                settingsSubscriptionsAdapter = SettingsSubscriptionsAdapter(items)
                binding?.recyclerViewSubscriptions?.adapter = settingsSubscriptionsAdapter
                binding?.recyclerViewSubscriptions?.layoutManager = AccessibilityLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            } else {
                settingsSubscriptionsAdapter?.updateData(items)
            }
        })
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()

        billing.productsStatus.observe(
            viewLifecycleOwner
        ) { event ->
            when (val productsStatus = event.peekContent()) {
                is ProductsStatus.Pending -> {
                    Timber.tag(TAG).i("Pending")
                }
                is ProductsStatus.Loading -> {
                    Timber.tag(TAG).i("Loading")
                }
                is ProductsStatus.Failed -> {
                    Timber.tag(TAG).i(productsStatus.errorMessage)
                    onShowErrorDialog()
                }
                is ProductsStatus.Loaded -> {
                    Timber.tag(TAG).i("Loaded")
                    // The view model builds the list from the loaded products first, so a selected
                    // position exists before focus is scheduled.
                    viewModel.initSubscriptions(productsStatus)
                    setFocusOnSelectedPosition()
                }
            }
        }

        binding?.header?.headerContainerDone?.headingForAccessibility()
    }

    fun onShowErrorDialog() {
        // Closes any earlier error dialog so that two failures in a row leave only one dialog.
        errorDialog?.dismiss()
        context?.let { context ->
            errorDialog = ConfirmationDialog(context, R.drawable.alert_smaller, getString(R.string.something_went_wrong_1), getString(R.string.subscription_retrieval_error),
                ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.retry_dialog), {
                    errorDialog?.dismiss()
                    viewModel.syncSubscriptions()
                }), ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.close_dialog), {
                    errorDialog?.dismiss()
                    viewModel.onBackClicked()
                }))
            errorDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        context.announceCurrentScreen(R.string.subscription_header_title)
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // The sync runs on every resume, not only the first, so the list is refreshed each time
        // the user returns to this screen.
        viewModel.syncSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onCloseProgressDialog = null
        viewModel.onShowErrorDialog = null
        progressDialog?.dismiss()
        progressDialog = null
        binding = null
        settingsSubscriptionsAdapter = null
    }

    private fun onShowErrorDialog(message: Int) {
        // Resolves the resource id to text and then shares the String path.
        onShowErrorDialogString(getString(message))
    }

    private fun onShowErrorDialogString(message: String?) {
        context?.run {
            val args =
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message ?: "",
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            // The fragment's view is the binding root, and it is used as the modal's container.
            val container = this@ManageSubscriptionsFragment.view as ViewGroup
            showModalDialog(this, container, args)
        }
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.cancel()
    }

    private fun updateLayoutForSmallPhones() {
        // Applies only to densities of 1.5 or lower, for example 1.0 or 1.5; at 2.0 the layout
        // keeps its XML margins.
        if (resources.displayMetrics.density <= 1.5f) {
            val textViewDescription = binding?.textViewSubscriptionDescription

            var layoutParams = textViewDescription?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
            layoutParams.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            layoutParams.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            // Setting the params back on the view, not just editing them in place, makes the view
            // apply the new margins.
            textViewDescription?.layoutParams = layoutParams

            val recyclerViewSubscriptions = binding?.recyclerViewSubscriptions

            layoutParams = recyclerViewSubscriptions?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
            recyclerViewSubscriptions?.layoutParams = layoutParams
        }
    }

    private fun setFocusOnSelectedPosition() {
        lifecycleScope.launch {
            // Waits one second after loading so the RecyclerView has time to lay out its rows
            // before a child is looked up.
            delay(1000)
            val index = viewModel.getSelectedPosition()
            // A negative index means there is no selection, so nothing is focused and the stored
            // name is kept.
            if (index >= 0) {
                val view = binding?.recyclerViewSubscriptions?.getChildAt(index)
                view?.let { it.setFocus() }
                // Clears the stored name after the selected row has been handled.
                viewModel.selectedSubscriptionName = ""
            }
        }
    }

}
