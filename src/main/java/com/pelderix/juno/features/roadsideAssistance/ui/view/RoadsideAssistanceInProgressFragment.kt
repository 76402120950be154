/*
 * Shows a bottom sheet saying a roadside assistance request is in progress, with one button to
 * call for assistance. The button calls the view model, and the fragment registers onShowDialer so
 * that the view model can hand back a phone number, which then opens in the dialer.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAssistanceViewModel
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class RoadsideAssistanceInProgressFragment : BottomSheetDialogFragment() {
    /**
     * Obtained through Koin's inject rather than viewModel(), so its lifetime follows the Koin
     * definition instead of this fragment.
     */
    private val viewModel: RoadsideAssistanceViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(viewModel) {
            onShowDialer = ::onShowDialer
        }


        return inflater.inflate(R.layout.confirmation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button only dismisses the sheet and does not call the view model.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            iconRes = R.drawable.roadside_assistance_in_progress,
            title = getString(R.string.request_in_progress_roadside_assistance_title),
            description = getText(R.string.request_in_progress_roadside_assistance_description),
            closeButtonAction = ::dismiss,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.request_assistance_button),
                action = viewModel::onCallToRequestAssistance,
                style = ConfirmationSliderBuilder.ButtonStyle(R.drawable.phone_call_black)
            )
        ) }
    }

    /**
     * Dismisses the sheet first, then opens the dialer with the number filled in; ACTION_DIAL lets
     * the user place the call, so no call permission is needed.
     */
    internal fun onShowDialer(number: String) {
        dismiss()
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        startActivity(dialIntent)
    }
}
