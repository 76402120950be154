package com.pelderix.juno.features.sos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ResolutionCodesModalFragmentBinding
import com.pelderix.juno.features.sos.adapter.ResolutionCodesAdapter
import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.juno.services.pushHandler.NotificationPayload
import com.pelderix.juno.services.pushHandler.PushNotificationType
import com.pelderix.juno.services.pushListener.SOSecurePushListener
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that lists resolution codes and passes the picked one to the view model.
 */
class ResolutionCodesModal : BottomSheetDialogFragment() {
    /**
     * Inject dependencies and events
     */
    private val viewModel: ResolutionCodesViewModel by viewModel()
    private val pushListener: SOSecurePushListener by inject()

    /**
     * Init the variable binding property
     */
    private var binding: ResolutionCodesModalFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the returned view to the dialog.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.resolution_codes_modal_fragment, container, false)
        // The "CURRENT_ACTIVE_EVENT" argument is required and must hold the exact name of an Event
        // constant; if it is absent the !! throws, and an unknown name makes valueOf throw.
        viewModel.currentEvent = ResolutionCodesViewModel.Event.valueOf(arguments?.getString("CURRENT_ACTIVE_EVENT")!!)
        // Without a lifecycle owner, LiveData used in the layout bindings is not observed and the
        // view would not update.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        /**
         * Closing modal by ViewModel
         */
        viewModel.onHideResolutionCodes = {
            dismiss()
        }
        /**
         * OnCall fake push to calling from ViewModel
         */
        viewModel.onCallFakePush = {
            onCallFakePush(it)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Load resolutions code on adapter to show it in recycler view
         */
        binding?.recyclerViewBottomSheet?.adapter = ResolutionCodesAdapter(viewModel.resolutionCodes){
            /**
             * After selected an option to call
             * Calling the viewModel to pass the selected option
             */
            viewModel.onCodeClicked(it)
        }
    }

    /**
     * Call a push to simulate after selected a resolution code option to call
     */
    private fun onCallFakePush(incidentResolutionCode: IncidentResolutionCode){
        // The chosen code is sent as an INCIDENT_RESOLVED payload through the same listener that
        // receives real pushes, so it takes the same handling path.
        pushListener.onPushReceived(
            NotificationPayload(
                PushNotificationType.INCIDENT_RESOLVED,
                "5555555555",
                null,
                incidentResolutionCode,
                null,
                null,
                null,
                null,
                null,
                "null"
            )
        )
    }
}
