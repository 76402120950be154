/*
 * Shows a success confirmation in a bottom sheet after a subscription, titled with the plan name
 * taken from the fragment arguments. The view model gets dismiss as a callback and supplies the
 * description and button text resources. On each resume the screen is announced with the plan
 * name.
 */
package com.pelderix.juno.features.subscriptions.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.ui.viewModel.SuccessfulSubscriptionViewModel
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.buildConfirmationDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class SuccessfulSubscriptionFragment : BottomSheetDialogFragment() {
    private val viewModel: SuccessfulSubscriptionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Gives the view model a way to close this sheet; it is assigned before the view exists.
        viewModel.onDismiss = ::dismiss
        return inflater.inflate(R.layout.confirmation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the plan argument is missing, no dialog content is built and planName keeps its
        // earlier value.
        arguments?.getString("SUBSCRIPTION_PLAN_ARGS_KEY")?.let { selectedSubscriptionPlan ->
            viewModel.planName = selectedSubscriptionPlan

            view.buildConfirmationDialog(
                R.drawable.ic_checkmark_medium,
                getString(R.string.subscription_success_title, viewModel.planName),
                getString(viewModel.successDialogDescription),
                ::dismiss,
                ConfirmationButton(
                    getString(
                        R.string.subscription_success_button,
                        getString(viewModel.successDialogButtonText)
                    ),
                    viewModel::onSetupClicked
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so returning to this screen announces it again
        // using the current planName.
        context.announceCurrentScreen(
            getString(
                R.string.subscription_success_content_description, viewModel.planName
            )
        )
    }
}
