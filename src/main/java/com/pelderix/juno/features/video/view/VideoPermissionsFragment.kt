/*
 * Shows the screen that asks for camera and microphone access for video, with a layout data-bound
 * to VideoPermissionsViewModel. Each resume reads both permission states from PermissionsService
 * and passes them to updateScreen, so a change made while the fragment was paused shows on return.
 * On screens with density 1.5 or lower, the title, warning note text and note container are shrunk
 * once after inflation.
 */
package com.pelderix.juno.features.video.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoPermissionsFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoPermissionsFragment : Fragment() {

    private val viewModel:  VideoPermissionsViewModel by viewModel()
    /**
     * Koin resolves this lazily, so the service is first obtained in onResume.
     */
    private val permissionsService: PermissionsService by inject()
    private var binding: VideoPermissionsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_permissions_fragment, container, false)
        binding?.apply {
            // The qualified this refers to the fragment's property, not the binding's viewModel
            // variable of the same name.
            viewModel = this@VideoPermissionsFragment.viewModel
        }
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // The arguments are camera first, then record-audio. Both are re-read on every resume
        // rather than cached.
        viewModel.updateScreen(
            permissionsService.isCameraPermissionGranted(),
            permissionsService.isRecordAudioPermissionGranted()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on. Safe calls on it then do nothing until the next onCreateView.
        binding = null
    }

    // Shrinks text and margins on low-density screens
    private fun updateLayoutForSmallPhones() {
        val screenDensity = resources.displayMetrics.density
        if (screenDensity <= 1.5) {
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels; passing the
            // value as sp would scale it a second time.
            binding?.textViewTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textSize_20))

            binding?.containerWarningNote?.textViewNote?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textSize_12))

            // Only the container's margins change here. Its params must be ConstraintLayout params
            // or null, otherwise the cast throws.
            binding?.containerWarningNote?.container?.layoutParams =
                (binding?.containerWarningNote?.container?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                    rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
                    leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
                }
        }
    }
}
