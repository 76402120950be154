/*
 * Shows a video connection error screen whose layout is inflated through data binding and backed
 * by a Koin-provided view model. onCreateView wires the view model's dial callback and binds it.
 * onViewCreated then narrows text margins on low-density screens and feeds the SDK store's last
 * resolution code into the view model. The binding exists only between onCreateView and
 * onDestroyView, so every use is null-safe.
 */
package com.pelderix.juno.features.video.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoConnectionErrorFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.model.ADTStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoConnectionErrorFragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment does not hold the destroyed view hierarchy.
     */
    private var binding: VideoConnectionErrorFragmentBinding? = null
    internal val viewModel: VideoConnectionErrorViewModel by viewModel()

    private val adtStore: ADTStore by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.video_connection_error_fragment,
            container,
            false
        )

        // Assigned before binding so that a dial action started from the layout reaches this
        // fragment.
        viewModel.onDial911 = { onDial911() }

        binding?.let {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLayoutForSmallPhones()

        // Show each resolution code the SDK sets while this screen is at least started
        adtStore.user?.videoSession?.lastVideoConferenceResolutionCodeFlow?.let { flow ->
            lifecycleScope.launch {
                // Collection stops when the fragment stops and restarts when it starts again;
                // collectLatest cancels handling of an older code once a newer one arrives. If the
                // user, the session or the flow is null, nothing is collected.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collectLatest { code ->
                        viewModel.showResolution(code)
                    }
                }
            }
        }

        // Handles the case where the SDK has no resolution code available
        viewModel.resetTickIfNoResolution()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied each time the fragment resumes.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun onDial911() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:911"))
        startActivity(intent)
    }

    private fun updateLayoutForSmallPhones() {
        // Check if it's a small phone with a display density of at most 1.5
        if (resources.displayMetrics.density <= 1.5f) {
            // The cast to a nullable type lets a missing binding give null, so the margin updates
            // below do nothing.
            val params = binding?.textViewDescription1?.layoutParams as ConstraintLayout.LayoutParams?
            params?.rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
            params?.leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
            binding?.textViewDescription1?.layoutParams = params // Apply the updated layout params
        }
    }
}
