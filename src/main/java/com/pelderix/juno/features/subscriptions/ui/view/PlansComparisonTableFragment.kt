/*
 * Shows subscription plans side by side in a bottom sheet, built from a JSON plan list and a
 * selected index passed as fragment arguments. onCreateView decodes the arguments into the view
 * model before binding it to the layout. onViewCreated waits for the first global layout, because
 * only then does the table have a measured width. At that point it fills the table rows and places
 * the selection indicator over the chosen column.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.PlansComparisonTableFragmentBinding
import com.pelderix.juno.features.subscriptions.ui.viewModel.PlansComparisonTableViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel.Plan
import com.pelderix.juno.features.subscriptions.utils.SubscriptionSelectionViewHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionsComparisonViewHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlansComparisonTableFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read afterwards only through safe calls, so a null binding turns
     * each later step into a no-op.
     */
    private var binding: PlansComparisonTableFragmentBinding? = null
    private val viewModel: PlansComparisonTableViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.plans_comparison_table_fragment, container, false
        )

        // Generic type information is erased at runtime, so Gson needs this TypeToken to build a
        // List<Plan> and not a list of raw maps.
        val plansListType= object : TypeToken<List<Plan>>() {}.type
        // The !! throws if the plans argument is missing, while the elvis covers Gson returning
        // null for the parsed value.
        val plansList = Gson().fromJson<List<Plan>>(
            arguments?.getString("SUBSCRIPTION_PLANS_LIST_ARGS_KEY")!!,
            plansListType
        ) ?: listOf()
        // getInt already returns 0 for an absent key, so the elvis only matters when the fragment
        // has no arguments at all.
        val selectedPlanPosition = arguments?.getInt("SELECTED_PLAN_POSITION_ARGS_KEY") ?: 0
        // Both values must be set before the binding gets the view model, so that the layout
        // expressions read the decoded plans.
        viewModel.apply {
            plans = plansList
            this.selectedPlanPosition = selectedPlanPosition
        }

        binding?.viewModel = viewModel
        // Lets LiveData referenced from the layout update the views while this fragment is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Table width is 0 until layout has run, and both helpers below depend on it.
        binding?.table?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.table?.let { table ->
                        SubscriptionsComparisonViewHelper(table).populate(
                            viewModel.plans.map { it.name },
                            viewModel.getSubscriptionPlansComparisonRows(),
                            R.layout.plan_comparison_table_row_title,
                            viewModel::onShowAttributes
                        )

                        // The helper gets one column per plan, the table width and the fixed
                        // first-column dimension, so it can place the image over the selected
                        // plan's column; the position is read again from arguments, not from the
                        // view model.
                        binding?.currentSelection?.let { imageView ->
                            SubscriptionSelectionViewHelper(
                                subscriptionSelection = imageView,
                                table = table,
                                columnsNumber = viewModel.plans.size
                            ).init(
                                (arguments?.getInt("SELECTED_PLAN_POSITION_ARGS_KEY") ?: 0),
                                binding?.table?.width ?: 0,
                                resources.getDimension(R.dimen.subscription_plans_comparison_table_first_column_size)
                            )
                        }

                        // Layout only needs to be measured once
                        binding?.table?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        )
    }
}
