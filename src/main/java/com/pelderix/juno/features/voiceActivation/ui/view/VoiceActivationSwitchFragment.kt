/*
 * Shows a bottom sheet that binds a voice activation view model to its layout, requests microphone
 * permission each time it resumes, and announces an enable or disable description to screen
 * readers based on the speech recognition state. The view model gets its state through setState,
 * passed as the permission callback, and reports failures through onShowErrorDialog, which the
 * fragment installs when it creates its view. Permission results go to a shared permissions
 * service after the navigator is given the current activity. On low-density screens, text sizes
 * and note padding are reduced once the view exists.
 */
package com.pelderix.juno.features.voiceActivation.ui.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VoiceActivationSwitchFragmentBinding
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.permissions.RecordAudioPermissionsUtils
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class VoiceActivationSwitchFragment : BottomSheetDialogFragment() {

    private val viewModel: VoiceActivationSwitchViewModel by inject()
    /**
     * Nullable because the binding only exists between onCreateView and onDestroyView; every
     * access uses ?. so calls outside that window do nothing.
     */
    private var binding: VoiceActivationSwitchFragmentBinding? = null
    private val permissionsService: PermissionsService by inject()
    private val recordAudioPermissions: RecordAudioPermissionsUtils by inject()
    private val speechRecognitionService: SpeechRecognitionService by inject()
    private val navigator: Navigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.voice_activation_switch_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        // The view model calls back into this fragment to show errors, and each new view replaces
        // the reference.
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()

        // Register heading purpose for a11y (aka screen readers)
        binding?.textViewTitle?.headingForAccessibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        binding = null
    }

    private fun checkRecordAudioPermission() {
        // The helper reports its outcome through viewModel::setState, so the view model's state
        // follows the permission result. Because onResume calls this, the request repeats whenever
        // the sheet returns to the foreground, for example after the system permission dialog
        // closes.
        recordAudioPermissions.requestRecordAudioPermission(
            fragment = this,
            action = viewModel::setState
        )
    }

    override fun onResume() {
        super.onResume()
        checkRecordAudioPermission()
        announceScreenForAccessibility()
    }

    private fun announceScreenForAccessibility() {
        // Only ACTIVATE selects the enable description; any other state reads the disable one.
        if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
            context.announceCurrentScreen(R.string.voice_activation_title_enable_content_description)
        } else {
            context.announceCurrentScreen(R.string.voice_activation_title_disable_content_description)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // The shared navigator is pointed at this fragment's activity before the result is passed
        // on; activity is null if the fragment is detached.
        navigator.activity = activity
        permissionsService.setRequestPermissionResult(
            fragment = this,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    private fun onShowErrorDialog(errorMessage: String) {
        // No dialog is shown when the fragment has no context.
        context?.let { context ->
            showModalDialog(
                context,
                group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.close_dialog,
                    false,
                    icon = R.drawable.alert,
                    showKeyboardWhenDismissed = true
                ),
                null
            )
        }
    }

    private fun updateLayoutForSmallPhones() {
        // A density of 1.5 is hdpi, so mdpi (1.0) and hdpi screens get the smaller text, while
        // xhdpi (2.0) keeps the layout's sizes. getDimension returns pixels, which is why the
        // sizes use COMPLEX_UNIT_PX.
        if (resources.displayMetrics.density <= 1.5F) {
            binding?.textViewTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_20)
            )
            binding?.textViewDescription1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_14)
            )
            binding?.textViewNote?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )
            // toInt truncates the pixel dimension, and the same padding is applied to all four
            // sides.
            binding?.containerNote?.setPadding(
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt()
            )
        }
    }
}
