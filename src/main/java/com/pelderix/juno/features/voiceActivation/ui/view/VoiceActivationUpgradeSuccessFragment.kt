/*
 * Shows a data-bound layout backed by an injected view model and turns the status bar white each
 * time the fragment resumes. The binding exists only between onCreateView and onDestroyView, and
 * the view model is attached together with this fragment as the lifecycle owner.
 */
package com.pelderix.juno.features.voiceActivation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationUpgradeSuccessViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject

class VoiceActivationUpgradeSuccessFragment : Fragment() {
    private val viewModel: VoiceActivationUpgradeSuccessViewModel by inject()

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * itself lives on.
     */
    private var binding: com.pelderix.juno.databinding.VoiceActivationUpgradeSuccessFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.voice_activation_upgrade_success_fragment,
            container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume rather than once, so the white colour returns whenever this screen
        // comes back to the foreground.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
