/*
 * Shows a four-box PIN entry screen, sends the finished PIN to an injected view model for
 * checking, and reflects the result back in the boxes. onCreateView inflates the data-bound
 * layout, builds a full-screen spinner dialog and registers three callbacks on the view model so
 * it can report the outcome and show or hide progress. onViewCreated then wraps the four boxes in
 * a PinViewHelper, which disables input and starts verification once every box is filled. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.settings.view.resetVoiceActivation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.VoiceActivationEnterPinFragmentBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.StatusBarColorUtil

import java.util.Objects

import org.koin.android.ext.android.inject

class VoiceActivationEnterPinFragment : Fragment() {

    /**
     * Injected through Koin; its callbacks are reassigned on every onCreateView, so they point at
     * this fragment instance.
     */
    private val viewModel: VoiceActivationEnterPinViewModel by inject()
    private var binding: VoiceActivationEnterPinFragmentBinding? = null
    private var pinHelper: PinViewHelper? = null
    /**
     * Assigned only when context is non-null; calling show or dismiss before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_activation_enter_pin_fragment, container, false)
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }
        // Bound method references, so the view model calls back into this fragment until the next
        // onCreateView replaces them.
        viewModel.onPinVerified = ::onPinVerified
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeMarginSmallerDevices()
        // The non-null assertions throw if the binding or any box is missing, so this must run
        // after onCreateView has inflated the layout.
        pinHelper = PinViewHelper(arrayOf(
                binding?.pin?.pin1!!,
                binding?.pin?.pin2!!,
                binding?.pin?.pin3!!,
                binding?.pin?.pin4!!))
        // Input is disabled first, so the boxes can't change while the view model checks the PIN.
        pinHelper?.onPinCompleted = {
            pinHelper?.enable(false)
            viewModel.verifyPin()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Checked on every resume: if verification already reached COMPLETED, pinVerified is
        // called again rather than waiting for new input.
        if(viewModel.verificationState.value == FragmentVerificationScreenViewModel.State.COMPLETED) {
            viewModel.pinVerified()
        }
        showKeyboardWithDelay(binding?.pin?.pin1)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * invalid false re-enables the boxes and brings up the keyboard on the fourth box; invalid
     * true leaves them disabled.
     */
    private fun onPinVerified(invalid: Boolean) {
        pinHelper?.enable(!invalid)
        if (!invalid) {
            showKeyboardWithDelay(binding?.pin?.pin4)
        }
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun changeMarginSmallerDevices() {
        // Runs only at density 1.5 or below: 1.5 qualifies, 2.0 keeps the layout's own margins.
        // requireNonNull throws with the given message if the title view is missing.
        if(resources.displayMetrics.density <= 1.5f) {
            val layoutParams = Objects.requireNonNull(binding?.textViewTitle?.layoutParams, "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams") as ConstraintLayout.LayoutParams
            layoutParams.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            layoutParams.marginStart = resources.getDimension(R.dimen.margin_24).toInt()
            layoutParams.marginEnd = resources.getDimension(R.dimen.margin_24).toInt()
            binding?.textViewTitle?.layoutParams = layoutParams
            binding?.textViewTitle?.requestLayout()
        }
    }
}
