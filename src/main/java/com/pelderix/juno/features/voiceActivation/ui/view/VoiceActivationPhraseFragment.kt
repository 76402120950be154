/*
 * Runs the screen where the user enters a voice activation phrase, binding a data-bound layout to
 * an injected view model. While the fragment is resumed, a main-looper handler re-posts a runnable
 * every 2000 ms that asks the view model for the next suggested phrase, and onPause cancels it.
 * The view model gets two callbacks to show and dismiss the progress dialog, and edits in the
 * input field are forwarded to it through a text watcher. Permission results are passed to the
 * permissions service after the navigator is given the current activity.
 */
package com.pelderix.juno.features.voiceActivation.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.VoiceActivationPhraseFragmentBinding
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.permissions.RecordAudioPermissionsUtils
import com.pelderix.sdk.sos.utils.PermissionsService

import org.koin.android.ext.android.inject

class VoiceActivationPhraseFragment : Fragment() {

    private val viewModel: VoiceActivationPhraseViewModel by inject()

    private val permissionsService: PermissionsService by inject()

    private val recordAudioPermissions: RecordAudioPermissionsUtils by inject()

    private val navigator: Navigator by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later access goes through a safe
     * call and does nothing once the view is gone.
     */
    private var binding: VoiceActivationPhraseFragmentBinding? = null

    private lateinit var handler: Handler

    private lateinit var runnable: Runnable

    /**
     * Assigned only when a context is available in onCreateView, and it must be assigned before
     * the view model calls the show or close callbacks.
     */
    private lateinit var progressDialog: Dialog

    private var phraseTexWatcher: SimpleTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.voice_activation_phrase_fragment,
                container,
                false
            )

        // Initialize Runnable and Handler for cycling through suggested phrases
        handler = Handler(Looper.getMainLooper())

        // Each run re-posts itself through showNextSuggestedPhrase, so one post becomes a loop
        // that goes on until removeCallbacks is called.
        runnable = Runnable {
            viewModel.setSuggestedPhrase()
            showNextSuggestedPhrase()
        }

        // Progress dialog setup
        context?.let { context ->
            progressDialog =
                getProgressDialog(
                    context,
                    container,
                    R.layout.spinner_component
                )
        }

        // Set actions for the ViewModel to show and close a progress dialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog

        viewModel.onShowProgressDialog = ::onShowProgressDialog

        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views while the fragment is active.
        binding?.lifecycleOwner = this

        binding?.viewModel = viewModel


        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so that the same instance can be removed in onDestroyView.
        phraseTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.phraseObserver()
            }
        }
        binding?.editTextInput?.addTextChangedListener(phraseTexWatcher)
    }

    private fun showNextSuggestedPhrase() {
        // The first phrase change comes 2000 ms after the post, and each later change comes 2000
        // ms after the one before.
        handler.postDelayed(runnable, 2000)
    }

    private fun finishSuggestedPhrasesCycle() {
        // Removes every pending post of this runnable, which stops the loop; without this the
        // phrases would keep changing after the screen is paused.
        handler.removeCallbacks(runnable)
    }

    internal fun onShowProgressDialog() = progressDialog.show()

    internal fun onCloseProgressDialog() = progressDialog.dismiss()


    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        checkRecordAudioPermission()

        // Each resume starts one new chain, and the matching onPause removes it, so chains do not
        // stack up.
        showNextSuggestedPhrase()

        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // When accessibility is enabled the screen is announced and the keyboard is not opened;
        // otherwise the keyboard is shown after a delay.
        if (accessibilityManager != null && accessibilityManager.isEnabled)
            context.announceCurrentScreen(R.string.voice_activation_setup_phrase_announcement)
        else
            binding?.editTextInput?.let { showKeyboardWithDelay(it) }
    }

    private fun checkRecordAudioPermission() {
        // The view model's setState is passed as the callback that receives the permission
        // outcome.
        recordAudioPermissions.requestRecordAudioPermission(this, viewModel::setState)
    }

    override fun onPause() {

        super.onPause()

        hideKeyboard(view)

        finishSuggestedPhrasesCycle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.editTextInput?.removeTextChangedListener(phraseTexWatcher)
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The navigator gets the current activity before the result is handed on.
        navigator.activity = activity
        permissionsService.setRequestPermissionResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }
}
