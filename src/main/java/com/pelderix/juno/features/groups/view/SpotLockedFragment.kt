/*
 * Bottom sheet built from the shared confirmation layout. onViewCreated fills the inflated view
 * with the locked-spot title and description and two buttons. The upgrade button closes the sheet
 * before the coordinator opens subscriptions. The other button only closes it.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.buildConfirmationDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * Shown for a spot that the group's current plan no longer covers: it stays locked until the plan
 * is upgraded.
 */
class SpotLockedFragment : BottomSheetDialogFragment() {

    private val coordinator: NavCoordinator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.confirmation_fragment_version_4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in onViewCreated because the builder works on the view that is already
        // inflated. The last button's label uses getText instead of getString so the underline
        // styling of that string resource is kept.
        view.buildConfirmationDialog(
            null,
            getString(R.string.spot_locked_title),
            getString(R.string.spot_locked_description),
            null,
            ConfirmationSliderBuilder.ConfirmationButton(
                getString(R.string.spot_full_upgrade_to_premium_button),
                action = {
                    dismiss()
                    coordinator.showSubscriptions()
                }
            ),
            ConfirmationSliderBuilder.ConfirmationButton(
                getText(R.string.button_got_it_underline),
                this::dismiss
            )
        )
    }
}
