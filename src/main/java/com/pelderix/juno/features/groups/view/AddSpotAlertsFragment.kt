/*
 * Shows and edits the alert settings for one spot within a group. The group id and a JSON-encoded
 * spot are read from the fragment arguments and passed to AddSpotAlertsViewModel, whose callback
 * properties are then pointed at this fragment's progress, toast and dialog methods. Once the view
 * exists, the fragment asks the view model to check the group alert state. It then observes three
 * LiveData values: the spot alert list feeds the adapter, and the group's paused state together
 * with the disabled flag decides whether the adapter is enabled.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.AddSpotAlertsFragmentBinding
import com.pelderix.juno.features.groups.adapter.SpotAlertsAdapter
import com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddSpotAlertsFragment : Fragment() {

    private val viewModel by viewModel<AddSpotAlertsViewModel>()
    private val groupService by inject<GroupService>()
    private var binding: AddSpotAlertsFragmentBinding? = null
    private var spotAlertsAdapter: SpotAlertsAdapter? = null
    private var toastMessage: ToastAlert? = null
    private var errorDialog: ConfirmationDialog? = null
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_spot_alerts_fragment, container, false)
        progressDialog = context?.let { getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen) }
        // A missing argument falls back to an empty group id rather than failing here.
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        // Gson returns null for a null JSON string, so a missing spot argument gives a null spot.
        val spot = Gson().fromJson(arguments?.getString("SPOT_CREATION_ARGS_KEY"), AppSpot::class.java)
        viewModel.updateData(groupId, spot)
        // From here on, the view model reaches the UI only through these function references, so
        // each must be assigned before the view model needs it.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onShowEndGroupAlertSnoozedDialog = ::onShowEndGroupAlertSnoozedDialog
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time a view is created, and the error dialog's retry button runs it
        // again.
        viewModel.checkGroupAlertsState()

        viewModel.spotAlerts.observe(viewLifecycleOwner) {
            // The adapter is built from the first emission for each view; later emissions only
            // refresh its data.
            if (spotAlertsAdapter == null) {
                spotAlertsAdapter = SpotAlertsAdapter(
                    viewModel.spotAlerts.value!!,
                    groupService,
                    true,
                    viewModel::onAlertsClicked
                )
                binding?.recyclerViewSpotAlerts?.adapter = spotAlertsAdapter
            } else {
                spotAlertsAdapter?.update(it)
            }
        }

        viewModel.areSpotAlertsDisabled.observe(viewLifecycleOwner) {
            // The adapter is enabled only when the group state is known and not paused and spot
            // alerts are not disabled. For example, isPaused false with disabled true gives false.
            // While the adapter is still null, the call is skipped.
            spotAlertsAdapter?.enable(
                viewModel.groupAlertsState.value?.isPaused == false && !it
            )
        }

        // This uses the same rule as the observer above, so whichever value changes last settles
        // the enabled state.
        viewModel.groupAlertsState.observe(viewLifecycleOwner) { groupAlertsState ->
            spotAlertsAdapter?.enable(
                groupAlertsState?.isPaused == false && !viewModel.areSpotAlertsDisabled.value!!
            )
        }
    }


    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onShowSuccessToast(
        iconResource: Int,
        @StringRes message: Int,
        args: String?
    ) {
        // Any previous toast is dismissed first, so only one toast is shown at a time.
        activity?.let {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(
                it,
                iconResource,
                args?.let { spotName -> getString(message, spotName) } ?: getString(message)
            )
        }
    }

    private fun onShowErrorToast(message: String?) {
        // This returns once the view has been destroyed and the binding cleared.
        if (binding == null) {
            return
        }
        activity?.let {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                it,
                R.drawable.user_group_smaller,
                message ?: ""
            )
        }
    }

    fun onShowErrorDialog() {
        // Both buttons close the dialog first, then either retry the alert state check or hand
        // navigation back to the view model.
        context?.let { context ->
            errorDialog = ConfirmationDialog(
                context,
                R.drawable.alert_smaller,
                getString(R.string.something_went_wrong_1),
                getString(R.string.please_try_again),
                ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.retry_dialog),
                    action = {
                        onDismissErrorDialog()
                        viewModel.checkGroupAlertsState()
                    }
                ),
                ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.button_go_back),
                    action = {
                        onDismissErrorDialog()
                        viewModel.onBackClicked()
                    }
                )
            )
            errorDialog?.show()
        }
    }

    private fun onDismissErrorDialog() {
        errorDialog?.dismiss()
    }

    private fun onShowEndGroupAlertSnoozedDialog() {
        context?.let { context ->
            EndSnoozeConfirmationDialog(
                context,
                groupService,
                viewModel.groupAlertsState.value!!,
                viewModel::onEndGroupAlertsSnoozed
            ).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding and adapter are dropped here.
        binding = null
        spotAlertsAdapter = null
        toastMessage = null
    }
}
