/*
 * Shows a data-bound screen driven by an injected view model and passes it the trimmed phrase from
 * the fragment arguments. In onCreateView the fragment hands the view model three function
 * references, so the view model can open or close a progress spinner and raise an error modal
 * without touching views. Each resume announces the screen, sets the status bar colour and reports
 * a missing record-audio permission. When the view is torn down, the binding is dropped and the
 * view model's phrase-test timer is stopped.
 */
package com.pelderix.juno.features.voiceActivation.ui.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationTestPhraseViewModel
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject

class VoiceActivationTestPhraseFragment : Fragment() {

    private val viewModel: VoiceActivationTestPhraseViewModel by inject()
    private val permissionsService: PermissionsService by inject()
    private val speechRecognizer: SpeechRecognitionService by inject()
    /**
     * Lives only from onCreateView to onDestroyView, which is why every use goes through safe
     * calls.
     */
    private var binding: com.pelderix.juno.databinding.VoiceActivationTestPhraseFragmentBinding? = null
    /**
     * Assigned only when a context exists in onCreateView, so the show and dismiss callbacks would
     * throw if the view model called them before that.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.voice_activation_test_phrase_fragment,
            container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_component) }
        // The view model keeps references bound to this fragment, and each onCreateView replaces
        // them.
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept disabled so touches cannot move the seek bar.
        binding?.seekBar?.isEnabled = false
        arguments?.let { bundle ->
            bundle.getString("VOICE_ACTIVATION_PHRASE")?.let {
                // A missing key leaves the view model's value untouched, and a found one loses
                // surrounding whitespace, for example " Hello " becomes "Hello".
                viewModel.voiceActivationPhrase.value = it.trim()
            }
        }
        updateMarginForSmallDevices()
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowErrorDialog(message: String) {
        context?.let { context ->
            showModalDialog(
                context,
                view as ViewGroup,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    message,
                    R.string.close_dialog,
                    icon = R.drawable.alert
                ),
                closeCallback = null
            )
        }
    }

    // Tighter spacing and smaller text on low-density screens
    private fun updateMarginForSmallDevices() {
        // Density 1.0 and 1.5 take the compact layout, while 2.0 and above keep the layout
        // defaults.
        if (resources.displayMetrics.density <= 1.5) {
            (binding?.textViewTestPhraseDescription2?.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                // Writing the params back and requesting layout makes the changed margin take
                // effect.
                binding?.textViewTestPhraseDescription2?.layoutParams = this
                binding?.textViewTestPhraseDescription2?.requestLayout()
            }
            binding?.textViewTestPhraseDescription1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        context.announceCurrentScreen(R.string.voice_alert_confirmation_announcement)
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // Runs on every resume, so a permission changed while the fragment was in the background
        // is seen here, and only the denied case reaches the view model.
        checkRecordAudioPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the recognizer's action callback so it no longer refers to handlers from this
        // fragment.
        speechRecognizer.onActionTriggered = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The view model outlives the view, so its timer must be stopped here.
        viewModel.stopPhraseTestTimer()
    }

    private fun checkRecordAudioPermission() {
        if (!permissionsService.isRecordAudioPermissionGranted()) {
            viewModel.recordAudioPermissionDenied()
        }
    }
}
