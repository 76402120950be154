/*
 * Shows a dialog that compares one feature's attributes across subscription plans. onCreateView
 * decodes the plan list and the selected feature row from JSON arguments into the view model and
 * binds the layout to it. onViewCreated waits until the table has been laid out, then fills it and
 * places the selection indicator using the table's measured width. onResume sizes and centers the
 * dialog window.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FeatureAttributesFragmentBinding
import com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionSelectionViewHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionsComparisonViewHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.androidx.viewmodel.ext.android.viewModel

class FeatureAttributesFragment : DialogFragment() {

    private val viewModel: FeatureAttributesViewModel by viewModel()

    /**
     * Set in onCreateView; every later access uses safe calls.
     */
    private var binding: FeatureAttributesFragmentBinding? = null

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.feature_attributes_fragment, container, false)

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Plan
        // objects instead of generic maps.
        val typeToken = object: TypeToken<List<SubscriptionPlansViewModel.Plan>>() {}.type
        // The plans argument is required: a missing key throws here, while a null result from Gson
        // falls back to an empty list.
        viewModel.plans = Gson().fromJson(arguments?.getString("SUBSCRIPTION_PLANS_LIST_ARGS_KEY")!!, typeToken) ?: listOf()

        // If the selected row argument is missing, featureRow is set to null.
        viewModel.featureRow.value = arguments?.getString("SELECTED_FEATURE_ROW_ARGS_KEY")?.let { json -> Gson().fromJson(json, Row.FeatureRow::class.java) }

        // Gives the view model a way to close this dialog.
        viewModel.onDismiss = ::dismiss

        binding?.viewModel = viewModel
        // Lets LiveData bound in the layout update the views while the fragment is active.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The table has zero width until it is laid out, and the selection helper needs that
        // width, so the work waits for the first global layout.
        binding?.table?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.table?.let { table ->
                    SubscriptionsComparisonViewHelper(table)
                        .populate(viewModel.plans.map { plan -> plan.name }, viewModel.featureAttributesComparisonRows, R.layout.plan_comparison_table_feature_attribute_row_title)
                    binding?.currentSelection?.let { currentSelectionIndicator ->
                        SubscriptionSelectionViewHelper(currentSelectionIndicator, table, viewModel.plans.size)
                            .init(
                                arguments?.getInt("SELECTED_PLAN_POSITION_ARGS_KEY") ?: 0,
                                binding?.table?.width ?: 0,
                                resources.getDimension(R.dimen.subscription_plans_comparison_table_feature_attribute_first_column_size)
                            )
                    }
                    // Removing the listener keeps later layout passes from filling the table
                    // again. This only happens when the table is non-null.
                    binding?.table?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            // The window fills the screen width, takes its height from the content, and is
            // centered.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
