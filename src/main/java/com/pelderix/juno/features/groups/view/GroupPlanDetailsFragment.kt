/*
 * Shows a group's subscription plans as a comparison table, with a selection overlay on the
 * current plan, driven by GroupPlanDetailsViewModel. onCreateView inflates the binding, loads data
 * for the GROUP_ID argument and wires the view model's progress and error callbacks back to this
 * fragment. onViewCreated forwards billing product status to the view model and redraws the table
 * whenever the plan list changes, plus once after the first layout. Each redraw builds new table
 * and overlay helpers from the given plans and selected position.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.GroupPlanDetailsFragmentBinding
import com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionSelectionViewHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionsComparisonViewHelper
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupPlanDetailsFragment : Fragment() {

    private var binding : GroupPlanDetailsFragmentBinding? = null
    private val viewModel: GroupPlanDetailsViewModel by viewModel()
    private val billing: PurchasesService by inject()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.group_plan_details_fragment, null, false)

        // A missing argument falls back to an empty id, which is still passed to updateData.
        val groupId : String = arguments?.getString("GROUP_ID") ?: ""
        viewModel.updateData(groupId)

        this.context?.let {
            // getView() returns null while onCreateView is still running, so the dialog gets a
            // null container here.
            val container = getView() as? ViewGroup
            progressDialog = getProgressDialog(
                it,
                container,
                R.layout.spinner_full_screen)
        }

        // The view model invokes these lambdas to show or hide the spinner and report errors
        // through this fragment.
        viewModel.onShowProgressDialog = { onShowProgressDialog() }
        viewModel.onDismissProgressDialog = { onDismissProgressDialog() }
        viewModel.onShowErrorToast = { onShowErrorToast(it) }

        binding?.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh themselves.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle, so status updates stop reaching the view model once
        // the view is destroyed.
        billing.productsStatus.observe(viewLifecycleOwner, Observer {
            viewModel.productStatusEvents(it)
        })

        // The selection overlay needs the table's measured width, so redraw once after the first layout pass
        binding?.table?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Requires allPlans to hold a value by the first layout pass; a null value throws
                // here.
                updateComparisonTable(viewModel.allPlans.value!!, viewModel.currentPlanPosition())
                // Removing the listener makes this a one-shot redraw; later redraws come only from
                // the allPlans observer.
                binding?.table?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        viewModel.allPlans.observe(viewLifecycleOwner, Observer {
            updateComparisonTable(it, viewModel.currentPlanPosition())
        })
    }

    /**
     * Plan names become the table's columns, then the overlay is placed over column toSelect,
     * offset by the first-column width.
     */
    private fun updateComparisonTable(plans : List<SubscriptionPlansViewModel.Plan>, toSelect: Int) {
        binding?.table?.let { table ->
            SubscriptionsComparisonViewHelper(table).populate(
                    plans.map { it.name},
                    viewModel.getFeatureAttributesComparisonRows(),
                    R.layout.plan_comparison_table_feature_attribute_row_title
            )

            binding?.currentSelection?.let {
                val helper = SubscriptionSelectionViewHelper(
                        it,
                        table,
                        plans.size)

                helper.init(
                        toSelect,
                        binding?.table?.width ?: 0,
                        resources.getDimension(R.dimen.subscription_plans_comparison_table_feature_attribute_first_column_size))
            }

        }
    }

    fun onShowProgressDialog() {
        progressDialog?.show()
    }

    fun onDismissProgressDialog() {
        progressDialog?.dismiss()
    }

    fun onShowErrorToast(it: String?) {
        // Errors arriving after the view is destroyed or the fragment is detached are dropped.
        if (binding == null || activity == null) return
        // Keeps at most one toast on screen; a null message falls back to the unknown_error
        // string.
        toastMessage?.dismiss()
        val message = it ?: getString(R.string.unknown_error)
        toastMessage = ToastAlertManager.error(activity!!, R.drawable.user_group_smaller, message)
    }

}
