/*
 * Shows the voice-activation reset screen, bound to an injected view model. On each resume it sets
 * the status bar colour and announces the screen for accessibility.
 */
package com.pelderix.juno.features.settings.view.resetVoiceActivation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.VoiceActivationResetFragmentBinding
import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.StatusBarColorUtil

import org.koin.android.ext.android.inject

class VoiceActivationResetFragment : Fragment() {

    private val viewModel: VoiceActivationResetViewModel by inject()
    /**
     * Nullable so the view hierarchy isn't held after onDestroyView, which clears it.
     */
    private var binding: VoiceActivationResetFragmentBinding? = null
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_activation_reset_fragment, container, false)
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_component) }
        // Lets LiveData bound in the layout update only while this fragment's lifecycle is active.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        // Called on the nullable context without a safe call, so the extension receives Context?
        // itself. It runs on every resume, so returning to this screen repeats the announcement.
        context.announceCurrentScreen(R.string.settings_voice_activation_announcement)
    }
}
