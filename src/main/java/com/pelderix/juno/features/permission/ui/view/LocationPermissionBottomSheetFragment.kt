/*
 * Shows a bottom sheet about location permission, inflating a data-binding layout and binding the
 * injected view model to it. The view model gets a close callback that dismisses the sheet. Each
 * resume checks whether location is granted all the time and closes the sheet once it is. On
 * low-density screens, the text is shrunk after the view is built.
 */
package com.pelderix.juno.features.permission.ui.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.LocationPermissionBottomSheetFragmentBinding
import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionBottomSheetViewModel
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationPermissionBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: LocationPermissionBottomSheetViewModel by viewModel()

    /**
     * Set in onCreateView; every use goes through safe calls, so steps run before inflation or on
     * a null binding do nothing.
     */
    private var binding: LocationPermissionBottomSheetFragmentBinding? = null
    private val permissionsService: PermissionsService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.location_permission_bottom_sheet_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        // With this fragment as lifecycle owner, observable values bound in the layout update only
        // while the sheet's lifecycle is active.
        binding?.lifecycleOwner = this

        // Replaced on each onCreateView, so the view model always closes the current sheet
        // instance.
        viewModel.onClose = { dismiss() }

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // onResume also runs on return from another screen, so a grant made elsewhere closes the
        // sheet without user action here.
        if (permissionsService.isLocationAllTheTimeGranted()) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
    }

    private fun updateLayoutForSmallPhones() {
        // Use smaller text sizes on low-density screens
        if (resources.displayMetrics.density <= 1.5f) {
            // getDimension already returns pixels for this screen, so COMPLEX_UNIT_PX applies the
            // value without scaling it a second time.
            binding?.textViewTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_18)
            )
            binding?.textViewDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_13)
            )
            binding?.step1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
            binding?.step2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
            binding?.step3?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
        }
    }
}
